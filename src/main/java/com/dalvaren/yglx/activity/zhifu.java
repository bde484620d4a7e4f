/*
 * Shows a dingdan order from the fields passed in the intent and pays it with an Alipay PayTask.
 * Only the pay method comes from LeanCloud, fetched by dingdanId in the background; everything
 * else on screen is intent data. When pay reports success, markPaid sets payTicket true on the
 * stored order and the status text follows the save's result, so a payment whose save fails still
 * reads unpaid.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.dalvaren.yglx.R;
import com.dalvaren.yglx.ui.UIHelper;

/**
 * Shows a VR-glasses order and pays it through the order's payment method; a paid order gets
 * payTicket true and then shows in my orders.
 */
public class zhifu extends Activity {
    /**
     * Kept as a field because both the pay-method query and markPaid address the same order by
     * this id.
     */
    private String dingdanId;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu);
        dingdanId = getIntent().getStringExtra("dingdanId");
        final String ticketNum = getIntent().getStringExtra("ticketNum");
        final String sumMoney = getIntent().getStringExtra("sumMoney");
        final String scenceName = getIntent().getStringExtra("scenceName");
        ((TextView) findViewById(R.id.zhifu_scence_name)).setText(scenceName);
        ((TextView) findViewById(R.id.zhifu_ticket_num)).setText(ticketNum);
        ((TextView) findViewById(R.id.zhifu_count)).setText(getIntent().getStringExtra("ticketCount"));
        ((TextView) findViewById(R.id.zhifu_sum)).setText("￥" + sumMoney);
        ((TextView) findViewById(R.id.zhifu_customer_name)).setText(getIntent().getStringExtra("customer_name"));
        ((TextView) findViewById(R.id.zhifu_customer_phone)).setText(getIntent().getStringExtra("customer_phone"));
        ((TextView) findViewById(R.id.zhifu_customer_address)).setText(getIntent().getStringExtra("customer_address"));
        status = (TextView) findViewById(R.id.zhifu_status);
        final TextView method = (TextView) findViewById(R.id.zhifu_method);
        AVQuery.getQuery("dingdan").getInBackground(dingdanId, new GetCallback<AVObject>() {
            @Override
            public void done(AVObject order, AVException e) {
                if (e == null) {
                    // If the fetch fails the method field simply stays at its layout default.
                    method.setText(order.getString("pay_method"));
                }
            }
        });
        findViewById(R.id.zhifuBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.zhifu_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order string joins the intent values unescaped: ticket number T1, scene X
                // and sum 20 give out_trade_no=T1&subject=X&total_amount=20.
                String orderInfo = "out_trade_no=" + ticketNum + "&subject=" + scenceName + "&total_amount=" + sumMoney;
                if (new PayTask(zhifu.this).pay(orderInfo)) {
                    markPaid();
                } else {
                    status.setText("未支付");
                    UIHelper.ToastMessage(zhifu.this, "支付未完成，订单未支付");
                }
            }
        });
    }

    private void markPaid() {
        // createWithoutData points at the existing row by id without fetching it, so the save
        // sends only the payTicket field.
        AVObject order = AVObject.createWithoutData("dingdan", dingdanId);
        order.put("payTicket", true);
        order.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    // The success text appears only after the save confirms, not when pay returns.
                    status.setText("支付成功");
                    UIHelper.ToastMessage(zhifu.this, "支付成功");
                } else {
                    status.setText("未支付");
                }
            }
        });
    }
}
