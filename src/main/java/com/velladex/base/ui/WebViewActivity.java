/*
 * Shows a web page in a WebView under a title bar, with a progress bar and a loading or error
 * state page, and takes the URL, title and an optional market id from the launching intent.
 * onCreate sets up the WebView and loads the URL. For a market id of zero or more it also fetches
 * the market, whose shop name becomes the title. The WebViewClient first hands non-web links to
 * other apps through intents. Any link still unhandled goes to handleWebViewUrlLoading, which
 * opens weixin and alipays links, passes web and file links to WebClientModel for product URL
 * handling, and blocks other schemes. finish blanks the WebView and drops it, so later callbacks
 * see null.
 */
package com.velladex.base.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velladex.base.R;
import com.velladex.base.manager.ActivityManager;
import com.velladex.base.model.Market;
import com.velladex.base.model.WebClientModel;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.RegxUtil;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.viewmodel.MarketViewModel;
import com.velladex.base.widget.ComeBackLayout;
import com.velladex.base.widget.StatePageView;
import com.google.android.material.appbar.AppBarLayout;

import java.net.URISyntaxException;

public class WebViewActivity extends CommonBaseActivity {
    WebView mWebView;
    AppBarLayout mAppBar;
    ProgressBar mProgressBar;
    TextView mTVTitle;
    StatePageView statePageView;

    /**
     * -1 when the intent has no market id; only values of zero or more start a market lookup.
     */
    public Integer marketId;
    private String url;
    private String title;
    /**
     * Cleaned product URL recorded at page finish; it starts empty, so the first product page
     * always differs from it.
     */
    private String mLastProductUrl = "";
    /**
     * While false, loadWebClientExtensionIfNeed does nothing.
     */
    private boolean webExtensionEnabled = false;//启用WebclientExtension

