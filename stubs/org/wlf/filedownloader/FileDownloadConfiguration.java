// Stand-in for the file downloader library's configuration (org.wlf.filedownloader), which no registry serves.
package org.wlf.filedownloader;

import android.content.Context;

import java.io.File;

public class FileDownloadConfiguration {
    String downloadDir;
    int taskSize = 2;
    int retryTimes;
    boolean debug;
    int connectTimeout = 15000;

    public static class Builder {
        private final FileDownloadConfiguration c = new FileDownloadConfiguration();

        public Builder(Context context) {
            c.downloadDir = new File(context.getFilesDir(), "downloads").getAbsolutePath();
        }

        public Builder configFileDownloadDir(String dir) { c.downloadDir = dir; return this; }
        public Builder configDownloadTaskSize(int size) { c.taskSize = Math.max(1, size); return this; }
        public Builder configRetryDownloadTimes(int times) { c.retryTimes = Math.max(0, times); return this; }
        public Builder configDebugMode(boolean debug) { c.debug = debug; return this; }
        public Builder configConnectTimeout(int ms) { c.connectTimeout = ms; return this; }
        public FileDownloadConfiguration build() { return c; }
    }
}
