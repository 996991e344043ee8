/*
 * Runs a search for matching products by image and turns the response into product and filter
 * models. Each request method builds an Api and hands a fresh ProviderCallback to the caller. It
 * then subscribes to the search Observable on the shared schedulers and forwards the parsed
 * ImageSameResponse, or the error, to that callback. ImageSameResponse and its nested classes
 * mirror the response body read-only. toListProducts, toSiteFilter and toSortFilter walk it into
 * QWProduct, PromoHistory, Coupon, Market and FilterItem values, returning null rather than empty
 * results when the source list is missing or empty.
 */
package com.telriro.detail.provider

import com.velladex.base.model.Coupon
import com.velladex.base.model.FilterItem
import com.velladex.base.model.Market
import com.velladex.base.model.PromoHistory
import com.velladex.base.model.QWProduct
import com.velladex.base.net.http.NetUtil
import com.velladex.base.net.http.response.ConsumerData
import com.velladex.base.net.http.response.NetErrorCallback
import com.velladex.base.net.http.scheduler.SchedulerProvider
import com.velladex.base.util.GWDHelper
import com.telriro.detail.net.ProductDetailNetHelper
import com.gwdang.core.net.ProviderCallback
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 以图搜同款Provider
 */
class SameImageProvider {

    /**
     * Sends the search as a POST, where imageSrcBase64 travels in the form-encoded body and every
     * other argument goes in the query string. The callback lambda runs synchronously before the
     * request is built, so listeners set on the ProviderCallback inside it are in place before any
     * result can arrive. Disposing the returned Disposable stops delivery of the result.
     */
    fun requestSameImage(
        page: Int,
        ps: Int,
        dpId: String?,
        imagePath: String?,
        sortValue: String? = null,
        siteValue: String? = null,
        imageSrcBase64: String? = null,
        scene: String? = null,
        raw: Int?,
        callback: (ProviderCallback<ImageSameResponse>) -> Unit
    ): Disposable {
        // A new ProviderCallback is made per call, so overlapping requests never share a callback
        // object.
        val providerCallback = ProviderCallback<ImageSameResponse>()
        callback(providerCallback)
        // Each call sets ProductDetailNetHelper on the NetUtil instance before create, and nothing
        // is cached between requests in this class.
        val api: Api = NetUtil.getInstance()
            .setNetHelper(ProductDetailNetHelper.creater(2000))
            .create(Api::class.java)
        // Arguments are passed positionally in the Api's parameter order, so the Kotlin defaults
        // declared on the interface never apply here. Retrofit leaves null query and field values
        // out of the request, so null sort, tab, scene or raw are simply not sent.
        return api.searchImage(
            dpId, imagePath, page, ps, sortValue,
            siteValue, imageSrcBase64, scene, raw
        )
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(object : ConsumerData<ImageSameResponse>() {
                // The response is nullable and is passed on as is, so listeners must cope with a
                // null body.
                override fun success(response: ImageSameResponse?) {
                    providerCallback.onSuccess(response)
                }
            }, object : NetErrorCallback() {
                // Errors go to the same ProviderCallback as successes, so callers observe both
                // outcomes on one object.
                override fun accept(e: Exception) {
                    providerCallback.onError(e)
                }
            })
    }

    /**
     * Same flow as requestSameImage but issued as a GET, so imageSrcBase64 is sent as the imgSrc
     * query parameter and a long base64 string lengthens the URL instead of a body.
     */
    fun requestSameImageGet(
        page: Int,
        ps: Int,
        dpId: String?,
        imagePath: String?,
        sortValue: String? = null,
        siteValue: String? = null,
        imageSrcBase64: String? = null,
        scene: String? = null,
        raw: Int?,
        callback: (ProviderCallback<ImageSameResponse>) -> Unit
    ): Disposable {
        val providerCallback = ProviderCallback<ImageSameResponse>()
        callback(providerCallback)
        val api: Api = NetUtil.getInstance()
            .setNetHelper(ProductDetailNetHelper.creater(2000))
            .create(Api::class.java)
        // Same positional order as the POST variant; the two Api methods differ only in the HTTP
        // method and in where imgSrc is carried.
        return api.searchImageGet(
            dpId, imagePath, page, ps, sortValue,
            siteValue, imageSrcBase64, scene, raw
        )
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(object : ConsumerData<ImageSameResponse>() {
                override fun success(response: ImageSameResponse?) {
                    providerCallback.onSuccess(response)
                }
            }, object : NetErrorCallback() {
                override fun accept(e: Exception) {
                    providerCallback.onError(e)
                }
            })
    }

