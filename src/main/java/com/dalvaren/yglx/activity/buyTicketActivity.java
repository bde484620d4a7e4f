/*
 * Ticket order screen. It shows the scene name, unit price and pickup address from the starting
 * Intent, lets the user change the ticket count, and saves a "dingdan" order to the AVOS cloud.
 * ButterKnife.bind in onCreate fills the view fields and wires the click handlers, so onCreate
 * must run before minusN, plusN or submitBuy. The count buttons and postTicket share ticket_count
 * and priceNum, and both the displayed total and the saved sum_money are their product. After a
 * successful save the order is linked to the current user and GenQrActivity is started with its
 * identifiers.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVRelation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.dalvaren.yglx.R;

public class buyTicketActivity extends Activity{

    @Bind(R.id.buyTicketBack)
    Button buyTicketBack;
    @Bind(R.id.buy_scenceName)
    TextView sc_Name;
    @Bind(R.id.buy_t_price)
    TextView t_price;
    @Bind(R.id.buyerName)
    EditText buyerName;
    @Bind(R.id.buyerIdNum)
    EditText buyerIdcard;
    @Bind(R.id.buyerPhone)
    EditText phoneNum;
    @Bind(R.id.ticket_address)
    TextView selfGet;

    @Bind(R.id.minus_num)
    TextView minusNum;
    @Bind(R.id.plus_num)
    TextView plusNum;
    @Bind(R.id.sum_price)
    TextView sumMoney;
    @Bind(R.id.buy_count)
    TextView buyCount;
    @Bind(R.id.buyer_submit)
    Button submitTicket;
    /**
     * Number of tickets in the order. minusN keeps it at 1 or more, and plusN sets no upper limit.
     */
    private int ticket_count=1;
    private String scence_Name;
    private String scenceId;
    /**
     * Unit price parsed in onCreate; it stays 0 until then.
     */
    private int priceNum=0;

    private String userName;
    private String userIdcard;
    private String userPhone;
    private String userAdd;


    @OnClick(R.id.buyer_submit)
    public void submitBuy(){
            postTicket();
    }
    @OnClick(R.id.buyTicketBack)
    public void buy_back(){
        buyTicketActivity.this.finish();
    }
    //数量减1
    @OnClick(R.id.minus_num)
    public void minusN(){
        // The count never drops below 1, so an order always has at least one ticket: 2 becomes 1,
        // and 1 stays 1.
        if(ticket_count>1){
            ticket_count=ticket_count-1;
        }else {
            ticket_count = 1;
        }
        // The count is padded with spaces. The total is count times unit price, e.g. 3 tickets at
        // 50 shows ￥150.
        buyCount.setText(" "+String.valueOf(ticket_count)+" ");
        //总价
        sumMoney.setText("￥"+String.valueOf(ticket_count*priceNum));
    }
    //数量加1
    @OnClick(R.id.plus_num)
    public void plusN(){
        // No upper bound is applied before the count and total are redrawn.
        ticket_count=ticket_count+1;
        buyCount.setText(" "+String.valueOf(ticket_count)+" ");
        //总价
        sumMoney.setText("￥"+String.valueOf(ticket_count*priceNum));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buy_ticket);
        // Must follow setContentView, since the binder looks up the views in the layout that was
        // just set.
        ButterKnife.bind(this);
        //设置默认人数；
        buyCount.setText(" "+String.valueOf(ticket_count)+" ");
        //接收信息

        scence_Name=getIntent().getStringExtra("scenceName");
        String ticket_Price=getIntent().getStringExtra("ticket_price");
        scenceId=getIntent().getStringExtra("scence_id");
        String scence_address=getIntent().getStringExtra("scence_address");
        // The ticket_price extra must be a decimal integer string. Integer.parseInt throws
        // NumberFormatException for anything else, including a missing extra.
        priceNum=Integer.parseInt(ticket_Price);
        Log.e(scence_Name,ticket_Price);

        sc_Name.setText(scence_Name);
        t_price.setText("￥"+ticket_Price+"/人");
        selfGet.setText(scence_address);


    }

    /**
     * Reads the three inputs and checks them in order: name, then ID number, then phone. Only if
     * all three pass does it fill in the rest of the order and save it in the background. Only the
     * first failing check shows a toast.
     */
    private void postTicket() {

        userName = buyerName.getText().toString();
        userIdcard = buyerIdcard.getText().toString();
        userPhone = phoneNum.getText().toString();
        boolean isFinished=true;

        // Created before validation so that each passing check can put its fields; when a check
        // fails, the object is simply never saved.
        final AVObject buyTicket=new AVObject("dingdan");


        if(userName.length()==0){
            isFinished=false;
            Toast.makeText(getApplicationContext(),"请输入姓名",Toast.LENGTH_SHORT).show();
        }else{
            // Only lengths are checked: the ID number must be exactly 18 characters and the phone
            // number exactly 11.
            if(userIdcard.length()!=18){
                isFinished=false;
                Toast.makeText(getApplicationContext(),"请输入正确身份证号",Toast.LENGTH_SHORT).show();
            }else {
                if(userPhone.length()!=11){
                    isFinished=false;
                    Toast.makeText(getApplicationContext(),"请输入正确手机号",Toast.LENGTH_SHORT).show();
                }else{
                    // ticket_method 0 marks a ticket order; the VR screen saves 1 in the same
                    // field.
                    buyTicket.put("ticket_method",0);
                    buyTicket.put("customer_phone",userPhone);
                }
                buyTicket.put("customer_Idcard",userIdcard);
            }
            buyTicket.put("customer_name",userName);
        }


        if(isFinished){

            buyTicket.put("scence_id",scenceId);
            // The order number is two random digits from 0 to 9 followed by the current time in
            // milliseconds, e.g. digits 3 and 7 with time 123456 give "37123456".
            int digit1=(int)(10*(Math.random()));
            int digit2=(int)(10*(Math.random()));
            long time=System.currentTimeMillis();
            String dingdanNum=String.valueOf(digit1)+String.valueOf(digit2)+String.valueOf(time);
            Log.e("dingdan Num",dingdanNum);
            buyTicket.put("ticketId",dingdanNum);

            // The unit price is stored as a String, while sum_money below is stored as an int
            // product.
            buyTicket.put("ticket_price",String.valueOf(priceNum));
            buyTicket.put("ticket_count",ticket_count);
            buyTicket.put("sum_money",(priceNum*ticket_count));//计算总价钱
            buyTicket.put("veryfyTicket",false);
            buyTicket.put("payTicket",false);
            buyTicket.put("scence_name",scence_Name);
            // A user must be logged in here, because getObjectId is called on the current user.
            buyTicket.put("userId", AVUser.getCurrentUser().getObjectId());

            buyTicket.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    // The objectId exists only after the save succeeds, so the relation and the
                    // Intent extras are built inside this callback.
                    if(e==null){
                        Log.e("sucess",buyTicket.toString());
                        AVRelation<AVObject> relation=AVUser.getCurrentUser().getRelation("myTickets");

                        relation.add(buyTicket);
                        // The relation change lives on the user object, so the user is saved in
                        // the background as a separate request with no callback.
                        AVUser.getCurrentUser().saveInBackground();
                        Toast.makeText(getApplicationContext(),"成功提交订单",Toast.LENGTH_SHORT).show();

                        AVInstallation.getCurrentInstallation().getInstallationId();
                        Intent tickIntent=new Intent(buyTicketActivity.this,GenQrActivity.class);
                        tickIntent.putExtra("objId",buyTicket.getObjectId());
                        String ticketId=buyTicket.getString("ticketId");
                        tickIntent.putExtra("ticketNum",ticketId);
                        // ticketCount is passed as an int extra here.
                        tickIntent.putExtra("ticketCount",ticket_count);
                        tickIntent.putExtra("scenceName",scence_Name);
                        startActivity(tickIntent);

                    }else{
                        Toast.makeText(getApplicationContext(),"提交订单失败",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    public void finish(){
        super.finish();

    }

}
