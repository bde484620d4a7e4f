/*
 * Covers the plain and recommended scene screens: shown fields, a scene's own comments newest
 * first, the stored play count, video loading with the HD/SD switch, posting comments, a scene
 * that fails to load, and the favourites list with swipe delete. scene saves a full row whose
 * values derive from its name, and open starts a screen with the extras the scene list sends.
 * Helper methods read back the stored plays, an ImageView's drawable resource and a video view's
 * uri, so assertions can compare stored state with shown state.
 */
package com.dalvaren.yglx;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dalvaren.yglx.activity.HouseDetailActivity;
import com.dalvaren.yglx.activity.LoginActivity;
import com.dalvaren.yglx.activity.myFavActivity;
import com.dalvaren.yglx.activity.playtuijian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalvaren.yglx.Fixtures.click;
import static com.dalvaren.yglx.Fixtures.find;
import static com.dalvaren.yglx.Fixtures.idle;
import static com.dalvaren.yglx.Fixtures.network;
import static com.dalvaren.yglx.Fixtures.rows;
import static com.dalvaren.yglx.Fixtures.save;
import static com.dalvaren.yglx.Fixtures.signUp;
import static com.dalvaren.yglx.Fixtures.text;
import static com.dalvaren.yglx.Fixtures.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** A scene's detail screens, commenting on a scene, favourites. */
@RunWith(RobolectricTestRunner.class)
public class SceneDetailTest {

    /**
     * Defaults give 41 plays, 7 sold, deal price "80" and list price "100". Pairs in more are
     * appended after the defaults, so a repeated key such as bofangcishu is expected to take its
     * later value, for example 9.
     */
    private static AVObject scene(String name, Object... more) {
        List<Object> kv = new ArrayList<Object>(Arrays.asList("scence_name", name, "scence_address", name + "路1号",
                "open_time", "8:00-17:00", "scence_detail", name + "简介", "pic_url", "http://127.0.0.1:9/s.png",
                "vr_url", "http://v/" + name + ".m3u8", "hd_hls", "http://v/" + name + "-hd.m3u8",
                "bofangcishu", 41, "tickect_sold", 7, "ticket_deal_price", "80", "ticket_price", "100"));
        kv.addAll(Arrays.asList(more));
        return save("scence", kv.toArray());
    }

    /** Starts the screen with the extras the scene list uses and lets LeanCloud answer. */
    private static <T extends Activity> T open(Class<T> screen, AVObject scene) {
        Intent intent = new Intent().putExtra("objectid", scene.getObjectId()).putExtra("vrUrl", scene.getString("vr_url"));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }


    /**
     * Reads the scene back in the background and returns its bofangcishu.
     */
    private static int storedPlays(AVObject scene) {
        // A one-element array lets the anonymous callback hand the object out.
        final AVObject[] stored = new AVObject[1];
        AVQuery.getQuery("scence").getInBackground(scene.getObjectId(), new GetCallback<AVObject>() {
            @Override
            public void done(AVObject object, AVException e) {
                stored[0] = object;
            }
        });
        // idle must run the callback first; otherwise stored[0] stays null and getInt throws a
        // NullPointerException.
        idle();
        return stored[0].getInt("bofangcishu");
    }

