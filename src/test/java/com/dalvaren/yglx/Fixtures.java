package com.dalvaren.yglx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SignUpCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Data and waiting shared by the tests. */
public final class Fixtures {
    private Fixtures() {
    }

    /** Runs what the main thread has queued, LeanCloud's answers included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a view as a person would, then lets the main thread run: ButterKnife's click listener
     * ignores further clicks until then.
     */
    public static void click(View view) {
        try {
            view.performClick();
        } finally {
            idle();
        }
    }

    /** Saves an object of the class with the given key/value pairs through the LeanCloud stand-in. */
    public static AVObject save(String className, Object... keyValues) {
        AVObject object = new AVObject(className);
        for (int i = 0; i < keyValues.length; i += 2) {
            object.put((String) keyValues[i], keyValues[i + 1]);
        }
        object.saveInBackground();
        idle();
        return object;
    }

    /** What the query finds in the LeanCloud stand-in. */
    public static List<AVObject> find(AVQuery<AVObject> query) {
        final List<AVObject> found = new ArrayList<>();
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                found.addAll(list);
            }
        });
        idle();
        return found;
    }

    /** The device's last known location, which the location service passes on. */
    public static void setFix(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Puts the device on or off the network; while it is off, LeanCloud's saves and queries fail. */
    public static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The two VR glasses that the member centre shows, older first. */
    public static void saveVrGlasses() {
        save("vr_glass", "tittle", "暴风魔镜", "logo", "http://127.0.0.1:9/g1.png", "detail", "一代", "price", 99);
        save("vr_glass", "tittle", "暴风魔镜S", "logo", "http://127.0.0.1:9/g2.png", "detail", "二代", "price", 199);
    }

    /** Signs a user up, who is then the current user. */
    public static AVUser signUp(String name, String phone, String password) {
        final AVUser user = new AVUser();
        user.setUsername(name);
        user.setMobilePhoneNumber(phone);
        user.setPassword(password);
        final AVException[] error = new AVException[1];
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
                error[0] = e;
            }
        });
        idle();
        assertTrue(String.valueOf(error[0]), error[0] == null && AVUser.getCurrentUser() != null);
        return user;
    }

    /** Idles the main thread until the condition holds, for work that other threads do. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
            Thread.sleep(20);
        }
    }

    /** Types each (view id, text) pair into the screen, then clicks the button. */
    public static void submit(Activity screen, int button, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        click(screen.findViewById(button));
    }

    /** Starts, as Android would, the screen that `from` asked for last; it must be `expected`. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The text that a TextView of the screen shows. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of view id in each row the list shows once the next frame is drawn. */
    public static List<String> rows(ListView list, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
