/*
 * Side-dispose action that disposes the ball layout's side only while the popup layout isn't
 * added.
 */
package com.velladex.core.ball.handler

internal class ProductInfoSideDisposeAction(
    private val handler: PopupProductInfoHandler,
) : () -> Unit {
    override fun invoke() {
        if (!handler.coreFloatManager!!.popupWindowLayoutWithUri.isAdded) {
            handler.coreFloatManager!!.initBallLayout?.onSideDisposable()
        }
    }
}
