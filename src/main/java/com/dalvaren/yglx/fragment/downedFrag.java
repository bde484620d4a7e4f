/*
 * Lists finished offline downloads, per its query comment, and lets the user play or delete them.
 * onCreateView reads names and URLs from DownLoadRecordDB, binds to DownLoadAIDLService, and gives
 * both lists to a DownedAdapter whose callbacks work on list positions. Deleting removes the
 * database row at once, then posts a DELETE message whose handler asks the bound service to delete
 * the file. Opening builds a quoted, URL-decoded file name and starts playdl. onDestroyView
 * releases the view binding and the service connection made in onCreateView.
 */
package com.dalvaren.yglx.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvaren.yglx.DownLoadAIDLService;
import com.dalvaren.yglx.R;
import com.dalvaren.yglx.activity.playdl;
import com.dalvaren.yglx.db.DownLoadRecordDB;
import com.dalvaren.yglx.view.DownedAdapter;
import com.dalvaren.yglx.view.GridDividerItemDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class downedFrag extends Fragment {
    public static final String TAG = "downedFragment";
    private View view;
    private Context context;
    private DownedAdapter adapter;
    private DownLoadRecordDB downLoadRecordDB;
    private static final String DBNAME = "download_db.db";


    @Bind(R.id.downedRV)
    RecyclerView downedRV;
    /**
     * downloadnames and downloadurls are used as parallel lists: deletebtn removes the same
     * position from both so that index i keeps describing one record.
     */
    private ArrayList<String> downloadnames = new ArrayList<>();
    private ArrayList<String> downloadurls = new ArrayList<>();
     //连接SERVICE 为删除此文件服务
    private DownLoadAIDLService downLoadAIDLService=null;
    private static final int DOWNLOADPREPARE = 0;
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOADSUCCESS = 2;
    private static final int DOWNLOADFAILE = 3;
    private static final int DOWNLOADPAUSE = 4;
    private static final int DELETESUCCESS = 5;
    private static final int DELETEFAILE = 6;
    /**
     * Of these codes, only DELETE is handled by handler below.
     */
    private static final int DELETE=7;

    private Message message=new Message();

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the binder in the AIDL interface so deleteFile can be called
            // through it.
            downLoadAIDLService=DownLoadAIDLService.Stub.asInterface(service);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.downed_view, container, false);
        context = getActivity();

        downLoadRecordDB = new DownLoadRecordDB(getContext(), DBNAME, null, 1);

        //查询已下载完成的记录
        downloadnames = downLoadRecordDB.queryDownLoadNames("1");
        downloadurls = downLoadRecordDB.queryDownLoadUrls("1");

        ButterKnife.bind(this, view);
        // The intent names the service by action; setPackage makes it explicit, which bindService
        // requires on Android 5.0 and later.
        Intent service = new Intent("com.dalvaren.yglx.DownLoadAIDLService");
        service.setPackage(context.getPackageName());
        // BIND_AUTO_CREATE starts the service if it is not already running.
        context.bindService(service, connection, Context.BIND_AUTO_CREATE);

        downedRV.setLayoutManager(new LinearLayoutManager(context));
        downedRV.addItemDecoration(new GridDividerItemDecoration(context));

        Log.e("downed count", String.valueOf(downloadnames.size()));

        adapter = new DownedAdapter(context, downloadnames, downloadurls,new DownedAdapter.MyAdapterListener() {
            @Override
            public void deletebtn(View v, int position) {
                Log.e("click", String.valueOf(position));
                //删除数据库中的下载记录
                deleteDowloaded(downloadurls.get(position));
                Log.e("url",downloadurls.get(position));
                downloadurls.remove(position);
                downloadnames.remove(position);
                Toast.makeText(context, "已删除", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void openvr(View v, int position) {

                String urlde = "";
                // Takes the text after the last slash, e.g. ".../My%20Trip.mp4" gives
                // "My%20Trip.mp4", which decodes to "My Trip.mp4"; with no slash lastIndexOf is -1
                // and the whole URL is kept.
                String s = downloadurls.get(position).substring(downloadurls.get(position).lastIndexOf("/") + 1);
                try {
                    urlde = URLDecoder.decode(s, "UTF-8");
                    Log.e("adpater 1 f  name", "\"" + urlde + "\"");
                } catch (UnsupportedEncodingException e) {
                }

                //脚本文件仅支持用双引号包裹的文件名
                urlde = "\"" + urlde + "\"";
                Intent intent = new Intent(context, playdl.class);
                //传递播放的文件名
                intent.putExtra("filename", urlde);
                getContext().startActivity(intent);


            }
        });
        downedRV.setAdapter(adapter);

        return view;
    }

    private void deleteDowloaded(String url) {
        //删除数据库
        SQLiteDatabase db = downLoadRecordDB.getWritableDatabase();
        Log.e("delete db",url);
        // 删除表中数据  delete(表名称, 字段名称, 删除条件);
        db.delete("DownLoadRecord", "url=?", new String[]{url});

        db.close();
        //删除已下载的文件
        handler.obtainMessage(DELETE, url).sendToTarget();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the bindService call in onCreateView and uses the same context and
        // connection.
        context.unbindService(connection);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Log.e("message",msg.toString());
            switch (msg.what){
                case DELETE:
                    try {
                        String url=(String)msg.obj;
                        // deleteFile is a remote call into the service; RemoteException signals a
                        // failure across the binder, for example when the service process has
                        // died.
                        downLoadAIDLService.deleteFile(url);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
            }
        }
    };
}