    /**
     * Api
     */
    interface Api {

        @FormUrlEncoded
        @POST("service/searchImage")
        fun searchImage(
            @Query("dp_id") dpId: String?,
            @Query("img") imgPath: String?,
            @Query("pg") page: Int = 1,
            @Query("ps") ps: Int = 20,
            @Query("sort") sort: String? = null,
            @Query("tab") site: String? = null,
            @Field("imgSrc") imageSrc: String? = null,
            @Query("scene") scene: String? = null,
            @Query("raw") raw: Int? = null
        ): Observable<ImageSameResponse>

        /**
         * Mirrors searchImage parameter for parameter so both provider methods can pass the same
         * argument list; imgSrc is a query parameter here and there is no form body.
         */
        @GET("service/searchImage")
        fun searchImageGet(
            @Query("dp_id") dpId: String?,
            @Query("img") imgPath: String?,
            @Query("pg") page: Int = 1,
            @Query("ps") ps: Int = 20,
            @Query("sort") sort: String? = null,
            @Query("tab") site: String? = null,
            @Query("imgSrc") imageSrc: String? = null,
            @Query("scene") scene: String? = null,
            @Query("raw") raw: Int? = null
        ): Observable<ImageSameResponse>
    }

    /**
     * Response
     */
    class ImageSameResponse {

        /**
         * list holds the matched items and opt holds the tab and sort options; no code in these
         * classes assigns either field.
         */
        private var list: ArrayList<ListResponse>? = null
        private var opt: OptResponse? = null

        fun getList(): ArrayList<ListResponse>? {
            return list
        }

        fun getOpt(): OptResponse? {
            return opt
        }

        // 转换为产品列表
        fun toListProducts(): ArrayList<QWProduct>? {
            // Yields null, not an empty list, when list is null or empty; otherwise it gives one
            // QWProduct per item in the same order, so three items give three products.
            if (!list.isNullOrEmpty()) {
                val products = arrayListOf<QWProduct>()
                list!!.forEach {
                    products.add(it.toItemProduct())
                }
                return products
            }
            return null
        }

        // 平台筛选
        fun toSiteFilter(): FilterItem? {
            // Both filter methods return null when opt is absent and otherwise delegate to
            // OptResponse.
            return opt?.toSiteFilter()
        }

        // 排序筛选
        fun toSortFilter(): FilterItem? {
            return opt?.toSortFilter()
        }

        /**
         * One matched item; its fields are read only by the getters and by toItemProduct.
         */
        class ListResponse {
            private var site_id: Int? = null
            private var dp_id: String? = null
            private var url: String? = null
            private var origin_url: String? = null
            private var site_name: String? = null
            private var e_site_name: String? = null
            private var img: String? = null
            private var title: String? = null
            private var price: Double? = null
            private var site_icon: String? = null
            private var sale_cnt: Long? = null
            private var plus_price: Double? = null
            private var review_cnt: Long? = null
            private var _p: String? = null
            private var coupon: CouponResponse? = null
            private var promo: PromoResponse? = null

            fun getSite_id(): Int? {
                return site_id
            }

            fun getDp_id(): String? {
                return dp_id
            }

            fun getUrl(): String? {
                return url
            }

            fun getOrigin_url(): String? {
                return origin_url
            }

