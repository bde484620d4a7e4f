/*
 * Lists downloads whose record status is "0" (unfinished), with their names and icon urls, and
 * listens for broadcasts about them. onCreateView loads three parallel lists from the shared
 * record database and builds the adapter in initUI. It then registers a MessageReceiver for the
 * RECEIVER action, handing it the url list and the adapter. onStart re-queries all three lists and
 * pushes them into the adapter, and onDestroyView unregisters the receiver, so registration is
 * paired with each created view.
 */
package com.dalvaren.yglx.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvaren.yglx.R;
import com.dalvaren.yglx.db.DownLoadRecordDB;
import com.dalvaren.yglx.receiver.MessageReceiver;
import com.dalvaren.yglx.view.GridDividerItemDecoration;

import java.util.ArrayList;

public class DownLoadManagerTab2 extends Fragment {

    private final String TAG = "DownLoadManagerTab2";
    private RecyclerView rv_dlmm_tab2;
    private TextView tv_dlmm_tab2;
    private ArrayList<String> downloadnames = new ArrayList<>();
    private ArrayList<String> downloadurls = new ArrayList<>();
    /**
     * Icon urls, matched by index to the names and urls.
     */
    private ArrayList<String> downloadicos = new ArrayList<>();
    private DownLoadRecordDB downLoadRecordDB;
    private static final String DBNAME = "download_db.db";
    private DlmmTab2Adapter dlmmTab2Adapter;
    private View view;
    private MessageReceiver messageReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dlmm_tab_02,container,false);
        downLoadRecordDB = new DownLoadRecordDB(getContext(), DBNAME, null, 1);
        downloadnames = downLoadRecordDB.queryDownLoadNames("0");//查询未下载完的文件
        downloadurls = downLoadRecordDB.queryDownLoadUrls("0"); //查询未下载完的文件的url
        downloadicos = downLoadRecordDB.queryDownLoadIconUrls("0");
        initUI();
        // Must come after initUI, since dlmmTab2Adapter stays null until initUI builds it.
        messageReceiver = new MessageReceiver(downloadurls,dlmmTab2Adapter);
        IntentFilter filter = new IntentFilter();
        // Only broadcasts carrying this action reach the receiver.
        filter.addAction("com.dalvaren.yglx.RECEIVER");
        // Paired with the unregisterReceiver call in onDestroyView.
        getContext().registerReceiver(messageReceiver,filter);
        return view;
    }

    private void initUI(){
        tv_dlmm_tab2 = (TextView) view.findViewById(R.id.tv_dlmm_tab2_info);
        rv_dlmm_tab2 = (RecyclerView) view.findViewById(R.id.rv_dlmm_tab2);

        rv_dlmm_tab2.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_dlmm_tab2.addItemDecoration(new GridDividerItemDecoration(getContext()));
        isContentNull(); //判断是否有未下载完的文件
        // Constructor order is urls, names, icons, and updata in onStart uses the same order.
        dlmmTab2Adapter = new DlmmTab2Adapter(getContext(),downloadurls,downloadnames,downloadicos);
        rv_dlmm_tab2.setAdapter(dlmmTab2Adapter);
    }

    @Override
    public void onStart() {
        downloadnames = downLoadRecordDB.queryDownLoadNames("0");//查询未下载完的文件
        downloadurls = downLoadRecordDB.queryDownLoadUrls("0"); //查询未下载完的文件的url
        downloadicos = downLoadRecordDB.queryDownLoadIconUrls("0");
        // Runs before updata so the empty-state text matches the freshly queried lists.
        isContentNull();
        dlmmTab2Adapter.updata(downloadurls, downloadnames, downloadicos);
        super.onStart();
    }

    private void isContentNull(){
        if (downloadnames == null || downloadnames.size() < 1){
            rv_dlmm_tab2.setVisibility(View.GONE);
            tv_dlmm_tab2.setVisibility(View.VISIBLE);
        }else {
            tv_dlmm_tab2.setVisibility(View.GONE);
            rv_dlmm_tab2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Relies on onCreateView having registered this receiver, because unregistering one that
        // was never registered throws IllegalArgumentException.
        getContext().unregisterReceiver(messageReceiver);
        super.onDestroyView();
    }


}
