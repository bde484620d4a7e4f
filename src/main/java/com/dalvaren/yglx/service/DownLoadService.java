/*
 * Runs a bound Android service that downloads files through FileDownloader for clients of the
 * DownLoadAIDLService interface, keeps a row per download in the DownLoadRecord SQLite table, and
 * reports each step by broadcast. Client calls arrive on mBinder: starting a url not yet in urls
 * inserts a row with state 0 and starts the library, while pause and delete go straight to
 * FileDownloader. The registered status listener turns library events into broadcasts with action
 * com.dalvaren.yglx.RECEIVER and a DownLoadState code, and marks the row done on completion. The
 * delete listener removes the row after the library deletes a task. All database writes queue on
 * one background thread, and urls holds the urls started in this service instance that have not
 * yet completed or been deleted.
 */
package com.dalvaren.yglx.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.provider.DocumentFile;
import android.util.Log;

import com.dalvaren.yglx.DownLoadAIDLService;
import com.dalvaren.yglx.db.DownLoadRecordDB;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

public class DownLoadService extends Service{
    private DownLoadRecordDB downLoadRecordDB;
    // Every write runs here, one at a time and in the order asked: the helper hands each the same
    // database, which close() shuts, and a completion's update must follow its row's insert.
    private final ExecutorService dbThread = Executors.newSingleThreadExecutor();
    /**
     * Opened by DownLoadRecordDB with schema version 1 in onCreate.
     */
    private static final String DBNAME = "download_db.db";
    public static final String TAG = "DownLoadService";
    /**
     * Guards against inserting a second row for a url that is still in progress. Entries leave on
     * completion or successful delete, but the list is in memory only.
     */
    private ArrayList<String> urls;
    /**
     * Values sent as the DownLoadState extra so receivers can tell which kind of broadcast
     * arrived.
     */
    private static final int DOWNLOADPREPARE = 0;
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOADSUCCESS = 2;
    private static final int DOWNLOADFAILE = 3;
    private static final int DOWNLOADPAUSE = 4;
    private static final int DELETESUCCESS = 5;
    private static final int DELETEFAILE = 6;
    private static final int DELETE = 7;
    private static final int MOVEFAILE = 8;
    /**
     * Read once, when the service object is built. initFileDownloader and deleteDownLoadedFile
     * both append FolderName to it, so both point at the same download directory.
     */
    private String PATH = Environment.getExternalStorageDirectory().getPath();
    private final String FolderName = "yueguanglvxing";
    private SharedPreferences mSharedPreferences;
    private boolean isSelectTFCard = false;
    /**
     * Every broadcast reuses this single Intent. An extra put by one send, such as progress, stays
     * on it for later sends unless it is overwritten.
     */
    private Intent intent = new Intent();
    private String FilePath;
    private String FileName;
    private String DownLoadUrl;
    private String TFCardUri;
    @Override
    public void onCreate() {
        this.urls = new ArrayList<>();
        this.downLoadRecordDB = new DownLoadRecordDB(this,DBNAME,null,1);
        // Initialises the library and registers the status listener before any binder call can
        // start a download.
        initFileDownloader();
        super.onCreate();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG,"onStartCommand() executed");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initFileDownloader. Shutting the executor down still lets
        // queued database writes finish.
        FileDownloader.unregisterDownloadStatusListener(mOnFileDownloadStatusListener);
        dbThread.shutdown();
        Log.e(TAG,"onDestroy() executed");
        super.onDestroy();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
    DownLoadAIDLService.Stub mBinder = new DownLoadAIDLService.Stub(){
        @Override
        public void startDownLoad(String url,String iconUrl,String name, String packagename) throws RemoteException {
            // Only the first start of a url inserts a record. A later start, such as a resume
            // after a pause, reuses the existing row.
            if(!urls.contains(url)){
                urls.add(url);
                insertData(url,iconUrl,name,packagename);
            }
                // Runs whether or not the url was new, so calling start again on a paused url
                // resumes it.
                FileDownloader.start(url);
        }
        @Override
        public void pauseDownLoad(String url) throws RemoteException {
           FileDownloader.pause(url);
        }
        @Override
        public void deleteDownLoad(String url) throws RemoteException {
            // Passing true also removes the downloaded file. On success
            // mOnDeleteDownloadFileListener drops the row and the url from urls.
            FileDownloader.delete(url,true,mOnDeleteDownloadFileListener);
        }

        @Override
        public void deleteFile(String path) throws RemoteException {
            deleteDownLoadedFile(path);
        }
    };

