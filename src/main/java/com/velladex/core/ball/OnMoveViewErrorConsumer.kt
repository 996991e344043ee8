package com.velladex.core.ball

import io.reactivex.functions.Consumer

/**
 * Ignores every error; passing it avoids RxJava's missing-error-handler crash.
 */
internal class OnMoveViewErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
