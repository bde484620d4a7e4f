// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud), which no registry serves:
// users of class "_User" in the in-memory store. No SMS is sent: the reset code is written to
// the log under the tag "SMS" as "<phone> <code>".
package com.avos.avoscloud;

import android.os.SystemClock;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

/**
 * Keeps users of the in-memory store. Sign-up checks the fields, saves a new record and stores its
 * password apart from the fields. Login finds a user by phone and compares that stored password. A
 * reset code requested for a phone can later replace that user's password. Each call runs later on
 * the main thread through AVStore.post and then reports to its callback.
 */
public class AVUser extends AVObject {
    /**
     * The logged-in user lives only in this static field, so it is lost when the process ends,
     * unlike LeanCloud's SDK, which keeps the current user on the device across restarts.
     */
    private static AVUser current;
    private String password;

    public AVUser() {
        super("_User");
    }

    /** The logged-in user (the same instance until logOut or another login), or null. */
    public static AVUser getCurrentUser() {
        return current;
    }

    public static void logOut() {
        current = null;
    }

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public String getMobilePhoneNumber() {
        return getString("mobilePhoneNumber");
    }

    public void setMobilePhoneNumber(String phone) {
        put("mobilePhoneNumber", phone);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** Saves this new user and makes it the current user; a taken name or phone fails. */
    public void signUpInBackground(final SignUpCallback callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                AVException e = signUpNow();
                if (e == null) {
                    current = AVUser.this;
                }
                if (callback != null) {
                    callback.done(e);
                }
            }
        });
    }

    private AVException signUpNow() {
        String name = getUsername();
        String phone = getMobilePhoneNumber();
        if (name == null || name.isEmpty()) {
            return new AVException(200, "Username is missing or empty.");
        }
        if (password == null || password.isEmpty()) {
            return new AVException(201, "Password is missing or empty.");
        }
        for (AVStore.Rec r : AVStore.table("_User").values()) {
            if (name.equals(r.fields.get("username"))) {
                return new AVException(202, "Username has already been taken.");
            }
            if (phone != null && phone.equals(r.fields.get("mobilePhoneNumber"))) {
                return new AVException(214, "Mobile phone number has already been taken.");
            }
        }
        AVException e = saveNow();
        if (e == null) {
            AVStore.passwords.put(getObjectId(), password);
            password = null;
        }
        return e;
    }

    /** Unknown phone: AVException 213; wrong password: 210; else that user becomes current. */
    public static void loginByMobilePhoneNumberInBackground(final String phone, final String password,
            final LogInCallback<AVUser> callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                AVStore.Rec r = AVStore.userByPhone(phone);
                AVException e = null;
                if (r == null) {
                    e = new AVException(213, "Could not find user by this mobile phone number.");
                } else if (password == null || !password.equals(AVStore.passwords.get(r.id))) {
                    e = new AVException(210, "The username and password mismatch.");
                } else {
                    current = (AVUser) fromRec(r);
                }
                if (callback != null) {
                    callback.done(e == null ? current : null, e);
                }
            }
        });
    }

    /** Unknown phone: 213; again within 60 s for the same phone: 601; else logs the code. */
    public static void requestPasswordResetBySmsCodeInBackground(final String phone,
            final RequestMobileCodeCallback callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                AVException e = null;
                Long last = AVStore.smsTimes.get(phone);
                long now = SystemClock.elapsedRealtime();
                if (AVStore.userByPhone(phone) == null) {
                    e = new AVException(213, "Could not find user by this mobile phone number.");
                } else if (last != null && now - last < 60000) {
                    e = new AVException(601, "Can't send sms code too frequently.");
                } else {
                    String code = String.format("%06d", AVStore.random.nextInt(1000000));
                    AVStore.smsCodes.put(phone, code);
                    AVStore.smsTimes.put(phone, now);
                    Log.i("SMS", phone + " " + code);
                }
                if (callback != null) {
                    callback.done(e);
                }
            }
        });
    }

    /** A pending code sets its user's password and is used up; an unknown code gives 603. */
    public static void resetPasswordBySmsCodeInBackground(final String code, final String newPassword,
            final UpdatePasswordCallback callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                AVException e = new AVException(603, "Invalid SMS code.");
                Iterator<Map.Entry<String, String>> it = AVStore.smsCodes.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    if (entry.getValue().equals(code)) {
                        AVStore.passwords.put(AVStore.userByPhone(entry.getKey()).id, newPassword);
                        it.remove();
                        e = null;
                        break;
                    }
                }
                if (callback != null) {
                    callback.done(e);
                }
            }
        });
    }
}
