package com.dalvaren.yglx.common;

import android.app.Application;

import com.avos.avoscloud.AVOSCloud;
import com.baidu.location.service.LocationService;
import com.dalvaren.yglx.R;

/**
 * The application: sets up LeanCloud and holds the one LocationService that the screens share.
 */
public class AppContext extends Application {
    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        AVOSCloud.initialize(this, getString(R.string.avos_app_id), getString(R.string.avos_app_key));
        locationService = new LocationService(getApplicationContext());
    }
}
