/*
 * Marks the shared request flag cancelled on every call, ignoring the cause, even null.
 */
package com.velladex.core.ball.handler

import java.util.concurrent.atomic.AtomicBoolean

internal class CancelOnErrorCallback(
    private val isRequestCancelled: AtomicBoolean,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        isRequestCancelled.set(true)
    }
}
