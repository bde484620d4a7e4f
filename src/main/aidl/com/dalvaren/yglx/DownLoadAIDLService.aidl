package com.dalvaren.yglx;

// What DownLoadService's binder does for the scene screens and the download manager.
interface DownLoadAIDLService {
    void startDownLoad(String url, String iconUrl, String name, String packagename);
    void pauseDownLoad(String url);
    void deleteDownLoad(String url);
    void deleteFile(String path);
}
