/*
 * Shows hotels near a location passed in by the caller and lets the user switch the list between
 * query order and ascending deal price. onCreate parses the location, starts an asynchronous geo
 * query and attaches the list, whose adapter is refreshed once the query callback has filled
 * mDatas. Each sort tab builds a new adapter: one over mDatas as returned, the other over a sorted
 * copy, so the loaded list itself never changes order. Tapping a row opens the detail screen with
 * that hotel's object id. Picasso requests tagged with this activity follow its lifecycle.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.dalvaren.yglx.R;
import com.dalvaren.yglx.model.HotelBean;
import com.dalvaren.yglx.view.HotelAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HotelActivity extends Activity {
    /**
     * Cleared at the start of each load and filled only by the query callback; the distance tab
     * and onCreate hand it to their adapters.
     */
    private List<HotelBean> mDatas = new ArrayList<>();
    private boolean isLoadAll;
    private HotelActivity context;
    private ListView mListView;
    private int pno = 1;
    /**
     * Parsed from the LocationNow extra in onCreate and used as the query's reference point.
     */
    private Double currentLat, currentLng;
    private HotelAdapter adapter;
    private static final String TAG = HotelActivity.class.getSimpleName();
    @Bind(R.id.foodBack)
    Button foodBack;
    @Bind(R.id.foodTitle)
    TextView foodSelected;
    @Bind(R.id.distanceFirst)
    TextView distance_first;
    @Bind(R.id.priceFirst)
    TextView price_first;
    @Bind(R.id.red_line1)
    View redline1;
    @Bind(R.id.red_line2)
    View redline2;

    @OnClick(R.id.foodBack)
    public void foodback() {
        finish();
    }

    /**
     * Highlights the distance tab with a red icon, sets the price icon to black, and shows the
     * underline under distance only. It then shows mDatas in the order the near query returned it.
     */
    @OnClick(R.id.distanceFirst)
    public void disFirst() {
        Drawable disdraw = ContextCompat.getDrawable(this, R.drawable.comment_red);
        Drawable pridraw = ContextCompat.getDrawable(this, R.drawable.money_black);
        disdraw.setBounds(0, 0, disdraw.getMinimumWidth(), disdraw.getMinimumHeight());
        pridraw.setBounds(0, 0, pridraw.getMinimumWidth(), pridraw.getMinimumHeight());
        distance_first.setCompoundDrawablesWithIntrinsicBounds(disdraw, null, null, null);
        price_first.setCompoundDrawablesWithIntrinsicBounds(pridraw, null, null, null);
        redline1.setVisibility(View.VISIBLE);
        redline2.setVisibility(View.INVISIBLE);
        // A fresh adapter is set rather than reordering in place, because the price tab may have
        // replaced the list's adapter with one over a sorted copy.
        adapter = new HotelAdapter(this, mDatas);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.priceFirst)
    public void pricefirst() {
        redline1.setVisibility(View.INVISIBLE);
        redline2.setVisibility(View.VISIBLE);
        Drawable disdrawII = ContextCompat.getDrawable(this, R.drawable.comment_black);
        Drawable pridrawII = ContextCompat.getDrawable(this, R.drawable.money_red);
        disdrawII.setBounds(0, 0, disdrawII.getMinimumWidth(), disdrawII.getMinimumHeight());
        pridrawII.setBounds(0, 0, pridrawII.getMinimumWidth(), pridrawII.getMinimumHeight());
        distance_first.setCompoundDrawablesWithIntrinsicBounds(disdrawII, null, null, null);
        price_first.setCompoundDrawablesWithIntrinsicBounds(pridrawII, null, null, null);
        // Sorts a copy so that mDatas keeps query order for the distance tab. With deal prices
        // 300, 120 and 200, the copy becomes 120, 200, 300.
        Comparator comp = new sortPrice();
        List<HotelBean> sortData = new ArrayList<>();
        sortData.addAll(mDatas);
        Collections.sort(sortData,comp);
        Log.e("sort mdata", mDatas.toString());
        Log.e("sort ", sortData.toString());
        adapter = new HotelAdapter(this, sortData);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_food_star);
        ButterKnife.bind(this);
        foodSelected.setText("精选酒店");
        // The LocationNow extra must be present and hold latitude and longitude separated by a
        // comma. For example, "30.5,114.3" gives lat 30.5 and lng 114.3. A missing extra, a
        // missing comma or a non-number throws here.
        String[] latLng = getIntent().getStringExtra("LocationNow").split(",");
        currentLat = Double.parseDouble(latLng[0]);
        currentLng = Double.parseDouble(latLng[1]);
        Log.e("lat", String.valueOf(currentLat));
        Log.e("lng", String.valueOf(currentLng));
        // loadata only starts the query and returns; results arrive in its callback, which
        // refreshes the adapter the list holds at that time.
        loadata();
        mListView = (ListView) findViewById(R.id.foodRecyclerview);
        HotelAdapter adapter = new HotelAdapter(this, mDatas);
        mListView.setAdapter(adapter);
        mListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Reads the bean from the adapter the list currently shows, so the id
                        // matches the row as ordered on screen.
                        HotelBean hotelItemBean = (HotelBean) parent.getItemAtPosition(position);
                        String clickObj = hotelItemBean.getObjectId();
                        Intent intent = new Intent(HotelActivity.this, HotelDetailActivity.class);
                        intent.putExtra("HotelObjId", clickObj);
                        startActivity(intent);
                    }
                });
    }

    //查询对象并加载数据
    private void loadata() {
        // Clearing first makes a repeated load replace the list instead of appending to it.
        mDatas.clear();
        AVQuery<AVObject> query = new AVQuery<>("hotel");
        AVGeoPoint point = new AVGeoPoint(currentLat, currentLng);
        Log.e("point", point.toString());
        // Restricts results to hotels whose hotel_location geo point is near the current position.
        query.whereNear("hotel_location", point);
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                Log.e("query ", "finish");
                if (e == null) {
                    for (AVObject item : list) {
                        // Each value is cast to its expected type. A value stored with another
                        // type throws ClassCastException, and a missing key gives null.
                        String hotelName = (String) item.get("hotel_name");
                        String hotelDetail = (String) item.get("hotel_detail");
                        String hotelDate = (String) item.get("hotel_date");
                        Integer hotelDeal = (Integer) item.get("hotel_deal_price");
                        Integer hotelTaste = (Integer) item.get("hotel_taste");
                        Integer hotelSatisfy = (Integer) item.get("hotel_satisfy");
                        String hotelPic = (String) item.get("hotel_pic");
                        String objectid = item.getObjectId();
                        Log.e("item content", item.getObjectId());
                        HotelBean hotelItem = new HotelBean(hotelName, hotelDetail, hotelDate, hotelDeal,
                                hotelTaste, hotelSatisfy, hotelPic,objectid);
                        mDatas.add(hotelItem);
                    }
                    ((HotelAdapter) mListView.getAdapter()).notifyDataSetChanged();
                    Log.e("mdatas size", mDatas.toString());
                } else {
                    // On failure mDatas stays empty, since it was cleared before the query
                    // started.
                    Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Picasso requests tagged with this activity are paused in onPause, resumed here and
        // cancelled in onDestroy.
        Picasso.with(context).resumeTag(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        Picasso.with(context).pauseTag(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Picasso.with(context).cancelTag(context);
    }

    public class sortPrice implements Comparator<HotelBean>{
        @Override
        public int compare(HotelBean first, HotelBean second) {
            // Orders by deal price, ascending. For 300 and 200 the result is 100, which is
            // positive, so the 200 hotel sorts first. A null price throws when unboxed.
            return first.getHotel_deal_price()-second.getHotel_deal_price();
        }
    }

}
