/*
 * Passes a share result carried in a broadcast intent to an optional callback.
 */
package com.velberio.share.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 第三方分享结果回调
 * @param callback 分享结果回调 [onReceive]
 */
class ShareResultReceiver(
    var callback: ((Boolean) -> Unit)? = null
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing extra yields false; with no callback the result is dropped.
        callback?.invoke(intent?.getBooleanExtra("_share_response_result", false) ?: false)
    }
}
