/*
 * Titles the screen from an extra and loads the url extra into its web view.
 */
package com.app.jiaoji.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.jiaoji.R;
import com.app.jiaoji.ui.activity.base.BaseActivity;

/**
 * Shows a page: extras url and title.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.wv_web);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
