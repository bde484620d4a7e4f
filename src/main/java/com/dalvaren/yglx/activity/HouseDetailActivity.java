/*
 * Shows one scenic spot: a VR video player, its text and ticket data, its comments, and actions
 * for download, favourites, tickets, navigation and nearby food or hotels. onCreate binds views
 * and the download service, then starts location updates and a background video load. It then
 * fetches the "scence" record named by the "objectid" extra, and that callback fills the texts,
 * sets scenceObj, bumps the play count and loads comments. Handlers read scenceObj, mDownload or
 * currentlocation, which stay null or empty until their callbacks arrive. The video widget's
 * events keep isPaused, the status text and the seek bar in step.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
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
import android.widget.ImageButton;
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
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;
import com.dalvaren.yglx.DownLoadAIDLService;
import com.dalvaren.yglx.R;
import com.dalvaren.yglx.common.AppContext;
import com.dalvaren.yglx.model.commentBean;
import com.dalvaren.yglx.ui.UIHelper;
import com.dalvaren.yglx.utils.StringUtils;
import com.dalvaren.yglx.view.commentAdapter;

import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * onCreate builds everything. onResume and onPause only resume and pause the widget's rendering.
 * onDestroy shuts the widget down and releases the service binding and the location listener.
 */
public class HouseDetailActivity extends Activity {

    private static final String TAG = HouseDetailActivity.class.getSimpleName();
    /**
     * Load states kept in loadVideoStatus: UNKNOWN from onCreate, SUCCESS from the widget's load
     * callback, ERROR from any loadVideo call that throws or any load error event.
     */
    public static final int LOAD_VIDEO_STATUS_UNKNOWN = 0;
    public static final int LOAD_VIDEO_STATUS_SUCCESS = 1;
    public static final int LOAD_VIDEO_STATUS_ERROR = 2;
    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
     */
    private static final String STATE_PROGRESS_TIME = "progressTime";
    private static final String STATE_VIDEO_DURATION = "videoDuration";
    private static final String STATE_IS_PAUSED = "isPaused";

    /**
     * The play count read from the scene record, kept as an int so it can be written back before
     * the increment.
     */
    private int bftime = 0;
    /**
     * Filled by the location listener as "latitude,longitude", e.g. "30.5,114.3". It stays empty
     * until the first fix, so navigation and the food or hotel screens may get an empty origin.
     */
    private String currentlocation = "";
    /**
     * currentScence, currentPrice and scenceAd copy fields of the scene record for buy_now and
     * navigation; currentcity comes from the location fix.
     */
    private String currentScence = "";
    private String currentcity = "";
    private String currentPrice = "";
    private String scenceAd = "";
    /**
     * Set from the "objectid" extra that selects the scene, and passed on to the ticket screen.
     */
    private String scence_id = "";
    /**
     * false means the SD stream "vr_url" is assumed active; changeHd and changeSd flip it and keep
     * the two quality icons in step.
     */
    private Boolean isHD = false;
    /**
     * true means scenceDetail is hidden and the header invites expansion; it starts false, with
     * the detail shown.
     */
    private Boolean isExpand = false;
    /**
     * mData collects comment rows while a query result is walked and is cleared afterwards; mlData
     * holds the list the shown adapter reads.
     */
    private List<commentBean> mData = new ArrayList<commentBean>();
    private List<commentBean> mlData = new ArrayList<commentBean>();
    /**
     * Starts as the "vrUrl" extra and is replaced by the scene's "vr_url" when the query returns;
     * VideoLoaderTask parses whichever value it finds when it runs.
     */
    private String url = "";
    private commentAdapter adapter;
    private AVObject scenceObj;

    /**
     * The one outstanding load task, which handleIntent cancels before starting another. fileUri
     * is the file named by an ACTION_VIEW intent, or null to play url.
     */
    private VideoLoaderTask backgroundVideoLoaderTask;
    private Uri fileUri;

