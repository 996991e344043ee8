/*
 * Fetches coupon info and then same-and-similar products for one product, each inside its own
 * cancellable suspension. Each repository callback updates the handler only if that suspension was
 * not cancelled and the request id still matches the handler's latest. Each callback also resumes
 * the coroutine, so the second fetch starts only after the first has reported back.
 */
package com.velladex.core.ball.handler

import android.util.Log
import com.velladex.base.model.Product
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

private suspend fun PopupProductInfoHandler.requestCouponsInfo(product: Product, rid:String,currentRequestId: Long) {
    suspendCancellableCoroutine<Unit> { cont ->
        val isRequestCancelled = AtomicBoolean(false)
        // On cancellation this flag makes the callback skip the handler update.
        cont.invokeOnCancellation { isRequestCancelled.set(true) }
        Log.d("sbbbbproduct_____", "链接商品price:${product.price}}")
        popupProductInfoRepository.fetchProductCouponsInfo(
            product,
            product.url,
            rid,
            "float",
            null
        ) { couponsItem:Product?, e ->
            if (!isRequestCancelled.get() && currentRequestId == latestRequestId) {
                // A newer latestRequestId means a later request took over, so this stale result is
                // dropped.
                handleProductCouponsInfo(
                    couponsItem,
                    e,
                )
            }
            // Resumes whether or not the result was used, letting the same-and-similar fetch
            // start.
            cont.resume(Unit)
        }
    }
    // Its result arrives through the handler, not through this return value.
    return suspendCancellableCoroutine { cont ->
        val isRequestCancelled = AtomicBoolean(false)
        cont.invokeOnCancellation { isRequestCancelled.set(true) }
        // 同款&相似
        popupProductInfoRepository.fetchSameAndSimilarProductsInfo(
            product.id,
            product.title,
            rid,
            "float",
            product.price
        ) { sameAndSimilar, price ->
            if (!isRequestCancelled.get() && currentRequestId == latestRequestId) {
                handleSameAndSimilarProductsInfo(sameAndSimilar, price)
            }
            // This resume ends the whole function.
            cont.resume(Unit)
        }
    }
}
