package com.velladex.base.widget.permission

import android.app.Activity

/**
 * Both methods default to no-ops, so implementers override only what they use.
 */
interface IPermissionDialog {
    fun show(activity: Activity) {}

    fun dismiss() {}
}
