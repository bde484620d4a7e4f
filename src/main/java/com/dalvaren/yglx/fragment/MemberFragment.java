/*
 * Shows the member screen: the logged-in user's phone number and username, links to favorites,
 * tickets, feedback, about, offline downloads and update checks, and a collapsible panel that
 * offers two VR glasses for sale. onCreateView inflates and binds the layout, then starts two
 * background LeanCloud queries. Their callbacks fill guanyuurl, the two glass panels and
 * glassOneId/glasstwoId, which the click handlers read later. Most handlers check
 * AVUser.getCurrentUser() and open the login screen instead when no user is logged in. context is
 * assigned in onActivityCreated and is used by mFeedback and the Picasso calls.
 */
package com.dalvaren.yglx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.feedback.FeedbackAgent;
import com.dalvaren.yglx.R;
import com.dalvaren.yglx.activity.DownLoadManagerActivity;
import com.dalvaren.yglx.activity.buyVrGlassActivity;
import com.dalvaren.yglx.activity.guanyu;
import com.dalvaren.yglx.activity.myFavActivity;
import com.dalvaren.yglx.activity.myTicketListActivity;
import com.dalvaren.yglx.ui.UIHelper;
import com.sangbo.autoupdate.CheckVersion;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MemberFragment extends Fragment {

    private Activity context;
    private View root;

    /**
     * Only readVRglass changes this flag, and each change sets vrDetail's visibility to match, so
     * after any toggle the flag and the panel agree.
     */
    private Boolean isExpand = false;

    @Bind(R.id.member_user_nickname)
    TextView nickname;
    @Bind(R.id.member_user_name)
    TextView userName;
    @Bind(R.id.tv_register)
    Button signup;
    @Bind(R.id.tv_login)
    Button login;
    @Bind(R.id.shoucang)
    TextView my_fav;
    @Bind(R.id.dingdan)
    TextView my_tickets;
    @Bind(R.id.fankui)
    TextView feedback;
    @Bind(R.id.aboutus)
    TextView aboutUs;
    @Bind(R.id.zhankai)
    Button expandvr;
    @Bind(R.id.buyVR)
    TextView buyvr;
    @Bind(R.id.buy_vr_glass)
    TextView buyglass;
    @Bind(R.id.quit_text)
    Button quitMe;
    @Bind(R.id.update_new)
    TextView autoupdate;

    //VR列表现在界面不做处理,做折叠处理
    @Bind(R.id.show_vr_buy)
    LinearLayout vrDetail;

    //VR glass 内容
    @Bind(R.id.vr_pic)
    ImageView vr_pic;
    @Bind(R.id.Svr_pic)
    ImageView Svr_pic;
    @Bind(R.id.vr_tittle)
    TextView vr_tittle;
    @Bind(R.id.Svr_titlle)
    TextView Svr_tittle;
    @Bind(R.id.vr_content)
    TextView vr_content;
    @Bind(R.id.Svr_content)
    TextView Svr_content;
    @Bind(R.id.vr_glass_price)
    TextView vr_glass_price;
    @Bind(R.id.Svr_price)
    TextView Svr_price;

    /**
     * Holds its initial value until the about query returns; guanyu() passes whatever value it
     * holds at the moment of the tap.
     */
    private String guanyuurl = "";
    //设备ID
    private String glassOneId = "";
    /**
     * Both ids are objectIds from the vr_glass query; buyGlass and buySvr send them as the
     * scence_id extra.
     */
    private String glasstwoId = "";


    //离线下载管理
    @OnClick(R.id.downloadmg)
    public void downmg() {
        // This gate is shared by most handlers: a current user opens the target screen, otherwise
        // UIHelper shows the login screen and nothing else happens.
        if (AVUser.getCurrentUser() != null) {
            Intent intent = new Intent(getActivity(), DownLoadManagerActivity.class);
            startActivity(intent);
        } else UIHelper.showLogin(getActivity());
    }


    //检查更新
    @OnClick(R.id.update_new)
    public void updateSoft(){
        CheckVersion.update(getActivity(), true);
    }

    //注册
    @OnClick(R.id.tv_register)
    public void sign() {
        UIHelper.showSignup(getActivity());
    }

   /* 登陆（不需要判断登陆）*/
    @OnClick(R.id.tv_login)
    public void mlogin() {
        UIHelper.showLogin(getActivity());
    }

   /* 我的收藏（需要登陆并判断登陆）*/
    @OnClick(R.id.shoucang)
    public void mfav() {
        if (AVUser.getCurrentUser() != null) {
            Intent intent = new Intent(getActivity(), myFavActivity.class);
            startActivity(intent);
        } else UIHelper.showLogin(getActivity());
    }

  /*   我的票务（需要登陆并判断登陆）*/
    @OnClick(R.id.dingdan)
    public void mTcikets() {
        if (AVUser.getCurrentUser() != null) {
            Intent intent = new Intent(getActivity(), myTicketListActivity.class);
            startActivity(intent);
        } else UIHelper.showLogin(getActivity());
    }

   /* 我的反馈（需要登陆并判断登陆）*/
    @OnClick(R.id.fankui)
    public void mFeedback() {
        if (AVUser.getCurrentUser() != null) {
            // Built from context, the activity captured in onActivityCreated, rather than from
            // getActivity().
            FeedbackAgent agent = new FeedbackAgent(context);
            agent.startDefaultThreadActivity();
        } else UIHelper.showLogin(getActivity());
    }

   /* 关于我们（需要登陆并判断登陆）*/
    @OnClick(R.id.aboutus)
    public void guanyu() {
        if (AVUser.getCurrentUser() != null) {
            Intent intent = new Intent(getActivity(), guanyu.class);
            intent.putExtra("url", guanyuurl);
            startActivity(intent);
        } else UIHelper.showLogin(getActivity());
    }

  /* 展开关闭VR 设备表单（不需要判断登陆）*/
    @OnClick({R.id.zhankai, R.id.buyVR})
    public void readVRglass() {
        // Example: the first tap finds isExpand false, so the panel is shown and the flag becomes
        // true; the second tap hides the panel and resets the flag to false.
        if (isExpand) {
            vrDetail.setVisibility(View.GONE);
            isExpand = false;
        } else {
            vrDetail.setVisibility(View.VISIBLE);
            isExpand = true;
        }
    }

 /*购买VR一代设备（需要登陆并判断登陆）*/
    @OnClick(R.id.buy_vr_glass)
    public void buyGlass() {
        if (AVUser.getCurrentUser() != null) {
            Intent intent = new Intent(getActivity(), buyVrGlassActivity.class);
            //传递设备id到购买界面
            intent.putExtra("GoodName", vr_tittle.getText());
            intent.putExtra("GoodPrice", vr_glass_price.getText());
            // glassOneId is the objectId of the newest vr_glass record and keeps its initial value
            // until the query returns.
            intent.putExtra("scence_id", glassOneId);
            startActivity(intent);
        } else UIHelper.showLogin(getActivity());

    }

  /*购买VR二代设备（需要登陆并判断登陆）*/
    @OnClick(R.id.buy_Svr)
    public void buySvr() {

        if (AVUser.getCurrentUser() != null) {
            Intent intent = new Intent(getActivity(), buyVrGlassActivity.class);
            // The extra keys match buyGlass, so the same purchase screen serves both products and
            // only the values differ.
            intent.putExtra("GoodName", Svr_tittle.getText());
            intent.putExtra("GoodPrice", Svr_price.getText());
            intent.putExtra("scence_id", glasstwoId);
            startActivity(intent);
        } else UIHelper.showLogin(getActivity());
    }

  /* 切换账户（退出当前账户）*/
    @OnClick(R.id.quit_text)
    public void logout() {
        //直接清除UI重新登陆
        userName.setText("请点击登录");
        // These are the same texts as the logged-out branch of initView and onResume, so the
        // header already matches what a later resume would show.
        nickname.setText(" ");
        AVUser.logOut();
        //Toast for log out
        Toast.makeText(getActivity(), "已安全退出登录", Toast.LENGTH_SHORT).show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_member, container, false);
        // Binding has to come before the queries because their callbacks write into the bound
        // views.
        ButterKnife.bind(this, view);


        //链接LeanCloud实现关于的获取
        AVQuery<AVObject> rquery = new AVQuery<>("guanyuwomen");
        // Newest record first, limited to one, so getFirstInBackground returns the most recently
        // created about entry.
        rquery.orderByDescending("createdAt");
        rquery.limit(1);
        rquery.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                // On an error or an empty result, guanyuurl keeps its previous value.
                if (e == null && avObject != null) {
                    guanyuurl = avObject.getString("wangzhi");
                }
            }
        });

        //VR glass and S Vr query to set the title, content, picture and price
        AVQuery<AVObject> vrquery = new AVQuery<>("vr_glass");
        // Sorted newest first: index 0 feeds the vr_ views and glassOneId, and index 1 feeds the
        // Svr_ views and glasstwoId.
        vrquery.orderByDescending("createdAt");
        vrquery.limit(2);//只获取两条设备
        vrquery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    vr_tittle.setText(list.get(0).getString("tittle"));
                    Svr_tittle.setText(list.get(1).getString("tittle"));

                    Picasso.with(context).load(list.get(0).getString("logo")).into(vr_pic);
                    Picasso.with(context).load(list.get(1).getString("logo")).into(Svr_pic);

                    vr_content.setText(list.get(0).getString("detail"));
                    Svr_content.setText(list.get(1).getString("detail"));

                    //设置ID配送
                    glassOneId = list.get(0).getObjectId();
                    glasstwoId = list.get(1).getObjectId();

                    // price is read with get() rather than getString(), and String.valueOf turns a
                    // stored number such as 199 into "199"; a missing price shows as "null".
                    vr_glass_price.setText(String.valueOf(list.get(0).get("price")));
                    Svr_price.setText(String.valueOf(list.get(1).get("price")));
                }
            }
        });


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Captured here and not in onCreateView, so handlers and callbacks that read context rely
        // on this callback having run.
        context = getActivity();
        initData();
        // Fills the header from the current user once the views are bound.
        initView();

    }

    void initView() {
        //在个人中心显示用户名和电话号
        if (AVUser.getCurrentUser() != null) {
            userName.setText(AVUser.getCurrentUser().getMobilePhoneNumber());
            nickname.setText(AVUser.getCurrentUser().getUsername());

        } else {
            userName.setText("请点击登录");
            nickname.setText(" ");
        }
    }

    private void initData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses Picasso requests tagged with the activity; onResume resumes the same tag.
        Picasso.with(context).pauseTag(context);
    }

    @Override
    public void onResume() {
        // Repeats initView's logic so the header reflects a login or logout that happened on
        // another screen while this fragment was paused.
        if (AVUser.getCurrentUser() != null) {
            userName.setText(AVUser.getCurrentUser().getMobilePhoneNumber());
            nickname.setText(AVUser.getCurrentUser().getUsername());
        } else {
            userName.setText("请点击登录");
            nickname.setText(" ");
        }
        Picasso.with(context).resumeTag(context);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
