/*
 * Forwards close-system-dialogs broadcasts to an optional, replaceable callback and ignores every
 * other action.
 */
package com.velladex.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DeviceKeyBroadcastReceiver(var callback: ((Intent) -> Unit)? = null) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if(intent != null && intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS){
            // Nothing happens while callback is null.
            callback?.invoke(intent)
        }
    }
}
