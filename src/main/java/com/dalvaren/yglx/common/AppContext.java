package com.dalvaren.yglx.common;

import android.app.Application;
import android.content.Intent;

import com.avos.avoscloud.AVOSCloud;
import com.baidu.location.service.LocationService;
import com.dalvaren.yglx.R;
import com.dalvaren.yglx.service.DownLoadService;

/**
 * The application: sets up LeanCloud, starts the download service so that it outlives the screens
 * that bind it, and holds the one LocationService that the screens share.
 */
public class AppContext extends Application {
    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        AVOSCloud.initialize(this, getString(R.string.avos_app_id), getString(R.string.avos_app_key));
        locationService = new LocationService(getApplicationContext());
        startService(new Intent(this, DownLoadService.class));
    }
}
