package com.velladex.base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 *
 * @Title: ReceiverManager
 */
object ReceiverManager {

    /**
     * 注册广播
     */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver?, action: String) {
        // A null receiver is skipped without error, so callers may pass a receiver that was never
        // created.
        if (receiver != null) {
            // Registered as not exported, so only this app's broadcasts reach it: from API 33 by
            // the flag, below that by the app's own signature permission (declared in the manifest).
            ContextCompat.registerReceiver(context, receiver, IntentFilter(action),
                ContextCompat.RECEIVER_NOT_EXPORTED)

        }
    }

    /**
     * 取消注册广播
     */
    @JvmStatic
    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver?) {
        if (receiver != null) {
            context.unregisterReceiver(receiver)
        }
    }
}
