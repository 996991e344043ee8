/*
 * Turns a cancellation notice into a set flag on the shared AtomicBoolean, ignoring the cause.
 */
package com.velladex.core.ball.handler

import java.util.concurrent.atomic.AtomicBoolean

private class KakakuCancelFlag(private val isRequestCancelled: AtomicBoolean) :
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        isRequestCancelled.set(true)
    }

}
