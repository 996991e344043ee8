package com.velladex.core.ball

/**
 * Notifies the ball layout only while the uri popup is not added.
 */
internal class HandleClipLambda(private val manager: CoreFloatManager) : () -> Unit {
    override fun invoke() {
        if (!manager.popupWindowLayoutWithUri.isAdded) {
            manager.initBallLayout?.onSideDisposable()
        }
    }
}