    /**
     * These views are set by ButterKnife.bind in onCreate; they are null before that call and
     * after unbind.
     */
    @Bind(R.id.bofangcount)
    TextView bofangcishu;
    @Bind(R.id.play_all)
    ImageView playAll;
    @Bind(R.id.dowload_list)
    ImageView Dl_video;
    @Bind(R.id.hd_change)
    ImageView change_hd;
    @Bind(R.id.sd_change)
    ImageView change_sd;
    @Bind(R.id.comment)
    ExpandableHeightListView mListView;
    @Bind(R.id.btnBack)
    Button btnBack;
    @Bind(R.id.textHeadTitle)
    TextView textHeadTitle;
    @Bind(R.id.scence_name)
    TextView scenceName;
    @Bind(R.id.open_time)
    TextView openTime;
    @Bind(R.id.scence_address)
    TextView scenceAddress;
    @Bind(R.id.scence_detail)
    TextView scenceDetail;


    @Bind(R.id.scence_com)
    TextView expandTxt;
    @Bind(R.id.pinglun_txt)
    EditText pinglun;
    @Bind(R.id.pbutton)
    Button postButton;
    @Bind(R.id.comment_count)
    TextView commentCount;
    @Bind(R.id.sold_nums)
    TextView ticket_sold;
    @Bind(R.id.online_buyNow)
    TextView online_buy_now;
    @Bind(R.id.add_fav)
    ImageView add_fav;
    @Bind(R.id.tickect_price)
    TextView ticket_deal_price;
    @Bind(R.id.tickect_old_price)
    TextView ticket_price;
    @Bind(R.id.daohang_pic)
    ImageButton daohang_pic;
    @Bind(R.id.daohang)
    TextView daohang_txt;

