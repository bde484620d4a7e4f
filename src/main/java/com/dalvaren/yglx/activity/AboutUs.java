/*
 * Admin ticket-checking screen, backed by the AVOS Cloud SDK, with a location readout.
 * manageTicket opens an external QR scanner. onActivityResult loads the scanned "dingdan" order
 * into currentScence and fills the ticket labels. verify_sure then marks that order as verified
 * and links it to the current user, so verification only works after a successful scan.
 * Separately, mListener keeps the latest Baidu location fix in currentlocation while the screen is
 * resumed, and the locate button copies it into mLocation.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVRelation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.dalvaren.yglx.R;
import com.dalvaren.yglx.common.AppContext;
import com.dalvaren.yglx.ui.UIHelper;

public class AboutUs extends Activity {

    /**
     * Tags the scanner request so onActivityResult can tell its result apart from any other
     * request's.
     */
    public static final int REQUEST_CODE = 111;
    /**
     * The order loaded by the last successful scan. It is null until a scan succeeds, and a failed
     * lookup leaves the previous order in place.
     */
    private AVObject currentScence;
    @Bind(R.id.Ticket_Id)
    TextView ticketId;
    @Bind(R.id.Ticket_Count)
    TextView ticketCount;
    @Bind(R.id.Ticket_Sce_Name)
    TextView scenceName;
    @Bind(R.id.Ticket_Status)
    TextView ticketStatus;
    @Bind(R.id.Ticket_Res)
    TextView ticketRes;
    @Bind(R.id.veryfy_result)
    LinearLayout verifyRes;
    @Bind(R.id.btn_ticket_verify)
    Button ticket_verify_btn;
    @Bind(R.id.manageTicket)
    Button manageBtn;
    @Bind(R.id.adminEntry)
    LinearLayout entry;
    @Bind(R.id.about_content)
    LinearLayout aboutContent;
    @Bind(R.id.aboutBack)
    Button aboutBack;
    @Bind(R.id.locatePoint)
    TextView mLocation;
    @Bind(R.id.locateNow)
    Button locateBtn;
    /**
     * Holds the latest fix as "latitude,longitude"; for example, latitude 30.5 and longitude 114.3
     * give "30.5,114.3". It stays empty until the first fix arrives.
     */
    private String currentlocation = "";
    /**
     * Taken from the application object, so the service is shared across the app. This activity
     * only registers its own listener and starts or stops the service.
     */
    private LocationService locationService;

    @OnClick(R.id.btn_ticket_verify)
    public void verify_sure() {
        // The steps run in order: save the scene with veryfyTicket set, then add it to the user's
        // fav_science relation, then save the user. There is nothing to verify before a scan.
        if (currentScence == null) {
            UIHelper.ToastMessage(this, "请先扫描票据");
            return;
        }
        currentScence.put("veryfyTicket", true);
        currentScence.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e != null) {
                    ticketRes.setText("验证失败");
                    return;
                }
                ticketRes.setText("验证成功");
                AVRelation<AVObject> relation = AVUser.getCurrentUser().getRelation("fav_science");
                relation.add(currentScence);
                // This second save starts only after the scene save has succeeded, so the relation
                // never points at an unsaved change.
                AVUser.getCurrentUser().saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e == null) {
                            UIHelper.ToastMessage(AboutUs.this, "验票完成");
                        }
                    }
                });
            }
        });

    }

    @OnClick(R.id.manageTicket)
    public void manageTicket() {
        // The result panel is shown before the scanner starts, so it stays visible even if no
        // scanner app is installed.
        verifyRes.setVisibility(View.VISIBLE);
        // The ticket's QR code is read by the Barcode Scanner app, another program.
        try {
            startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            UIHelper.ToastMessage(this, "请安装条码扫描器");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes are ignored, so data is only read after
        // RESULT_OK.
        if (requestCode != REQUEST_CODE || resultCode != RESULT_OK) {
            return;
        }
        // The scanned text is the order's object id; the order found becomes the one to verify.
        AVQuery.getQuery("dingdan").getInBackground(data.getStringExtra("SCAN_RESULT"), new GetCallback<AVObject>() {
            @Override
            public void done(AVObject ticket, AVException e) {
                if (e != null) {
                    UIHelper.ToastMessage(AboutUs.this, "没有找到该订单");
                    return;
                }
                currentScence = ticket;
                ticketId.setText(ticket.getString("ticketId"));
                ticketCount.setText(ticket.getString("ticket_count"));
                scenceName.setText(ticket.getString("scence_name"));
                // Shows the verified text only when veryfyTicket is exactly Boolean true; a
                // missing field or any other value shows the unverified text.
                ticketStatus.setText(Boolean.TRUE.equals(ticket.get("veryfyTicket")) ? "已验证" : "未验证");
            }
        });
    }

    /**
     * Called on each location fix. It only records the fix and does not touch the UI, which
     * changes only when locating runs.
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation now_location) {
            currentlocation = String.valueOf(now_location.getLatitude()) + "," + String.valueOf(now_location.getLongitude());
        }

    };

    @OnClick(R.id.locateNow)
    public void locating() {
        // Shows whatever fix was last received, so it can be stale or empty.
        mLocation.setText(currentlocation);
    }

    @OnClick(R.id.aboutBack)
    public void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        // The cast requires the app's Application class to be AppContext.
        locationService = ((AppContext) getApplication()).locationService;
        locationService.registerListener(mListener);

        locationService.setLocationOption(locationService.getDefaultLocationClientOption());

        locationService.start();// 定位SDK

        Log.e("admin", String.valueOf(AVUser.getCurrentUser().get("adminTF")));
        // Only users whose adminTF is above zero see the admin entry in place of the about text;
        // everyone else keeps the layout's default visibility.
        if (AVUser.getCurrentUser().getInt("adminTF") > 0) {
            entry.setVisibility(View.VISIBLE);
            aboutContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
    }

    @Override
    protected void onStop() {
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务

        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationService.registerListener(mListener);
        locationService.start();
    }


}