            fun getSite_name(): String? {
                return site_name
            }

            fun getE_site_name(): String? {
                return e_site_name
            }

            fun getImg(): String? {
                return img
            }

            fun getTitle(): String? {
                return title
            }

            fun getPrice(): Double? {
                return price
            }

            fun getSite_icon(): String? {
                return site_icon
            }

            fun getSale_cnt(): Long? {
                return sale_cnt
            }

            fun getPlus_price(): Double? {
                return plus_price
            }

            fun getReview_cnt(): Long? {
                return review_cnt
            }

            fun getCoupon(): CouponResponse? {
                return coupon
            }

            fun getPromo(): PromoResponse? {
                return promo
            }

            fun get_p(): String? {
                return _p
            }

            // 转换为单个产品数据
            fun toItemProduct(): QWProduct {
                // Copies fields one-to-one into the product, with the id taken from dp_id; the
                // price set here is the raw item price before the coupon adjustment below.
                val product = QWProduct(dp_id)
                product.title = title
                product.imageUrl = img
                product.url = url
                product.unionUrl = origin_url
                product.price = price
                product.salesCount = sale_cnt
                product.commentsCount = review_cnt
                product.memberPrice = plus_price
                product.p = _p
                // A Market is attached only when site_id is present. Note that e_site_name fills
                // siteName and site_name fills shopName.
                if (site_id != null) {
                    val market = Market(site_id!!)
                    market.iconUrl = site_icon
                    market.siteName = e_site_name
                    market.shopName = site_name
                    product.market = market
                }
                // With a coupon, product.coupon.price comes from the coupon's discount field, not
                // its price field, through toCoupon.
                if (coupon != null) {
                    product.coupon = coupon!!.toCoupon()
                    // The shown price becomes GWDHelper.subtract of the item price and the coupon
                    // response's discount field, the same amount the coupon object above uses.
                    product.price = GWDHelper.subtract(price, coupon!!.getDiscount())
                    // Only when there is no promo does the coupon produce a synthetic PromoHistory
                    // with id 0 and a single "coupon" info, whose text is the discount formatted
                    // with the given pattern. When promo exists, the promo branch alone decides
                    // promoHistories. Example: discount 20 with promo null gives one history
                    // holding one coupon info built from 20.
                    if (promo == null) {
                        val promoHistories = arrayListOf<PromoHistory>()
                        val history = PromoHistory(0L)
                        history.infos = arrayListOf(
                            PromoHistory.Info(
                                "coupon",
                                GWDHelper.formatPriceNum(product.coupon.price, "领0.##元券")
                            )
                        )
                        promoHistories.add(history)
                        product.promoHistories = promoHistories
                    }
                }
                // Runs after the coupon branch when both exist; it leaves price and coupon
                // untouched and only sets promo-related fields.
                if (promo != null) {
                    val promoHistory = promo!!.toPromo()
                    // toPromo returns null when promo_list is null or empty. promoHistories and
                    // originalPrice then stay unset even if a coupon exists, because the coupon
                    // branch skipped its fallback history once promo was non-null.
                    if (promoHistory != null) {
                        val promoHistories = arrayListOf<PromoHistory>()
                        promoHistories.add(promoHistory)
                        product.promoHistories = promoHistories
                        product.originalPrice = promoHistory.originalPrice
                    }
                    // Built from the same promo_list as the history above, so when that history
                    // exists these infos hold the same entries as its infos.
                    val promoInfos = this.promo!!.toPromoInfos()
                    if (promoInfos != null && promoInfos.isNotEmpty()) {
                        product.setListPromoInfos(promoInfos)
                    }
                    // promoPrice is copied whenever promo exists, even when promo_list is empty
                    // and no history was made, and it may be null.
                    product.promoPrice = promo!!.getCurrent_price()
                }
                return product;
            }

            class CouponResponse {
                private var discount: Double? = null
                private var price: Double? = null
                private var click_url: String? = null

