/*
 * Shows a web feedback form and records analytics events for entering it and for a successful
 * submission. onCreate sets the status bar, logs the entry event and configures the web view. It
 * then registers FeedbackJSInterface as the page's AndroidWebView object before loading the page,
 * so the page's script can call it. When the page posts the feedbackSucc message, the interface
 * logs the success event through the activity if the activity still exists.
 */
package com.velberio.help.ui

import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.velberio.help.databinding.HelpActivityFeedbackOfTwBinding
import com.velladex.base.ui.BaseActivity
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.StatusUtil
import com.velladex.base.widget.BJGWebView

import java.lang.ref.WeakReference

/**
 * 意见反馈
 */
class FeedbackOfTWActivity: BaseActivity<HelpActivityFeedbackOfTwBinding>() {

    override fun createViewBinding(): HelpActivityFeedbackOfTwBinding {
        return HelpActivityFeedbackOfTwBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //深色状态栏
        StatusUtil.setStatusBarDarkMode(this, true)

        BuriedPointProvider.buriedPointByParams(
            this,
            BuriedPointProvider.BuiredPoints.TW.IntoFeedback
        )

        viewBinding.webview.setUA()
        viewBinding.webview.webViewClientCallback = object : BJGWebView.BJGWebViewClientCallback{
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                return false
            }

        }

        // This is registered before loadUrl so the object is present when the page's scripts run.
        viewBinding.webview.addJavascriptInterface(FeedbackJSInterface(this@FeedbackOfTWActivity), "AndroidWebView")

        viewBinding
            .webview
            .loadUrl("https://app.example/H5/feedback")


    }

    private class FeedbackJSInterface(activity: FeedbackOfTWActivity) {

        private val TAG = "FeedbackJSInterface"

        /**
         * The web view keeps this object, so it holds the activity weakly to avoid keeping the
         * activity alive.
         */
        private var weakReference = WeakReference(activity)

        @JavascriptInterface
        fun postMessage(message: String?) {
            Log.d(TAG, "message is $message")

            if("feedbackSucc" == message){
                val activity = weakReference.get()
                activity?.let {
                    BuriedPointProvider.buriedPointByParams(
                        it,
                        BuriedPointProvider.BuiredPoints.TW.FeedbackSuccess
                    )
                }
            }
        }

    }

}
