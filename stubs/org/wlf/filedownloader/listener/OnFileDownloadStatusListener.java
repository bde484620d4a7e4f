// Stand-in for the file downloader library's status listener (org.wlf.filedownloader.listener).
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnFileDownloadStatusListener {
    void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo);
    void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo);
    void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo);
    /** downloadSpeed in KB/s, remainingTime in seconds (-1 when the size is unknown). */
    void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime);
    void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo);
    void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo);
    void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason);
    void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes);

    class FileDownloadStatusFailReason extends Exception {
        public static final String TYPE_URL_ILLEGAL = "url_illegal";
        public static final String TYPE_STORAGE_SPACE_IS_FULL = "storage_space_is_full";
        public static final String TYPE_NETWORK_DENIED = "network_denied";
        public static final String TYPE_NETWORK_TIMEOUT = "network_timeout";
        public static final String TYPE_UNKNOWN = "unknown";
        private final String url, type;

        public FileDownloadStatusFailReason(String url, String type, String message) {
            super(message);
            this.url = url;
            this.type = type;
        }

        public String getType() { return type; }
        public String getUrl() { return url; }
    }
}
