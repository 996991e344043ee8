package com.velladex.core.ball

import io.reactivex.functions.Consumer

/**
 * Ignores every error, including a null throwable, without logging.
 */
internal class DemoProductDetailErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {}
}