                fun getDiscount(): Double? {
                    return discount
                }

                fun getPrice(): Double? {
                    return price
                }

                fun getClick_url(): String? {
                    return click_url
                }

                // 转换为优惠券数据
                fun toCoupon(): Coupon {
                    // Coupon.price receives discount, not this class's price field, and the coupon
                    // url comes from click_url.
                    val coupon = Coupon()
                    coupon.price =  discount
                    coupon.url = click_url
                    return coupon
                }
            }

            /**
             * Promotion data for one item; the conversions read only promo_list, origin_price and
             * current_price.
             */
            class PromoResponse {
                private var extra: String? = null
                private var _formula: String? = null
                private var formula: ArrayList<FormulaResponse>? = null
                private var origin_price: Double? = null
                private var current_price: Double? = null
                private var promo_text: String? = null
                private var buy_cnt: String? = null
                private var promo_list: ArrayList<PromoListItem>? = null

                fun getExtra(): String? {
                    return extra
                }

                fun get_formula(): String? {
                    return _formula
                }

                fun getFormula(): ArrayList<FormulaResponse>? {
                    return formula
                }

                fun getOrigin_price(): Double? {
                    return origin_price
                }

                fun getCurrent_price(): Double? {
                    return current_price
                }

                fun getPromo_text(): String? {
                    return promo_text
                }

                fun getBuy_cnt(): String? {
                    return buy_cnt
                }

                fun getPromo_list(): ArrayList<PromoListItem>? {
                    return promo_list
                }

                // 转换为优惠单个优惠详情信息数据
                fun toPromoInfos(): ArrayList<PromoHistory.Info>? {
                    // Returns null for a missing or empty promo_list, otherwise one Info per entry
                    // in list order.
                    if (!promo_list.isNullOrEmpty()) {
                        val promoInfos = arrayListOf<PromoHistory.Info>()
                        promo_list!!.forEach {
                            val promoInfo = it.toItemInfo()
                            if (promoInfo != null) {
                                promoInfos.add(promoInfo)
                            }
                        }
                        return promoInfos;
                    }
                    return null
                }

                // 转换为优惠信息数据
                fun toPromo(): PromoHistory? {
                    // Follows the same null rule as toPromoInfos. The history id is fixed at 0,
                    // and its prices come straight from origin_price and current_price. For
                    // example, 199 and 159 give originalPrice 199 and price 159.
                    if (promo_list.isNullOrEmpty()) {
                        return null
                    }
                    val history = PromoHistory(0L)
                    val infos = arrayListOf<PromoHistory.Info>()
                    promo_list!!.forEach {
                        val promoInfo = it.toItemInfo()
                        if (promoInfo != null) {
                            infos.add(promoInfo)
                        }
                    }
                    history.infos = infos
                    history.originalPrice = origin_price
                    history.price = current_price
                    return history
                }

                class FormulaResponse {
                    private var str: String? = null
                    private var type: Int? = null

                    fun getStr(): String? {
                        return str
                    }

                    fun getType(): Int? {
                        return type
                    }
                }

                class PromoListItem {
                    private var id: String? = null
                    private var tag: String? = null
                    private var text: String? = null
                    private var discount: String? = null
                    private var url: String? = null

                    fun getId(): String? {
                        return id
                    }

                    fun getTag(): String? {
                        return tag
                    }

                    fun getText(): String? {
                        return text
                    }

                    fun getDiscount(): String? {
                        return discount
                    }

                    fun getUrl(): String? {
                        return url
                    }

                    // 转换为单个优惠详情信息数据
                    fun toItemInfo(): PromoHistory.Info {
                        // The Info is built from tag and text, then id and url are copied; the
                        // item's discount is not carried over.
                        val itemInfo = PromoHistory.Info(tag, text)
                        itemInfo.id = id
                        itemInfo.url =url
                        return itemInfo
                    }
                }
            }
        }