    private void initFileDownloader(){
        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(this);
        builder.configFileDownloadDir(PATH+ File.separator+ FolderName);
        // Allows two downloads at once, with up to five retries each and a connect timeout of
        // 25000.
        builder.configDownloadTaskSize(2);
        builder.configRetryDownloadTimes(5);
        builder.configDebugMode(false);
        builder.configConnectTimeout(25000);
        FileDownloadConfiguration configuration = builder.build();
        FileDownloader.init(configuration);
        FileDownloader.registerDownloadStatusListener(mOnFileDownloadStatusListener);
    }
    /**
     * Writes the row with state 0; updateData later sets it to 1 on completion. The write runs on
     * the database thread, so it may finish after this method returns.
     */
    private void insertData(final String url, final String iconUrl, final String name, final String packagename){
        dbThread.execute(new Runnable() {
            @Override
            public void run() {
            SQLiteDatabase db = downLoadRecordDB.getWritableDatabase();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            String date = formatter.format(curDate);
            ContentValues cv = new ContentValues();
            cv.put("url", url);
            cv.put("iconUrl", iconUrl);
            cv.put("name", name);
            cv.put("date",date);
            cv.put("state", 0);
            cv.put("packagename",packagename);
            db.insert("DownLoadRecord", null, cv);
            db.close();
            }
        });
    }
    private void updateData(final String url){
        dbThread.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = downLoadRecordDB.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("state", 1);
                db.update("DownLoadRecord",cv,"url=?",new String[]{url});
                db.close();
            }
        });
    }
    private void deleteData(final String url){
        dbThread.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = downLoadRecordDB.getWritableDatabase();
                Log.e("delete db",url);
                db.delete("DownLoadRecord","url=?",new String[]{url});
                db.close();
            }
        });
    }
    /**
     * The three send methods differ only in which extras they add to the shared intent.
     */
    private void sendInfoBroadcast(int state,String url,String info){
        intent.setAction("com.dalvaren.yglx.RECEIVER");
        intent.putExtra("DownLoadState",state);
        intent.putExtra("url",url);
        intent.putExtra("info",info);
        sendBroadcast(intent);
    }
    private void sendDownLoadCompletedBroadcast(int state,String url,String filepath,String filename){
        intent.setAction("com.dalvaren.yglx.RECEIVER");
        intent.putExtra("DownLoadState",state);
        intent.putExtra("url",url);
        intent.putExtra("filepath",filepath);
        intent.putExtra("filename",filename);
        sendBroadcast(intent);
    }
    private void sendDownLoadingBroadcast(int state,String url,int progress,int downloadSpeed){
        intent.setAction("com.dalvaren.yglx.RECEIVER");
        intent.putExtra("DownLoadState",state);
        intent.putExtra("url",url);
        intent.putExtra("progress",progress);
        intent.putExtra("downloadSpeed",downloadSpeed);
        sendBroadcast(intent);
    }
    private OnFileDownloadStatusListener mOnFileDownloadStatusListener = new OnSimpleFileDownloadStatusListener() {

        @Override
        public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {

        }

        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
            sendInfoBroadcast(DOWNLOADPREPARE,downloadFileInfo.getUrl(),"等待下载...");
        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
            sendInfoBroadcast(DOWNLOADPREPARE,downloadFileInfo.getUrl(),"连接资源...");
        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
            sendInfoBroadcast(DOWNLOADPREPARE,downloadFileInfo.getUrl(),"开始下载...");
        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
            // Both sizes are floats, so the division below keeps its fraction instead of
            // truncating to zero.
            float fileSize = downloadFileInfo.getFileSizeLong();
            float downloadSize = downloadFileInfo.getDownloadedSizeLong();
            // For example, 50 of 200 bytes gives 0.25 * 100 = 25. A file size of zero gives NaN or
            // infinity, which the cast turns into 0 or Integer.MAX_VALUE.
            int progress = (int) ((downloadSize / fileSize) * 100);
            sendDownLoadingBroadcast(DOWNLOADING,downloadFileInfo.getUrl(),progress,(int)downloadSpeed);
        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
            sendInfoBroadcast(DOWNLOADPAUSE,downloadFileInfo.getUrl(),"暂停下载");
        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
            // These fields are overwritten on every completion, and DownLoadUrl is also written by
            // the delete listener, so they only hold the most recent event.
            FilePath = downloadFileInfo.getFilePath();
            FileName = downloadFileInfo.getFileName();
            DownLoadUrl = downloadFileInfo.getUrl();

            // Queued behind the row's insert on dbThread, so the state becomes 1 only after the
            // row exists.
            updateData(DownLoadUrl);
            urls.remove(DownLoadUrl);
            sendDownLoadCompletedBroadcast(DOWNLOADSUCCESS,DownLoadUrl,FilePath,FileName);
            // Drops the library's own record with false, which keeps the downloaded file on disk.
            // Because no listener is passed, the delete-success handler does not run, so the
            // database row stays with state 1.
            FileDownloader.delete(DownLoadUrl,false,null);
        }

        @Override
        public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {

           String failType = failReason.getType();
           failReason.getUrl();

        // Maps the library's failure type to a user message. Any type not listed falls through to
        // the unknown-error message, and every branch uses the url parameter.
        if(OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)){
            sendInfoBroadcast(DOWNLOADFAILE,url,"下载失败:url错误");
        } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {
            sendInfoBroadcast(DOWNLOADFAILE,url,"下载失败:本地存储空间不足");
        } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failType)) {
            sendInfoBroadcast(DOWNLOADFAILE,url,"下载失败:无法访问网络");
        } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {
            sendInfoBroadcast(DOWNLOADFAILE,url,"下载失败:连接超时");
        } else {
            sendInfoBroadcast(DOWNLOADFAILE,url,"下载失败:未知错误");
        }
            Log.e("下载失败",""+ failReason.getMessage());
        }
    };
    private OnDeleteDownloadFileListener mOnDeleteDownloadFileListener = new OnDeleteDownloadFileListener() {

        @Override
        public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileNeedDelete) {
           Log.e("DelDownloadFilePrepared","true");
        }

        @Override
        public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileDeleted) {
            // Runs once the library has removed a task started through deleteDownLoad. The row
            // removal and the broadcast both use this url.
            DownLoadUrl = downloadFileDeleted.getUrl();
           deleteData(DownLoadUrl);
           urls.remove(DownLoadUrl);
           Log.e("DelDownloadFile","success");
           sendInfoBroadcast(DELETESUCCESS,DownLoadUrl,"删除成功");
        }

        @Override
        public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason failReason) {
            sendInfoBroadcast(DELETEFAILE,downloadFileInfo.getUrl(),"删除失败");
            Log.e("DelDownloadFile","faild");
        }

    };


    /**
     * Removes the DownLoadRecord row whose url equals the given value, and the file downloaded from it.
     */
    private void deleteDownLoadedFile(String path){
        deleteData(path);
        // Builds the same path the downloader writes to. For a url ending in /files/app.apk,
        // getLastPathSegment gives app.apk, so the file is PATH/yueguanglvxing/app.apk. The row
        // delete above is queued no matter what happens to the file.
        deleteDownLoadFile(PATH + File.separator + FolderName + File.separator + Uri.parse(path).getLastPathSegment());
    }
    private void deleteDownLoadFile(String path){
        File file = new File(path);
        // A missing file only logs, because the row has already been queued for deletion.
        if(file.exists()){
            if(file.delete()){

            }else{
                // Fall back to the SD card tree URI when direct deletion fails
                DocumentFile tfcard = DocumentFile.fromTreeUri(this, Uri.parse(TFCardUri));
                // Walks the tree the same way as the on-disk layout: first the FolderName
                // directory, then the file's own name inside it.
                DocumentFile documentFile = tfcard.findFile(FolderName);
                documentFile = documentFile.findFile(file.getName());
                Log.e(TAG,""+documentFile.getUri());
                // Any exception from the document delete is caught and logged as the file being
                // missing or already deleted.
                try {
                    documentFile.delete();
                }catch (Exception e){
                    Log.e(TAG,"文件不存在或已删除");
                }
            }
        }else{
            Log.e(TAG,"文件不存在或已删除");
        }

    }
}
