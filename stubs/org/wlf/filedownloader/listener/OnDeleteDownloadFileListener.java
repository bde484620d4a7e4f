// Stand-in for the file downloader library's delete listener (org.wlf.filedownloader.listener).
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnDeleteDownloadFileListener {
    void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileNeedDelete);
    void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileDeleted);
    void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason failReason);

    class DeleteDownloadFileFailReason extends Exception {
        private final String url;

        public DeleteDownloadFileFailReason(String url, String message) {
            super(message);
            this.url = url;
        }

        public String getUrl() { return url; }
    }
}