    private static int icon(Activity a, int id) {
        // getCreatedFromResId gives the resource id the drawable was built from, so icons can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Runs pending work so a quality switch has taken effect, then reads the video view's private
     * "uri" field by reflection.
     */
    private static Object loaded(Activity a, int videoId) {
        idle();
        return ReflectionHelpers.getField(a.findViewById(videoId), "uri");
    }

    @Test
    public void sceneShowsItsFieldsAndOwnCommentsNewestFirstCountsThePlayAndSwitchesVideo() throws Exception {
        AVObject lake = scene("西湖");
        AVObject peak = scene("黄山");
        // There are two comments on lake and one on peak, and the screen must show only lake's,
        // with the newest first.
        save("pinglun", "userName", "甲", "comment_detail", "早些的", "sceId", lake);
        save("pinglun", "userName", "乙", "comment_detail", "别处的", "sceId", peak);
        save("pinglun", "userName", "丙", "comment_detail", "新近的", "sceId", lake);
        final HouseDetailActivity a = open(HouseDetailActivity.class, lake);

        assertEquals(Arrays.asList("西湖", "西湖路1号", "8:00-17:00", "西湖简介", "41", "7", "￥80", "￥100"), Arrays.asList(
                text(a, R.id.scence_name), text(a, R.id.scence_address), text(a, R.id.open_time), text(a, R.id.scence_detail),
                text(a, R.id.bofangcount), text(a, R.id.sold_nums), text(a, R.id.tickect_price), text(a, R.id.tickect_old_price)));
        // Opening the screen raises the stored play count from 41 to 42, while the screen still
        // shows 41.
        assertEquals(42, storedPlays(lake));
        assertEquals("2", text(a, R.id.comment_count));
        assertEquals(Arrays.asList("新近的", "早些的"), rows((ListView) a.findViewById(R.id.comment), R.id.cDetail));

        // Loading is asynchronous, so the test waits for the success status before checking the
        // video.
        waitFor(() -> a.getLoadVideoStatus() == HouseDetailActivity.LOAD_VIDEO_STATUS_SUCCESS);
        assertEquals(Uri.parse("http://v/西湖.m3u8"), loaded(a, R.id.video_view));
        // After loading, the status starts with 暂停, and each tap on the video toggles between the
        // 播放 and 暂停 prefixes.
        assertTrue(text(a, R.id.status_text).startsWith("暂停"));
        click(a.findViewById(R.id.video_view));
        assertTrue(text(a, R.id.status_text).startsWith("播放"));
        click(a.findViewById(R.id.video_view));
        assertTrue(text(a, R.id.status_text).startsWith("暂停"));
        // play_all is visible while paused and hidden once it starts playback.
        assertEquals(View.VISIBLE, a.findViewById(R.id.play_all).getVisibility());
        click(a.findViewById(R.id.play_all));
        assertTrue(text(a, R.id.status_text).startsWith("播放"));
        assertEquals(View.GONE, a.findViewById(R.id.play_all).getVisibility());

        click(a.findViewById(R.id.hd_change));
        assertEquals(Uri.parse("http://v/西湖-hd.m3u8"), loaded(a, R.id.video_view));
        // The selected quality's icon turns into its yellow variant, and the other icon goes back
        // to plain.
        assertEquals(Arrays.asList(R.drawable.hd_yellow, R.drawable.sd_ico), Arrays.asList(icon(a, R.id.hd_change), icon(a, R.id.sd_change)));
        click(a.findViewById(R.id.sd_change));
        assertEquals(Uri.parse("http://v/西湖.m3u8"), loaded(a, R.id.video_view));
        assertEquals(Arrays.asList(R.drawable.hd_ico, R.drawable.sd_yellow), Arrays.asList(icon(a, R.id.hd_change), icon(a, R.id.sd_change)));

        click(a.findViewById(R.id.scence_com));
        // Collapsing the detail changes the toggle's label and hides scence_detail, and a second
        // click shows it again.
        assertEquals("景区介绍：展开了解", text(a, R.id.scence_com));
        assertEquals(View.GONE, a.findViewById(R.id.scence_detail).getVisibility());
        click(a.findViewById(R.id.scence_com));
        assertEquals(View.VISIBLE, a.findViewById(R.id.scence_detail).getVisibility());
    }

    @Test
    public void recommendedSceneShowsItselfCountsThePlayAndSwitchesVideo() throws Exception {
        // bofangcishu 9 overrides the default 41 because it comes later in the pairs.
        AVObject peak = scene("黄山", "tuijian", "1", "bofangcishu", 9);
        AVObject lake = scene("西湖");
        save("pinglun", "userName", "甲", "comment_detail", "早些的", "sceId", peak);
        save("pinglun", "userName", "乙", "comment_detail", "别处的", "sceId", lake);
        save("pinglun", "userName", "丙", "comment_detail", "新近的", "sceId", peak);
        final playtuijian a = open(playtuijian.class, peak);

        assertEquals(Arrays.asList("黄山", "黄山简介", "9", "2"), Arrays.asList(text(a, R.id.tjscence_name),
                text(a, R.id.tjscence_detail), text(a, R.id.tbofangcount), text(a, R.id.tjcomment_count)));
        // The stored count goes from 9 to 10 on opening.
        assertEquals(10, storedPlays(peak));
        assertEquals(Arrays.asList("新近的", "早些的"), rows((ListView) a.findViewById(R.id.tjcomment), R.id.cDetail));

        waitFor(() -> a.getLoadVideoStatus() == playtuijian.LOAD_VIDEO_STATUS_SUCCESS);
        click(a.findViewById(R.id.tjvideo_view));
        assertTrue(text(a, R.id.tjstatus_text).startsWith("播放"));
        click(a.findViewById(R.id.tjvideo_view));
        assertTrue(text(a, R.id.tjstatus_text).startsWith("暂停"));
        click(a.findViewById(R.id.tjhd_change));
        assertEquals(Uri.parse("http://v/黄山-hd.m3u8"), loaded(a, R.id.tjvideo_view));
        assertEquals(R.drawable.hd_yellow, icon(a, R.id.tjhd_change));
        click(a.findViewById(R.id.tjsd_change));
        assertEquals(Uri.parse("http://v/黄山.m3u8"), loaded(a, R.id.tjvideo_view));
        assertEquals(R.drawable.sd_yellow, icon(a, R.id.tjsd_change));
    }

    @Test
    public void commentNeedsALoginAndTwoCharactersAndIsStoredForItsScene() {
        AVObject lake = scene("西湖");
        HouseDetailActivity a = open(HouseDetailActivity.class, lake);
        EditText box = (EditText) a.findViewById(R.id.pinglun_txt);
        box.setText("风景很好");
        click(a.findViewById(R.id.pbutton));
        // Without a login, the post starts LoginActivity and the typed text stays in the box.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("风景很好", box.getText().toString());

        signUp("游客", "13800000000", "secret1");
        // A one-character comment is refused with this toast, and nothing is stored.
        box.setText("好");
        click(a.findViewById(R.id.pbutton));
        assertEquals("请至少输入1个字符", getTextOfLatestToast());
        box.setText("风景很好");
        click(a.findViewById(R.id.pbutton));
        assertEquals("评论成功", getTextOfLatestToast());
        // A successful post clears the box.
        assertEquals("", box.getText().toString());

        // The stored comment points at the scene through sceId and carries the signed-up user's
        // name.
        List<AVObject> stored = find(new AVQuery<AVObject>("pinglun").whereEqualTo("sceId", lake));
        assertEquals(1, stored.size());
        assertEquals(Arrays.asList("游客", "风景很好"), Arrays.asList(stored.get(0).getString("userName"), stored.get(0).getString("comment_detail")));

        // The recommended screen is opened while the network is still on, so it loads before posts
        // start failing.
        playtuijian b = open(playtuijian.class, lake);
        // With the network off, posts on both screens fail and keep the typed text.
        network(false);
        box.setText("还想再来");
        click(a.findViewById(R.id.pbutton));
        assertEquals("评论失败", getTextOfLatestToast());
        assertEquals("还想再来", box.getText().toString());
        EditText tjBox = (EditText) b.findViewById(R.id.tjpinglun_txt);
        tjBox.setText("还想再来");
        click(b.findViewById(R.id.tjpbutton));
        assertEquals("评论失败", getTextOfLatestToast());
        assertEquals("还想再来", tjBox.getText().toString());
    }

    @Test
    public void aSceneThatFailedToLoadIgnoresItsButtons() {
        signUp("游客", "13800000000", "secret1");
        // This objectid matches no saved scene, so loading fails on both screens.
        Intent intent = new Intent().putExtra("objectid", "000000000000000000000000").putExtra("vrUrl", "http://v/a.m3u8");
        HouseDetailActivity a = Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
        playtuijian b = Robolectric.buildActivity(playtuijian.class, intent).setup().get();
        idle();
        ((EditText) a.findViewById(R.id.pinglun_txt)).setText("风景很好");
        ((EditText) b.findViewById(R.id.tjpinglun_txt)).setText("风景很好");
        // None of these clicks may change an icon, start a screen, store a comment or add a
        // favourite, as the asserts below check.
        for (int id : new int[] {R.id.hd_change, R.id.add_fav, R.id.pbutton, R.id.online_buyNow}) {
            click(a.findViewById(id));
        }
        for (int id : new int[] {R.id.tjhd_change, R.id.tj_addfav, R.id.tjpbutton}) {
            click(b.findViewById(id));
        }
        assertEquals(Arrays.asList(R.drawable.hd_ico, R.drawable.hd_ico), Arrays.asList(icon(a, R.id.hd_change), icon(b, R.id.tjhd_change)));
        // getNextStartedActivity returns null when no screen was started.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertTrue(find(new AVQuery<AVObject>("pinglun")).isEmpty());
        assertTrue(find(AVUser.getCurrentUser().getRelation("fav_science").getQuery()).isEmpty());
    }

    @Test
    public void favouritesAreListedOpenedByTuijianAndSwipeDeleted() {
        AVObject lake = scene("西湖");
        AVObject peak = scene("黄山", "tuijian", "1");
        signUp("游客", "13800000000", "secret1");
        // Adding from each screen puts the scene into the user's fav_science relation.
        click(open(HouseDetailActivity.class, lake).findViewById(R.id.add_fav));
        assertEquals("收藏成功", getTextOfLatestToast());
        click(open(playtuijian.class, peak).findViewById(R.id.tj_addfav));

        myFavActivity fav = Robolectric.setupActivity(myFavActivity.class);
        idle();
        SwipeMenuListView list = (SwipeMenuListView) fav.findViewById(R.id.fav_fav);
        assertEquals(Arrays.asList("西湖", "黄山"), rows(list, R.id.fav_name));
        // The unflagged row opens HouseDetailActivity with its objectid, and the flagged row opens
        // playtuijian.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent plain = shadowOf(fav).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals(lake.getObjectId(), plain.getStringExtra("objectid"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(playtuijian.class.getName(), shadowOf(fav).getNextStartedActivity().getComponent().getClassName());

        swipeDeleteTheFirstRow(list);
        assertEquals("删除收藏成功", getTextOfLatestToast());
        assertEquals(Arrays.asList("黄山"), rows(list, R.id.fav_name));
        List<AVObject> kept = find(AVUser.getCurrentUser().getRelation("fav_science").getQuery());
        assertEquals(1, kept.size());
        assertEquals(peak.getObjectId(), kept.get(0).getObjectId());

        // With the network off, the delete fails and the row stays.
        network(false);
        swipeDeleteTheFirstRow(list);
        assertEquals("删除收藏失败", getTextOfLatestToast());
        assertEquals(Arrays.asList("黄山"), rows(list, R.id.fav_name));
    }

    /**
     * Swipes the first row leftward from 80% to 20% of the list width, then clicks the first child
     * of the row's second child, which is expected to be the revealed delete button. idle lets the
     * deletion's answer arrive.
     */
    private static void swipeDeleteTheFirstRow(SwipeMenuListView list) {
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // y is the row's vertical middle, so every event lands on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        // All events share down time t, and the move and the up come 50 ms and 100 ms later.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0.8f * list.getWidth(), y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 0.2f * list.getWidth(), y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 0.2f * list.getWidth(), y, 0));
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        idle();
    }
}
