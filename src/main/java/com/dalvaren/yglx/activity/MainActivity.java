/*
 * Builds the home screen: four tab buttons switch among three lists and a member container, and
 * two background LeanCloud queries fill the lists. The scence query feeds both the scene list and,
 * for rows whose tuijian field is set, the discover list; the selection query feeds the featured
 * list. Each adapter is given the very list that its callback later appends to, so the
 * notifyDataSetChanged after each loop is what makes the new rows appear. Item clicks read back
 * from the same lists by position and hand ids, urls or links to the next screen.
 */
package com.dalvaren.yglx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.dalvaren.yglx.R;
import com.dalvaren.yglx.fragment.MemberFragment;
import com.dalvaren.yglx.model.FavSce;
import com.dalvaren.yglx.model.Selection;
import com.dalvaren.yglx.model.tuijianVR;
import com.dalvaren.yglx.ui.UIHelper;
import com.dalvaren.yglx.view.favAdapter;
import com.dalvaren.yglx.view.selectionAdapter;
import com.dalvaren.yglx.view.tuijiavrAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: tabs for scenic spots, discover (recommended scenes), featured links and the
 * member centre, and a login-guarded entry to AboutUs.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Indexed like the tabs array in onCreate, so tab i shows pages[i]; the fourth page holds
     * MemberFragment.
     */
    private View[] pages;
    private List<FavSce> scences = new ArrayList<>();
    private List<tuijianVR> discover = new ArrayList<>();
    private List<Selection> selections = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final ListView scenceList = (ListView) findViewById(R.id.scence_list);
        final ListView discoverList = (ListView) findViewById(R.id.discover_list);
        final ListView selectionList = (ListView) findViewById(R.id.selection_list);
        pages = new View[]{scenceList, discoverList, selectionList, findViewById(R.id.member_container)};
        int[] tabs = {R.id.tab_scence, R.id.tab_discover, R.id.tab_selection, R.id.tab_member};
        // Each listener captures its own index in page; clicking tab 2, for instance, makes
        // pages[2] VISIBLE and sets the other three to GONE, so exactly one page shows.
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int p = 0; p < pages.length; p++) {
                        pages[p].setVisibility(p == page ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
        // On re-creation the fragment manager restores MemberFragment by itself; adding it again
        // here would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.member_container, new MemberFragment()).commit();
        }
        findViewById(R.id.main_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AboutUs opens only for a signed-in LeanCloud user; otherwise the login screen is
                // shown and nothing else happens.
                if (AVUser.getCurrentUser() != null) {
                    startActivity(new Intent(MainActivity.this, AboutUs.class));
                } else {
                    UIHelper.showLogin(MainActivity.this);
                }
            }
        });

        scenceList.setAdapter(new favAdapter(this, scences));
        discoverList.setAdapter(new tuijiavrAdapter(this, discover));
        selectionList.setAdapter(new selectionAdapter(this, selections));
        // Newest entries come first because both queries sort on createdAt descending, and the
        // lists keep that order.
        AVQuery<AVObject> query = new AVQuery<>("scence");
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // On a failed query the lists stay as they are, empty on first load, and no error
                // is shown.
                if (e != null) {
                    return;
                }
                for (AVObject item : list) {
                    String tj = item.getString("tuijian");
                    scences.add(new FavSce(item.getString("pic_url"), item.getString("scence_name"),
                            item.getString("scence_address"), item.getObjectId(), item.getString("vr_url"), tj));
                    // A scene with a non-null tuijian value appears in both lists, built from the
                    // same object id and vr_url.
                    if (tj != null) {
                        discover.add(new tuijianVR(item.getString("scence_name"), item.getString("pic_url"),
                                item.getString("scence_detail"), item.getString("vr_url"), item.getObjectId()));
                    }
                }
                ((favAdapter) scenceList.getAdapter()).notifyDataSetChanged();
                ((tuijiavrAdapter) discoverList.getAdapter()).notifyDataSetChanged();
            }
        });
        AVQuery<AVObject> selectionQuery = new AVQuery<>("selection");
        selectionQuery.orderByDescending("createdAt");
        selectionQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e != null) {
                    return;
                }
                for (AVObject item : list) {
                    selections.add(new Selection(item.getString("tittle"), item.getString("detail"),
                            item.getString("pic_url"), item.getString("content_link")));
                }
                ((selectionAdapter) selectionList.getAdapter()).notifyDataSetChanged();
            }
        });

        scenceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes scences directly, which matches the adapter because the adapter
                // was built over this same list.
                FavSce item = scences.get(position);
                // The tuijian value decides the target: without it the scene opens
                // HouseDetailActivity, with it playtuijian, and both receive the object id and VR
                // url.
                Intent intent = new Intent(MainActivity.this, item.getTj() == null ? HouseDetailActivity.class : playtuijian.class);
                intent.putExtra("objectid", item.getObjid());
                intent.putExtra("vrUrl", item.getVr_url());
                startActivity(intent);
            }
        });
        discoverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, playtuijian.class);
                intent.putExtra("objectid", discover.get(position).getObjid());
                intent.putExtra("vrUrl", discover.get(position).getVrUrl());
                startActivity(intent);
            }
        });
        selectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, ExploreActivity.class);
                // ExploreActivity receives only the content_link of the chosen selection, under
                // the url key.
                intent.putExtra("url", selections.get(position).getContentLink());
                startActivity(intent);
            }
        });
    }
}
