/*
 * Completion callback for the same and similar products request. It forwards the result string and
 * price to the handler only while the request is uncancelled and still the latest. It resumes the
 * waiting coroutine every time.
 */
package com.velladex.core.ball.handler

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class SameProductsInfoCallback(
    private val isRequestCancelled: AtomicBoolean,
    private val currentRequestId: Long,
    private val handler: PopupProductInfoHandler,
    private val cont: CancellableContinuation<Unit>,
) : (String, Double) -> Unit {
    override fun invoke(result: String, price: Double) {
        if (!isRequestCancelled.get() && currentRequestId == handler.latestRequestId) {
            handler.handleSameAndSimilarProductsInfo(result, price)
            cont.resume(Unit)
        } else {
            // 已取消或已过期，只 resume，不继续调用逻辑
            cont.resume(Unit)
        }
    }
}
