/*
 * Exercises the member tab of the main screen: the VR glasses panel, the entries gated by a login,
 * feedback, the about link, and the update check served by a local HTTP server. memberCentre
 * builds the main screen, lets queued work run and switches to the member tab, and every test
 * starts from it. The update test keeps a JDK HttpServer in the server field, and stopServer shuts
 * it down after each test so the fixed port is free again.
 */
package com.dalvaren.yglx;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.avos.avoscloud.feedback.ThreadActivity;
import com.dalvaren.yglx.activity.LoginActivity;
import com.dalvaren.yglx.activity.MainActivity;
import com.dalvaren.yglx.activity.guanyu;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import static com.dalvaren.yglx.Fixtures.click;
import static com.dalvaren.yglx.Fixtures.follow;
import static com.dalvaren.yglx.Fixtures.idle;
import static com.dalvaren.yglx.Fixtures.save;
import static com.dalvaren.yglx.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {
    /**
     * Null unless the update test started it; that test sets it back to null after stopping it
     * early, so stopServer does not stop it a second time.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * saveVrGlasses must run before the activity is built, because the panel texts asserted below
     * are expected to come from the rows it stores.
     */
    private static MainActivity memberCentre() {
        Fixtures.saveVrGlasses();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // idle lets the queued answers land before the tab switch, so the member panel is filled
        // when it is read.
        idle();
        click(main.findViewById(R.id.tab_member));
        return main;
    }

    @Test
    public void showsTheNewestGlassesAndSendsGuestsToLogin() {
        MainActivity main = memberCentre();
        assertEquals("暴风魔镜S", text(main, R.id.vr_tittle));
        assertEquals("199", text(main, R.id.vr_glass_price));
        assertEquals("暴风魔镜", text(main, R.id.Svr_titlle));
        assertEquals("99", text(main, R.id.Svr_price));
        View panel = main.findViewById(R.id.show_vr_buy);
        // zhankai expands show_vr_buy, and buyVR is expected to collapse it again.
        click(main.findViewById(R.id.zhankai));
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(main.findViewById(R.id.buyVR));
        assertEquals(View.GONE, panel.getVisibility());

        // Each id here must send a guest to LoginActivity. The resource entry name is used as the
        // assertion message, so a failure names the entry that broke.
        int[] guarded = {R.id.shoucang, R.id.dingdan, R.id.fankui, R.id.aboutus, R.id.downloadmg,
                R.id.buy_vr_glass, R.id.buy_Svr};
        for (int id : guarded) {
            click(main.findViewById(id));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(main.getResources().getResourceEntryName(id), LoginActivity.class.getName(),
                    next.getComponent().getClassName());
        }
    }

    @Test
    public void feedbackIsSentAndListedAndAboutOpensTheNewestLink() {
        // Two about rows are saved, and the screen must load the later one.
        save("guanyuwomen", "wangzhi", "http://127.0.0.1:9/about-old");
        save("guanyuwomen", "wangzhi", "http://127.0.0.1:9/about-new");
        Fixtures.signUp("amy", "13812345678", "secret");
        MainActivity main = memberCentre();

        click(main.findViewById(R.id.fankui));
        // Both follow and the click are expected to build the activity that the click started.
        ThreadActivity thread = follow(main, ThreadActivity.class);
        thread.input.setText("画面很清楚");
        click(thread.send);
        // A fresh ThreadActivity must still list the message, so the feedback has to outlive the
        // instance that sent it.
        ThreadActivity reopened = Robolectric.setupActivity(ThreadActivity.class);
        idle();
        assertEquals(1, reopened.messageList.getAdapter().getCount());
        assertEquals("画面很清楚", reopened.messageList.getAdapter().getItem(0));

        click(main.findViewById(R.id.aboutus));
        guanyu about = follow(main, guanyu.class);
        WebView web = (WebView) about.findViewById(R.id.guanyuWeb);
        assertEquals("http://127.0.0.1:9/about-new", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void updateCheckOffersANewerVersionOrSaysItIsTheNewest() throws Exception {
        // A one-element array lets the handler lambda read a body that the test swaps later.
        // versionCode 2 must produce the offer dialog, and versionCode 1 must produce the "already
        // newest" toast.
        final String[] version = {"{\"versionCode\":2,\"versionName\":\"1.1\",\"url\":\"http://127.0.0.1:18765/yglx.apk\",\"message\":\"修复\"}"};
        // Port 18765 must match the url inside version[0], because the accepted offer is expected
        // to carry that exact URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18765), 0);
        server.createContext("/yglx/version.json", exchange -> {
            // The body is encoded as UTF-8 and sent with its exact byte length, so the JSON with
            // Chinese text arrives whole.
            byte[] body = version[0].getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        MainActivity main = memberCentre();

        click(main.findViewById(R.id.update_new));
        // The check answers asynchronously, so the test polls with waitFor instead of relying on a
        // single idle.
        Fixtures.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1", shadowOf(offer).getTitle().toString());
        // Accepting the offer starts an intent whose data string is the url from the served JSON.
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("http://127.0.0.1:18765/yglx.apk", shadowOf(main).getNextStartedActivity().getDataString());

        version[0] = "{\"versionCode\":1,\"versionName\":\"1.0\",\"url\":\"\",\"message\":\"\"}";
        click(main.findViewById(R.id.update_new));
        waitForToast("已是最新版本");
        // With the server stopped, the third check cannot connect and must show the failure toast.
        // Setting server to null keeps stopServer from stopping it again.
        server.stop(0);
        server = null;
        click(main.findViewById(R.id.update_new));
        waitForToast("检查更新失败");
    }

    /**
     * Polls until the latest toast text equals expected, because the toast appears only after an
     * asynchronous answer.
     */
    private static void waitForToast(final String expected) throws Exception {
        Fixtures.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }
}
