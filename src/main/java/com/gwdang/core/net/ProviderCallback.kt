package com.gwdang.core.net

/**
 * Result holder of a provider request: the caller registers what to do on success and on error
 * before the request starts, the provider then reports through onSuccess / onError.
 */
class ProviderCallback<T> {

    private var success: ((T?) -> Unit)? = null
    private var error: ((Exception) -> Unit)? = null

    fun setOnSuccess(block: (T?) -> Unit) {
        success = block
    }

    fun setOnError(block: (Exception) -> Unit) {
        error = block
    }

    fun onSuccess(t: T?) {
        success?.invoke(t)
    }

    fun onError(e: Exception) {
        error?.invoke(e)
    }
}
