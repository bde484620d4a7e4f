/*
 * Drives the main screen under Robolectric against saved rows and checks where its taps lead: the
 * scene list, the selection tab, the about entry that is gated by a login, and a plain start of
 * the ticket screen. Each test saves its rows first, builds MainActivity, then calls idle so
 * queued answers reach the lists before anything is read or clicked. Started screens are read back
 * from the shadow activity's queue of started intents, one intent per getNextStartedActivity call.
 */
package com.dalvaren.yglx;

import android.content.Intent;
import android.widget.ListView;

import com.dalvaren.yglx.activity.AboutUs;
import com.dalvaren.yglx.activity.ExploreActivity;
import com.dalvaren.yglx.activity.HouseDetailActivity;
import com.dalvaren.yglx.activity.LoginActivity;
import com.dalvaren.yglx.activity.MainActivity;
import com.dalvaren.yglx.activity.PushTicket;
import com.dalvaren.yglx.activity.playtuijian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalvaren.yglx.Fixtures.click;
import static com.dalvaren.yglx.Fixtures.idle;
import static com.dalvaren.yglx.Fixtures.save;
import static com.dalvaren.yglx.Fixtures.saveVrGlasses;
import static com.dalvaren.yglx.Fixtures.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void listsScenesAndOpensThePlainOrRecommendedScreen() {
        // Two scenes are saved, and only the second carries the tuijian flag set to "1".
        save("scence", "scence_name", "西湖", "scence_address", "杭州", "pic_url", "http://127.0.0.1:9/a.png", "vr_url", "http://v/a.m3u8");
        save("scence", "scence_name", "黄山", "scence_address", "黄山市", "pic_url", "http://127.0.0.1:9/b.png", "vr_url", "http://v/b.m3u8", "tuijian", "1");
        // Every test here that builds MainActivity calls saveVrGlasses first.
        saveVrGlasses();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        ListView list = (ListView) main.findViewById(R.id.scence_list);
        // Both scenes appear in scence_list, while discover_list is expected to hold a single row.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(1, ((ListView) main.findViewById(R.id.discover_list)).getAdapter().getCount());

        // Position 0 opens playtuijian, so the list is expected to put the flagged, later-saved
        // scene first rather than following save order.
        list.performItemClick(null, 0, 0);
        Intent recommended = shadowOf(main).getNextStartedActivity();
        assertEquals(playtuijian.class.getName(), recommended.getComponent().getClassName());
        list.performItemClick(null, 1, 1);
        Intent plain = shadowOf(main).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), plain.getComponent().getClassName());
        // Row 1 is the unflagged scene, and its vr_url must arrive as the vrUrl extra.
        assertEquals("http://v/a.m3u8", plain.getStringExtra("vrUrl"));
    }

    @Test
    public void aboutEntryAsksForALoginFirst() {
        saveVrGlasses();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.main_about));
        // With no user signed in, the about entry starts LoginActivity instead of AboutUs.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After signUp, the same activity instance must now open AboutUs without being rebuilt.
        signUp("游客", "13800000009", "pw");
        click(main.findViewById(R.id.main_about));
        assertEquals(AboutUs.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushTicketOpens() {
        // Only checks that the screen builds and has a content root.
        assertNotNull(Robolectric.setupActivity(PushTicket.class).findViewById(android.R.id.content));
    }

    @Test
    public void featuredRowOpensItsLink() {
        // The content_link of this selection row is the value later expected as the "url" extra.
        save("selection", "tittle", "精选", "detail", "d", "pic_url", "http://127.0.0.1:9/c.png", "content_link", "http://127.0.0.1:9/page");
        saveVrGlasses();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        // Switches to the selection tab before the list's rows are clicked.
        click(main.findViewById(R.id.tab_selection));
        ListView list = (ListView) main.findViewById(R.id.selection_list);
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ExploreActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/page", intent.getStringExtra("url"));
    }
}
