// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud), which no registry serves:
// called once the matching ...InBackground call has finished, on the main thread.
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> list, AVException e);
}
