/*
 * Runs the popup's product-info requests in order for one request id: it fills a missing title or
 * image first, shows the title, then starts price-trend and coupon requests together and suspends
 * until both finish.
 */
package com.velladex.core.ball.handler

import com.velladex.base.model.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 等待所有请求完成
 */
internal suspend fun CoroutineScope.waitAllRequestsDone(
    handler: PopupProductInfoHandler,
    currentRequestId: Long,
    product: Product,
    rid: String,
    position: String
) {
    // Stale calls stop here once a newer request has replaced the handler's latest id.
    if (currentRequestId != handler.latestRequestId) {
        return
    }

    if (product.title.isBlank() || product.imageUrl.isBlank()) {
        handler.kakakuRequestJob = async { handler.requestKakakuProductInfo(product, currentRequestId) }
    }
    handler.kakakuRequestJob?.await()

    if (product.title.isBlank()) return
    handler.coreFloatManager?.showLinkDialogTitle(product.title)

    handler.priceRequestJob = handler.requestPriceTrend(this, product, rid, position, currentRequestId)
    handler.couponRequestJob = handler.requestCouponsInfo(this, product, rid, position, currentRequestId)
    handler.priceRequestJob?.await()
    handler.couponRequestJob?.await()
}
