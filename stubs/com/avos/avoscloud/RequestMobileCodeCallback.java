// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud), which no registry serves:
// called once the matching ...InBackground call has finished, on the main thread.
package com.avos.avoscloud;

public abstract class RequestMobileCodeCallback {
    public abstract void done(AVException e);
}
