// Stand-in for the auto-update library (com.sangbo.autoupdate), which no registry serves: reads a JSON version
// file from the URL in the string resource "update_url" and offers the newer APK through an ACTION_VIEW intent.
package com.sangbo.autoupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CheckVersion {
    private static final int TIMEOUT_MS = 5000;

    public static void update(final Activity activity, final boolean showResult) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject version = null;
                boolean newer = false;
                try {
                    int id = activity.getResources().getIdentifier("update_url", "string", activity.getPackageName());
                    version = new JSONObject(read(activity.getString(id)));
                    int mine = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    newer = version.getInt("versionCode") > mine;
                } catch (Exception e) {
                    version = null;
                }
                final JSONObject v = version;
                final boolean isNewer = newer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing()) return;
                        if (v == null) {
                            if (showResult) Toast.makeText(activity, "检查更新失败", Toast.LENGTH_SHORT).show();
                        } else if (isNewer) {
                            offer(activity, v);
                        } else if (showResult) {
                            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, "check-version").start();
    }

    private static void offer(final Activity activity, final JSONObject v) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + v.optString("versionName"))
                .setMessage(v.optString("message"))
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(v.optString("url"))));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private static String read(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(TIMEOUT_MS);
            c.setReadTimeout(TIMEOUT_MS);
            int code = c.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code);
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            in.close();
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }
}
