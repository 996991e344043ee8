/*
 * Activity that shows one web page in a WebView under a custom title bar, taking the URL and title
 * from intent extras. onCreate binds the views, reads the extras, configures the WebView through
 * initWebView and only then loads the URL. The back key and the back button differ: the key walks
 * the WebView history first, while the button closes the activity at once.
 */
package com.velberio.app.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velberio.app.user.R;
import com.velladex.base.mvp.CommonBaseMVPActivity;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.StatusUtil;

public class UserWebViewActivity extends CommonBaseMVPActivity {
    WebView mWebView;
    ProgressBar mProgressBar;
    LinearLayout mTitleLayout;
    TextView mTVTitle;
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_web_view);
        StatusUtil.setStatusBarDarkMode(this, true);
        mWebView = findViewById(R.id.user_web_view);
        mProgressBar = findViewById(R.id.user_progress_bar);
        mTitleLayout = findViewById(R.id.user_title_layout);
        mTVTitle = findViewById(R.id.user_title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comBack(view);
            }
        });
        // Both extras may be absent; a missing or empty URL falls back to about:blank, while a
        // null title just leaves the title text empty.
        url = getIntent().getStringExtra("_web_view_load_url");
        title = getIntent().getStringExtra("_web_view_title");
        if (TextUtils.isEmpty(url)) {
            url = "about:blank";
        }

        // The cast assumes the title bar sits in a LinearLayout, and a top margin equal to the
        // status bar height keeps it below the status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTitleLayout.getLayoutParams();
        lp.topMargin = LayoutUtils.statusBarHeight(getApplicationContext());
        mTVTitle.setText(title);
        // Settings and clients are set before loadUrl so the first page already runs with
        // JavaScript and progress tracking.
        initWebView();
        mWebView.loadUrl(url);
    }


    /**
     * Click handler for the title bar's back view, which closes without checking WebView history.
     */
    public void comBack(View view) {
        finish();
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true); // 允许使用js定位
        //双击自适应屏幕
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Feeds 0-100 load progress into the bar, which onPageStarted shows and
                // onPageFinished hides.
                mProgressBar.setProgress(newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }
        });
    }


    @Override
    public void onBackPressed() {
        // For example, after following two links the back key steps back twice before the activity
        // closes.
        backAction();
    }

    private void backAction() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finishActivity();
        }
    }


    private void finishActivity() {
        // 如果当前进入页面的进度小于100，关闭页面之前需要让页面停止loading
        if (mWebView.getProgress() < 100) {
            mWebView.stopLoading();
        }
        finish();
    }

}
