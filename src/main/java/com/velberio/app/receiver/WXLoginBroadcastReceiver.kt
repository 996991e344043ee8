/*
 * Receives a broadcast and passes the code string in its extras to an optional callback.
 */
package com.velberio.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WXLoginBroadcastReceiver(var callback: ((code:String) -> Unit)? = null) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val bundle = intent?.extras
        // Null or empty extras are ignored. If the key is absent, an empty string is passed on.
        // With no callback set, the code is dropped.
        if (bundle != null && !bundle.isEmpty) {
            val code = bundle.getString("WeChatCode", "")
            callback?.let { it(code) }
        }
    }
}
