// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud), which no registry serves:
// the service lives in this process; initialize starts it empty with nobody logged in.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    public static void initialize(Context context, String applicationId, String clientKey) {
        AVStore.clear();
        AVStore.context = context.getApplicationContext();
        AVUser.logOut();
    }
}
