/*
 * Receives download and delete broadcasts, looks up the intent's url in a list shared with its
 * creator to find the row, and passes the new state to the adapter. Progress-type codes go through
 * changeData with position, code, progress, speed and text, while the three delete codes only call
 * notifyItemRemoved. Rows are indexes into the shared list, so it has to stay in the same order as
 * the adapter's items.
 */
package com.dalvaren.yglx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalvaren.yglx.fragment.DlmmTab2Adapter;

import java.util.ArrayList;

public class MessageReceiver extends BroadcastReceiver {
    //广播接收器
    private static final String TAG = "MessageReceiver";
    /**
     * These codes have to match the integers the sender puts in the DownLoadState extra; a code
     * outside 0 to 7 matches no case and is ignored.
     */
    private static final int DOWNLOADPREPARE = 0;
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOADSUCCESS = 2;
    private static final int DOWNLOADFAILE = 3;
    private static final int DOWNLOADPAUSE = 4;
    private static final int DELETESUCCESS = 5;
    private static final int DELETEFAILE = 6;
    private static final int DELETE = 7;

    private ArrayList<String> URLS = new ArrayList<>();
    private DlmmTab2Adapter dlmmTab2Adapter;

    /**
     * Keeps the caller's list reference rather than a copy, so later additions by the caller are
     * seen here; the field's initial empty list is replaced.
     */
    public MessageReceiver(ArrayList<String> URLS, DlmmTab2Adapter dlmmTab2Adapter) {
        this.URLS = URLS;
        this.dlmmTab2Adapter = dlmmTab2Adapter;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("url");
        int position;
        // indexOf returns -1 for a url not in the list, such as a broadcast about a download this
        // list never held, and the whole intent is then skipped; with URLS = [a, b] and url b,
        // position is 1.
        position = URLS.indexOf(url);
        if (position >= 0) {
            // A missing DownLoadState extra reads as 0 and is handled as DOWNLOADPREPARE.
            switch (intent.getIntExtra("DownLoadState", 0)) {
                case DOWNLOADPREPARE:
                    String prepareInfo = intent.getStringExtra("info");
                    Log.e(TAG, "准备下载(" + position + "):" + prepareInfo);
                    dlmmTab2Adapter.changeData(position, DOWNLOADPREPARE, 0, 0, prepareInfo);
                    break;
                case DOWNLOADING:
                    int downloadSpeed = intent.getIntExtra("downloadSpeed", 0);
                    int progress = intent.getIntExtra("progress", 0);
                    dlmmTab2Adapter.changeData(position, DOWNLOADING, progress, downloadSpeed, "");
                    Log.e(TAG, "下载速度(" + position + "):" + downloadSpeed + "KB/S");
                    Log.e(TAG, "下载进度(" + position + "):" + progress + "%");
                    break;
                case DOWNLOADSUCCESS:
                    String filepath = intent.getStringExtra("filepath");
                    String filename = intent.getStringExtra("filename");
                    // Progress is forced to 100 and speed to 0 here; filepath and filename are
                    // only logged.
                    dlmmTab2Adapter.changeData(position, DOWNLOADSUCCESS, 100, 0, "下载完成");
                    Log.e(TAG, "下载完成(" + position + "),文件路径:" + filepath);
                    Log.e(TAG, "下载完成(" + position + "),文件名:" + filename);
                    break;
                case DOWNLOADFAILE:
                    String failInfo = intent.getStringExtra("info");
                    Log.e(TAG, "下载失败(" + position + "):" + failInfo);
                    dlmmTab2Adapter.changeData(position, DOWNLOADFAILE, 0, 0, failInfo);

                    break;
                case DOWNLOADPAUSE:
                    String pauseInfo = intent.getStringExtra("info");
                    Log.e(TAG, "下载暂停(" + position + "):" + pauseInfo);
                    dlmmTab2Adapter.changeData(position, DOWNLOADPAUSE, 0, 0, pauseInfo);

                    break;
                case DELETESUCCESS: {
                    String deleteSuccessInfo = intent.getStringExtra("info");
                    Log.e(TAG, "删除成功(" + position + "):" + deleteSuccessInfo);
                    dlmmTab2Adapter.notifyItemRemoved(position);
                }
                break;
                case DELETEFAILE: {
                    String deleteFailInfo = intent.getStringExtra("info");
                    Log.e(TAG, "删除失败(" + position + "):" + deleteFailInfo);
                    dlmmTab2Adapter.notifyItemRemoved(position);

                }
                break;
                case DELETE: {
                    String deleteInfo = intent.getStringExtra("info");
                    Log.e(TAG, "删除(" + position + "):" + deleteInfo);
                    dlmmTab2Adapter.notifyItemRemoved(position);

                }
                break;
            }
        }
    }
}
