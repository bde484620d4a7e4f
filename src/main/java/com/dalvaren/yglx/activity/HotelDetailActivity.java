/*
 * Shows one hotel, fetched by the object id in the HotelObjId extra, and offers a phone call to it
 * and driving directions in the Baidu Map app. onCreate binds views, starts location updates
 * through the app-wide LocationService, and fetches the hotel in the background. The fetch
 * callback fills the views and stores the hotel's phone number and coordinates. The location
 * listener and the fetch callback each fill fields that call and openbaiduMap read later. Either
 * action therefore uses whatever values have arrived by the time of the tap.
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

public class HotelDetailActivity extends Activity {

    private LocationService locationService;
    /**
     * currentlocation and dietLocation hold "lat,lng" strings, and currentcity is the city name
     * from the latest location fix. All three stay null until their callback runs.
     */
    private String currentlocation, currentcity, dietLocation;
    private String phoneNum;
    private Context context;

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

    /**
     * Overwrites the fields on every fix, so the route starts at the most recent reported
     * position.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation now_location) {
            currentlocation = String.valueOf(now_location.getLatitude()) + "," + String.valueOf(now_location.getLongitude());
            currentcity = now_location.getCity();
        }
    };

    @OnClick(R.id.DietBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.DietPhone)
    public void call() {
        // ACTION_CALL dials directly and needs the call permission. Without it, startActivity
        // throws SecurityException, which is only logged, so the tap does nothing visible.
        String call = "tel:" + phoneNum;
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(call));
            startActivity(intent);

        } catch (SecurityException e) {
            Log.e("SecurityException", e.toString());
        }
    }

    @OnClick(R.id.DietNav)
    public void navi() {
        openbaiduMap();
    }


    private void openbaiduMap() {
        try {
            // Builds an intent URI that asks for a driving route from currentlocation, labelled
            // with a fixed name, to dietLocation within currentcity, using bd09ll coordinates. The
            // Intent section targets the com.baidu.BaiduMap package under the bdapp scheme.
            String conect = "intent://map/direction?origin=latlng:" + currentlocation
                    + "|name:我的位置&destination="
                    + dietLocation + "&mode=driving&region="
                    + currentcity + "&" + "coord_type=bd09ll&src="
                    + "com.dalvaren.yglx.yueguanglvxing#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            Log.e("connect", conect);
            Intent intent = Intent.getIntent(conect);
            // The package is checked first, so a toast is shown instead of starting an intent that
            // no installed app would handle.
            if (isInstalled("com.baidu.BaiduMap")) {
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(),
                        "请安装百度地图", Toast.LENGTH_SHORT).show();
            }

        } catch (URISyntaxException e) {
            // Intent.getIntent throws this only when the built string cannot be parsed as an
            // intent URI.
            e.printStackTrace();
        }

    }

    /**
     * Returns true only if the package manager knows packageName.
     */
    private boolean isInstalled(String packageName) {
        try {
            // Flags 0 requests no extra package details; only whether the lookup throws matters.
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
        // A missing extra gives null here, and the fetch below receives that null as the id.
        String hotelObjid = getIntent().getStringExtra("HotelObjId");
        ButterKnife.bind(this);
        locationService = ((AppContext) getApplication()).locationService;
        // Location updates start here and stop in onStop; onResume starts them again.
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
        AVQuery<AVObject> query = AVQuery.getQuery("hotel");
        query.getInBackground(hotelObjid, new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e == null) {
                    dietName.setText(avObject.getString("hotel_name"));
                    // getNumber's value is shown after a ￥ prefix, so 199 becomes ￥199.
                    dietDeal.setText("￥" + avObject.getNumber("hotel_deal_price"));
                    dietPrice.setText("￥" + avObject.getNumber("hotel_price"));
                    // Strikes through the list price so it reads as the original beside the deal
                    // price. setFlags replaces the paint's flags, so anti-aliasing is set again
                    // alongside the strike-through.
                    dietPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                    dietAdd.setText(avObject.getString("hotel_add"));
                    dietDetail.setText(avObject.getString("hotel_detail"));
                    Picasso.with(context).load(avObject.getString("hotel_pic")).into(dietPic);
                    // Stored as "lat,lng" to fit the destination format openbaiduMap builds. The
                    // hotel_location geo point must be present, or this line throws.
                    dietLocation = String.valueOf(avObject.getAVGeoPoint("hotel_location").getLatitude()) + ","
                            + String.valueOf(avObject.getAVGeoPoint("hotel_location").getLongitude());
                    Log.e("lat", dietLocation);
                    phoneNum = avObject.getString("hotel_phone");
                } else {
                    Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the listener again after onStop unregistered it; start resumes location fixes.
        locationService.registerListener(mListener);
        locationService.start();
        Picasso.with(context).resumeTag(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        Picasso.with(context).pauseTag(context);

    }

    @Override
    protected void onStop() {
        // Stops location fixes while the screen is not visible.
        locationService.unregisterListener(mListener);

        locationService.stop();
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
