// Stand-in for the Google VR SDK's 360° video widget (a renderer, not rebuilt): a plain view that
// keeps the loaded Uri and a playback clock, and answers its listener on the main thread.
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Decodes and draws no video, so the view shows only its black background and the listener never
 * hears onNewFrame, which the SDK calls for each new frame. Playback is only a clock:
 * getCurrentPosition counts uptime since playVideo, and completion is a timer set to the length
 * read from the file's metadata.
 */
public class VrVideoView extends FrameLayout {

    public static class Options {
        public static final int FORMAT_DEFAULT = 1;
        public static final int FORMAT_HLS = 2;
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;
        public int inputFormat = FORMAT_DEFAULT;
        public int inputType = TYPE_MONO;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VrVideoEventListener listener = new VrVideoEventListener();
    private Uri uri;
    private long duration;
    private long position;
    private long playStartedAt;
    private boolean playing;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            listener.onCompletion();
        }
    };

    public VrVideoView(Context context) {
        this(context, null);
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
    }

    public void setEventListener(VrVideoEventListener listener) {
        this.listener = listener != null ? listener : new VrVideoEventListener();
    }

    /** No info button is drawn. */
    public void setInfoButtonEnabled(boolean enabled) {
    }

    /**
     * May run on any thread. A missing local file throws; otherwise the listener hears
     * onLoadSuccess (or onLoadError for a null or empty Uri) on the main thread.
     */
    public void loadVideo(final Uri uri, Options options) throws IOException {
        final boolean empty = uri == null || uri.toString().trim().isEmpty();
        String path = !empty && (uri.getScheme() == null || "file".equals(uri.getScheme())) ? uri.getPath() : null;
        if (path != null && !new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        final long length = path == null ? 0 : readDuration(path);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mainHandler.removeCallbacks(completion);
                VrVideoView.this.uri = empty ? null : uri;
                duration = length;
                position = 0;
                if (playing) {
                    playVideo();
                }
                if (empty) {
                    listener.onLoadError("No video Uri given");
                } else {
                    listener.onLoadSuccess();
                }
            }
        });
    }

    public void playVideo() {
        position = getCurrentPosition();
        playing = true;
        playStartedAt = SystemClock.uptimeMillis();
        mainHandler.removeCallbacks(completion);
        // Only a local file yields a length, so a video from any other scheme plays on without end
        // and never reaches onCompletion, where the SDK reports completion when a finite video
        // ends.
        if (uri != null && duration > 0) {
            mainHandler.postDelayed(completion, duration - position);
        }
    }

    public void pauseVideo() {
        position = getCurrentPosition();
        playing = false;
        mainHandler.removeCallbacks(completion);
    }

    public void seekTo(long positionMs) {
        boolean wasPlaying = playing;
        pauseVideo();
        position = Math.max(0, duration > 0 ? Math.min(positionMs, duration) : positionMs);
        if (wasPlaying) {
            playVideo();
        }
    }

    /** Milliseconds; 0 when the length is unknown (streams). */
    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        if (!playing || uri == null) {
            return position;
        }
        long now = position + SystemClock.uptimeMillis() - playStartedAt;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    /** Nothing is rendered. */
    public void resumeRendering() {
    }

    /** Nothing is rendered. */
    public void pauseRendering() {
    }

    public void shutdown() {
        pauseVideo();
        mainHandler.removeCallbacksAndMessages(null);
        uri = null;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        listener.onClick();
        return true;
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return millis == null ? 0 : Long.parseLong(millis);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing to free
            }
        }
    }
}
