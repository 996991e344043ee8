/*
 * Completion callback for a coupons request. It applies the product or exception to the handler
 * only while the request is neither cancelled nor superseded. It then resumes the suspended
 * coroutine in either branch.
 */
package com.velladex.core.ball.handler

import android.util.Log
import com.velladex.base.model.Product
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CouponsInfoCallback(
    private val isRequestCancelled: AtomicBoolean,
    private val currentRequestId: Long,
    private val handler: PopupProductInfoHandler,
    private val cont: CancellableContinuation<Unit>,
    private val requestProduct: Product?,
) : (Product?, Exception?) -> Unit {
    override fun invoke(product: Product?, exception: Exception?) {
        // A newer request changes handler.latestRequestId, so a late result carrying an older id
        // is dropped instead of overwriting newer data.
        if (!isRequestCancelled.get() && currentRequestId == handler.latestRequestId) {
            handler.handleProductCouponsInfo(product, exception)
            Log.d(
                "sbbbbproduct_____",
                "链接商品price:" + requestProduct?.price.toString() + "}"
            )
            cont.resume(Unit)
        } else {
            // 已取消或已过期，只 resume，不继续调用逻辑
            cont.resume(Unit)
        }
    }
}
