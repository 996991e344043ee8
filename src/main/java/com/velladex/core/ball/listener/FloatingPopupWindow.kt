/*
 * Declares what a floating popup window exposes for checking, refreshing and hiding its bars.
 */
package com.velladex.core.ball.listener

import com.velladex.core.ball.data.PopupWindowData

interface FloatingPopupWindow {
    fun hasShowBar(): Boolean
    fun refreshData(isLast: Boolean, data: PopupWindowData, callback: () -> Unit)
    fun hideAllBar()
}
