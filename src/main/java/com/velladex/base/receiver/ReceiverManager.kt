package com.velladex.base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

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
            // On API 26 and up the receiver is registered as not exported, so only this app's
            // broadcasts reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(receiver, IntentFilter(action),
                    Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, IntentFilter(action))
            }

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
