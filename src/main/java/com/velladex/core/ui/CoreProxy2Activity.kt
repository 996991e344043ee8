/*
 * Pass-through activity that opens the URL from the "link" extra through RouteUtils. It also
 * exposes the most recent instance through a static field.
 */
package com.velladex.core.ui

import android.content.Intent
import android.os.Bundle
import com.velladex.base.ui.NoClipBaseActivity
import com.velladex.base.util.RouteUtils

class CoreProxy2Activity : NoClipBaseActivity() {
    private var link: String? = null

    companion object {
        /**
         * Set in both onCreate and onNewIntent and never cleared here.
         */
        var instance: CoreProxy2Activity? = null
    }

    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        instance = this
        super.onCreate(savedInstanceState)
        link = intent.getStringExtra("link")
        intent.getBooleanExtra("TB", false)
        intent.getBooleanExtra("JD", false)
        intent.getBooleanExtra("_from_float_ball", false)
        // The same link goes in both of the first two URL arguments. A missing extra passes null
        // for both.
        RouteUtils.openUrl(this, link, link, null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        instance = this
    }

}
