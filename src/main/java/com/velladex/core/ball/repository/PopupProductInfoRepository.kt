/*
 * Wraps the network calls behind the floating popup's product info: a lookup that fills a
 * product's title and image, a same-and-similar product query, and product, coupon and
 * price-history fetches delegated to a router-provided product service. Each method reports
 * through a callback instead of returning a value. The service-backed methods do nothing, and
 * never invoke their callback, when the service is null.
 */
package com.velladex.core.ball.repository

import android.content.Context
import com.velladex.base.api.ProductDetailApi
import com.velladex.base.model.Product
import com.velladex.base.net.BJGNetHelper
import com.velladex.base.net.http.NetUtil
import com.velladex.base.net.http.response.ConsumerJson
import com.velladex.base.net.http.response.ConsumerNet
import com.velladex.base.net.http.response.NetErrorCallback
import com.velladex.base.net.http.scheduler.SchedulerProvider
import com.velladex.base.provider.IProductService
import com.telriro.detail.net.ProductDetailNetHelper
import com.telriro.detail.ui.UrlProductActivity
import com.wyjson.router.GoRouter

class PopupProductInfoRepository {

    /**
     * Resolved once on first use; if it is null, every service-backed fetch below silently skips
     * its callback.
     */
    private val iProductService: IProductService? by lazy { GoRouter.getInstance().getService(IProductService::class.java) }

    fun fetchKakaKuProductInfo(context: Context, product: Product, callback: ((Exception?) -> Unit)?) {
        NetUtil.getInstance()
            .setNetHelper(BJGNetHelper())
            .create(UrlProductActivity.Api::class.java)
            .kakakuResult(product.id, "url", product.price, 1)
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(object : ConsumerNet<UrlProductActivity.KakakuResult>() {
                // Mutates the passed product in place: title and image are overwritten only when
                // the response carries them, then the callback gets null to signal success, while
                // network errors pass the exception instead.
                override fun onSuccess(response: UrlProductActivity.KakakuResult) {
                    response.data?.product?.tle?.let {
                        product.title = it
                    }
                    response.data?.product?.img?.let {
                        product.imageUrl = it
                    }
                    callback?.invoke(null)
                }
            }, object: NetErrorCallback() {
                override fun accept(e: Exception) {
                    callback?.invoke(e)
                }
            })
    }

    /**
     * Only url and scene are forwarded, with source fixed as "float"; the caller's position is
     * handed back unchanged in the callback.
     */
    fun fetchProductInfo(url: String?, id: String?, posi: String?, position: String?, scene: String, callback: (product: Product?, source: String?, position: String?, exception: Exception?) -> Unit) {
        iProductService?.getProductInfo(url, null, "float", scene) { product: Product?, source: String?, exception: Exception? ->
            callback.invoke(
                product,
                source,
                position,
                exception
            )
        }
    }

    fun fetchProductCouponsInfo(product: Product, url: String, rid: String?, posi: String?, p: String?, callback: (product: Product?, exception: Exception?) -> Unit) {
        // The coupon and rebate result arrives through a service listener, adapted here to the
        // plain callback.
        iProductService?.getProductCoupon(product, url, rid, posi, p, object : IProductService.OnCouponCallback {
            override fun onProductCouponRebateGetDone(product: Product?, e: Exception?) {
                callback.invoke(product, e)
            }
        })
    }

    /**
     * 获取同款、相似商品信息
     */
    fun fetchSameAndSimilarProductsInfo(id: String?, title: String?, rid: String?, posi: String?, price: Double, callback: (result: String?, price: Double) -> Unit) {
        // Optional fields are added only when non-null, e.g. id "42" with a null title, rid and
        // posi yields just opt, dp_id and filters.
        val params = HashMap<String, String>()
        params["opt"] = "market"
        id?.let { params["dp_id"] = it }
        title?.let { params["title"] = it }
        params["filters"] = "same,similar"
        rid?.let { params["rid"] = it }
        posi?.let { params["posi"] = it }
        NetUtil.getInstance()
            .setNetHelper(ProductDetailNetHelper())
            .create(ProductDetailApi::class.java)
            .getProductDetail(params)
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(object : ConsumerJson() {
                override fun acceptJson(json: String?) {
                    callback.invoke(json, price)
                }
            }, object: NetErrorCallback() {
                // Errors are reported as a null result; the original price is echoed on both the
                // success and error paths.
                override fun accept(e: Exception) {
                    callback.invoke(null, price)
                }
            })
    }

    fun fetchProductPriceTrendInfo(product: Product, withPrice: Boolean, rid: String?, position: String, callback: (product: Product?, exception: Exception?) -> Unit) {
        iProductService?.getProductPriceHistory(product, withPrice, rid, position) { product: Product?, exception: Exception? ->
            callback.invoke(product, exception)
        }
    }
}
