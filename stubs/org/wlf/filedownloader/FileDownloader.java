// Stand-in for the file downloader library (org.wlf.filedownloader), which no registry serves: a small HTTP
// downloader (HttpURLConnection on a fixed thread pool) whose status calls are posted to the main thread.
// A url it cannot read fails with no file info.
package org.wlf.filedownloader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Keeps each entry only in a static map, so downloads and their states are forgotten when the
 * process ends. The library instead stores its download records in a database, so they are still
 * known after a restart.
 */
public final class FileDownloader {
    private static final int WAITING = 0, PREPARING = 1, PREPARED = 2, DOWNLOADING = 3, PAUSED = 4,
            COMPLETED = 5, FAILED = 6, RETRYING = 7;
    private static final long REPORT_NANOS = 200000000L, RETRY_PAUSE_MS = 100;
    private static final Map<String, DownloadFileInfo> entries = new HashMap<>();
    private static final List<OnFileDownloadStatusListener> listeners = new CopyOnWriteArrayList<>();
    private static FileDownloadConfiguration config;
    private static ExecutorService pool;

    private FileDownloader() {}

    public static synchronized void init(FileDownloadConfiguration configuration) {
        if (pool == null || config.taskSize != configuration.taskSize) {
            if (pool != null) pool.shutdown();
            pool = Executors.newFixedThreadPool(configuration.taskSize, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "file-downloader");
                    t.setDaemon(true);
                    return t;
                }
            });
        }
        config = configuration;
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        listeners.remove(listener);
    }

    /** Starts or resumes a download; does nothing while the URL is already waiting or downloading. */
    public static synchronized void start(String url) {
        DownloadFileInfo info = entries.get(url);
        if (info == null) entries.put(url, info = new DownloadFileInfo(url, config.downloadDir));
        if (info.state != DownloadFileInfo.IDLE) return;
        info.state = DownloadFileInfo.QUEUED;
        info.stop = false;
        post(WAITING, info, null, null);
        final DownloadFileInfo task = info;
        pool.execute(new Runnable() {
            @Override
            public void run() {
                runTask(task);
            }
        });
    }

    public static synchronized void pause(String url) {
        DownloadFileInfo info = entries.get(url);
        if (info == null || info.state == DownloadFileInfo.IDLE) return;
        info.stop = true;
        if (info.state == DownloadFileInfo.QUEUED) {
            info.state = DownloadFileInfo.IDLE;
            post(PAUSED, info, null, null);
        } else {
            disconnect(info);
        }
    }

    public static void delete(final String url, boolean deleteDownloadedFile, final OnDeleteDownloadFileListener listener) {
        final DownloadFileInfo info;
        synchronized (FileDownloader.class) {
            DownloadFileInfo known = entries.remove(url);
            info = known != null ? known : new DownloadFileInfo(url, config.downloadDir);
            if (known != null) {
                info.deleted = true;
                info.deleteFile = deleteDownloadedFile;
                info.stop = true;
                if (info.state == DownloadFileInfo.QUEUED) info.state = DownloadFileInfo.IDLE;
                disconnect(info);
                if (deleteDownloadedFile) info.file.delete();
            }
        }
        if (listener == null) return;
        final boolean found = info.deleted;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDeleteDownloadFilePrepared(info);
                if (found) listener.onDeleteDownloadFileSuccess(info);
                else listener.onDeleteDownloadFileFailed(info,
                        new OnDeleteDownloadFileListener.DeleteDownloadFileFailReason(url, "no download for " + url));
            }
        });
    }

    /** On its own thread: disconnect() waits for a read in progress, and pause/delete run on the main thread. */
    private static void disconnect(DownloadFileInfo info) {
        final HttpURLConnection c = info.connection;
        if (c == null) return;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                c.disconnect();
            }
        }, "file-downloader-disconnect");
        t.setDaemon(true);
        t.start();
    }

    private static void runTask(DownloadFileInfo info) {
        synchronized (FileDownloader.class) {
            if (info.state != DownloadFileInfo.QUEUED || info.stop) return;
            info.state = DownloadFileInfo.ACTIVE;
        }
        post(PREPARING, info, null, null);
        FileDownloadStatusFailReason fail = null;
        for (int retries = 0; !info.stop; ) {
            try {
                download(info);
                fail = null;
                break;
            } catch (FileDownloadStatusFailReason r) {
                fail = r;
                break;
            } catch (IOException e) {
                fail = reasonOf(info.url, e);
                if (info.stop || retries >= config.retryTimes) break;
                post(RETRYING, info, ++retries, null);
                try {
                    Thread.sleep(RETRY_PAUSE_MS);
                } catch (InterruptedException ie) {
                    break;
                }
            }
        }
        synchronized (FileDownloader.class) {
            info.state = DownloadFileInfo.IDLE;
            info.connection = null;
            if (info.deleted) {
                if (info.deleteFile && !entries.containsKey(info.url)) info.file.delete();
                return;
            }
            if (info.stop) {
                post(PAUSED, info, null, null);
            } else if (fail != null) {
                if (config.debug) Log.d("FileDownloader", info.url + " failed: " + fail.getMessage());
                post(FAILED, info, fail, null);
            } else {
                info.fresh = true;
                post(COMPLETED, info, null, null);
            }
        }
    }

    private static void download(DownloadFileInfo info) throws IOException, FileDownloadStatusFailReason {
        URL u;
        try {
            u = new URL(info.url);
        } catch (MalformedURLException e) {
            throw new FileDownloadStatusFailReason(info.url, FileDownloadStatusFailReason.TYPE_URL_ILLEGAL, e.getMessage());
        }
        if (!"http".equals(u.getProtocol()) && !"https".equals(u.getProtocol()))
            throw new FileDownloadStatusFailReason(info.url, FileDownloadStatusFailReason.TYPE_URL_ILLEGAL, "not an http(s) url");
        File dir = info.file.getParentFile();
        if (!dir.mkdirs() && !dir.isDirectory()) throw storageFull(info, "cannot create " + dir); // two first downloads may race to make it
        long have = !info.fresh && info.file.exists() ? info.file.length() : 0;
        HttpURLConnection c = (HttpURLConnection) u.openConnection();
        info.connection = c;
        if (info.stop) return;
        c.setConnectTimeout(config.connectTimeout);
        c.setReadTimeout(config.connectTimeout);
        if (have > 0) c.setRequestProperty("Range", "bytes=" + have + "-");
        try {
            int code = c.getResponseCode();
            if (code == 416 && have > 0) {
                info.fileSize = info.downloaded = have;
                return;
            }
            if (code >= 400) throw new FileDownloadStatusFailReason(info.url,
                    FileDownloadStatusFailReason.TYPE_NETWORK_DENIED, "HTTP " + code + " " + c.getResponseMessage());
            boolean append = have > 0 && code == 206;
            long length = c.getContentLengthLong();
            info.downloaded = append ? have : 0;
            info.fileSize = length < 0 ? -1 : info.downloaded + length;
            post(PREPARED, info, null, null);
            InputStream in = c.getInputStream();
            OutputStream out;
            try {
                out = new FileOutputStream(info.file, append);
            } catch (IOException e) {
                throw storageFull(info, e.toString());
            }
            info.fresh = false;
            try {
                byte[] buf = new byte[8192];
                long last = System.nanoTime(), lastBytes = info.downloaded;
                int n;
                while (!info.stop && (n = in.read(buf)) != -1) {
                    try {
                        out.write(buf, 0, n);
                    } catch (IOException e) {
                        throw storageFull(info, e.toString());
                    }
                    info.downloaded += n;
                    long now = System.nanoTime();
                    if (now - last >= REPORT_NANOS) {
                        progress(info, info.downloaded - lastBytes, now - last);
                        last = now;
                        lastBytes = info.downloaded;
                    }
                }
                if (info.stop) return;
                if (info.fileSize >= 0 && info.downloaded < info.fileSize) throw new IOException("connection closed early");
                if (info.fileSize < 0) info.fileSize = info.downloaded;
                progress(info, info.downloaded - lastBytes, System.nanoTime() - last);
            } finally {
                out.close();
                in.close();
            }
        } finally {
            c.disconnect();
        }
    }

    private static void progress(DownloadFileInfo info, long bytes, long nanos) {
        float speed = nanos > 0 ? bytes / 1024f / (nanos / 1e9f) : 0;
        long remaining = info.fileSize < 0 || speed <= 0 ? -1 : (long) ((info.fileSize - info.downloaded) / 1024f / speed);
        post(DOWNLOADING, info, speed, remaining);
    }

    private static FileDownloadStatusFailReason storageFull(DownloadFileInfo info, String message) {
        return new FileDownloadStatusFailReason(info.url, FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL, message);
    }

    private static FileDownloadStatusFailReason reasonOf(String url, IOException e) {
        String type = e instanceof SocketTimeoutException ? FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT
                : e instanceof ConnectException || e instanceof UnknownHostException || e instanceof NoRouteToHostException
                ? FileDownloadStatusFailReason.TYPE_NETWORK_DENIED : FileDownloadStatusFailReason.TYPE_UNKNOWN;
        return new FileDownloadStatusFailReason(url, type, e.toString());
    }

    private static void post(final int what, final DownloadFileInfo info, final Object a, final Object b) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener l : listeners) {
                    switch (what) {
                        case WAITING: l.onFileDownloadStatusWaiting(info); break;
                        case PREPARING: l.onFileDownloadStatusPreparing(info); break;
                        case PREPARED: l.onFileDownloadStatusPrepared(info); break;
                        case DOWNLOADING: l.onFileDownloadStatusDownloading(info, (Float) a, (Long) b); break;
                        case PAUSED: l.onFileDownloadStatusPaused(info); break;
                        case COMPLETED: l.onFileDownloadStatusCompleted(info); break;
                        case FAILED: l.onFileDownloadStatusFailed(info.url, FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(
                                ((FileDownloadStatusFailReason) a).getType()) ? null : info, (FileDownloadStatusFailReason) a); break;
                        default: l.onFileDownloadStatusRetrying(info, (Integer) a); break;
                    }
                }
            }
        });
    }
}
