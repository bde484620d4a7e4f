/*
 * Lists the current user's favourite scenes from the cloud "fav_science" relation in a
 * swipe-to-delete list, and opens a detail screen when a row is tapped. onCreate sets up the swipe
 * menu and starts the relation query. When results arrive it copies them into mlData and rebinds
 * the list to a new adapter over it. Because mlData backs what is shown, the delete handler
 * indexes it by the swiped position, removes the row at once, and puts it back if saving the
 * relation change fails.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVRelation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dalvaren.yglx.R;
import com.dalvaren.yglx.model.FavSce;
import com.dalvaren.yglx.ui.UIHelper;
import com.dalvaren.yglx.view.favAdapter;

import java.util.ArrayList;
import java.util.List;

public class myFavActivity extends Activity {
    private Activity context;
    private String objid = "";

    @Bind(R.id.myFavBack)
    Button fav_back;

    /**
     * Looked up directly in onCreate rather than bound.
     */
    private SwipeMenuListView listView;

    private favAdapter adapter;
    /**
     * mData only stages query results and is emptied after each load; mlData is the list the shown
     * adapter is built on.
     */
    private List<FavSce> mData = new ArrayList<>();
    private List<FavSce> mlData = new ArrayList<>();


    @OnClick(R.id.myFavBack)
    public void favback() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fav);
        ButterKnife.bind(this);
        // step 1. create a MenuCreator
        listView = (SwipeMenuListView) findViewById(R.id.fav_fav);
        // Every row gets the same single delete item, so menu index 0 in the click handler is
        // always the delete action.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(
                        0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.delete);
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };
        // set creator
        listView.setMenuCreator(creator);
        // This first adapter wraps the still-empty mData and is replaced once the query returns.
        adapter = new favAdapter(this, mData);
        listView.setAdapter(adapter);
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

        // The current user is dereferenced without a check here, so this screen expects a
        // logged-in user.
        AVRelation<AVObject> relation = AVUser.getCurrentUser().getRelation("fav_science");
        AVQuery<AVObject> query = relation.getQuery();
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {

                    // Each favourite becomes a FavSce. A missing "tuijian" value stays null, which
                    // the tap handler uses to pick the screen to open.
                    for (AVObject item : list) {
                        String scence_name = (String) item.get("scence_name");
                        String scence_address = (String) item.get("scence_address");
                        String pic_url = (String) item.get("pic_url");
                        String obj_id = item.getObjectId();
                        String vr_url = item.getString("vr_url");
                        String tj = item.getString("tuijian");
                        FavSce fav_bean = new FavSce(pic_url, scence_name, scence_address, obj_id, vr_url,tj);
                        mData.add(fav_bean);
                    }

                    // Moving the rows into mlData and emptying mData keeps a later load from
                    // adding duplicates. A new adapter over mlData keeps list positions in line
                    // with mlData for the delete handler.
                    mlData.clear();
                    mlData.addAll(mData);
                    mData.clear();
                    favAdapter adapter = new favAdapter(myFavActivity.this, mlData);
                    listView.setAdapter(adapter);
                } else {
                    // On failure the list stays empty and the error is only logged.
                    Log.e("fav error", e.toString());
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FavSce fav_itemSele = (FavSce) parent.getItemAtPosition(position);
                Log.e("press", fav_itemSele.getObjid());
                Log.e("press", fav_itemSele.getVr_url());
                // A null "tuijian" opens HouseDetailActivity and any other value opens
                // playtuijian. Both receive the same object id and VR url extras.
                if(fav_itemSele.getTj() ==null){
                    Intent intent = new Intent(myFavActivity.this, HouseDetailActivity.class);
                    intent.putExtra("objectid", fav_itemSele.getObjid());
                    intent.putExtra("vrUrl", fav_itemSele.getVr_url());
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(myFavActivity.this, playtuijian.class);
                    intent.putExtra("objectid", fav_itemSele.getObjid());
                    intent.putExtra("vrUrl", fav_itemSele.getVr_url());
                    startActivity(intent);
                }
            }
        });
        // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
                        final FavSce removed = mlData.get(position);
                        String itemid = removed.getObjid();
                        //填写User
                        if(AVUser.getCurrentUser()!=null){
                            AVRelation<AVObject> relation = AVUser.getCurrentUser().getRelation("fav_science");
                            // Builds a reference to the "scence" object by id without fetching it.
                            // The removal from the relation only reaches the server when the user
                            // is saved.
                            AVObject favitem = AVObject.createWithoutData("scence", itemid);
                            relation.remove(favitem);
                            AVUser.getCurrentUser().saveInBackground(new SaveCallback() {
                                @Override
                                public void done(AVException e) {
                                    if (e == null) {
                                        UIHelper.ToastMessage(myFavActivity.this , "删除收藏成功");
                                        return;
                                    }
                                    // The server still holds the favourite, so its row comes back.
                                    UIHelper.ToastMessage(myFavActivity.this , "删除收藏失败");
                                    // Math.min keeps the index in range if rows were deleted
                                    // meanwhile. For example, position 5 with 3 rows left
                                    // reinserts at 3, the end of the list.
                                    mlData.add(Math.min(position, mlData.size()), removed);
                                    listView.setAdapter(new favAdapter(myFavActivity.this, mlData));
                                }
                            });
                        }else{
                            UIHelper.showLogin(myFavActivity.this);
                        }
                        // The row leaves mlData whether or not a user is logged in, and comes back if
                        // the user save fails. position matches mlData because the current adapter
                        // is built on it.
                        mlData.remove(position);
                        favAdapter adapter = new favAdapter(myFavActivity.this, mlData);
                        listView.setAdapter(adapter);
                        Log.e("delete", String.valueOf(position));
                        break;
                }
                return false;
            }
        });

    }


    /**
     * Converts dp to pixels using the screen density and truncates. For example, 90 dp at density
     * 1.5 gives 135 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void finish() {
        super.finish();
    }
}
