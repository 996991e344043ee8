/*
 * A shared exception handler that accepts any Exception and discards it.
 */
package com.telriro.detail.ui

internal object IgnoreExceptionHandler : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
    }
}
