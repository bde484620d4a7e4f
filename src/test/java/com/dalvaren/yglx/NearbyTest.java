/*
 * Checks the nearby food and hotel lists opened from a scene screen, their two sort orders, the
 * detail screens, phone calls and map navigation, all measured from a position set by setFix.
 * openScene sets that position and opens the scene screen before each test. place saves rows on
 * the same longitude, so their distance order follows latitude alone. openNext builds each
 * following screen under device-like conditions, and assertNavigatesFromTheFixTo walks both the
 * missing-map and the installed-map paths.
 */
package com.dalvaren.yglx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.widget.ListView;

import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.dalvaren.yglx.activity.FoodStarActivity;
import com.dalvaren.yglx.activity.Foodetail;
import com.dalvaren.yglx.activity.HotelActivity;
import com.dalvaren.yglx.activity.HotelDetailActivity;
import com.dalvaren.yglx.activity.HouseDetailActivity;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.List;

import static com.dalvaren.yglx.Fixtures.click;
import static com.dalvaren.yglx.Fixtures.setFix;
import static com.dalvaren.yglx.Fixtures.idle;
import static com.dalvaren.yglx.Fixtures.rows;
import static com.dalvaren.yglx.Fixtures.save;
import static com.dalvaren.yglx.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby food and hotels from a scene, and navigation, from the device's fix. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    /**
     * Set by openScene before each test, and its entries are clicked to reach the lists.
     */
    private HouseDetailActivity scene;

    /** The device stands at 30.25,120.16 and the scene screen of 西湖 is open. */
    @Before
    public void openScene() {
        // This must come before the screen is built, because the LocationNow extra and every route
        // origin are expected to equal 30.25,120.16.
        setFix(30.25, 120.16);
        AVObject lake = save("scence", "scence_name", "西湖", "vr_url", "http://v/a.m3u8", "bofangcishu", 0);
        // These are the same extras the scene list sends.
        Intent intent = new Intent().putExtra("objectid", lake.getObjectId()).putExtra("vrUrl", "http://v/a.m3u8");
        scene = Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
        idle();
    }

    /** A food or hotel row: name, deal price, list price, at lat,120.16. */
    private static AVObject place(String cls, String name, int deal, int price, double lat) {
        // Keys are built from cls, except the taste and address keys, which differ between the two
        // classes and are kept as they stand. The phone is "0571-" plus the deal price, so a deal
        // of 20 gives "tel:0571-20". With the position at 30.25, the latitudes 30.251, 30.26 and
        // 30.30 rank near, middle and far.
        return save(cls, cls + "_name", name, cls + "_detail", name + "的介绍", cls + "_date", "2016-05-01",
                cls + "_deal_price", deal, cls + "_price", price, cls.equals("food") ? "food_taste_num" : "hotel_taste", 4,
                cls + "_satisfy", 95, cls + "_pic", "http://127.0.0.1:9/p.png", cls + "_location", new AVGeoPoint(lat, 120.16),
                cls.equals("food") ? "foood_add" : "hotel_add", name + "街", cls + "_phone", "0571-" + deal);
    }

    /**
     * Opens the screen the activity started as a device may: in a process where Picasso has no
     * instance yet (Android may restore any screen first), drawn before LeanCloud answers (a sync
     * barrier holds the answers back until the first frame, as the network would).
     */
    private static <T extends Activity> T openNext(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Clearing Picasso's static singleton makes the screen start as if no Picasso instance had
        // yet been created in the process.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        MessageQueue queue = Looper.getMainLooper().getQueue();
        // The sync barrier stalls synchronous messages on the main queue, so the LeanCloud answers
        // posted there wait while setup draws the first frame.
        int held = ReflectionHelpers.callInstanceMethod(queue, "postSyncBarrier");
        T to = Robolectric.buildActivity(screen, next).setup().get();
        // The token returned by postSyncBarrier must be passed back, or the main queue stays
        // blocked and idle cannot deliver the held answers.
        ReflectionHelpers.callInstanceMethod(queue, "removeSyncBarrier", ClassParameter.from(int.class, held));
        idle();
        return to;
    }

    /** The route starts from the fix; Baidu Map is asked to open it once it is installed. */
    private static void assertNavigatesFromTheFixTo(Activity screen, int nav, String destination) {
        click(screen.findViewById(nav));
        // Without the map app installed, the click shows the install toast, yet the route URI is
        // still logged under tag "connect".
        assertEquals("请安装百度地图", ShadowToast.getTextOfLatestToast());
        List<ShadowLog.LogItem> built = ShadowLog.getLogsForTag("connect");
        // The last entry under that tag is the URI built by this click.
        String uri = built.get(built.size() - 1).msg;
        // The origin must be the set position, and the destination is the place's coordinates or,
        // for a scene, its name.
        assertTrue(uri, uri.startsWith("intent://map/direction?origin=latlng:30.25,120.16|name:我的位置&destination=" + destination + "&"));
        // Registering the package makes the second click start an intent aimed at it.
        shadowOf(screen.getPackageManager()).addPackage("com.baidu.BaiduMap");
        click(screen.findViewById(nav));
        assertEquals("com.baidu.BaiduMap", shadowOf(screen).getNextStartedActivity().getPackage());
    }

    @Test
    public void foodNearestFirstThenByPriceThenBackAndItsDetailCallsAndNavigates() {
        // Deal prices 30, 10 and 20 with latitudes 30.26, 30.30 and 30.251 give distance order 近,
        // 中, 远 and price order 远, 近, 中.
        place("food", "中", 30, 40, 30.26);
        place("food", "远", 10, 15, 30.30);
        AVObject near = place("food", "近", 20, 58, 30.251);
        click(scene.findViewById(R.id.food_star_txt));
        // peek leaves the intent queued so that openNext can still take it.
        assertEquals("30.25,120.16", shadowOf(scene).peekNextStartedActivity().getStringExtra("LocationNow"));
        FoodStarActivity list = openNext(scene, FoodStarActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.foodRecyclerview);
        assertEquals(Arrays.asList("近", "中", "远"), rows(rows, R.id.food_name_item));
        // priceFirst sorts by deal price ascending: 10, 20, 30.
        click(list.findViewById(R.id.priceFirst));
        assertEquals(Arrays.asList("远", "近", "中"), rows(rows, R.id.food_name_item));
        assertEquals(Arrays.asList("￥10", "￥20", "￥30"), rows(rows, R.id.food_price_item));
        // distanceFirst must restore the original nearest-first order.
        click(list.findViewById(R.id.distanceFirst));
        assertEquals(Arrays.asList("近", "中", "远"), rows(rows, R.id.food_name_item));

        // After distanceFirst, row 0 is the nearest place, whose id must become the FoodObjId
        // extra.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals(near.getObjectId(), shadowOf(list).peekNextStartedActivity().getStringExtra("FoodObjId"));
        Foodetail detail = openNext(list, Foodetail.class);
        assertEquals(Arrays.asList("近", "￥20", "￥58", "近街", "近的介绍"), Arrays.asList(text(detail, R.id.DietName),
                text(detail, R.id.DietDealPrice), text(detail, R.id.DietPrice), text(detail, R.id.DietAdd), text(detail, R.id.DietDetail)));
        // Tapping the phone entry must start ACTION_CALL with a tel: URI built from the row's
        // phone.
        click(detail.findViewById(R.id.DietPhone));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-20", call.getDataString());
        assertNavigatesFromTheFixTo(detail, R.id.DietNav, "30.251,120.16");
    }

    @Test
    public void hotelsNearestFirstThenByPriceAndItsDetailCallsAndNavigates() {
        // The far hotel is cheaper (200 against 300), so price order reverses distance order.
        place("hotel", "远", 200, 300, 30.30);
        AVObject near = place("hotel", "近", 300, 400, 30.251);
        click(scene.findViewById(R.id.hotel_star_txt));
        HotelActivity list = openNext(scene, HotelActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.foodRecyclerview);
        assertEquals(Arrays.asList("近", "远"), rows(rows, R.id.hotel_name_item));
        click(list.findViewById(R.id.priceFirst));
        assertEquals(Arrays.asList("远", "近"), rows(rows, R.id.hotel_name_item));
        // Switching back to distance puts the near hotel at row 0 before it is clicked.
        click(list.findViewById(R.id.distanceFirst));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals(near.getObjectId(), shadowOf(list).peekNextStartedActivity().getStringExtra("HotelObjId"));
        HotelDetailActivity detail = openNext(list, HotelDetailActivity.class);
        assertEquals(Arrays.asList("近", "￥300", "￥400", "近街"), Arrays.asList(text(detail, R.id.DietName),
                text(detail, R.id.DietDealPrice), text(detail, R.id.DietPrice), text(detail, R.id.DietAdd)));
        click(detail.findViewById(R.id.DietPhone));
        assertEquals("tel:0571-300", shadowOf(detail).getNextStartedActivity().getDataString());
        assertNavigatesFromTheFixTo(detail, R.id.DietNav, "30.251,120.16");
    }

    @Test
    public void sceneNavigationStartsFromTheFixTowardsTheScene() {
        // For the scene itself, the route destination is its name rather than coordinates.
        assertNavigatesFromTheFixTo(scene, R.id.daohang, "西湖");
    }
}
