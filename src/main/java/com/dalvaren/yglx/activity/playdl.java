/*
 * Plays a downloaded file in a VR video view: the file name from the intent, stripped of its
 * double quotes, is both the title and the name looked up in the yueguanglvxing folder on external
 * storage. Loading is asynchronous; the listener starts playback once loading succeeds and then
 * flips between play and pause on each tap of the video. The activity's resume, pause and destroy
 * callbacks are passed on to the view so its rendering follows the screen's life.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvaren.yglx.R;
import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;

import java.io.File;
import java.io.IOException;

/**
 * Plays a downloaded video. The "filename" extra names a file in DownLoadService's download folder,
 * wrapped in double quotes; a tap on the video pauses and resumes it.
 */
public class playdl extends Activity {
    private VrVideoView videoView;
    private TextView statusText;
    /**
     * Starts false because onLoadSuccess begins playback; each tap chooses play or pause from the
     * old value and then flips it.
     */
    private boolean isPaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playdl);
        // For example an extra of "tour.mp4" with its quotes becomes tour.mp4.
        String filename = getIntent().getStringExtra("filename").replace("\"", "");
        ((TextView) findViewById(R.id.playdl_title)).setText(filename);
        statusText = (TextView) findViewById(R.id.playdl_status);
        videoView = (VrVideoView) findViewById(R.id.playdl_video);
        findViewById(R.id.playdlBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView.setEventListener(new VrVideoEventListener() {
            @Override
            public void onLoadSuccess() {
                videoView.playVideo();
                statusText.setText("播放");
            }

            @Override
            public void onLoadError(String errorMessage) {
                Toast.makeText(playdl.this, "加载视频失败 ", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onClick() {
                if (isPaused) {
                    videoView.playVideo();
                } else {
                    videoView.pauseVideo();
                }
                isPaused = !isPaused;
                statusText.setText(isPaused ? "暂停" : "播放");
            }
        });
        // The path must match the folder that DlmmTab1Adapter deletes downloaded files from.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "yueguanglvxing", filename);
        VrVideoView.Options options = new VrVideoView.Options();
        options.inputFormat = VrVideoView.Options.FORMAT_DEFAULT;
        // The video is read as a single flat mono frame in the default format rather than a stereo
        // layout.
        options.inputType = VrVideoView.Options.TYPE_MONO;
        try {
            videoView.loadVideo(Uri.fromFile(file), options);
        } catch (IOException e) {
            Toast.makeText(this, "打开视频失败 ", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resumeRendering();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pauseRendering();
    }

    @Override
    protected void onDestroy() {
        videoView.shutdown();
        super.onDestroy();
    }
}