        /**
         * Options for the result page; tab feeds the site filter and extra feeds the sort filter.
         */
        class OptResponse {
            private var tab: ArrayList<TabResponse>? = null
            private var extra: ExtraResponse? = null

            fun getTab(): ArrayList<TabResponse>? {
                return tab
            }

            fun getExtra(): ExtraResponse? {
                return extra
            }

            // 平台筛选
            fun toSiteFilter(): FilterItem? {
                // Null for a missing or empty tab list. Otherwise it builds a parent FilterItem
                // keyed "tab", the same name the Api sends siteValue under, with one child per tab
                // entry in order.
                if (!tab.isNullOrEmpty()) {
                    val siteFilter = FilterItem("tab", "")
                    val siteItems = arrayListOf<FilterItem>()
                    tab!!.forEach {
                        siteItems.add(it.toItemTab())
                    }
                    siteFilter.subitems = siteItems
                    return siteFilter;
                }
                return null
            }

            // 排序筛选
            fun toSortFilter(): FilterItem? {
                return extra?.toSort()
            }

            class TabResponse {
                private var show: String? = null
                private var tab: String? = null

                fun getShow(): String? {
                    return show
                }

                fun getTab(): String? {
                    return tab
                }

                // 单个平台筛选数据转换
                fun toItemTab(): FilterItem {
                    // A null tab becomes an empty first argument, so the child's key is never
                    // null; show is passed through even when null.
                    return FilterItem(tab ?: "", show)
                }
            }
            /**
             * Holds the sort buttons; toSort is the only conversion and it reads only sbutton.
             */
            class ExtraResponse {
                private var sbutton: ArrayList<SButton>? = null

                fun getSbutton(): ArrayList<SButton>? {
                    return sbutton
                }

                fun toSort(): FilterItem? {
                    // Null for a missing or empty sbutton list. Otherwise it builds a parent keyed
                    // "sort", matching the Api's sort query name, with one entry per button.
                    if (!sbutton.isNullOrEmpty()) {
                        val sortItem = FilterItem("sort", "排序")
                        // Entries are nullable because a button with no values converts to null
                        // and is still added. A two-button list where one has no values therefore
                        // yields two entries, one of them null.
                        val sortItems = arrayListOf<FilterItem?>()
                        sbutton!!.forEach {
                            sortItems.add(it.toSortItem())
                        }
                        sortItem.subitems = sortItems
                        return sortItem
                    }
                    return null
                }

                class SButton {
                    private var key: String? = null
                    private var value: ArrayList<Value>? = null

                    fun getKey(): String? {
                        return key
                    }

                    fun getValue(): ArrayList<Value>? {
                        return value
                    }

                    /**
                     * Returns null when the button has no values; otherwise it returns a group
                     * whose children are every value in order.
                     */
                    fun toSortItem(): FilterItem? {
                        if (!value.isNullOrEmpty()) {
                            // Both FilterItem arguments of the group are the first value's text.
                            // For example, values ("Price low", "p1") and ("Price high", "p2")
                            // give a group built from "Price low", with children ("p1", "Price
                            // low") and ("p2", "Price high").
                            val sortItem = FilterItem(value!![0].getText(), value!![0].getText())
                            val sortItems = arrayListOf<FilterItem>()
                            value!!.forEach {
                                sortItems.add(it.toChild())
                            }
                            sortItem.subitems = sortItems
                            return sortItem
                        }
                        return null
                    }

                    class Value {
                        private var text: String? = null
                        private var flag: Int? = null
                        private var value: String? = null

                        fun getText(): String? {
                            return text
                        }

                        fun getFlag(): Int? {
                            return flag
                        }

                        fun getValue(): String? {
                            return value
                        }

                        /**
                         * A null value becomes an empty key while text is passed as is; flag plays
                         * no part in the conversion.
                         */
                        fun toChild(): FilterItem {
                            return FilterItem(value ?: "", text)
                        }
                    }
                }
            }
        }
    }
}
