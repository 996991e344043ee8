/*
 * Runs one popup product lookup. It waits up to a timeout for the handler's requests, then pushes
 * popupWindowData into the float manager's popup and ball views. The ball is shown from the
 * refresh callback. A call whose id is no longer the latest returns at once and touches no UI.
 */
package com.velladex.core.ball.handler

import android.util.Log
import com.velladex.base.model.Product
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun handleProductInfoRequest(
    currentRequestId: Long,
    handler: PopupProductInfoHandler,
    product: Product,
    rid: String?,
    position: String?,
) {
    // Checked only on entry, so if a newer request starts during the wait, this call still
    // refreshes the UI afterwards.
    if (currentRequestId != handler.latestRequestId) return
    //增加超时处理
    try {
        // The limit is 15000 ms. On expiry the TimeoutCancellationException is caught below, and
        // the refresh still runs with whatever data arrived.
        withTimeout(15000) {
            handler.waitAllRequestsDone(product, rid, position, currentRequestId)
        }
    } catch (e: TimeoutCancellationException) {
        // 超时处理，中断所有请求
        handler.kakakuRequestJob?.cancel()
        handler.priceRequestJob?.cancel()
        handler.couponRequestJob?.cancel()
        handler.currentRequestJob?.cancel()
        Log.d("cqxPopupProductTTTT", "withTimeout: timeout e :  $e")
    }

    // 请求完成后刷新弹窗数据
    if (product.title.isBlank()) {
        handler.popupWindowData.showCouponOrRebate = false
        handler.popupWindowData.showSame = false
        handler.popupWindowData.showPriceTrend = false
    }
    handler.coreFloatManager?.popupWindowLayoutWithUri?.updateViewState(
        handler.popupWindowData,
        product
    )
    handler.coreFloatManager?.showLinkDialogTitle(product?.title)

    Log.d(
        "______cqxxxx",
        handler.coreFloatManager?.initBallLayout?.ball?.x.toString()
    )

    // Positioning and showing the ball happen only inside the lambda passed to refreshData.
    handler.coreFloatManager?.initBallLayout?.refreshData(true, handler.popupWindowData) {
        handler.coreFloatManager?.initBallLayout?.updateContentPosi()
        Log.d(
            "cqxPopupProductInfoHandler",
            " contentLayout?.visibility = View.VISIBLE"
        )

        handler.coreFloatManager?.initBallLayout?.showFloatBall()
        handler.coreFloatManager?.initBallLayout?.contentLayout?.onSideDisposable(
            4,
            {
                Log.d(
                    "______cqxxxx",
                    handler.coreFloatManager!!.initBallLayout!!.ball.x.toString()
                )
            }) {
            Log.d(
                "______cqxxxx",
                handler.coreFloatManager!!.initBallLayout!!.ball.x.toString()
            )
            handler.coreFloatManager?.initBallLayout?.onSideDisposable()
        }

    }
}
