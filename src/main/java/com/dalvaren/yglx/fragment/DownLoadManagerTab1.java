/*
 * Lists downloads whose record status is "1" (finished) in a RecyclerView, with a select-all
 * checkbox and a delete button that act on the adapter's selection. onCreateView opens the record
 * database and loads the name and url lists, and initUI then wires up the views, adapter and
 * listeners. onStart reloads both lists each time the fragment starts and hands them to the
 * adapter. isContentNull swaps the list for an info text when there is nothing to show, and the
 * delete handler does the same when the adapter reports 0.
 */
package com.dalvaren.yglx.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalvaren.yglx.R;
import com.dalvaren.yglx.db.DownLoadRecordDB;
import com.dalvaren.yglx.view.GridDividerItemDecoration;

import java.util.ArrayList;

public class DownLoadManagerTab1 extends Fragment {

    private RecyclerView rv_dlmm_tab1;
    private TextView tv_dlmm_tab1_info;
    private CheckBox cb_dlmm_tab1_all;
    private Button bt_dlmm_tab1_delete;
    private DownLoadRecordDB downLoadRecordDB;
    /**
     * Database file name and version 1 are the same ones the second tab opens, so both tabs read
     * one record store.
     */
    private static final String DBNAME = "download_db.db";
    /**
     * Parallel lists: the name at index i belongs to the url at index i, and each query assigns
     * fresh lists to both fields.
     */
    private ArrayList<String> downloadnames = new ArrayList<>();
    private ArrayList<String> downloadurls = new ArrayList<>();
    private View view;
    private DlmmTab1Adapter dlmmTab1Adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dlmm_tab_01,container,false);
        // Opened here because onStart, which runs after onCreateView, queries it without a null
        // check.
        downLoadRecordDB = new DownLoadRecordDB(getContext(), DBNAME, null, 1);
        downloadnames = downLoadRecordDB.queryDownLoadNames("1");//查询已下载完的文件
        downloadurls = downLoadRecordDB.queryDownLoadUrls("1"); //查询已下载完的文件的url
        initUI();
        return view;
    }

    private void initUI(){
        tv_dlmm_tab1_info = (TextView) view.findViewById(R.id.tv_dlmm_tab1_info);
        rv_dlmm_tab1 = (RecyclerView) view.findViewById(R.id.rv_dlmm_tab1);
        cb_dlmm_tab1_all = (CheckBox) view.findViewById(R.id.cb_dlmm_tab1_all);
        bt_dlmm_tab1_delete = (Button) view.findViewById(R.id.bt_dlmm_tab1_delete);

        rv_dlmm_tab1.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_dlmm_tab1.addItemDecoration(new GridDividerItemDecoration(getContext()));
        // Must run after the findViewById calls above, since it sets visibility on both views.
        isContentNull(); //判断是否有已下载完的文件
        dlmmTab1Adapter = new DlmmTab1Adapter(getContext(),downloadnames,downloadurls);
        rv_dlmm_tab1.setAdapter(dlmmTab1Adapter);
        cb_dlmm_tab1_all.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
        bt_dlmm_tab1_delete.setOnClickListener(new OnClickListenerImpl());
    }

    /**
     * A null or empty name list hides the RecyclerView and shows the info text; otherwise the
     * reverse. Only visibility changes, and the adapter data is left alone.
     */
    private void isContentNull(){
        if (downloadnames == null || downloadnames.size() < 1){
            rv_dlmm_tab1.setVisibility(View.GONE);
            tv_dlmm_tab1_info.setVisibility(View.VISIBLE);
        }else {
            tv_dlmm_tab1_info.setVisibility(View.GONE);
            rv_dlmm_tab1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        // Re-queries on every start so records that finished while this tab was hidden show up;
        // dlmmTab1Adapter already exists because onCreateView ran first.
        downloadnames = downLoadRecordDB.queryDownLoadNames("1");//查询已下载完的文件
        downloadurls = downLoadRecordDB.queryDownLoadUrls("1"); //查询已下载完的文件的url
        isContentNull();
        // Argument order is names then urls, the reverse of the second tab's adapter.
        dlmmTab1Adapter.updata(downloadnames, downloadurls);
        super.onStart();
    }

    //全选checkbox的监听器
    private class OnCheckedChangeListenerImpl implements CompoundButton.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Checking selects every row and unchecking clears the selection; notifyDataSetChanged
            // then redraws the rows to show it.
            if (isChecked){
                dlmmTab1Adapter.selectAll();
            }else {
                dlmmTab1Adapter.selectCancel();
            }
            dlmmTab1Adapter.notifyDataSetChanged();
        }
    }

    //删除按钮的点击监听器
    private class OnClickListenerImpl implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // A return of 0 from delete() is taken to mean no rows are left, so the info text
            // replaces the list.
            if (dlmmTab1Adapter.delete() == 0){
                rv_dlmm_tab1.setVisibility(View.GONE);
                tv_dlmm_tab1_info.setVisibility(View.VISIBLE);
            }
            // If the box was checked, this also fires OnCheckedChangeListenerImpl, which calls
            // selectCancel and refreshes the rows.
            cb_dlmm_tab1_all.setChecked(false);
        }
    }
}
