/*
 * Suspends until the Kakaku product-info fetch reports back. It applies the result through the
 * handler only if the suspension was not cancelled and no newer request id has replaced this one.
 */
package com.velladex.core.ball.handler

import com.velladex.base.model.Product
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

internal suspend fun PopupProductInfoHandler.requestKakakuProductInfo(product: Product, currentRequestId: Long) {
    return suspendCancellableCoroutine { cont ->
        val isRequestCancelled = AtomicBoolean(false)
        cont.invokeOnCancellation { isRequestCancelled.set(true) }
        popupProductInfoRepository.fetchKakaKuProductInfo(
            context,
            product
        ) { exception ->
            if (!isRequestCancelled.get() && currentRequestId == latestRequestId) {
                handleKakakuProductInfo(exception)
            }
            // Resuming here, even for a discarded result, lets the caller continue.
            cont.resume(Unit)
        }
    }
}
