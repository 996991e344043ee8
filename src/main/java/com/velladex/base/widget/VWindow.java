package com.velladex.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Overlay with the server's slider check page. The page reports through the "VWindow" JavaScript
 * object: onSlideSuccess() when the check passed, onSlideDismiss() / onSlideClickClose() when it
 * is left. The window closes itself on each of them, then tells the callback.
 */
public class VWindow extends BJGWindow {

    private final WebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public VWindow(Context context) {
        super(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new Bridge(), "VWindow");
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void load(String path) {
        webView.loadUrl(path);
    }

    public interface Callback {
        void onSlideSuccess();

        default void onSlideDismiss() {
        }

        void onSlideClickClose();
    }

    private class Bridge {

        @JavascriptInterface
        public void onSlideSuccess() {
            handler.post(() -> {
                dismiss();
                if (callback != null) callback.onSlideSuccess();
            });
        }

        @JavascriptInterface
        public void onSlideDismiss() {
            handler.post(() -> {
                dismiss();
                if (callback != null) callback.onSlideDismiss();
            });
        }

        @JavascriptInterface
        public void onSlideClickClose() {
            handler.post(() -> {
                dismiss();
                if (callback != null) callback.onSlideClickClose();
            });
        }
    }
}
