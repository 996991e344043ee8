/*
 * Shows a dimmed, layout-based XToast prompt that touches outside the window don't dismiss. Cancel
 * only closes it. Submit closes it and then notifies the optional callback.
 */
package com.velladex.base.widget

import android.app.Activity
import android.view.View
import com.velladex.base.R
import com.hjq.xtoast.XToast

class GooglePlayAutoDialog(activity: Activity) : XToast<GooglePlayAutoDialog>(activity) {

    init {
        this.setOutsideTouchable(false)
        this.setBackgroundDimAmount(0.7f)
        this.setContentView(R.layout.main_googleplay_auto_dialog)
        this.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            cancel()
        }
        this.findViewById<View>(R.id.tv_submit).setOnClickListener {
            cancel()
            callback?.onClickSubmit()
        }
    }

    interface Callback {
        fun onClickSubmit();
    }

    var callback: Callback? = null
}
