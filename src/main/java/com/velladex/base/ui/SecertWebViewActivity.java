/*
 * Shows a full-screen WebView page whose URL and title come from the intent extras
 * _web_view_load_url and _web_view_title. The window draws behind a transparent status bar, so the
 * title bar is pushed down by the status bar height. A progress bar tracks loading and is visible
 * only between page start and page finish. The system back key walks the WebView history before
 * finishing, while the back view in the title bar finishes at once.
 */
package com.velladex.base.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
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

import androidx.appcompat.app.AppCompatActivity;

import com.velladex.base.R;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.StatusUtil;

public class SecertWebViewActivity extends AppCompatActivity {

    private String title;
    private String url;

    WebView mWebView;
    TextView mTVTitle;
    ProgressBar mProgressBar;
    LinearLayout mTitleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secert_webview_layout);


        mWebView = findViewById(R.id.user_web_view);
        mProgressBar = findViewById(R.id.user_progress_bar);
        mTitleLayout = findViewById(R.id.user_title_layout);
        mTVTitle = findViewById(R.id.user_title);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comBack(v);
            }
        });

        // An alpha of zero makes the status bar transparent; with LAYOUT_FULLSCREEN below, content
        // is laid out behind it.
        getWindow().setStatusBarColor(Color.parseColor("#00000000"));
        //设置 底部导航栏 颜色
        getWindow().setNavigationBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);


        // The cast requires the title layout's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleLayout.getLayoutParams();

        //设置状态栏距离顶部高度
        layoutParams.topMargin = LayoutUtils.statusBarHeight(getApplicationContext());

        // Setting the params again is what applies the new top margin to the view.
        mTitleLayout.setLayoutParams(layoutParams);

        StatusUtil.setStatusBarDarkMode(this, true);

        url = getIntent().getStringExtra("_web_view_load_url");
        title = getIntent().getStringExtra("_web_view_title");

        mTVTitle.setText(title);

        // Settings and clients are installed before loadUrl, so the first load already uses them.
        initWebView();

        mWebView.loadUrl(url);
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true); //打开js
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存模式
        mWebView.getSettings().setDatabaseEnabled(true); //开启数据库缓存
        mWebView.getSettings().setGeolocationEnabled(true); //开启地理位置
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress from 0 to 100.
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

    private void backAction() {
        // Back steps through the page history first and leaves only when there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finishActivity();
        }
    }

    private void finishActivity() {
        // Progress below 100 means a load is still running, so it is stopped before the activity
        // closes.
        if (mWebView.getProgress() < 100) {
            mWebView.stopLoading();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        backAction();
    }

    /**
     * Bound to the title bar's back view; it skips the history walk and closes directly.
     */
    public void comBack(View view) {
        finish();
    }
}
