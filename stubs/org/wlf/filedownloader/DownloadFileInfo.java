// Stand-in for the file downloader library's download entry (org.wlf.filedownloader): one URL, its file and progress.
package org.wlf.filedownloader;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

public class DownloadFileInfo {
    static final int IDLE = 0, QUEUED = 1, ACTIVE = 2;
    final String url;
    final File file;
    volatile long fileSize = -1;
    volatile long downloaded;
    // Task state; state and fresh are guarded by FileDownloader.class.
    int state = IDLE;
    volatile boolean stop, deleted, deleteFile;
    boolean fresh = true;
    volatile HttpURLConnection connection;

    DownloadFileInfo(String url, String dir) {
        this.url = url;
        this.file = new File(dir, nameOf(url));
    }

    static String nameOf(String url) {
        try {
            String path = new URL(url).getPath();
            String name = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), "UTF-8");
            return name.isEmpty() ? "download" : name;
        } catch (Exception e) {
            return "download";
        }
    }

    public String getUrl() { return url; }
    public long getFileSizeLong() { return fileSize; }
    public long getDownloadedSizeLong() { return downloaded; }
    public String getFilePath() { return file.getAbsolutePath(); }
    public String getFileName() { return file.getName(); }
}
