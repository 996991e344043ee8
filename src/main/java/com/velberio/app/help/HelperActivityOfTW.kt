/*
 * Shows a help page in a web view and copies each page title into the header text. The back action
 * first walks back through the web view's history, and it closes the screen only when there is no
 * earlier page to return to.
 */
package com.velberio.app.help

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.velberio.app.user.databinding.UserActivityHelperOfTwBinding
import com.velladex.base.ui.BaseActivity
import com.velladex.base.util.StatusUtil
import com.velladex.base.widget.BJGWebView

class HelperActivityOfTW : BaseActivity<UserActivityHelperOfTwBinding>() {

    override fun createViewBinding(): UserActivityHelperOfTwBinding {
        return  UserActivityHelperOfTwBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusUtil.setStatusBarDarkMode(this, true)
        viewBinding.webview.setUA()
        // Returning false makes the web view load every link it navigates to by itself, so no link
        // is handed to another app.
        viewBinding.webview.webViewClientCallback = object : BJGWebView.BJGWebViewClientCallback{
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                return false
            }
        }
        viewBinding.webview.webChromeClientCallback = object : BJGWebView.BJGWebViewChromeClientCallback{
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onTitleChanged(view: WebView?, title: String?) {
                super.onTitleChanged(view, title)
                // Each new title the page reports replaces the header text, so the header follows
                // navigation inside the page.
                viewBinding.tvTitle.text = title
            }
        }

        viewBinding.webview.loadUrl("https://app.pricehelp.example/H5/help2")
    }

    override fun onBackPressed() {
        backAction()
    }

    /**
     * For example, after two links are opened from the help page, two back presses return to the
     * first page and a third one finishes the activity.
     */
    private fun backAction() {
        if (viewBinding.webview.canGoBack()){
            viewBinding.webview.goBack()
        }else{
            finish()
        }
    }

}
