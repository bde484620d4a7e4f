/*
 * Download-management screen with two pages in a ViewPager: downedFrag at index 0 and
 * DownLoadManagerTab2 at index 1, supplied through DlmmFragmentAdapter. A tap on a header and a
 * swipe both end with the same underline state. Header clicks set the page and toggle the red
 * lines directly, and OnPageChangeListenerImpl does the same on a swipe.
 */
package com.dalvaren.yglx.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvaren.yglx.R;
import com.dalvaren.yglx.fragment.DlmmFragmentAdapter;
import com.dalvaren.yglx.fragment.DownLoadManagerTab2;
import com.dalvaren.yglx.fragment.downedFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理的页面
 */
public class DownLoadManagerActivity extends FragmentActivity {
    private final String TAG = DownLoadManagerActivity.class.getSimpleName();
    /**
     * The order of this list sets the page index (0 for downloaded, 1 for downloading).
     * onPageSelected reads it by position.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    @Bind(R.id.downloadBack)
    Button downloadBack;
    @Bind(R.id.downtittle)
    TextView downtittle;
    @Bind(R.id.downloaded)
    TextView downloaded;
    @Bind(R.id.red_line1)
    View redLine1;
    @Bind(R.id.downloading)
    TextView downloading;
    @Bind(R.id.red_line2)
    View redLine2;
    @Bind(R.id.vp_dlmm_content)
    ViewPager vpDlmmContent;
    private Button bt_dlmm_downloaded;//已下载按钮
    private Button bt_dlmm_downloading;//下载中按钮
    private LinearLayout ll_dlmm_back;//返回按钮
    /**
     * initUI fills this from the same ID as vpDlmmContent, so both fields refer to one pager. The
     * click handlers use this field, so initUI must run before any click.
     */
    private ViewPager vp_dlmm_content;//内容ViewPager

    private DlmmFragmentAdapter dlmmFragmentAdapter;

    @OnClick(R.id.downloadBack)
    public void goback() {
        finish();
    }

    @OnClick(R.id.downloaded)
    public void changedid() {
        // When the page actually changes, setCurrentItem also fires onPageSelected, which repeats
        // the same underline toggle.
        vp_dlmm_content.setCurrentItem(0);
        redLine1.setVisibility(View.VISIBLE);
        redLine2.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.downloading)
    public void changeding() {
        vp_dlmm_content.setCurrentItem(1);
        redLine2.setVisibility(View.VISIBLE);
        redLine1.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadmanager);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since the page listener and click handlers touch the bound
        // underline views.
        initUI();
    }

    /**
     * 初始化Fragment，绑定页面切换监听
     */
    private void initUI() {
        vp_dlmm_content = (ViewPager) findViewById(R.id.vp_dlmm_content);
        // Added first, so it becomes page 0.
        fragments.add(new downedFrag());
        //添加下载中Fragment
        fragments.add(new DownLoadManagerTab2());
        //设置ViewPager的Adapter
        dlmmFragmentAdapter = new DlmmFragmentAdapter(getSupportFragmentManager(), fragments);
        vp_dlmm_content.setAdapter(dlmmFragmentAdapter);
        vp_dlmm_content.addOnPageChangeListener(new OnPageChangeListenerImpl());

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * ViewPager页码改变监听器
     */
    private class OnPageChangeListenerImpl implements ViewPager.OnPageChangeListener {

        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        /**
         * Calls the selected fragment's onStart directly on each selection. Any position other
         * than 0 is treated as the downloading page.
         */
        public void onPageSelected(int position) {
            fragments.get(position).onStart();

            //控制按钮的状态与ViewPager同步
            if (position == 0) {

                redLine1.setVisibility(View.VISIBLE);
                redLine2.setVisibility(View.INVISIBLE);

            } else {
                redLine2.setVisibility(View.VISIBLE);
                redLine1.setVisibility(View.INVISIBLE);

            }

        }

        public void onPageScrollStateChanged(int state) {
        }

    }

}
