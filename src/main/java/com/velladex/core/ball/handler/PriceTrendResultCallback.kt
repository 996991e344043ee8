/*
 * Callback for a price-trend fetch: it passes the product and error to the handler only for the
 * current, uncancelled request. It always resumes the continuation afterwards.
 */
package com.velladex.core.ball.handler

import com.velladex.base.model.Product
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

private class PriceTrendResultCallback(
    private val isRequestCancelled: AtomicBoolean,
    private val currentRequestId: Long,
    private val handler: PopupProductInfoHandler,
    private val cont: CancellableContinuation<Unit>
) : (Product?, Exception?) -> Unit {
    override fun invoke(product: Product?, exception: java.lang.Exception?) {
        // A stale request id or a set cancel flag means the result is dropped.
        if (!isRequestCancelled.get() && currentRequestId == handler.latestRequestId) {
            handler.handleProductPriceTrendInfo(product, exception)
        }
        cont.resume(Unit)
    }

}
