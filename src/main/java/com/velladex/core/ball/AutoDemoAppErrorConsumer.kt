package com.velladex.core.ball

import io.reactivex.functions.Consumer

/**
 * Ignores every error of this stream, with no logging.
 */
internal class AutoDemoAppErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