    //download
    @OnClick(R.id.dowload_list)
    public void download_video() {

        // The first extra button ("高清") arrives as position 0 and the second ("标清") as position 1.
        // Any other position does nothing. The dialog reads scenceObj, which is set only once the
        // query in onCreate has returned; until then a choice starts nothing.
        new AlertView("选择下载清晰度", null, "取消", new String[]{"高清"}, new String[]{"标清"},
                HouseDetailActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            public void onItemClick(Object o, int position) {
                try {
                    // mDownload stays null until onServiceConnected runs, so a choice made before
                    // the download service connects is dropped as well.
                    if (mDownload != null && scenceObj != null) {
                        switch (position) {
                            case 0:
                                // An empty or missing "download_HD" link skips the download and
                                // shows no toast.
                                if (!StringUtils.isEmpty(scenceObj.getString("download_HD"))) {
                                    Toast.makeText(HouseDetailActivity.this, "开始下载", Toast.LENGTH_SHORT).show();
                                    // The service gets the link, the "pic_url" cover, the scene
                                    // name with the quality label appended as the title, and "Mp4"
                                    // as the format.
                                    mDownload.startDownLoad(scenceObj.getString("download_HD"), scenceObj.getString("pic_url"), scenceObj.getString("scence_name") + "高清", "Mp4");
                                }
                                break;
                            case 1:
                                if (!StringUtils.isEmpty(scenceObj.getString("download_url"))) {
                                    Toast.makeText(HouseDetailActivity.this, "开始下载", Toast.LENGTH_SHORT).show();
                                    mDownload.startDownLoad(scenceObj.getString("download_url"), scenceObj.getString("pic_url"), scenceObj.getString("scence_name") + "标清", "Mp4");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } catch (RemoteException ex) {
                    // startDownLoad is a cross-process call, so a dead service surfaces as
                    // RemoteException and is only logged.
                    Log.e(TAG, "Start download failed, ex : " + ex.getLocalizedMessage());
                }
            }
        }).show();

        Log.e("stardownload", "downloading");
    }

    /**
     * videoWidgetView, seekBar and statusText are found by id in onCreate rather than bound, and
     * the video code assumes onCreate has set them.
     */
    protected VrVideoView videoWidgetView;
    private SeekBar seekBar;
    private TextView statusText;

    @OnClick(R.id.play_all)
    public void playAllVideo() {
        // Hides the overlay, starts playback and marks the state as playing, so the next tap on
        // the video runs togglePause's pause branch.
        playAll.setVisibility(View.GONE);
        videoWidgetView.playVideo();
        isPaused = false;
        updateStatusText();
    }

    //标清
    @OnClick(R.id.sd_change)
    public void changeSd() {
        // Acts only when HD is active and the scene has loaded, so tapping SD while already in SD
        // does not reload the stream. The icons and isHD switch even when loadVideo throws.
        if (isHD && scenceObj != null) {
            try {
                // The SD stream is the scene's "vr_url", loaded as mono HLS just as
                // VideoLoaderTask loads url.
                String hd_url = scenceObj.getString("vr_url");
                Uri hduri = Uri.parse(hd_url);
                VrVideoView.Options hdoptions = new VrVideoView.Options();
                hdoptions.inputFormat = VrVideoView.Options.FORMAT_HLS;
                hdoptions.inputType = VrVideoView.Options.TYPE_MONO;
                // loadVideo runs here in the click handler rather than in a background task; a
                // failure reaches the catch only as IOException.
                videoWidgetView.loadVideo(hduri, hdoptions);

            } catch (IOException e) {
                loadVideoStatus = LOAD_VIDEO_STATUS_ERROR;
                // The toast Runnable is posted to the widget's queue, so it appears after this
                // handler returns.
                videoWidgetView.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(HouseDetailActivity.this, "打开视频失败 ", Toast.LENGTH_LONG).show();
                    }
                });
            }
            change_sd.setImageResource(R.drawable.sd_yellow);
            change_hd.setImageResource(R.drawable.hd_ico);
            isHD = false;
        }

    }

    //高清
    @OnClick(R.id.hd_change)
    public void changeHd() {
        if (!isHD && scenceObj != null) {
            try {
                // The HD stream is the scene's "hd_hls" field, with the same mono HLS options.
                String hd_url = scenceObj.getString("hd_hls");
                Uri hduri = Uri.parse(hd_url);
                VrVideoView.Options hdoptions = new VrVideoView.Options();
                hdoptions.inputFormat = VrVideoView.Options.FORMAT_HLS;
                hdoptions.inputType = VrVideoView.Options.TYPE_MONO;
                videoWidgetView.loadVideo(hduri, hdoptions);

            } catch (IOException e) {
                loadVideoStatus = LOAD_VIDEO_STATUS_ERROR;
                videoWidgetView.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(HouseDetailActivity.this, "打开视频失败 ", Toast.LENGTH_LONG).show();
                    }
                });
            }
            // Yellow marks the active quality: after this HD is yellow and SD is plain.
            change_hd.setImageResource(R.drawable.hd_yellow);
            change_sd.setImageResource(R.drawable.sd_ico);
            isHD = true;
        }
    }

    private boolean isConnSuccess;
    //获取下载服务的AIDL
    private DownLoadAIDLService mDownload;
    /**
     * Fills mDownload once the bindService call in onCreate connects; download calls then go
     * through the AIDL proxy.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mDownload = DownLoadAIDLService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @OnClick(R.id.btnBack)
    void goBack() {
        // finish ends this screen; onDestroy then releases the widget, the service binding and the
        // location listener.
        finish();
    }

    // toggle the scene detail
    @OnClick(R.id.scence_com)
    public void expand() {
        // Example: the first tap, with isExpand false, hides scenceDetail and sets the expand
        // label; the second tap shows it again with the plain label.
        if (isExpand) {
            expandTxt.setText("景区介绍：");
            scenceDetail.setVisibility(View.VISIBLE);
            isExpand = false;
        } else {
            expandTxt.setText("景区介绍：展开了解");
            scenceDetail.setVisibility(View.GONE);
            isExpand = true;
        }
    }

    @OnClick(R.id.pbutton)
    public void postPinglun() {
        // Nothing to comment on until the scene has loaded.
        if (scenceObj == null) {
            return;
        }
        String comments = pinglun.getText().toString();

        //判断用户是否已经登录
        if (AVUser.getCurrentUser() != null) {
            // length() > 1 accepts only two or more characters: "a" gets the toast, while "ab" is
            // posted.
            if (comments.length() > 1) {
                // A "pinglun" row stores the user name, the text, and pointers to the user and to
                // scenceObj; the comment query in onCreate finds rows by that "sceId" pointer.
                AVObject mComment = new AVObject("pinglun");
                mComment.put("userName", AVUser.getCurrentUser().getUsername());
                mComment.put("comment_detail", comments);
                mComment.put("userId", AVUser.getCurrentUser());
                mComment.put("sceId", scenceObj);
                mComment.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        // A failed save keeps the typed text for another try.
                        if (e != null) {
                            UIHelper.ToastMessage(HouseDetailActivity.this, "评论失败");
                            return;
                        }
                        UIHelper.ToastMessage(HouseDetailActivity.this, "评论成功");
                        pinglun.setText("");
                    }
                });
            } else {
                UIHelper.ToastMessage(this, "请至少输入1个字符");
            }
        } else {
            UIHelper.showLogin(this);
        }
    }

    @OnClick(R.id.add_fav)
    public void Add_Fav() {
        // Nothing to add until the scene has loaded.
        if (scenceObj == null) {
            return;
        }
        if (AVUser.getCurrentUser() != null) {
            // The favourite goes into the current user's "fav_science" relation, and the change is
            // stored by saving the user object, not the scene.
            AVRelation<AVObject> relation = AVUser.getCurrentUser().getRelation("fav_science");
            relation.add(scenceObj);
            AVUser.getCurrentUser().saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    UIHelper.ToastMessage(HouseDetailActivity.this, e == null ? "收藏成功" : "收藏失败");
                }
            });
        } else {
            UIHelper.showLogin(this);
        }

    }

    @OnClick(R.id.online_buyNow)
    public void buy_now() {
        // Price, name and address stay empty strings until the scene query has returned, and
        // buyTicketActivity needs a price.
        if (scenceObj == null) {
            return;
        }
        if (AVUser.getCurrentUser() != null) {
            // The extra keys must match what buyTicketActivity reads.
            Intent intent = new Intent(HouseDetailActivity.this, buyTicketActivity.class);
            intent.putExtra("scenceName", currentScence);
            intent.putExtra("ticket_price", currentPrice);
            intent.putExtra("scence_id", scence_id);
            intent.putExtra("scence_address", scenceAd);
            startActivity(intent);

        } else {
            UIHelper.showLogin(this);
        }


    }

    //foodstar
    @OnClick({R.id.food_star_pic, R.id.food_star_txt})
    public void foodStar() {
        // currentlocation is passed as "LocationNow"; before the first location fix it is an empty
        // string.
        Intent intent = new Intent();
        intent.setClass(this, FoodStarActivity.class);
        intent.putExtra("LocationNow", currentlocation);
        startActivity(intent);
    }

    @OnClick({R.id.hotel_star_pic, R.id.hotel_star_txt})
    public void hotelStar() {
        Intent intent = new Intent();
        intent.setClass(this, HotelActivity.class);
        intent.putExtra("LocationNow", currentlocation);
        startActivity(intent);
    }

    @OnClick({R.id.daohang_pic, R.id.daohang})
    public void daohang() {
        openbaiduMap();
    }

    private void openbaiduMap() {
        try {
            // Builds an intent URI for a Baidu Map driving route: the origin is the current
            // "lat,lng" fix, the destination is the scene name, the region is the city, and
            // coordinates are bd09ll. Example: currentlocation "30.5,114.3" gives
            // "origin=latlng:30.5,114.3|name:".
            String conect = "intent://map/direction?origin=latlng:" + currentlocation + "|name:我的位置&destination=" + currentScence +
                    "&mode=driving&region="+currentcity+"&coord_type=bd09ll&src=com.dalvaren.yglx.yueguanglvxing#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            Log.e("connect", conect);
            // Intent.getIntent parses the "intent:" URI into an intent for the map package; a
            // malformed string throws URISyntaxException, which is only printed.
            Intent intent = Intent.getIntent(conect);

            // The package check comes before startActivity, so a phone without the map app gets a
            // toast instead of a failed launch.
            if (isInstalled("com.baidu.BaiduMap")) {
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), "请安装百度地图", Toast.LENGTH_SHORT).show();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private boolean isInstalled(String packageName) {
        // Counts the package as installed when the package manager knows it.
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("unused")
    public int getLoadVideoStatus() {
        return loadVideoStatus;
    }

    private int loadVideoStatus = LOAD_VIDEO_STATUS_UNKNOWN;

    /**
     * Filled from ACTION_VIEW extras in handleIntent and reused across intents; other intents
     * leave it as it was.
     */
    private VrVideoView.Options videoOptions = new VrVideoView.Options();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prevent the view from turning off.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_house_detail);
        // ButterKnife.bind must follow setContentView, because the binder looks up each bound view
        // in that layout and fails on a missing one.
        ButterKnife.bind(this);
        //service

        Intent intent = new Intent();
        // The action and package together pick this app's download service, and BIND_AUTO_CREATE
        // creates it if needed. The binder arrives later in serviceConnection, so mDownload is
        // null for now.
        intent.setAction("com.dalvaren.yglx.DownLoadAIDLService");
        intent.setPackage("com.dalvaren.yglx");
        isConnSuccess = bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
        // The location service is shared through the application object. The listener is
        // registered before start so the first fix reaches mListener, and onDestroy unregisters
        // it.
        locationService = ((AppContext) getApplication()).locationService;
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();


        // Initial view.
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener());
        statusText = (TextView) findViewById(R.id.status_text);
        videoWidgetView = (VrVideoView) findViewById(R.id.video_view);
        videoWidgetView.setEventListener(new ActivityEventListener());
        // Reset here; ActivityEventListener or a failed loadVideo call changes it later.
        loadVideoStatus = LOAD_VIDEO_STATUS_UNKNOWN;

        // pinglun adapter
        adapter = new commentAdapter(this, mData);
        mListView.setAdapter(adapter);

        String objectId = getIntent().getStringExtra("objectid");
        url = getIntent().getStringExtra("vrUrl");
        // handleIntent starts the background load now, while the scene query is still in flight.
        // Without an ACTION_VIEW file, the task loads whatever url holds when it runs: the "vrUrl"
        // extra, unless the query has already returned.
        handleIntent(getIntent());

        // below send data
        scence_id = objectId;

        AVQuery<AVObject> query = AVQuery.getQuery("scence");
        query.include("comments");
        // On error nothing is filled, and scenceObj stays null, so the action handlers keep
        // returning early.
        query.getInBackground(objectId, new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e == null) {

                    // get the element
                    scenceObj = avObject;
                    url = avObject.getString("vr_url");
                    Log.e("url", url);
                    currentScence = avObject.getString("scence_name");
                    scenceName.setText(avObject.getString("scence_name"));
                    scenceName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    bftime = avObject.getNumber("bofangcishu").intValue();
                    bofangcishu.setText(String.valueOf(avObject.getNumber("bofangcishu")));
                    scenceAddress.setText(avObject.getString("scence_address"));
                    scenceAd = avObject.getString("scence_address");
                    openTime.setText(avObject.getString("open_time"));
                    ticket_sold.setText(String.valueOf(avObject.getNumber("tickect_sold")));
                    scenceDetail.setText(avObject.getString("scence_detail"));
                    ticket_deal_price.setText("￥" + avObject.getString("ticket_deal_price"));
                    ticket_deal_price.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    currentPrice = avObject.getString("ticket_deal_price");
                    ticket_price.setText("￥" + avObject.getString("ticket_price"));
                    ticket_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


                    // A reference to the same record by id, so only the fields put on it are
                    // saved, not the whole fetched object.
                    final AVObject playCount = AVObject.createWithoutData(
                            "scence", objectId);
                    playCount.put("bofangcishu", bftime);

                    // Two saves: the first writes bftime back, and its callback adds one and saves
                    // again with fetch-when-save so the object holds the stored result. Example: a
                    // count read as 41 is saved as 41, then incremented to 42. The callback runs
                    // whether or not the first save succeeded.
                    playCount.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(AVException e) {
                            playCount.increment("bofangcishu");
                            playCount.setFetchWhenSave(true);
                            playCount.saveInBackground();

                        }
                    });

                    //pinglun query
                    AVQuery<AVObject> Pquery = new AVQuery<AVObject>("pinglun");
                    // Comments link to the scene through the "sceId" pointer set in postPinglun
                    // and come back newest first.
                    Pquery.whereEqualTo("sceId", avObject);
                    Pquery.orderByDescending("createdAt");
                    Pquery.findInBackground(new FindCallback<AVObject>() {
                        @Override
                        public void done(List<AVObject> list, AVException e) {
                            // the list is null when the query failed
                            if (list == null) {
                                return;
                            }

                            for (AVObject commentItem : list) {
                                String uname = commentItem.getString("userName");
                                // Each row's creation time is formatted as "yyyy-MM-dd HH:mm:ss"
                                // and handed to StringUtils.friendly_time for display.
                                String udate = StringUtils.friendly_time(DateFormat.format("yyyy-MM-dd HH:mm:ss", commentItem.getCreatedAt()).toString());
                                String udetail = commentItem.getString("comment_detail");
                                commentBean com_item = new commentBean(uname, udate, udetail);
                                mData.add(com_item);
                            }
                            // Rows are built in mData, copied into mlData, and then mData is
                            // cleared so a later run starts empty; the count shows mlData's size,
                            // e.g. three rows show "3".
                            mlData.clear();
                            mlData.addAll(mData);
                            commentCount.setText(String.valueOf(mlData.size()));
                            mData.clear();
                            // A fresh adapter over mlData replaces the one from onCreate, and
                            // setExpanded lets the list take its full height inside the scrolling
                            // page.
                            commentAdapter mAdapter = new commentAdapter(HouseDetailActivity.this, mlData);
                            mListView.setAdapter(mAdapter);
                            mListView.setExpanded(true);

                        }
                    });

                    Log.e("done", avObject.getString("scence_name"));
                }

            }
        });

        // The screen starts in the paused state, so nothing plays until playAllVideo runs or the
        // video is tapped.
        videoWidgetView.pauseVideo();
        isPaused = true;
        updateStatusText();


    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, this.hashCode() + ".onNewIntent()");
        // Save the intent. This allows the getIntent() call in onCreate() to use this new Intent during
        // future invocations.
        setIntent(intent);
        // Load the new video.
        handleIntent(intent);
    }

    /**
     * Load custom videos based on the Intent or load the default video.
     */
    private void handleIntent(Intent intent) {
        // Determine if the Intent contains a file to load.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Log.i(TAG, "ACTION_VIEW Intent received");

            // fileUri may be null even for ACTION_VIEW; the task then falls back to url, as it
            // does for other intents.
            fileUri = intent.getData();
            if (fileUri == null) {
                Log.w(TAG, "No data uri specified. Use \"-d /path/filename\".");
            } else {
                Log.i(TAG, "Using file " + fileUri.toString());
            }

            // Format and type come from int extras, defaulting to the widget's default format and
            // to mono.
            videoOptions.inputFormat = intent.getIntExtra("inputFormat", VrVideoView.Options.FORMAT_DEFAULT);
            videoOptions.inputType = intent.getIntExtra("inputType", VrVideoView.Options.TYPE_MONO);
        } else {
            Log.i(TAG, "Intent is not ACTION_VIEW. Using the default video.");
            fileUri = null;
        }

        // cancel(true) may interrupt a load still running; the new task starts either way.
        if (backgroundVideoLoaderTask != null) {
            // Cancel any task from a previous intent sent to this activity.
            backgroundVideoLoaderTask.cancel(true);
        }

        backgroundVideoLoaderTask = new VideoLoaderTask();
        // The uri and the options travel as one Pair into doInBackground.
        backgroundVideoLoaderTask.execute(Pair.create(fileUri, videoOptions));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Position and duration are stored as the widget reports them, in milliseconds.
        savedInstanceState.putLong(STATE_PROGRESS_TIME, videoWidgetView.getCurrentPosition());
        savedInstanceState.putLong(STATE_VIDEO_DURATION, videoWidgetView.getDuration());
        savedInstanceState.putBoolean(STATE_IS_PAUSED, isPaused);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        long progressTime = savedInstanceState.getLong(STATE_PROGRESS_TIME);
        // Seeks back to the saved position and rebuilds the seek bar range from the saved
        // duration, cast to int because the bar takes ints.
        videoWidgetView.seekTo(progressTime);
        seekBar.setMax((int) savedInstanceState.getLong(STATE_VIDEO_DURATION));
        seekBar.setProgress((int) progressTime);

        isPaused = savedInstanceState.getBoolean(STATE_IS_PAUSED);
        // Only a paused state needs restoring here; when playing, the flag is simply left false.
        if (isPaused) {
            videoWidgetView.pauseVideo();
            isPaused = true;
            updateStatusText();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resume the 3D rendering.
        videoWidgetView.resumeRendering();

        // Update the text to account for the paused video in VR mode.
        updateStatusText();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause the 3D rendering.
        videoWidgetView.pauseRendering();
    }

    @Override
    protected void onDestroy() {
        // Destroy the widget and free memory.
        videoWidgetView.shutdown();
        super.onDestroy();
        //aidl
        unbindService(serviceConnection);
        locationService.unregisterListener(mListener);
    }

    /**
     * The single play/pause flag read by togglePause, playAllVideo and updateStatusText, and saved
     * across recreation.
     */
    private boolean isPaused = false;

    /**
     * Toggles between playing and pausing the video when the video view is clicked.
     */
    private void togglePause() {
        // Playing hides the overlay, and pausing shows it with the pause image. The flag flips
        // only after the widget call, and then the status text is redrawn.
        if (isPaused) {
            videoWidgetView.playVideo();
            playAll.setVisibility(View.GONE);
        } else {
            videoWidgetView.pauseVideo();
            playAll.setImageResource(R.drawable.pause);
            playAll.setVisibility(View.VISIBLE);
        }
        isPaused = !isPaused;
        updateStatusText();
    }

    private void updateStatusText() {
        StringBuilder status = new StringBuilder();
        // "mm:ss" formats a millisecond count as a clock time in UTC, so only minutes within the
        // hour show. For example, 125,000 ms reads "02:05", and 3,725,000 ms also reads "02:05".
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Example: paused at 65,000 ms of a 300,000 ms video, the status reads "暂停  01:05 /
        // 05:00".
        status.append(isPaused ? "暂停  " : "播放  ");
        status.append(formatter.format(videoWidgetView.getCurrentPosition())).append(" / ");
        status.append(formatter.format(videoWidgetView.getDuration()));
        statusText.setText(status.toString());
    }

    /**
     * When the user manipulates the seek bar, update the video position.
     */
    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Do nothing.
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Do nothing.
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser skips the changes made by onNewFrame's setProgress; without it, every frame
            // would seek the video to its own position.
            if (fromUser) {
                videoWidgetView.seekTo(progress);
                updateStatusText();
            }
        }
    }

    private class ActivityEventListener extends VrVideoEventListener {

        @Override
        public void onLoadSuccess() {
            Log.i(TAG, "Sucessfully loaded video " + videoWidgetView.getDuration());
            loadVideoStatus = LOAD_VIDEO_STATUS_SUCCESS;
            // The seek bar's range is the duration in milliseconds, so progress values map
            // straight to seekTo positions.
            seekBar.setMax((int) videoWidgetView.getDuration());
            updateStatusText();
        }

        @Override
        public void onLoadError(String errorMessage) {
            // An error here is oftentimes due to incompatible or corrupt media files.
            loadVideoStatus = LOAD_VIDEO_STATUS_ERROR;
            Toast.makeText(
                    HouseDetailActivity.this, "加载视频失败 ", Toast.LENGTH_LONG)
                    .show();
            Log.e(TAG, "Error loading video: " + errorMessage);
        }

        @Override
        public void onClick() {
            togglePause();
        }

        @Override
        public void onNewFrame() {
            // Runs for each rendered frame, so the clock and the bar follow playback continuously.
            updateStatusText();
            seekBar.setProgress((int) videoWidgetView.getCurrentPosition());
        }

        @Override
        public void onCompletion() {
            // On completion the position returns to the start.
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
                // url is read here on the background thread, so it may already hold the scene's
                // "vr_url" if the query finished first.
                Log.e("task url ", url);
                Uri uri = Uri.parse(url);
                // A Pair with a non-null file uri loads that file with its options; otherwise url
                // is loaded as mono HLS with the info button hidden.
                if (fileInformation != null && fileInformation.length >= 1 && fileInformation[0] != null && fileInformation[0].first != null) {
                    videoWidgetView.loadVideo(fileInformation[0].first, fileInformation[0].second);
                } else {
                    videoWidgetView.setInfoButtonEnabled(false);
                    VrVideoView.Options options = new VrVideoView.Options();
                    options.inputFormat = VrVideoView.Options.FORMAT_HLS;
                    options.inputType = VrVideoView.Options.TYPE_MONO;
                    videoWidgetView.loadVideo(uri, options);
                }
            } catch (IOException e) {
                // An error here is normally due to being unable to locate the file.
                loadVideoStatus = LOAD_VIDEO_STATUS_ERROR;
                // Since this is a background thread, we need to switch to the main thread to show a toast.
                videoWidgetView.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast
                                .makeText(HouseDetailActivity.this, "打开视频失败 ", Toast.LENGTH_LONG)
                                .show();
                    }
                });
                Log.e(TAG, "Could not open video: " + e);
            }
            // Returns true on both success and failure; errors are reported through the toast and
            // loadVideoStatus instead.
            return true;
        }
    }

    private LocationService locationService;

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation now_location) {
            // Builds "latitude,longitude" with no space, e.g. 30.5 and 114.3 give "30.5,114.3",
            // which is the form openbaiduMap puts after "latlng:".
            currentlocation = String.valueOf(now_location.getLatitude()) + "," + String.valueOf(now_location.getLongitude());
            currentcity = now_location.getCity();
        }
    };

}
