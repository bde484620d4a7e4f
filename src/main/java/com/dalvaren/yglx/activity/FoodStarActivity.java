/*
 * Shows a list of food offers near a position handed in by the caller, and opens the detail screen
 * for a tapped item. onCreate parses the position and starts loadata's background query. It then
 * attaches an adapter over the shared mDatas list, which the query callback fills before telling
 * the list's adapter to refresh. The two header buttons swap highlight icons and underlines, then
 * rebuild the adapter over mDatas as fetched or over a price-sorted copy. Picasso image requests
 * tagged with this activity follow its pause, resume and destroy callbacks.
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
import com.dalvaren.yglx.model.food_itemBean;
import com.dalvaren.yglx.view.foodListadapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 精选美食Activity
 */
public class FoodStarActivity extends Activity {
    private static final String TAG = FoodStarActivity.class.getSimpleName();

    @Bind(R.id.foodTitle)
    TextView foodSelected;
    @Bind(R.id.foodBack)
    Button foodBack;
    @Bind(R.id.distanceFirst)
    TextView distance_first;
    @Bind(R.id.priceFirst)
    TextView price_first;

    private ListView mListView;//美食列表
    private foodListadapter adapter;
    /**
     * Holds this activity itself; it is the Context for the query callback's toast and the tag for
     * Picasso.
     */
    private FoodStarActivity context;
    private Double currentLat;//当前纬度
    private Double currentLng;//当前经度
    private boolean isLoadAll;//是否加载全部
    private int pno = 1;
    @Bind(R.id.red_line1)
    View redline1;
    @Bind(R.id.red_line2)
    View redline2;
    private List<food_itemBean> mDatas = new ArrayList<food_itemBean>();//美食数据

