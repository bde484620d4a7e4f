/*
 * Shows the page whose address arrives in the intent's "url" extra in a WebView with JavaScript
 * enabled, and attaches a plain WebChromeClient once loading has started.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalvaren.yglx.R;

public class ExploreActivity extends Activity {
    private String url = "";
    WebView show;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_explore);

        url = getIntent().getStringExtra("url");

        show = (WebView) findViewById(R.id.webViewShow);
        show.getSettings().setJavaScriptEnabled(true);

        show.loadUrl(url);

        show.setWebChromeClient(new WebChromeClient());


    }



}
