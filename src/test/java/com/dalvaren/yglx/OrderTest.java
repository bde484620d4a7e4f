/*
 * Walks a signed-in user through buying VR glasses from the member tab: form validation, the
 * stored order row, the payment screen, and the my-orders list before and after payment.
 * TestPayer.answer sets whether the payment is expected to succeed, and unpaidAgain resets it to
 * false after each test. myOrders reopens the order list from the main screen each time, so it
 * reflects the current stored state.
 */
package com.dalvaren.yglx;

import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.TestPayer;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dalvaren.yglx.activity.MainActivity;
import com.dalvaren.yglx.activity.buyVrGlassActivity;
import com.dalvaren.yglx.activity.myTicketListActivity;
import com.dalvaren.yglx.activity.zhifu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.dalvaren.yglx.Fixtures.click;
import static com.dalvaren.yglx.Fixtures.follow;
import static com.dalvaren.yglx.Fixtures.idle;
import static com.dalvaren.yglx.Fixtures.save;
import static com.dalvaren.yglx.Fixtures.submit;
import static com.dalvaren.yglx.Fixtures.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    @After
    public void unpaidAgain() {
        TestPayer.answer(false);
    }

    /**
     * Sorted newest first by createdAt, so get(0) is the order just submitted.
     */
    private static List<AVObject> orders() {
        return Fixtures.find(new AVQuery<AVObject>("dingdan").orderByDescending("createdAt"));
    }

    /** The ticket numbers that my orders lists, top to bottom. */
    private static List<String> myOrders(MainActivity main) {
        // Each call opens a new list screen from the main screen and renders every row through the
        // adapter to read its dingdan_num text.
        click(main.findViewById(R.id.dingdan));
        myTicketListActivity screen = follow(main, myTicketListActivity.class);
        idle();
        ListView list = (ListView) screen.findViewById(R.id.ticketList);
        List<String> shown = new ArrayList<>();
        // The adapter may still be null when there is nothing to list, and the result is then
        // empty.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.dingdan_num)).getText().toString());
        }
        return shown;
    }

    @Test
    public void buyVrGlassesThenPayAndSeeTheOrderInMyOrders() {
        AVUser user = Fixtures.signUp("amy", "13812345678", "secret");
        // An older paid order is tied to the user through the myTickets relation, so the list
        // already has one row before the purchase.
        AVObject older = save("dingdan", "ticketId", "0001", "scence_name", "暴风魔镜", "sum_money", 99,
                "vr_count", 1, "pay_method", "支付宝APP", "payTicket", true);
        user.getRelation("myTickets").add(older);
        user.saveInBackground();
        Fixtures.saveVrGlasses();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        click(main.findViewById(R.id.tab_member));
        click(main.findViewById(R.id.zhankai));
        click(main.findViewById(R.id.buy_vr_glass));
        buyVrGlassActivity buy = follow(main, buyVrGlassActivity.class);

        submit(buy, R.id.vr_submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // A ten-digit phone number must fail the phone check.
        submit(buy, R.id.vr_submit, R.id.vr_buyer_name, "王五", R.id.vr_buyer_phone, "1381234567");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        submit(buy, R.id.vr_submit, R.id.vr_buyer_phone, "13812345678");
        assertEquals("请输入正确地址", ShadowToast.getTextOfLatestToast());
        // None of the rejected submits stored an order, so only the older one exists.
        assertEquals(1, orders().size());
        // One plus click raises the count to 2, and at the 199 price shown on the member tab the
        // sum becomes ￥398.
        click(buy.findViewById(R.id.vr_plus_num));
        assertEquals("￥398", text(buy, R.id.vr_sum_money));
        submit(buy, R.id.vr_submit, R.id.vr_buyer_add, "杭州西湖区");
        assertEquals("成功提交订单", ShadowToast.getTextOfLatestToast());
        AVObject order = orders().get(0);
        assertEquals("暴风魔镜S", order.getString("scence_name"));
        assertEquals(398, order.getInt("sum_money"));
        assertEquals(2, order.getInt("vr_count"));
        assertEquals("杭州西湖区", order.getString("customer_address"));

        zhifu pay = follow(buy, zhifu.class);
        idle();
        assertEquals("￥398", text(pay, R.id.zhifu_sum));
        assertEquals("支付宝APP", text(pay, R.id.zhifu_method));
        submit(pay, R.id.zhifu_pay);
        assertEquals("未支付", text(pay, R.id.zhifu_status));
        // The unpaid order is not listed; only 0001 shows.
        assertEquals(asList("0001"), myOrders(main));

        TestPayer.answer(true);
        submit(pay, R.id.zhifu_pay);
        assertEquals("支付成功", text(pay, R.id.zhifu_status));
        // lastOrder holds the order string handed to the payer, which must carry total_amount=398.
        assertTrue(TestPayer.lastOrder, TestPayer.lastOrder.contains("total_amount=398"));
        // Once paid, the new ticket is listed above the older 0001.
        assertEquals(asList(order.getString("ticketId"), "0001"), myOrders(main));
    }

}
