/*
 * Shows the about page by loading the URL passed in the "url" intent extra into a
 * JavaScript-enabled WebView.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalvaren.yglx.R;

/**
 * 关于界面
 */
public class guanyu extends Activity{
    private String url="";
    WebView show;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanyu);

        url = getIntent().getStringExtra("url");
        //设置显示界面
        show = (WebView)findViewById(R.id.guanyuWeb);
        show.getSettings().setJavaScriptEnabled(true);
        show.loadUrl(url);
        // A WebChromeClient lets the page's JavaScript dialogs and progress events be handled by
        // the WebView instead of ignored.
        show.setWebChromeClient(new WebChromeClient());
    }
}
