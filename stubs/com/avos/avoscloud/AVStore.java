// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud), which no registry serves:
// the in-memory "server": class name -> objectId -> record, users' passwords, pending SMS codes.
package com.avos.avoscloud;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class AVStore {
    static final class Rec {
        final String cls;
        final String id;
        Date createdAt;
        Date updatedAt;
        final Map<String, Object> fields = new LinkedHashMap<String, Object>();
        final Map<String, Set<AVObject.Pointer>> relations = new HashMap<String, Set<AVObject.Pointer>>();

        Rec(String cls, String id) {
            this.cls = cls;
            this.id = id;
        }

        Set<AVObject.Pointer> relation(String key) {
            Set<AVObject.Pointer> set = relations.get(key);
            if (set == null) {
                set = new LinkedHashSet<AVObject.Pointer>();
                relations.put(key, set);
            }
            return set;
        }
    }

    static final Map<String, Map<String, Rec>> classes = new HashMap<String, Map<String, Rec>>();
    static final Map<String, String> passwords = new HashMap<String, String>(); // user id -> password
    static final Map<String, String> smsCodes = new HashMap<String, String>(); // phone -> code
    static final Map<String, Long> smsTimes = new HashMap<String, Long>(); // phone -> elapsedRealtime
    static final Random random = new Random();
    static Context context; // the app's, from AVOSCloud.initialize
    private static long lastTime;

    static void clear() {
        classes.clear();
        passwords.clear();
        smsCodes.clear();
        smsTimes.clear();
    }

    static Map<String, Rec> table(String cls) {
        Map<String, Rec> t = classes.get(cls);
        if (t == null) {
            t = new LinkedHashMap<String, Rec>();
            classes.put(cls, t);
        }
        return t;
    }

    static Rec find(String cls, String id) {
        Map<String, Rec> t = classes.get(cls);
        return t == null || id == null ? null : t.get(id);
    }

    static Rec insert(String cls) {
        StringBuilder id = new StringBuilder();
        while (id.length() < 24) {
            id.append(Integer.toHexString(random.nextInt(16)));
        }
        Rec r = new Rec(cls, id.toString());
        r.createdAt = now();
        r.updatedAt = r.createdAt;
        table(cls).put(r.id, r);
        return r;
    }

    /** A strictly increasing clock: no two stamps are equal. */
    static Date now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return new Date(lastTime);
    }

    static Rec userByPhone(String phone) {
        for (Rec r : table("_User").values()) {
            if (phone != null && phone.equals(r.fields.get("mobilePhoneNumber"))) {
                return r;
            }
        }
        return null;
    }

    /** Error 100 while the device has no connected network: no save or query reaches the service. */
    static AVException offline() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected() ? null : new AVException(100, "Connection failed.");
    }

    /** Every ...InBackground call runs its work and its callback later, on the main thread. */
    static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
