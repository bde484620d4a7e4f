/*
 * Order screen for a purchasable item. The name and price come from the starting Intent, the user
 * adjusts a count, and the form asks for name, phone and address. The count buttons and postTicket
 * share vr_count and priceNum, and both the displayed total and the saved sum_money are their
 * product. postTicket validates the form, saves a "dingdan" order with ticket_method 1 to the AVOS
 * cloud, links it to the current user's myTickets relation and starts zhifu with the order
 * details. onCreate must bind the views before any handler runs.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVRelation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.dalvaren.yglx.R;

public class buyVrGlassActivity extends Activity{
    @Bind(R.id.buyVRBack)
    Button goback;
    @Bind(R.id.vr_name)
    TextView vrName;
    @Bind(R.id.vr_price)
    TextView vrPrice;
    @Bind(R.id.vr_buyer_name)
    TextView buyerName;
    @Bind(R.id.vr_buyer_phone)
    TextView buyerPhone;
    @Bind(R.id.vr_buyer_add)
    TextView buyerAdd;
    @Bind(R.id.vr_sum_money)
    TextView sumMoney;
    @Bind(R.id.vr_submit)
    Button vrSubmit;
    @Bind(R.id.vr_buy_count)
    TextView vrCount;
    @Bind(R.id.vr_minus_num)
    TextView minusNum;
    @Bind(R.id.vr_plus_num)
    TextView plusNum;

    /**
     * Starts at 1; minusN lets it fall to 0 but never below.
     */
    private int vr_count=1;
    private int priceNum=0;
    private String scence_Name="";

    private String userName="";
    private String userAdd="";
    private String userPhone="";
    private String scence_id="";
    @OnClick(R.id.vr_submit)
    public  void  vrsubmitBuy(){
        postTicket();
    }
    @OnClick(R.id.buyVRBack)
    public void buy_vr_back(){buyVrGlassActivity.this.finish();}
    //数量减1
    @OnClick(R.id.vr_minus_num)
    public void minusN(){
        // From 1 the count goes to 0, and at 0 the else branch keeps it at 0: 1 becomes 0, and 0
        // stays 0.
        if(vr_count>=1){
            vr_count=vr_count-1;
        }else {
            vr_count = 0;
        }
        vrCount.setText(" "+String.valueOf(vr_count)+" ");
        // The total is count times unit price, e.g. 2 at 199 shows ￥398.
        sumMoney.setText("￥"+String.valueOf(vr_count*priceNum));
    }
    //数量加1
    @OnClick(R.id.vr_plus_num)
    public void plusN(){
        vr_count=vr_count+1;
        vrCount.setText(" "+String.valueOf(vr_count)+" ");
            sumMoney.setText("￥"+String.valueOf(vr_count*priceNum));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_buy_vr_glass);
            ButterKnife.bind(this);
            //设置默认人数；
        vrCount.setText(" "+String.valueOf(vr_count)+" ");
        //接收信息
        scence_Name=getIntent().getStringExtra("GoodName");
        String ticket_Price=getIntent().getStringExtra("GoodPrice");
        scence_id=getIntent().getStringExtra("scence_id");
        // GoodPrice must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        priceNum=Integer.parseInt(ticket_Price);
            vrName.setText(scence_Name);
        vrPrice.setText("￥"+ticket_Price+"/个");
        // The total is shown from the start as 1 times the price, before any count change.
        sumMoney.setText("￥"+String.valueOf(vr_count*priceNum));


    }
    /**
     * Checks name, then phone, then address, and shows a toast only for the first failure. The
     * order is filled in and saved only when all three pass.
     */
    private void postTicket(){
        userName = buyerName.getText().toString();
        userAdd = buyerAdd.getText().toString();
        userPhone = buyerPhone.getText().toString();
        boolean isFinished=true;

        final AVObject buyTicket=new AVObject("dingdan");


        if(userName.length()==0){
            isFinished=false;
            Toast.makeText(getApplicationContext(),"请输入姓名",Toast.LENGTH_SHORT).show();
        }else{

            // Only the length is checked: the phone number must be exactly 11 characters.
            if(userPhone.length()!=11){
                isFinished=false;
                Toast.makeText(getApplicationContext(),"请输入正确手机号",Toast.LENGTH_SHORT).show();
            }else{
                // The address must be non-empty; the address and ticket_method 1 are put only when
                // it passes.
                if(userAdd.length()==0){
                    isFinished=false;
                    Toast.makeText(getApplicationContext(),"请输入正确地址",Toast.LENGTH_SHORT).show();
                }else {
                    buyTicket.put("customer_address",userAdd);
                    buyTicket.put("ticket_method",1);
                }
                buyTicket.put("customer_phone",userPhone);
            }
            buyTicket.put("customer_name",userName);
            }


        if(isFinished){

            // Same order number scheme as the ticket screen: two random digits from 0 to 9
            // followed by the current time in milliseconds.
            int digit1=(int)(10*(Math.random()));
            int digit2=(int)(10*(Math.random()));
            long time=System.currentTimeMillis();
            String dingdanNum=String.valueOf(digit1)+String.valueOf(digit2)+String.valueOf(time);
            buyTicket.put("ticketId",dingdanNum);
            buyTicket.put("scence_id",scence_id);
            buyTicket.put("scence_name",scence_Name);
            // The price is stored as a String and sum_money as an int product.
            buyTicket.put("ticket_price",String.valueOf(priceNum));
            buyTicket.put("vr_count",vr_count);
            buyTicket.put("sum_money",(priceNum*vr_count));//计算总价钱
            buyTicket.put("veryfyTicket",false);
            buyTicket.put("payTicket",false);
            // pay_method is always this fixed string.
            buyTicket.put("pay_method","支付宝APP");
            buyTicket.put("userId", AVUser.getCurrentUser().getObjectId());

            buyTicket.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    // Only a successful save continues, since the order's objectId exists only
                    // after it.
                    if(e==null){
                        AVRelation<AVObject> relation=AVUser.getCurrentUser().getRelation("myTickets");

                        relation.add(buyTicket);
                        AVUser.getCurrentUser().saveInBackground();
                        Toast.makeText(getApplicationContext(),"成功提交订单",Toast.LENGTH_SHORT).show();
                        Intent ticketIntent=new Intent(buyVrGlassActivity.this,zhifu.class);


                        ticketIntent.putExtra("dingdanId",buyTicket.getObjectId());
                        String ticketId=buyTicket.getString("ticketId");
                        ticketIntent.putExtra("ticketNum",ticketId);
                        // The count and sum are passed to zhifu as Strings, unlike the int count
                        // the ticket screen sends.
                        ticketIntent.putExtra("ticketCount",String.valueOf(vr_count));
                        ticketIntent.putExtra("sumMoney",String.valueOf(priceNum*vr_count));
                        ticketIntent.putExtra("scenceName",scence_Name);
                        ticketIntent.putExtra("customer_name",userName);
                        ticketIntent.putExtra("customer_phone",userPhone);
                        ticketIntent.putExtra("customer_address",userAdd);
                        startActivity(ticketIntent);

                    }
                }
            });
        }
    }

    public void finish(){
        super.finish();

    }
}
