/*
 * Cancellation handler that sets the shared cancelled flag on every call, whatever the cause, null
 * included.
 */
package com.velladex.core.ball.handler

import java.util.concurrent.atomic.AtomicBoolean

internal class SameProductsCancelCallback(
    private val isRequestCancelled: AtomicBoolean,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        isRequestCancelled.set(true)
    }
}
