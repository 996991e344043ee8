/*
 * Confirm dialog shown over an Activity: show(text) fills in the message and displays it, and each
 * button closes the dialog and reports the choice to the registered Callback.
 */
package com.velladex.base.widget

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.velladex.base.R
import com.hjq.xtoast.XToast

class WXXCXDialog(activity: Activity) : XToast<WXXCXDialog>(activity) {
    private val mTVDesc: TextView
    private var callback: Callback? = null

    init {
        setContentView(R.layout.common_wxxcx_dialog)
        setOutsideTouchable(false)
        setBackgroundDimAmount(0.4f)
        setAnimStyle(0)
        mTVDesc = findViewById(R.id.tv_desc)
        // Both buttons close the dialog before notifying, so the callback runs after it is
        // dismissed; with no callback set, a tap only closes it.
        findViewById<View>(R.id.tv_cancel_button).setOnClickListener {
            cancel()
            callback?.onClickSubmit(false)
        }
        findViewById<View>(R.id.tv_sure_button).setOnClickListener {
            cancel()
            callback?.onClickSubmit(true)
        }
    }

    fun show(text: String): WXXCXDialog {
        mTVDesc.text = text
        show()
        return this
    }

    fun setCallback(callback: Callback?): WXXCXDialog {
        this.callback = callback
        return this
    }

    interface Callback {
        fun onClickSubmit(sure: Boolean)
    }

}
