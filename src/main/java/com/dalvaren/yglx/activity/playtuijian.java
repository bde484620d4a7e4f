/*
 * Plays a scene's VR video as a mono HLS stream and shows the scene's name, play count,
 * description and comments around it, with download, favorite, comment and quality controls.
 * onCreate binds the views and the download service, starts a VideoLoaderTask through
 * handleIntent, and fetches the scene record named by the objectid extra in the background. The
 * download, quality, comment and favorite handlers each do nothing until that fetch fills
 * scenceObj. ActivityEventListener receives widget events and drives the seek bar, status text and
 * pause toggling, while SeekBarListener seeks on user drags. isPaused, isHD and loadVideoStatus
 * are shared between these listeners, the click handlers and the lifecycle methods.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVRelation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;
import com.dalvaren.yglx.DownLoadAIDLService;
import com.dalvaren.yglx.R;
import com.dalvaren.yglx.model.commentBean;
import com.dalvaren.yglx.ui.UIHelper;
import com.dalvaren.yglx.utils.StringUtils;
import com.dalvaren.yglx.view.commentAdapter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class playtuijian extends Activity {
    private static final String TAG = playtuijian.class.getSimpleName();

    @Bind(R.id.tj_download)
    ImageView Dl_video;

    @Bind(R.id.tjplay_all)
    ImageView playAll;

    @Bind(R.id.tjhd_change)
    ImageView change_hd;

    @Bind(R.id.tjsd_change)
    ImageView change_sd;

    @Bind(R.id.tjcomment)
    ExpandableHeightListView mListView;

    @Bind(R.id.tjback)
    Button btnBack;

    @Bind(R.id.tjtextHeadTitle)
    TextView textHeadTitle;

    @Bind(R.id.tjscence_name)
    TextView scenceName;

    @Bind(R.id.tbofangcount)
    TextView tbofangcishu;

    @Bind(R.id.tjscence_detail)
    TextView scenceDetail;

    @Bind(R.id.tjscence_com)
    TextView expandTxt;

    @Bind(R.id.tjpinglun_txt)
    EditText pinglun;

    @Bind(R.id.tjpbutton)
    Button postButton;

    @Bind(R.id.tjcomment_count)
    TextView commentCount;

    @Bind(R.id.tj_addfav)
    ImageView add_fav;


    /**
     * First adapter, built over the still-empty mData. The comment query later replaces it with a
     * new adapter over mlData.
     */
    private commentAdapter adapter;
    /**
     * Scene record from the background fetch. It stays null until that fetch succeeds, and the
     * handlers that need it return or skip their work while it is null.
     */
    private AVObject scenceObj;
    private String currentScence = "";
    private SeekBar seekBar;
    private TextView statusText;
    /**
     * Play count as fetched from the scene's bofangcishu field; it is written back before the
     * increment.
     */
    private int bftime = 0;
    private String scence_id = "";
    /**
     * false means the vr_url stream is active, true means the hd_hls stream. Because it starts
     * false, changeHd is the first switch that can act.
     */
    private Boolean isHD = false;
    /**
     * false while the detail text is visible; expand flips it on each tap.
     */
    private Boolean isExpand = false;
    /**
     * Scratch list that collects comments as the query returns them; it is emptied again once they
     * are copied into mlData.
     */
    private List<commentBean> mData = new ArrayList<commentBean>();
    /**
     * Backs the displayed comment adapter and supplies the comment count.
     */
    private List<commentBean> mlData = new ArrayList<commentBean>();
    /**
     * Stream address, first taken from the vrUrl extra and replaced by the scene's vr_url once the
     * fetch succeeds. VideoLoaderTask parses whichever value it holds when the task runs.
     */
    private String url = "";
    /**
     * Download service proxy. It is null until onServiceConnected runs, which is why
     * download_video checks it before each call.
     */
    private DownLoadAIDLService mDownload;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Converts the binder into the service's interface so startDownLoad can be called on
            // it.
            mDownload = DownLoadAIDLService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Whether bindService reported that the bind request was accepted.
     */
    private boolean isConnSuccess;


    @OnClick(R.id.tj_download)
    public void download_video() {
        // Shows a choice sheet with two entries: position 0 starts the HD download and position 1
        // the standard one. show() returns at once, so the log line below runs before the user
        // picks anything.
        new AlertView("\u9009\u62e9\u4e0b\u8f7d\u6e05\u6670\u5ea6", null, "\u53d6\u6d88", new String[]{"\u9ad8\u6e05"}, new String[]{"\u6807\u6e05"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            public void onItemClick(Object o, int position) {
                try {
                    if (mDownload != null && scenceObj != null) {
                        // Position 0 downloads download_HD and position 1 downloads download_url,
                        // each with its own name suffix. Any other position does nothing. Nothing
                        // happens while mDownload or scenceObj is null or the chosen field is empty.
                        switch (position){
                            case 0:
                                if(!StringUtils.isEmpty(scenceObj.getString("download_HD"))) {
                                    Toast.makeText(playtuijian.this, "\u5f00\u59cb\u4e0b\u8f7d", Toast.LENGTH_SHORT).show();
                                    mDownload.startDownLoad(scenceObj.getString("download_HD"), scenceObj.getString("pic_url"), scenceObj.getString("scence_name") + "\u9ad8\u6e05", "Mp4");
                                }
                                break;
                            case 1:
                                if(!StringUtils.isEmpty(scenceObj.getString("download_url"))) {
                                    Toast.makeText(playtuijian.this, "\u5f00\u59cb\u4e0b\u8f7d", Toast.LENGTH_SHORT).show();
                                    mDownload.startDownLoad(scenceObj.getString("download_url"), scenceObj.getString("pic_url"), scenceObj.getString("scence_name") + "\u6807\u6e05", "Mp4");
                                }
                                break;
                        }
                    }
                } catch (RemoteException ex) {
                    // A failing call to the service is only logged; no message is shown to the
                    // user.
                    Log.e(TAG, "Start download failed, ex : " + ex.getLocalizedMessage());
                }
            }
        }).show();

        Log.e("stardownload", "downloading");
    }

    @OnClick(R.id.tjplay_all)
    public void playAllVideo() {
        // Hides the overlay play button and starts playback. isPaused is kept in step, so the next
        // tap on the widget goes through togglePause and pauses.
        playAll.setVisibility(View.GONE);
        videoWidgetView.playVideo();
        isPaused = false;
        updateStatusText();
    }

    @OnClick(R.id.tjsd_change)
    public void changeSd(){
        // Reloads vr_url as mono HLS only while HD is active and the scene has loaded. The icons
        // and isHD switch after the try block, whether or not the load succeeded.
        if(isHD && scenceObj != null) {
            // loadVideo may throw IOException. The error path records the failure in
            // loadVideoStatus and posts the toast through the view.
            try {
                String hd_url = scenceObj.getString("vr_url");
                Uri hduri = Uri.parse(hd_url);
                VrVideoView.Options hdoptions = new VrVideoView.Options();
                hdoptions.inputFormat=VrVideoView.Options.FORMAT_HLS;
                hdoptions.inputType=VrVideoView.Options.TYPE_MONO;
                videoWidgetView.loadVideo(hduri, hdoptions);
            } catch (IOException e) {
                loadVideoStatus = LOAD_VIDEO_STATUS_ERROR;
                videoWidgetView.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(playtuijian.this, "\u6253\u5f00\u89c6\u9891\u5931\u8d25 ",Toast.LENGTH_LONG).show();
                    }
                });
            }
            // Highlights the SD icon in yellow and dims HD, so the icons always mark the active
            // stream.
            change_sd.setImageResource(R.drawable.sd_yellow);
            change_hd.setImageResource(R.drawable.hd_ico);
            isHD = false;
        }
    }
    @OnClick(R.id.tjhd_change)
    public void changeHd(){
        // Reloads hd_hls as mono HLS only while SD is active and the scene has loaded. The icons
        // and isHD switch after the try block, whether or not the load succeeded.
        if(!isHD && scenceObj != null) {
            try {
                String hd_url = scenceObj.getString("hd_hls");
                Uri hduri = Uri.parse(hd_url);
                VrVideoView.Options hdoptions = new VrVideoView.Options();
                hdoptions.inputFormat=VrVideoView.Options.FORMAT_HLS;
                hdoptions.inputType=VrVideoView.Options.TYPE_MONO;
                videoWidgetView.loadVideo(hduri, hdoptions);
            } catch (IOException e) {
                loadVideoStatus = LOAD_VIDEO_STATUS_ERROR;
                videoWidgetView.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(playtuijian.this, "\u6253\u5f00\u89c6\u9891\u5931\u8d25 ",Toast.LENGTH_LONG).show();
                    }
                });
            }
            // Mirror of changeSd: HD turns yellow, SD goes back to its plain icon.
            change_hd.setImageResource(R.drawable.hd_yellow);
            change_sd.setImageResource(R.drawable.sd_ico);
            isHD = true;
        }
    }
    @OnClick(R.id.tjback)
    void goBack() {
        // Closes the player; onDestroy then shuts down the widget and unbinds the download
        // service.
        finish();
    }

    @OnClick(R.id.tjscence_com)
    public void expand(){
        // isExpand true means the detail is currently hidden. Each tap swaps the label text and
        // the detail's visibility together.
        if(isExpand){
            expandTxt.setText("\u7b80\u4ecb\uff1a");
            scenceDetail.setVisibility(View.VISIBLE);
            isExpand = false;
        }else{
            expandTxt.setText("\u7b80\u4ecb\uff1a\u5c55\u5f00\u4e86\u89e3");
            scenceDetail.setVisibility(View.GONE);
            isExpand = true;
        }
    }

    @OnClick(R.id.tjpbutton)
    public void postPinglun(){
        // Nothing to comment on until the scene has loaded.
        if (scenceObj == null) {
            return;
        }
        String comments = pinglun.getText().toString();
        if (AVUser.getCurrentUser() != null) {
            // Only the length is checked, so text made only of spaces is still posted.
            if(comments.length()>0) {
                AVObject mComment = new AVObject("pinglun");// 构建对象
                mComment.put("userName", AVUser.getCurrentUser().getUsername());// 设置评论人的用户名
                mComment.put("comment_detail", comments);// 设置评论的内容
                // userId and sceId store pointers to the user and scene records; the comment query
                // in onCreate matches on sceId.
                mComment.put("userId", AVUser.getCurrentUser());
                mComment.put("sceId", scenceObj);
                // The save runs in the background and the list is not refreshed afterwards. The
                // new comment appears only when onCreate fetches comments again.
                mComment.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        // A failed save keeps the typed text for another try.
                        if (e != null) {
                            UIHelper.ToastMessage(playtuijian.this, "\u8bc4\u8bba\u5931\u8d25");
                            return;
                        }
                        UIHelper.ToastMessage(playtuijian.this, "\u8bc4\u8bba\u6210\u529f");
                        pinglun.setText("");
                    }
                });
            }else{
                UIHelper.ToastMessage(playtuijian.this,"\u8bf7\u81f3\u5c11\u8f93\u51651\u4e2a\u5b57\u7b26");
            }

        } else {
            // With no user logged in, the login screen opens and the typed text stays in the
            // field.
            UIHelper.showLogin(this);
        }
    }

    @OnClick(R.id.tj_addfav)
    public void Add_Fav(){
        // Adds the scene to the user's fav_science relation and saves the user. Without a
        // logged-in user the login screen opens instead. Nothing happens until the scene has loaded.
        if (scenceObj == null) {
            return;
        }
        if (AVUser.getCurrentUser() != null) {
            AVRelation<AVObject> relation = AVUser.getCurrentUser().getRelation("fav_science");
            // add only stages the link; it is stored when the user object is saved below.
            relation.add(scenceObj);
            AVUser.getCurrentUser().saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    UIHelper.ToastMessage(playtuijian.this, e == null ? "\u6536\u85cf\u6210\u529f" : "\u6536\u85cf\u5931\u8d25");
                }
            });
        } else {
            UIHelper.showLogin(this);
        }
    }


    /**
     * Tracks the file to be loaded across the lifetime of this app.
     **/
    private Uri fileUri;

    /**
     * Configuration information for the video.
     **/
    private VrVideoView.Options videoOptions = new VrVideoView.Options();

    /**
     * The video view and its custom UI elements.
     **/
    protected VrVideoView videoWidgetView;

    /**
     * Possible values of loadVideoStatus. onCreate resets it to UNKNOWN, onLoadSuccess sets
     * SUCCESS, and any failed load sets ERROR.
     */
    public static final int LOAD_VIDEO_STATUS_UNKNOWN = 0;
    public static final int LOAD_VIDEO_STATUS_SUCCESS = 1;
    public static final int LOAD_VIDEO_STATUS_ERROR = 2;

    /**
     * Tracks the status of the most recent load video operation.
     **/
    private int loadVideoStatus = LOAD_VIDEO_STATUS_UNKNOWN;

    /**
     * The most recent video loading task.
     **/
    private VideoLoaderTask backgroundVideoLoaderTask;



    /**
     * Tracks whether the video is paused across Activity lifecycle events.
     **/
    private boolean isPaused = false;

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
     */
    private static final String STATE_PROGRESS_TIME = "progressTime";
    private static final String STATE_VIDEO_DURATION = "videoDuration";
    private static final String STATE_IS_PAUSED = "isPaused";

    /**
     * Returns the status of the most recent load video operation.
     **/
    public int getLoadVideoStatus() {
        return loadVideoStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while this activity is shown, so playback is not interrupted by
        // the display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_playtuijian);
        // Must come after setContentView so the tj ids can be found; fields such as mListView,
        // used a few lines below, are null before this call.
        ButterKnife.bind(this);
        Intent intent = new Intent();
        intent.setAction("com.dalvaren.yglx.DownLoadAIDLService");
        intent.setPackage("com.dalvaren.yglx");
        // The service is bound by action and package. BIND_AUTO_CREATE creates it if it is not
        // running, and onDestroy unbinds it.
        isConnSuccess = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Initiate the main UI elements.

        seekBar = (SeekBar)findViewById(R.id.tjseek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener());
        statusText = (TextView)findViewById(R.id.tjstatus_text);
        videoWidgetView = (VrVideoView)findViewById(R.id.tjvideo_view);
        // Routes load, click, frame and completion events from the widget to the handlers in
        // ActivityEventListener.
        videoWidgetView.setEventListener(new ActivityEventListener());
        loadVideoStatus = LOAD_VIDEO_STATUS_UNKNOWN;
        adapter = new commentAdapter(this,mData);
        mListView.setAdapter(adapter);
        final String objectId = getIntent().getStringExtra("objectid");
        // url is read before handleIntent so the loader task it starts has an address while the
        // scene fetch is still pending.
        url = getIntent().getStringExtra("vrUrl");
        handleIntent(getIntent());
        scence_id = objectId;
        final AVQuery<AVObject> query = AVQuery.getQuery("scence");
        query.include("comments");
        query.getInBackground(objectId, new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                // If the fetch fails, nothing is shown and scenceObj stays null, so the
                // scene-dependent buttons stay inactive.
                if(e==null){
                    scenceObj=avObject;
                    url = avObject.getString("vr_url");
                    bftime = avObject.getNumber("bofangcishu").intValue();
                    currentScence = avObject.getString("scence_name");
                    scenceName.setText(avObject.getString("scence_name"));
                    scenceName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tbofangcishu.setText(String.valueOf(avObject.getNumber("bofangcishu")));
                    scenceDetail.setText(avObject.getString("scence_detail"));
                    // The play count is updated with two saves on a bare reference to the scene.
                    // The first writes the fetched count back. Its callback then saves an
                    // increment of one and asks for the stored value to be returned. For example,
                    // a fetched 41 is saved as 41 and then becomes 42. The second save runs even
                    // if the first reports an error.
                    final AVObject playCount = AVObject.createWithoutData("scence",objectId);
                    playCount.put("bofangcishu",bftime);
                    playCount.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(AVException e) {
                            playCount.increment("bofangcishu");
                            playCount.setFetchWhenSave(true);
                            playCount.saveInBackground();
                        }
                    });
                    // Loads this scene's comments, newest first, by matching the sceId pointer
                    // that postPinglun sets.
                    AVQuery<AVObject> Pquery = new AVQuery<AVObject>("pinglun");
                    Pquery.whereEqualTo("sceId", avObject);
                    Pquery.orderByDescending("createdAt");
                    Pquery.findInBackground(new FindCallback<AVObject>() {
                        @Override
                        public void done(List<AVObject> list, AVException e) {
                            // No list when the query failed
                            if (list == null) {
                                return;
                            }
                            for (AVObject commentItem : list) {
                                String uname = commentItem.getString("userName");
                                // createdAt is formatted as yyyy-MM-dd HH:mm:ss and then passed to
                                // friendly_time for display.
                                final String udate = StringUtils.friendly_time(DateFormat.format("yyyy-MM-dd HH:mm:ss",
                                        commentItem.getCreatedAt()).toString());
                                String udetail = commentItem.getString("comment_detail");

                                commentBean com_item = new commentBean(uname, udate, udetail);
                                mData.add(com_item);
                            }
                            // mlData receives a fresh copy, and mData is emptied afterwards so it
                            // stays a scratch list. The count shown equals the number of comments
                            // returned.
                            mlData.clear();
                            mlData.addAll(mData);
                            commentCount.setText(String.valueOf(mlData.size()));
                            mData.clear();
                            // A new adapter over mlData replaces the first one. setExpanded(true)
                            // lets the list take its full height inside the surrounding layout.
                            commentAdapter mAdapter = new commentAdapter(playtuijian.this, mlData);
                            mListView.setAdapter(mAdapter);
                            mListView.setExpanded(true);
                        }
                    });
                    Log.e("done",avObject.getString("scence_name"));
                }
            }

        });
        // Starts in the paused state while the video loads, so the status shows the paused label
        // until the play button or a tap on the widget starts playback.
        videoWidgetView.pauseVideo();
        isPaused = true;
        updateStatusText();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, this.hashCode() + ".onNewIntent()");
        // Save the intent so later getIntent() calls return it.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Chooses the source for the loader. An ACTION_VIEW intent supplies its data uri plus optional
     * inputFormat and inputType extras. Any other intent sets fileUri to null, so VideoLoaderTask
     * falls back to url.
     */
    private void handleIntent(Intent intent) {
        // Determine if the Intent contains a file to load (used as an Intent filter).
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Log.i(TAG, "ACTION_VIEW Intent received");

            fileUri = intent.getData();
            if (fileUri == null) {
                Log.w(TAG, "No data uri specified. Use \"-d /path/filename\".");
            } else {
                Log.i(TAG, "Using file " + fileUri.toString());
            }

            // Without these extras, the format falls back to FORMAT_DEFAULT and the type to
            // TYPE_MONO.
            videoOptions.inputFormat = intent.getIntExtra("inputFormat", VrVideoView.Options.FORMAT_DEFAULT);
            videoOptions.inputType = intent.getIntExtra("inputType", VrVideoView.Options.TYPE_MONO);
        } else {
            Log.i(TAG, "Intent is not ACTION_VIEW. Using the default video.");
            fileUri = null;
        }

        if (backgroundVideoLoaderTask != null) {
            // Cancel any task from a previous intent sent to this activity.
            backgroundVideoLoaderTask.cancel(true);
        }
        // A new task is created each time because an AsyncTask instance can be executed only once.
        backgroundVideoLoaderTask = new VideoLoaderTask();
        backgroundVideoLoaderTask.execute(Pair.create(fileUri, videoOptions));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save the current time so the video playback can be restored to this point in onRestoreInstanceState.
        savedInstanceState.putLong(STATE_PROGRESS_TIME, videoWidgetView.getCurrentPosition());
        // The duration is saved so the seek bar's maximum can be restored before onLoadSuccess
        // runs again.
        savedInstanceState.putLong(STATE_VIDEO_DURATION, videoWidgetView.getDuration());
        savedInstanceState.putBoolean(STATE_IS_PAUSED, isPaused);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        long progressTime = savedInstanceState.getLong(STATE_PROGRESS_TIME);
        videoWidgetView.seekTo(progressTime);
        // Positions are millisecond longs cast to int for the seek bar; values above
        // Integer.MAX_VALUE, about 24.8 days, would wrap around.
        seekBar.setMax((int) savedInstanceState.getLong(STATE_VIDEO_DURATION));
        seekBar.setProgress((int) progressTime);

        isPaused = savedInstanceState.getBoolean(STATE_IS_PAUSED);
        // Only a paused state needs restoring; otherwise the widget is left as it is.
        if (isPaused) {
            videoWidgetView.pauseVideo();
            updateStatusText();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes drawing only. isPaused and the playback position are not changed.
        videoWidgetView.resumeRendering();
        updateStatusText();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops drawing while the activity is in the background; playback state is left to
        // isPaused.
        videoWidgetView.pauseRendering();
    }

    @Override
    protected void onDestroy() {
        // Destroy the widget and free memory.
        videoWidgetView.shutdown();
        super.onDestroy();
        // Unbinds the service that onCreate bound; this runs after super.onDestroy.
        unbindService(serviceConnection);
    }

    /**
     * Pauses and unpauses the video.
     **/
    private void togglePause() {
        if (isPaused) {
            videoWidgetView.playVideo();
            playAll.setVisibility(View.GONE);
        } else {
            videoWidgetView.pauseVideo();
            // Pausing shows the overlay with the pause drawable, and playing hides it. isPaused
            // flips afterwards, so updateStatusText reports the new state.
            playAll.setImageResource(R.drawable.pause);
            playAll.setVisibility(View.VISIBLE);
        }
        isPaused = !isPaused;
        updateStatusText();
    }

    /**
     * Update the UI to show the current status of the video,
     * including whether it is paused, its duration, and how much of it has played.
     **/
    private void updateStatusText() {
        StringBuilder status = new StringBuilder();
        // Positions are milliseconds formatted as mm:ss in UTC, so 125000 shows 02:05. Hours are
        // not shown: 3725000 (1 h 2 min 5 s) also shows 02:05.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        // The label is chosen from isPaused, so it is only correct once isPaused has been updated.
        status.append(isPaused ? "\u6682\u505c  " : "\u64ad\u653e  ");
        status.append(formatter.format(videoWidgetView.getCurrentPosition()));
        status.append(" / ");
        status.append(formatter.format(videoWidgetView.getDuration()));

        statusText.setText(status.toString());
    }
    /**
     * When the user manipulates the seek bar, update the video position.
     */
    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek the video. Progress set by onNewFrame arrives with fromUser
            // false, which keeps frame updates from seeking the video onto its own position.
            if (fromUser) {
                videoWidgetView.seekTo(progress);
                updateStatusText();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Listen to the important events from widget.
     */
    private class ActivityEventListener extends VrVideoEventListener {
        /**
         * Called by video widget on the UI thread when it's done loading the video.
         */
        @Override
        public void onLoadSuccess() {
            Log.i(TAG, "Sucessfully loaded video " + videoWidgetView.getDuration());
            loadVideoStatus = LOAD_VIDEO_STATUS_SUCCESS;
            // The seek bar's maximum becomes the duration in milliseconds, so progress values map
            // directly to seekTo positions.
            seekBar.setMax((int) videoWidgetView.getDuration());
            updateStatusText();
        }

        /**
         * Called by video widget on the UI thread on any asynchronous error.
         */
        @Override
        public void onLoadError(String errorMessage) {
            // Marks the failure so getLoadVideoStatus reports it, then tells the user and logs the
            // widget's message.
            loadVideoStatus = LOAD_VIDEO_STATUS_ERROR;
            Toast.makeText(
                    playtuijian.this, "\u52a0\u8f7d\u89c6\u9891\u5931\u8d25 ", Toast.LENGTH_LONG).show();
            Log.e(TAG, "Error loading video: " + errorMessage);
        }

        @Override
        public void onClick() {
            // Refreshes the status text and then toggles; togglePause refreshes it again with the
            // new state.
            updateStatusText();
            togglePause();
        }

        @Override
        public void onNewFrame() {
            updateStatusText();
            // Keeps the seek bar in step with playback on every rendered frame.
            seekBar.setProgress((int) videoWidgetView.getCurrentPosition());
        }

        @Override
        public void onCompletion() {
            // Rewinds to the start when playback ends; isPaused and the overlay are left
            // unchanged.
            videoWidgetView.seekTo(0);
        }
    }
    /**
     * Helper class to manage threading.
     */
    class VideoLoaderTask extends AsyncTask<Pair<Uri, VrVideoView.Options>, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Pair<Uri, VrVideoView.Options>... fileInformation) {

            try {
                Log.e("task url ",url);
                Uri uri = Uri.parse(url);
                // The checks run from the outside in, so a null array, an empty array, a null pair
                // or a pair with a null uri all take the url branch. A non-ACTION_VIEW intent,
                // which leaves fileUri null, lands there too.
                if (fileInformation == null || fileInformation.length < 1
                        || fileInformation[0] == null || fileInformation[0].first == null) {
                    // No intent file was specified, so play the scene url as a mono HLS stream.
                    VrVideoView.Options options = new VrVideoView.Options();
                    // The info button is disabled only on this fallback branch; intent-supplied
                    // files keep the widget's default.
                    videoWidgetView.setInfoButtonEnabled(false);
                    options.inputFormat = VrVideoView.Options.FORMAT_HLS;
                    options.inputType=VrVideoView.Options.TYPE_MONO;
                    videoWidgetView.loadVideo(uri, options);

                } else {
                    // Uses the uri and the options that handleIntent filled from the intent
                    // extras.
                    videoWidgetView.loadVideo(fileInformation[0].first, fileInformation[0].second);
                }
            } catch (IOException e) {
                loadVideoStatus = LOAD_VIDEO_STATUS_ERROR;
                // Since this is a background thread, we need to switch to the main thread to show a toast.
                videoWidgetView.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast
                                .makeText(playtuijian.this, "\u6253\u5f00\u89c6\u9891\u5931\u8d25 ", Toast.LENGTH_LONG)
                                .show();
                    }
                });
                Log.e(TAG, "Could not open video: " + e);
            }
            return true;
        }
    }
}