    private ComeBackLayout comeBackLayout;
    /**
     * Reset to false at each page start and read at page finish to decide whether the error page
     * covers the content.
     */
    private boolean isError;
    private WebClientModel mModel;
    private MarketViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mWebView = findViewById(R.id.webview);
        mAppBar = findViewById(R.id.appbar);
        mProgressBar = findViewById(R.id.progress_horizontal);
        mTVTitle = findViewById(R.id.base_title);
        statePageView = findViewById(R.id.state_page_view);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();
            }
        });

        StatusUtil.setStatusBarDarkMode(this, true);

        mModel = new WebClientModel();
        viewModel = ViewModelProviders.of(this).get(MarketViewModel.class);
        // Pads the app bar by the status bar height so its content sits below the status bar.
        mAppBar.setPadding(0, LayoutUtils.statusBarHeight(getApplicationContext()), 0, 0);

        url = getIntent().getStringExtra("_web_url");
        title = getIntent().getStringExtra("_title");
        marketId = getIntent().getIntExtra("_market_id", -1);
        // An empty title extra leaves title empty, so the page title or the shop name can fill the
        // header later.
        if (!TextUtils.isEmpty(title)) {
            mTVTitle.setText(title);
        }

        // Settings and clients are installed before loadUrl, so the first load already goes
        // through them.
        initWebView();
        if (url != null) {
            mWebView.loadUrl(url);
        }

        if (marketId >= 0) {
            // The observer is attached before the request, so the shop name reaches the header
            // whenever the result arrives.
            viewModel.getMarketLiveData().observe(this, getMarketObserver());
            viewModel.getMarket(marketId);
        }
        // The loading state stays until onPageFinished hides it.
        statePageView.show(StatePageView.State.loading);

        if (needBackFloat) {
            comeBackLayout = new ComeBackLayout(this);
            comeBackLayout.attachToWindow();
        }
    }

    private Observer<Market> getMarketObserver() {
        return new Observer<Market>() {
            @Override
            public void onChanged(Market market) {
                // Setting title to the shop name makes it non-empty, so later page titles from
                // onProgressChanged no longer overwrite it.
                if (market != null && mTVTitle != null) {
                    title = market.getShopName();
                    mTVTitle.setText(market.getShopName());
                }
            }
        };
    }

    private void initWebView() {
        // JavaScript must be on because onPageFinished injects scripts supplied by WebClientModel.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The page title is used only when no title extra or shop name was given. mWebView is set to
                // null in finish(), so the check skips callbacks that arrive after that.
                if (TextUtils.isEmpty(title) && mWebView != null) {
                    mTVTitle.setText(mWebView.getTitle());//控制标题
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                Uri uri = Uri.parse(url);

                // Platform specific intent schemes (intent://)
                // Custom uri schemes
                if (!RegxUtil.isHttpUrl(url)) {
                    if (RegxUtil.isIntentScheme(url)) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            // Starts an app only when some activity resolves the parsed intent;
                            // parse failures and unresolved intents fall through.
                            ResolveInfo info = getPackageManager().resolveActivity(intent, 0);
                            if (info != null) {
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                // Clearing the component and selector makes Android pick the
                                // target by action, category and data rather than by a component
                                // written into the URL.
                                intent.setComponent(null);
                                intent.setSelector(null);
                                startActivity(intent);
                                return true;
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    } else if (ActivityManager.canOpen(WebViewActivity.this, url)) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.BROWSABLE");//设置打开网页的关键
                        intent.setData(Uri.parse(url));
                        try {
                            startActivity(intent);
                            return true;
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The default WebViewClient returns false, so a false from handleWebViewUrlLoading
                // lets the WebView load the URL.
                return handleWebViewUrlLoading(uri)
                        || super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isError = false;
                mProgressBar.setVisibility(View.VISIBLE);
                statePageView.show(StatePageView.State.loading);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Log.d(TAG, "shouldOverrideUrlLoading  onPageFinished: " + url);

                statePageView.hide();
                mProgressBar.setVisibility(View.GONE);
                // The model returns the script to inject for this URL; an empty string means there
                // is none.
                loadWebClientExtensionIfNeed(url);
                String js = mModel.loadJavascriptIfNeed(url);
                if (!js.isEmpty()) {
                    view.evaluateJavascript(js, null);
                }
                // The error page covers the content only when isError is set for this page; its
                // retry text reloads the current page.
                if (isError) {
                    statePageView.show(StatePageView.State.neterr);
                    statePageView.getErrorPage().imageView.setImageResource(R.mipmap.base_net_error);
                    statePageView.getErrorPage().text1.setText("网络加载失败");
                    statePageView.getErrorPage().text2.setText("点我重试");
                    statePageView.getErrorPage().text2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mWebView.reload();
                        }
                    });
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

    }

    private boolean handleWebViewUrlLoading(Uri uri) {
        // A null URI is left for the WebView to handle.
        if (uri == null) {
            return false;
        } else if (mWebView != null && mWebView.getUrl() != null) {
            Log.d(this.getLocalClassName(), "current url: " + mWebView.getUrl() +
                    "\ntarget url: " + uri.toString());
        }

        try {
            // Payment-app schemes open in an external app. If starting it throws, for example
            // because no app can handle it, false lets the WebView try the URL.
            if ("weixin".equals(uri.getScheme()) || "alipays".equals(uri.getScheme())) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "handleWebViewUrlLoading: 跳转支付错误", e);
            return false;
        }

        // Web and file URLs always load in the WebView. Product URLs are first cleaned and passed
        // to the model's rewrite step.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()) || "file".equals(uri.getScheme())) {
            WebClientModel.ProductUrlInfo urlInfo = mModel.getProductUrlInfo(uri.toString());
            if (urlInfo != null) {
                String cleanUrl = mModel.cleanProductUrl(uri.toString());
                mModel.rewriteProductIfNeed(cleanUrl, urlInfo);
            }
            return false;
        }

        // Any other scheme, for example ftp, returns true and is not loaded.
        return true;
    }

    /**
     * 商品页面加载完成时，记录最近一次的商品链接
     * @param url 加载完成的页面地址
     */
    private void loadWebClientExtensionIfNeed(String url) {
        // productUrlMarket returns empty for non-product URLs, which are skipped.
        if (webExtensionEnabled && !mModel.productUrlMarket(url).isEmpty()) {
            String cleanUrl = mModel.cleanProductUrl(url);
            if (!cleanUrl.equals(mLastProductUrl)) {
                mLastProductUrl = cleanUrl;
            }
        }
    }

    @Override
    public void finish() {
        // Loading about:blank replaces the page before the reference is dropped; the null then
        // makes the progress callback and URL logging skip their work.
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
            mWebView = null;
        }
        if (comeBackLayout != null) {
            comeBackLayout.detachFromWindow();
        }
        super.finish();
    }

    public void onBack() {
        onBackPressed();
    }
}
