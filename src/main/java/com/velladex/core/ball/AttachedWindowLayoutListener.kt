package com.velladex.core.ball

import android.util.Log
import android.view.ViewTreeObserver

internal class AttachedWindowLayoutListener(private val infoLayout: InfoLayout, private val manager: CoreFloatManager) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // One-shot: removed first so later layout passes don't reposition the ball.
        infoLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        manager.initBallLayout?.state?.let { manager.popupWindowLayoutWithUri.changeConstraint(it) }
        // 在约束布局计算完之后再获取浮窗的位置
        val intArray = IntArray(2)
        // Screen coordinates: index 0 is x, index 1 is y.
        infoLayout.getLocationOnScreen(intArray)
        Log.d("cqxxxx======tag", "intarray0 : " + intArray[0] + "intarray1" + intArray[1])
        // 更改浮窗起始位置
        manager.initBallLayout?.changePosition(intArray[0], intArray[1])
    }
}
