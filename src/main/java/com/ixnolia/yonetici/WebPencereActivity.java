package com.ixnolia.yonetici;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.ApiClient;

/**
 * The web window: a panel path without a screen of its own (extra yol, or the path under the key
 * PanelNavigator.navigate writes) opens as the server's web panel page, titled by baslik.
 */
public final class WebPencereActivity extends unnamed.ActivityContext {
    public WebView web;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String path = intent.getStringExtra("yol");
        if (path == null) {
            path = intent.getStringExtra("");
        }
        String baslik = intent.getStringExtra("baslik");
        if (baslik != null) {
            setTitle(baslik);
        }
        web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        // Links of the panel page stay in this window instead of opening a browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(ApiClient.baseUrl + (path != null ? path : "/panel"));
        setContentView(web);
    }
}
