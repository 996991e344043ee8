/*
 * Provider function that builds a new PopupProductInfoRepository on every call, with no caching.
 */
package com.velladex.core.ball.handler

import com.velladex.core.ball.repository.PopupProductInfoRepository

internal object PopupProductInfoRepositoryFactory : () -> PopupProductInfoRepository {
    override fun invoke(): PopupProductInfoRepository {
        return PopupProductInfoRepository()
    }
}
