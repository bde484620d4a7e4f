/*
 * Shows one food offer, fetched by its object id, and lets the user phone the place or navigate to
 * it. onCreate starts location updates through the application's LocationService and queries the
 * "food" record in the background. The query callback fills the views and stores the phone number
 * and destination; the location listener stores the current position and city. call and navi read
 * those fields when tapped, so they use whatever the two callbacks have stored by then. onStop and
 * onResume stop and restart the location updates.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.dalvaren.yglx.R;
import com.dalvaren.yglx.common.AppContext;
import com.squareup.picasso.Picasso;

import java.net.URISyntaxException;

public class Foodetail extends Activity {
    @Bind(R.id.Diet_pic)
    ImageView dietPic;
    @Bind(R.id.DietName)
    TextView dietName;
    @Bind(R.id.DietBack)
    Button dietBack;
    @Bind(R.id.DietDealPrice)
    TextView dietDeal;
    @Bind(R.id.DietPrice)
    TextView dietPrice;
    @Bind(R.id.DietAdd)
    TextView dietAdd;
    @Bind(R.id.DietDetail)
    TextView dietDetail;
    @Bind(R.id.DietPhone)
    ImageView dietPhone;
    @Bind(R.id.DietNav)
    TextView dietNav;
    private Context context;
    /**
     * Destination as "latitude,longitude", filled from food_location by the query callback.
     */
    private String dietLocation;//目的地位置
    private String phoneNum;//电话
    /**
     * Latest fix as "latitude,longitude", written by mListener; openbaiduMap sends it as the route
     * origin.
     */
    private String currentlocation;//当前位置
    private String currentcity;//当前城市
    private LocationService locationService;

    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation now_location) {
            // Each fix overwrites both position and city, so navigation uses the most recent fix
            // received.
            currentlocation = String.valueOf(now_location.getLatitude()) + "," + String.valueOf(now_location.getLongitude());
            currentcity = now_location.getCity();
        }
    };
    //返回
    @OnClick(R.id.DietBack)
    public void back() {
        finish();
    }
    //拨打电话
    @OnClick(R.id.DietPhone)
    public void call() {
        // The number is put into a tel: URI. ACTION_CALL dials at once and needs the CALL_PHONE
        // permission; without it, the SecurityException is logged and nothing else happens.
        String call = "tel:" + phoneNum;
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse(call);
            intent.setData(data);
            startActivity(intent);
        } catch (SecurityException e) {
            Log.e("SecurityException", e.toString());
        }
    }

    //导航
    @OnClick(R.id.DietNav)
    public void navi() {
        openbaiduMap();
    }

    private void openbaiduMap() {
        try {
            String conect = "intent://map/direction?origin=latlng:" + currentlocation + "|name:我的位置&destination=" + dietLocation + "&mode=driving&region=" +
                    currentcity
                    + "&coord_type=bd09ll&src=com.dalvaren.yglx.yueguanglvxing" +
                    "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            Log.e("connect", conect);
            // Intent.getIntent parses the intent: URI into an Intent aimed at the named package.
            // It throws URISyntaxException on a malformed string, which is only printed.
            Intent intent = Intent.getIntent(conect);

            // The package check comes first because starting an intent for an absent package would
            // fail; a toast asks the user to install the app instead.
            if (isInstalled("com.baidu.BaiduMap")){
                startActivity(intent); //启动调用
            }else{
                Toast.makeText(getApplicationContext(), "请安装百度地图", Toast.LENGTH_SHORT).show();
            }
            
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /***判断是否安装目标应用
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private boolean isInstalled(String packageName) {
        // Treats the app as installed exactly when the package manager knows it.
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_foodetail);
        // FoodObjId is the object id that FoodStarActivity passes on an item click.
        String foodObjid = getIntent().getStringExtra("FoodObjId");
        Log.e("food  detail ", foodObjid);
        ButterKnife.bind(this);
        //获取locationservice实例
        locationService = ((AppContext) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        // The default client option is set before start, so the updates use it from the first fix.
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
        AVQuery<AVObject> query = AVQuery.getQuery("food");
        // The callback runs after the fetch completes; until then the views stay as the layout
        // left them, and phoneNum and dietLocation stay null.
        query.getInBackground(foodObjid, new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e == null) {
                    dietName.setText(avObject.getString("food_name"));
                    // Prices come from getNumber and are shown after "￥", so 25 becomes "￥25". The
                    // next line replaces the original price's paint flags with exactly
                    // strike-through plus anti-alias.
                    dietDeal.setText("￥" + avObject.getNumber("food_deal_price"));
                    dietPrice.setText("￥" + avObject.getNumber("food_price"));
                    //中划线
                    dietPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    dietAdd.setText(avObject.getString("foood_add"));
                    dietDetail.setText(avObject.getString("food_detail"));
                    Picasso.with(context).load(avObject.getString("food_pic")).into(dietPic);
                    // The food_location point is read twice to form "latitude,longitude", the
                    // destination format that openbaiduMap puts into the URI.
                    dietLocation = String.valueOf(avObject.getAVGeoPoint("food_location").getLatitude()) + "," + String.valueOf(avObject.getAVGeoPoint("food_location").getLongitude());
                    Log.e("lat", dietLocation);
                    phoneNum = avObject.getString("food_phone");
                } else {
                    Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop stops the updates, so they start again here.
        locationService.registerListener(mListener);
        locationService.start();
        Picasso.with(context).resumeTag(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses Picasso requests tagged with this activity while it is in the background;
        // onResume resumes them.
        Picasso.with(context).pauseTag(context);
    }

    @Override
    protected void onStop() {
        // Removes the listener registered in onCreate and onResume, so location updates stop once
        // the screen is hidden.
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Picasso.with(context).cancelTag(context);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
