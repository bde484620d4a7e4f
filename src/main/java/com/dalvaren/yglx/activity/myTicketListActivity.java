/*
 * Shows the current user's paid tickets, newest first, from the cloud "myTickets" relation.
 * onCreate binds the views and queries tickets whose payTicket is true, ordered by createdAt
 * descending. The callback turns each ticket into a dingdanBean and sets a fresh adapter over
 * mlData. mData only stages those rows and is emptied afterwards so a later load would not
 * duplicate them.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVRelation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.dalvaren.yglx.R;
import com.dalvaren.yglx.model.dingdanBean;
import com.dalvaren.yglx.utils.StringUtils;
import com.dalvaren.yglx.view.dingdanAdapter;

import java.util.ArrayList;
import java.util.List;

public class myTicketListActivity extends Activity {



    @Bind(R.id.myTicketBack)
    Button ticket_back;
    @Bind(R.id.ticketList)
    ListView listView;

    private String objid = "";
    private List<dingdanBean> mData = new ArrayList<>();
    private List<dingdanBean> mlData = new ArrayList<>();

    private dingdanAdapter adapter;

    @OnClick(R.id.myTicketBack)
    public void ticketback() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ticket_list);
        ButterKnife.bind(this);
        // ButterKnife has already bound this field, so this lookup finds the same view again.
        listView=(ListView)findViewById(R.id.ticketList);
        adapter = new dingdanAdapter(this,mData);
        // The current user is dereferenced without a check, so this screen expects a logged-in
        // user.
        final AVRelation<AVObject> relation =  AVUser.getCurrentUser().getRelation("myTickets");
        AVQuery<AVObject> query=relation.getQuery();
        query.whereEqualTo("payTicket", true);
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // the query failed, there is no list to show
                if (e != null || list == null) {
                    Toast.makeText(myTicketListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each row reads six fields with toString, so every ticket is expected to carry
                // all of them.
                for(AVObject item:list){
                    String name = item.get("scence_name").toString();
                    String num=item.get("ticketId").toString();
                    // The shown time comes from updatedAt, formatted as "yyyy-MM-dd HH:mm:ss"
                    // before being passed to friendly_time, while the list order follows
                    // createdAt.
                    String time= StringUtils.friendly_time(DateFormat.format("yyyy-MM-dd HH:mm:ss", item.getUpdatedAt()).toString());
                    String money=item.get("sum_money").toString();
                    String count=item.get("vr_count").toString();
                    String qudao=item.get("pay_method").toString();
                    dingdanBean itemaBean=new dingdanBean(num,time,money,qudao,name,count);
                    mData.add(itemaBean);
                }
                // Rows move from the staging list into mlData, and the new adapter is built over
                // mlData.
                mlData.clear();
                mlData.addAll(mData);
                mData.clear();
                dingdanAdapter madapter=new dingdanAdapter(myTicketListActivity.this,mlData);
                listView.setAdapter(madapter);
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
    }
}
