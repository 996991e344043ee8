// Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan, not served): answers as a phone without the Taobao app:
// OpenType.Auto (the default) hands the link to a web page (ACTION_VIEW) and reports success; OpenType.Native fails.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public final class AlibcTrade {

    /** Failure code: the SDK was not initialized. */
    public static final int CODE_NOT_INITIALIZED = -1;
    /** Failure code: the Taobao app that would show the page is not installed. */
    public static final int CODE_APP_NOT_INSTALLED = -2;

    private AlibcTrade() {
    }

    /**
     * Without the Taobao app, Auto opens the url as a web page (ACTION_VIEW) and answers onTradeSuccess; Native (or an
     * uninitialized SDK) can't open it and answers onFailure. Callbacks come on the main thread.
     */
    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, final AlibcTradeCallback callback) {
        if (AlibcTradeSDK.isInitialized() && showParams.getOpenType() == OpenType.Auto) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTradeSuccess(new AlibcTradeResult());
                    }
                }
            });
            return 0;
        }
        final int code = AlibcTradeSDK.isInitialized() ? CODE_APP_NOT_INSTALLED : CODE_NOT_INITIALIZED;
        final String message = code == CODE_APP_NOT_INSTALLED ? "Taobao app not installed" : "SDK not initialized";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
        return code;
    }
}