    //返回
    @OnClick(R.id.foodBack)
    public void foodback() {
        finish();
    }
    //按照距离排序
    @OnClick(R.id.distanceFirst)
    public void disFirst() {
        Drawable disdraw = ContextCompat.getDrawable(this, R.drawable.comment_red);
        Drawable pridraw = ContextCompat.getDrawable(this, R.drawable.money_black);
        disdraw.setBounds(0, 0, disdraw.getMinimumWidth(), disdraw.getMinimumHeight());
        pridraw.setBounds(0, 0, pridraw.getMinimumWidth(), pridraw.getMinimumHeight());
        distance_first.setCompoundDrawables(disdraw, null, null, null);
        price_first.setCompoundDrawables(pridraw, null, null, null);
        redline1.setVisibility(View.VISIBLE);
        redline2.setVisibility(View.INVISIBLE);
        // No sorting happens here: the list shows mDatas in the order in which the whereNear query
        // in loadata added the items.
        adapter = new foodListadapter(FoodStarActivity.this, mDatas);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    //按照价格排序
    @OnClick(R.id.priceFirst)
    public void pricefirst() {
        Drawable disdrawII = ContextCompat.getDrawable(this, R.drawable.comment_black);
        Drawable pridrawII = ContextCompat.getDrawable(this, R.drawable.money_red);
        disdrawII.setBounds(0, 0, disdrawII.getMinimumWidth(), disdrawII.getMinimumHeight());
        pridrawII.setBounds(0, 0, pridrawII.getMinimumWidth(), pridrawII.getMinimumHeight());
        distance_first.setCompoundDrawables(disdrawII, null, null, null);
        price_first.setCompoundDrawables(pridrawII, null, null, null);
        redline1.setVisibility(View.INVISIBLE);
        redline2.setVisibility(View.VISIBLE);
        // Sorting a copy leaves mDatas in query order, so disFirst can show the unsorted order
        // again afterwards.
        Comparator comp = new sortPrice();
        List<food_itemBean> sortData = new ArrayList<food_itemBean>();
        sortData.addAll(mDatas);

        Collections.sort(sortData, comp);
        Log.e("sort mdata", mDatas.toString());
        Log.e("sort ", sortData.toString());
        adapter = new foodListadapter(FoodStarActivity.this, sortData);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 按照优惠价格升序比较
     */
    public class sortPrice implements Comparator<food_itemBean> {

        /**
         * Orders by deal price ascending. For prices 12 and 30 the difference is -18, so the 12
         * item comes first. Equal prices give 0 and keep their relative order, since
         * Collections.sort is stable.
         */
        @Override
        public int compare(food_itemBean left, food_itemBean right) {
            return (left.getFood_deal_price() - right.getFood_deal_price());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_food_star);
        ButterKnife.bind(this);
        //设置标题
        foodSelected.setText("精选美食");
        //获得传递的当前位置
        String[] latLng = getIntent().getStringExtra("LocationNow").split(",");
        // The LocationNow extra must be present and read "latitude,longitude". For "30.5,114.3",
        // latLng holds two parts that parse to 30.5 and 114.3; a missing extra or a missing part
        // makes onCreate throw.
        currentLat = Double.parseDouble(latLng[0]);
        currentLng = Double.parseDouble(latLng[1]);
        Log.e("lat", String.valueOf(currentLat));
        Log.e("lng", String.valueOf(currentLng));
        //加载数据
        loadata();
        // Set the adapter
        mListView = (ListView) findViewById(R.id.foodRecyclerview);
        // This adapter wraps the same mDatas list that loadata fills, so the callback's
        // notifyDataSetChanged makes the fetched items appear.
        foodListadapter adapter = new foodListadapter(FoodStarActivity.this, mDatas);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked item's objectId goes to Foodetail as the FoodObjId extra, which
                // Foodetail's onCreate uses to fetch the full record.
                food_itemBean foodItemBean= (food_itemBean) parent.getItemAtPosition(position);
                String clickObj=foodItemBean.getObjectId();
                Intent intent=new Intent(FoodStarActivity.this,Foodetail.class);
                intent.putExtra("FoodObjId",clickObj);
                startActivity(intent);
            }
        });

    }

    private void loadata() {
        // Clearing first means a repeat call replaces the list instead of appending to it.
        mDatas.clear();
        AVQuery<AVObject> query = new AVQuery<AVObject>("food");
        AVGeoPoint point = new AVGeoPoint(currentLat, currentLng);
        Log.e("point", point.toString());
        // whereNear ranks the food records by the distance of their food_location point from the
        // current position.
        query.whereNear("food_location", point);
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                Log.e("query ", "finish");
                if (e == null) {
                    for (AVObject item : list) {
                        // Each field is cast to the type the record is expected to hold. The
                        // numbers come back as Integer and go into the food_itemBean constructor,
                        // together with the object id used later for the detail lookup.
                        String foodName = (String) item.get("food_name");
                        String foodDetail = (String) item.get("food_detail");
                        String foodDate = (String) item.get("food_date");
                        Integer foodDeal = (Integer) item.get("food_deal_price");
                        Integer foodTaste = (Integer) item.get("food_taste_num");
                        Integer foodSatisfy = (Integer) item.get("food_satisfy");
                        String foodPic = (String) item.get("food_pic");
                        String objectid = item.getObjectId();
                        food_itemBean foodItem = new food_itemBean(foodName, foodDetail, foodDate, foodDeal, foodTaste, foodSatisfy, foodPic, objectid);
                        mDatas.add(foodItem);
                    }
                    ((foodListadapter) mListView.getAdapter()).notifyDataSetChanged();
                    Log.e("mdatas size", mDatas.toString());
                } else {
                    // On a query error nothing is added, so the cleared list stays empty and only
                    // a short toast is shown.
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
        // Resumes the Picasso requests tagged with this activity, which onPause paused.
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
        // Cancels any pending Picasso requests tagged with this activity, so they do not load into
        // the views of a destroyed screen.
        Picasso.with(context).cancelTag(context);
    }
}
