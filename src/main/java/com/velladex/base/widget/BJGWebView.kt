/*
 * Wraps a WebView with JavaScript, DOM storage, database, geolocation and wide-viewport settings,
 * and routes page events to two optional callbacks set by the host. URL-loading decisions go to
 * webViewClientCallback. Title and progress updates go to webChromeClientCallback. Titles received
 * from the page are cached per URL in titleMap, and every progress tick reports the cached title
 * for the current URL again. setUA can be called after construction to tag the user agent with the
 * app's version.
 */
package com.velladex.base.widget

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class BJGWebView : WebView {

    /**
     * Last title received for each URL, so progress updates can report a page's title again even
     * before the page sends it again; entries are never removed.
     */
    private val titleMap = HashMap<String, String>()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Settings are applied here, so every constructor path ends with the same configuration, and
     * both clients are installed before any page loads.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setDatabaseEnabled(true)
        settings.setGeolocationEnabled(true)
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        webViewClient = object : android.webkit.WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            // With no callback set this returns false, so the WebView loads the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                return webViewClientCallback?.shouldOverrideUrlLoading(view, request) ?: false
            }
        }
        webChromeClient = object : WebChromeClient() {
            // Runs on every progress tick, so onTitleChanged fires repeatedly for the same page,
            // followed each time by onProgressChanged.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                val url = view?.url
                if (url != null) {
                    // Falls back to the WebView's own title when the URL has no cached entry or
                    // its cached title is empty.
                    val title = if (TextUtils.isEmpty(titleMap[url])) {
                        view?.title
                    } else {
                        titleMap[url]
                    }
                    webChromeClientCallback?.onTitleChanged(view, title)
                }
                webChromeClientCallback?.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                val url = view?.url
                if (url != null) {
                    // A null title is stored as an empty string, which makes onProgressChanged
                    // fall back to view.title for that URL.
                    titleMap[url] = title ?: ""
                    webChromeClientCallback?.onTitleChanged(view, title)
                }
            }
        }
        // Takes focus on creation so the page can receive keyboard input.
        requestFocus()
        requestFocus(View.FOCUS_DOWN)
    }

    /**
     * Builds the suffix from the package's versionCode and versionName. It reads the current user
     * agent string, so each call appends one more suffix to whatever is already set.
     */
    fun setUA() {
        val sUserAgent = settings.userAgentString  //获取系统UserAgent
        var versionName = ""
        var versionCode = 0
        try {
            versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode//获取版本号
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName?.toString() ?: ""//获取版本名
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // If the package lookup throws, the suffix is built with versionCode 0 and an empty
        // versionName, giving a string ending in "/0/".
        val newUA = "$sUserAgent /bijiagou/$versionCode/$versionName"
        settings.userAgentString = newUA//设置新的UserAgent
    }

    var webViewClientCallback: BJGWebViewClientCallback? = null
    var webChromeClientCallback: BJGWebViewChromeClientCallback? = null

    /**
     * Both methods have empty defaults, so a host overrides only the events it needs.
     */
    interface BJGWebViewChromeClientCallback {
        fun onTitleChanged(view: WebView?, title: String?) {}
        fun onProgressChanged(view: WebView?, newProgress: Int) {}
    }

    interface BJGWebViewClientCallback {
        fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean
    }
}
