/*
 * Shows a single Tencent smtt WebView from its layout, binds it with ButterKnife in onCreate, and
 * loads a fixed start page.
 */
package com.telriro.detail.ui;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velladex.base.ui.CommonBaseActivity;
import com.telriro.detail.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity extends CommonBaseActivity {

    @BindView(R.id.detail_webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity_web_view);
        // Must run before loadUrl, because mWebView stays null until the binding sets it.
        ButterKnife.bind(this);
        mWebView.loadUrl("https://www.baidu.com");
    }
}
