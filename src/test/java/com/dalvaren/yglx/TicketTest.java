/*
 * Drives the ticket screens under Robolectric against the in-process LeanCloud store that the
 * Fixtures helpers fill. One test buys tickets for a saved scene and checks the form validation,
 * the order saved in the user's myTickets relation and the QR image it leads to. One has an
 * administrator scan an order id and verify it. One checks a plain user's about screen and
 * location fix. network(false) is used to make store calls fail, and the tests expect the matching
 * failure message.
 */
package com.dalvaren.yglx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dalvaren.yglx.activity.AboutUs;
import com.dalvaren.yglx.activity.GenQrActivity;
import com.dalvaren.yglx.activity.HouseDetailActivity;
import com.dalvaren.yglx.activity.buyTicketActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static com.dalvaren.yglx.Fixtures.click;
import static com.dalvaren.yglx.Fixtures.find;
import static com.dalvaren.yglx.Fixtures.idle;
import static com.dalvaren.yglx.Fixtures.network;
import static com.dalvaren.yglx.Fixtures.save;
import static com.dalvaren.yglx.Fixtures.setFix;
import static com.dalvaren.yglx.Fixtures.signUp;
import static com.dalvaren.yglx.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketTest {


    @Test
    public void buysATicketFromASceneAndShowsItsQrCode() throws Exception {
        // The buyer is signed up first because the order is later read through the current user's
        // myTickets relation.
        signUp("游客", "13800000001", "pw");
        // Prices are strings, and the expected total uses ticket_deal_price: two tickets at 80
        // give 160, not ticket_price.
        AVObject scence = save("scence", "scence_name", "西湖", "scence_address", "杭州西湖", "bofangcishu", 3,
                "tickect_sold", 10, "ticket_deal_price", "80", "ticket_price", "100", "vr_url", "http://v/a.m3u8");
        HouseDetailActivity detail = Robolectric.buildActivity(HouseDetailActivity.class,
                new Intent().putExtra("objectid", scence.getObjectId()).putExtra("vrUrl", "http://v/a.m3u8")).setup().get();
        idle();
        click(detail.findViewById(R.id.online_buyNow));
        // Built from the Intent that the detail screen started, so the buy screen gets whatever
        // extras the buy button put there.
        buyTicketActivity buy = Robolectric.buildActivity(buyTicketActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("杭州西湖", text(buy, R.id.ticket_address));
        // Pressing minus at one leaves the count at one, and the count text is padded with a space
        // on each side.
        click(buy.findViewById(R.id.minus_num));
        assertEquals(" 1 ", text(buy, R.id.buy_count));
        click(buy.findViewById(R.id.plus_num));
        click(buy.findViewById(R.id.plus_num));
        click(buy.findViewById(R.id.minus_num));
        assertEquals(" 2 ", text(buy, R.id.buy_count));
        assertEquals("￥160", text(buy, R.id.sum_price));

        // Each row holds a name, an ID number, a phone and the expected toast. Each row breaks one
        // field only: an empty name, a ten-digit ID or a seven-digit phone.
        String[][] refused = {{"", "110101199001011234", "13800000001", "请输入姓名"},
                {"张三", "1101011990", "13800000001", "请输入正确身份证号"},
                {"张三", "110101199001011234", "1380000", "请输入正确手机号"}};
        for (String[] form : refused) {
            fill(buy, form[0], form[1], form[2]);
            click(buy.findViewById(R.id.buyer_submit));
            assertEquals(form[3], ShadowToast.getTextOfLatestToast());
        }
        // No refused form may create a dingdan record.
        assertEquals(0, find(new AVQuery<AVObject>("dingdan")).size());

        fill(buy, "张三", "110101199001011234", "13800000001");
        click(buy.findViewById(R.id.buyer_submit));
        List<AVObject> orders = find(AVUser.getCurrentUser().<AVObject>getRelation("myTickets").getQuery());
        assertEquals(1, orders.size());
        AVObject order = orders.get(0);
        assertEquals(160, order.getInt("sum_money"));
        assertEquals(scence.getObjectId(), order.getString("scence_id"));

        // getNextStartedActivity removes the Intent from the shadow's queue, which the null check
        // at the end of the test relies on.
        GenQrActivity qr = Robolectric.buildActivity(GenQrActivity.class, shadowOf(buy).getNextStartedActivity()).setup().get();
        assertEquals(order.getString("ticketId"), text(qr, R.id.qr_Ticket_Id));
        assertEquals("2", text(qr, R.id.qr_Ticket_Count));
        assertEquals("西湖", text(qr, R.id.qr_Ticket_Sce_Name));
        // Reads the ARGB pixels of the shown bitmap so ZXing can decode them. PURE_BARCODE tells
        // the reader the image holds only the code, as a generated image does.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrpic)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The code carries the order's objectId, while the text view shows its ticketId.
        assertEquals(order.getObjectId(), decoded);

        // With the store offline, a repeat submit must toast 提交订单失败 and start no new activity.
        network(false);
        click(buy.findViewById(R.id.buyer_submit));
        assertEquals("提交订单失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    private static void fill(Activity activity, String name, String id, String phone) {
        ((EditText) activity.findViewById(R.id.buyerName)).setText(name);
        ((EditText) activity.findViewById(R.id.buyerIdNum)).setText(id);
        ((EditText) activity.findViewById(R.id.buyerPhone)).setText(phone);
    }

    @Test
    public void adminScansATicketAndVerifiesIt() {
        // The order exists before any admin logs in, and veryfyTicket false is what makes the
        // status read 未验证.
        AVObject order = save("dingdan", "ticketId", "421700000000000", "ticket_count", 2, "scence_name", "西湖",
                "veryfyTicket", false, "payTicket", false);
        AVUser admin = signUp("管理员", "13800000002", "pw");
        // The admin flag is saved and idled before AboutUs is created, since the admin layout is
        // asserted right after setup.
        admin.put("adminTF", 1);
        admin.saveInBackground();
        idle();
        AboutUs about = Robolectric.setupActivity(AboutUs.class);
        assertEquals(View.VISIBLE, about.findViewById(R.id.adminEntry).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.about_content).getVisibility());

        click(about.findViewById(R.id.manageTicket));
        click(about.findViewById(R.id.btn_ticket_verify));
        // Verifying before any scan result gives this toast.
        assertEquals("请先扫描票据", ShadowToast.getTextOfLatestToast());
        // The clicks leave a start-for-result carrying ZXing's scan action, and the test answers
        // it itself.
        Intent scan = shadowOf(about).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // SCAN_RESULT carries the scanned text, here the order's objectId, from which the screen
        // is expected to show that order's fields.
        shadowOf(about).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", order.getObjectId()));
        idle();
        assertEquals("421700000000000", text(about, R.id.Ticket_Id));
        assertEquals("2", text(about, R.id.Ticket_Count));
        assertEquals("西湖", text(about, R.id.Ticket_Sce_Name));
        assertEquals("未验证", text(about, R.id.Ticket_Status));

        // Offline, the verify click is expected to show 验证失败. Back online, the same click shows
        // 验证成功 and the stored flag turns true.
        network(false);
        click(about.findViewById(R.id.btn_ticket_verify));
        assertEquals("验证失败", text(about, R.id.Ticket_Res));
        network(true);
        click(about.findViewById(R.id.btn_ticket_verify));
        assertEquals("验证成功", text(about, R.id.Ticket_Res));
        assertEquals(Boolean.TRUE, find(new AVQuery<AVObject>("dingdan")).get(0).get("veryfyTicket"));
    }

    @Test
    public void plainUserSeesTheAboutTextAndLocatesNow() {
        // Sets the location fix before AboutUs starts, and locatePoint is expected to show it as
        // latitude,longitude.
        setFix(30.5, 114.3);
        signUp("游客", "13800000003", "pw");
        AboutUs about = Robolectric.setupActivity(AboutUs.class);
        idle();
        // The reverse of the admin layout: the about text is shown and the admin entry is hidden.
        assertEquals(View.VISIBLE, about.findViewById(R.id.about_content).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.adminEntry).getVisibility());
        click(about.findViewById(R.id.locateNow));
        assertEquals("30.5,114.3", text(about, R.id.locatePoint));
    }
}
