/*
 * Completion callback for a Kakaku fetch: it passes the result to the handler only while this
 * request is still current, then resumes the waiting coroutine.
 */
package com.velladex.core.ball.handler

import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

private class KakakuResultCallback(
    private val isRequestCancelled: AtomicBoolean,
    private val currentRequestId: Long,
    private val handler: PopupProductInfoHandler,
    private val cont: CancellableContinuation<Unit>
) : (Exception?) -> Unit {
    override fun invoke(exception: Exception?) {
        if (!isRequestCancelled.get() && currentRequestId == handler.latestRequestId) {
            handler.handleKakakuProductInfo(exception)
        }
        // Resumes even when the result was dropped, so the suspended caller still continues.
        cont.resume(Unit)
    }
}
