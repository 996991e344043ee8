/*
 * Runs a product detail screen: it loads coupon and rebate, price history, promotions, SKU, same
 * and similar items and collection state through services found with GoRouter and RxJava API
 * calls, and puts each result on its own LiveData. Callers set the product, rid and posi first,
 * because every request reads them. reset clears the seven completion flags and the cached
 * LiveData values before a new load. Each load's callback sets its flag and emits on
 * dataSourcesChangedLiveData, so observers can check isProductDataLoadFinished after each emit.
 * Collection toggling and history recording go through user APIs and act only when a user is
 * logged in.
 */
package com.telriro.detail.vm

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velberio.app.collection.api.CollectionApi
import com.velberio.app.net.BaseJsonResopnse
import com.velberio.app.net.UserNetHelper
import com.velberio.app.user.api.HistoryApi
import com.velberio.arouter.service.IUserService
import com.velberio.arouter.service.IWorthService
import com.velladex.base.api.ProductDetailApi
import com.velladex.base.db.ProductManager
import com.velladex.base.model.Product
import com.velladex.base.model.ProductProvider
import com.velladex.base.model.QWProduct
import com.velladex.base.net.http.NetUtil
import com.velladex.base.net.http.response.ApiException
import com.velladex.base.net.http.response.ConsumerError
import com.velladex.base.net.http.response.ConsumerJson
import com.velladex.base.net.http.scheduler.SchedulerProvider
import com.velladex.base.provider.IProductService
import com.velladex.base.util.gson.GsonManager
import com.telriro.detail.net.ProductDetailNetHelper
import com.google.gson.reflect.TypeToken
import com.wyjson.router.GoRouter

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Subclasses can override reset and isProductDataLoadFinished; an override of reset drops the
 * clearing done here unless it calls super.
 */
abstract class ProductBaseViewModel : ViewModel() {

    /**
     * Only requestSameSimilarList fills these three lists, and only from the "same" results. A
     * product whose market id is 83 or 123 goes into taobaoList, one flagged isMarketSelf goes
     * into marketSelfList, and every same product goes into sameList, so one item can be in
     * several lists. Each such request clears all three lists; reset does not.
     */
    val marketSelfList: ArrayList<QWProduct>       by lazy { ArrayList<QWProduct>() }
    val taobaoList: ArrayList<QWProduct>           by lazy { ArrayList<QWProduct>() }
    val sameList: ArrayList<QWProduct>             by lazy { ArrayList<QWProduct>() }

    /** 同款 or 相似 */
    val sameListLiveData      : MutableLiveData<ArrayList<QWProduct>> by lazy { MutableLiveData<ArrayList<QWProduct>>() }
    /**
     * similarListLiveData gets a value only when a response has no same items.
     * tbSimilarListLiveData gets one only from requestTBSimilarList. reset sets both to null, and
     * sameListLiveData too.
     */
    val similarListLiveData   : MutableLiveData<ArrayList<QWProduct>> by lazy { MutableLiveData<ArrayList<QWProduct>>() }
    val tbSimilarListLiveData : MutableLiveData<ArrayList<QWProduct>> by lazy { MutableLiveData<ArrayList<QWProduct>>() }

    /** 优惠券数据返回 */
    val couponGetDoneLiveData : MutableLiveData<Product> by lazy { MutableLiveData<Product>() }

    /** 返现数据返回 */
    val rebateGetDoneLiveData: MutableLiveData<Product> by lazy { MutableLiveData<Product>() }

    /** 历史价格数据返回 */
    val historyTrendGetDoneLiveData  : MutableLiveData<Product> by lazy { MutableLiveData<Product>() }

    /** sku 数据返回 */
    val skuGetDoneLiveData : MutableLiveData<Product> by lazy { MutableLiveData<Product>() }


    /**
     * Set to true after every callback of every load, whether it succeeded or failed, as the
     * signal to read state again.
     */
    val dataSourcesChangedLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Follows the server's collection state from requestCollectState; false when that request
     * fails and after reset.
     */
    val collectStateLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Emits the same Product instance after a successful add or cancel, with collectionId and the
     * collected flag already updated. A response code other than 1 emits nothing.
     */
    val collectToggleLiveData: MutableLiveData<Product> by lazy { MutableLiveData<Product>() }

    /**
     * Receives the ApiException from the error path of the add or cancel call.
     */
    val collectToggleExceptionLiveData : MutableLiveData<Exception> by lazy { MutableLiveData<Exception>() }

    /**
     * True after the delayed emit in checkWorthTip; null when the tip is not to show.
     */
    val showWorthMaskTipLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Holds the pending delayed emit so that a repeat check or onCleared can cancel it.
     */
    private var showWorthTipJob : Job? = null


    /**
     * Picks the second argument passed to ProductManager in checkCanAddHistory: 4 when true, 1
     * when false.
     */
    private var addQueryHistory = false

    /**
     * Every request reads this product, and the collection callbacks update it in place.
     */
    private var product: Product? = null

    /**
     * Passed to the coupon and price services; sent as the "rid" parameter only when non-null.
     */
    private var rid: String? = null // 跳转id

    /**
     * Always sent as "posi" and passed to the services; its value is "default" until setPosi is
     * called.
     */
    private var posi:String = "default"  // 跳转posi


    /**
     * Each of these flags starts false and is set true by its load's callback, even when that load
     * failed. reset clears them, and isProductDataLoadFinished needs all seven.
     */
    private var isLoadCouponFinished = false                // 优惠券请求是否完成

    private var isLoadPriceHistoryFinished = false          // 历史价格请求是否完成

    private var isLoadInTimePromoFinished = false           // 实效活动是否完成

    private var isLoadPromoPlanFinished = false             // 大促计划是否完成

    private var isLoadSKUFinished  = false                  // sku 请求是否完成

    private var isLoadSameFinished = false                  // 同款 or 相似 or 淘宝同款请求是否完成

    private var isLoadTBSimilarFinished = false             // 淘宝相似请求是否完成

    /** 添加历史 */
    fun getAddQueryHistory(): Boolean {
        return addQueryHistory
    }

    /** 添加历史 */
    fun setAddQueryHistory(addQueryHistory: Boolean) {
        this.addQueryHistory = addQueryHistory
    }

    /** 获取当前产品的 跳转 rid */
    protected fun getRid(): String? {
        return rid
    }

    /** 获取当前产品的 跳转 posi */
    fun getPosi(): String {
        return posi
    }

    /** 设置当前产品的 跳转 posi */
    fun setPosi(posi:String) {
        this.posi = posi
    }

    /** 设置当前产品的 跳转 rid */
    protected fun setRid(rid: String?) {
        this.rid = rid
    }

    fun getProduct(): Product? {
        return product
    }

    fun setProduct(product: Product?) {
        this.product = product
    }


    /**
     * Only stored and returned by the accessors below; nothing else in this class reads them.
     */
    private var showSameOfMarketSelf = false

    private var showSameOfTaoBaoSelf = false

    fun getShowSameOfMarketSelf(): Boolean {
        return showSameOfMarketSelf
    }

    fun setShowSameOfMarketSelf(show: Boolean) {
        showSameOfMarketSelf = show
    }

    fun getShowSameOfTaoBaoSelf(): Boolean {
        return showSameOfTaoBaoSelf
    }

    fun setShowSameOfTaoBaoSelf(show: Boolean) {
        showSameOfTaoBaoSelf = show
    }


    fun isLoadInTimePromoFinished(): Boolean {
        return isLoadInTimePromoFinished
    }

    /**
     * requestPrices also sets this flag from its in-time promotion callback.
     */
    fun setLoadInTimePromoFinished(loadInTimePromoFinished: Boolean) {
        isLoadInTimePromoFinished = loadInTimePromoFinished
    }

    fun isLoadPromoPlanFinished(): Boolean {
        return isLoadPromoPlanFinished
    }

    /**
     * requestPrices also sets this flag from its promo plan callback.
     */
    fun setLoadPromoPlanFinished(loadPromoPlanFinished: Boolean) {
        isLoadPromoPlanFinished = loadPromoPlanFinished
    }

    /**
     * 原有数据是否请求完成
     */
    open fun isProductDataLoadFinished(): Boolean {
        // Logs the seven flags in the same order as the check below, so the log shows which load
        // is still pending.
        Log.d(
            TAG,
            "isProductDataLoadFinished: $isLoadCouponFinished,$isLoadPriceHistoryFinished,$isLoadInTimePromoFinished,$isLoadPromoPlanFinished,$isLoadSKUFinished,$isLoadSameFinished,$isLoadTBSimilarFinished"
        )
        // requestCouponAndPriceAndRebate covers the coupon flag and, through requestPrices, three
        // more. SKU, same/similar and TB similar each add one. If a request never starts, for
        // example requestSKUList with a null dpId, the result stays false.
        return isLoadCouponFinished
                && isLoadPriceHistoryFinished
                && isLoadInTimePromoFinished
                && isLoadPromoPlanFinished
                && isLoadSKUFinished
                && isLoadSameFinished
                && isLoadTBSimilarFinished
    }

    protected fun isLoadPriceHistoryFinished(): Boolean {
        return isLoadPriceHistoryFinished
    }

    protected fun setLoadPriceHistoryFinished(loadPriceHistoryFinished:Boolean) {
        isLoadPriceHistoryFinished = loadPriceHistoryFinished
    }


    fun checkWorthTip() {
        // The as? cast yields null when the router has no matching service, which takes the else
        // branch.
        val worthService = GoRouter.getInstance().getService(IWorthService::class.java) as? IWorthService
        if (worthService != null && worthService.needShowWorthMaskTip()) {
            // Cancelling first leaves at most one pending emit. Rapid repeat calls therefore show
            // the tip once, 500 ms after the last call.
            showWorthTipJob?.cancel()
            // GlobalScope is not tied to the ViewModel, which is why onCleared cancels this job.
            showWorthTipJob = GlobalScope.launch(Dispatchers.Main) {
                delay(500)
                showWorthMaskTipLiveData.value = true
            }
        } else {
            // Hides the tip at once and drops any pending delayed true.
            showWorthTipJob?.cancel()
            showWorthMaskTipLiveData.value = null
        }
    }



    /**
     * Leaves the product, rid, posi, the three member lists, the coupon and rebate LiveData and
     * the collect-toggle LiveData untouched. The value setters must run on the main thread.
     */
    open fun reset() {
        isLoadCouponFinished = false
        isLoadPriceHistoryFinished = false
        isLoadInTimePromoFinished = false
        isLoadPromoPlanFinished = false
        isLoadSKUFinished = false
        isLoadSameFinished = false
        isLoadTBSimilarFinished = false
        skuGetDoneLiveData.value = null
        collectStateLiveData.value = false
        historyTrendGetDoneLiveData.value = null
        sameListLiveData.setValue(null)
        similarListLiveData.setValue(null)
        tbSimilarListLiveData.setValue(null)
    }

    /**
     * A type of 65, the default, stores through insertOrReplace; any other value uses
     * insertOrReplaceOfTW. The stored item is the ViewModel's product; dpId is only sent in the
     * request. A null or empty dpId sends nothing.
     */
    fun checkCanAddHistory(dpId: String?, type: Int = 65) {
        if (!TextUtils.isEmpty(dpId)) {
            val api = NetUtil.getInstance().setNetHelper(UserNetHelper.getInstance()).create(HistoryApi::class.java)
            val map: HashMap<String?, String?> = HashMap()
            map["dp_id"] = dpId
            Log.d("cqxxxxxxx_________", "id : " +  product?.id)
            api.checkHistory(map).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(object : ConsumerJson() {
                    override fun acceptJson(json: String?) {
                        val result = GsonManager.getGson()
                            .fromJson(
                                json,
                                HistoryCheckResponse::class.java
                            )
                        // Gson returns null for null or empty JSON, which ends up here.
                        if (result == null) {
                            throw ApiException(1004, "")
                        }
                        // Only code 1 writes local history. Other codes leave it unchanged.
                        if (result.code == 1) {
                            if (type == 65) {
                                ProductManager.getInstance().insertOrReplace(product, if (addQueryHistory) 4 else 1)
                            } else {
                                ProductManager.getInstance().insertOrReplaceOfTW(product, if (addQueryHistory) 4 else 1)
                            }
                        }
                    }
                }, object : ConsumerError() {
                    // Failures are dropped and no LiveData changes.
                    override fun accept(e: ApiException?) {}
                })
        }
    }

    /**
     * onLoginAfterPendingCollect sets this flag, and the next requestCollectState response
     * consumes it, so a collect asked for before login runs once after login.
     */
    private var pendingCollectAfterLogin = false

    fun requestCollectState(dpId: String?) {
        val userService = GoRouter.getInstance().getService(IUserService::class.java) as? IUserService
        // With no service, no login or a null dpId, no request is sent, collectStateLiveData keeps
        // its value and pendingCollectAfterLogin keeps its value.
        if (userService != null && userService.isLogin() && dpId != null) {
            val map: HashMap<String?, String?> = java.util.HashMap()
            map["dp_id"] = dpId
            NetUtil.getInstance().setNetHelper(UserNetHelper.getInstance()).create(
                CollectionApi::class.java
            ).checkCollectionState(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(object : ConsumerJson() {
                    override fun acceptJson(json: String?) {
                        val response: BaseJsonResopnse<CollectionStateResponse>? = GsonManager.getGson().fromJson(
                            json,
                            object  : TypeToken<BaseJsonResopnse<CollectionStateResponse?>?>() {}.type
                        )
                        if (response == null) {
                            throw ApiException(1004, "")
                        }
                        // The flag is read before it is cleared. This response then decides
                        // whether to run the pending add, and later responses will not repeat it.
                        val needExecPendingCollection = pendingCollectAfterLogin
                        // 请求完成后，重置
                        pendingCollectAfterLogin = false
                        // Code 1 means the product is already collected, so the pending add is
                        // dropped; toggleCollect on a collected product would cancel it instead.
                        if (response.code == 1) {
                            // 当前商品在收藏列表中
                            getProduct()?.collectionId = response.data.id
                            getProduct()?.setCollected(true)
                            collectStateLiveData.value = true
                        } else {
                            // 当前商品不存在收藏列表中
                            getProduct()?.collectionId = null
                            getProduct()?.setCollected(false)
                            collectStateLiveData.value = false
                            if (needExecPendingCollection) {
                                // Runs after collectionId has been cleared, so toggleCollect takes
                                // the add branch.
                                toggleCollect(getProduct()) // 执行收藏(添加)
                            }
                        }
                    }
                }, object : ConsumerError() {
                    override fun accept(e: ApiException?) {
                        // 请求收藏状态失败，默认为未收藏状态
                        collectStateLiveData.value = false
                        // 请求收藏状态失败，取消收藏(添加)
                        pendingCollectAfterLogin = false
                    }
                })
        }
    }

    /**
     * Sets the flag only when logged in. A null product passes a null id, so no request is sent
     * and the flag stays set.
     */
    fun onLoginAfterPendingCollect(product: Product?) {
        val userService = GoRouter.getInstance().getService(IUserService::class.java) as? IUserService
        if (userService != null && userService.isLogin()) {
            pendingCollectAfterLogin = true
            requestCollectState(product?.id)
        }
    }

    /**
     * collectionId decides the branch: a non-null, non-empty value cancels, and null or "" adds.
     * Nothing happens without a service, a login or a product.
     */
    fun toggleCollect(product: Product?) {
        val userService = GoRouter.getInstance().getService(IUserService::class.java) as? IUserService
        if (userService != null && userService.isLogin() && product != null) {
            // 当前收藏是否存在
            val currentCollectionId = product.collectionId
            if (currentCollectionId != null && currentCollectionId.isNotEmpty()) {
                // 执行取消收藏
                val params: HashMap<String?, String?> = java.util.HashMap()
                params["collection_id"] = currentCollectionId
                NetUtil.getInstance().setNetHelper(UserNetHelper.getInstance()).create(
                    CollectionApi::class.java
                ).cancleCollection(params)
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(object : ConsumerJson() {
                        override fun acceptJson(json: String?) {
                            val response = GsonManager.getGson()
                                .fromJson(json, CollectResponse::class.java)
                            if (response == null) {
                                throw ApiException(1004, "取消收藏失败")
                            }
                            if (response.code == 1) {
                                // Clearing collectionId makes the next toggle add again.
                                product.collectionId = null
                                product.setCollected(false)
                                collectToggleLiveData.setValue(product)
                            }
                        }
                    }, object : ConsumerError() {
                        override fun accept(e: ApiException) {
                            collectToggleExceptionLiveData.setValue(e)
                        }
                    })
            } else {
                // 执行收藏
                val params: HashMap<String?, String?> = HashMap()
                // A null id is sent as an empty string.
                params["dp_id"] = product.id?:""
                var price = product.price
                // Market 83 always sends hasPromo=1 with the plain price, and market 123 does so
                // only when a coupon exists. For any other market, a positive coupon price is
                // added: price 20.0 with a coupon of 5.0 sends 25.0 scaled below.
                if (product.market?.id == 83) {
                    params["hasPromo"] = "1"
                } else if (product.market?.id == 123 && product.coupon != null) {
                    params["hasPromo"] = "1"
                } else if (product.coupon?.price ?: 0.0 > 0.0) {
                    price = product.price + product.coupon.price
                }

                if (price != null) {
                    // The price is multiplied by 100 and rounded to a Long before formatting:
                    // 12.345 gives 1234.5, which rounds to 1235 and is sent as "1235.0".
                    params["price"] = Math.round(price * 100).toDouble().toString()
                }

                params["title"] = product.title
                params["url"] = product.url
                params["img_url"] = product.imageUrl
                NetUtil.getInstance().setNetHelper(UserNetHelper.getInstance()).create(
                    CollectionApi::class.java
                ).addCollection(params)
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(object : ConsumerJson() {
                        override fun acceptJson(json: String?) {
                            val response = GsonManager.getGson()
                                .fromJson(json, CollectResponse::class.java)
                            if (response == null) {
                                throw ApiException(1004, "收藏失败")
                            }
                            if (response.code == 1) {
                                val data = response.data
                                // The returned id becomes collectionId, which a later toggle uses
                                // to cancel.
                                product.collectionId = data?.id
                                product.setCollected(true)
                                collectToggleLiveData.setValue(product)
                            }
                        }
                    }, object : ConsumerError() {
                        override fun accept(e: ApiException) {
                            collectToggleExceptionLiveData.setValue(e)
                        }
                    })
            }
        }
    }

    /**
     * Each of the three callbacks completes one flag: price history, in-time promotion and promo
     * plan. The error in e is ignored, so the flag is set and the product is emitted either way.
     * Without the service, nothing runs and the flags stay false.
     */
    fun requestPrices() {
        val productService = GoRouter.getInstance().getService(IProductService::class.java) as? IProductService
        productService?.getProductPriceHistory(product, true, rid, posi,
            object : IProductService.OnPriceHistoryCallback {
                override fun onProductPriceHistoryGetDone(product: Product?, e: java.lang.Exception?) {
                    setLoadPriceHistoryFinished(true)
                    // Setting value requires the main thread and notifies at once.
                    historyTrendGetDoneLiveData.value = product
                    dataSourcesChangedLiveData.value = true
                }

                override fun onInTimePromoGetDone(product: Product?, e: java.lang.Exception?) {
                    super.onInTimePromoGetDone(product, e)
                    setLoadInTimePromoFinished(true)
                    // postValue can be called from any thread and delivers later on the main
                    // thread, so this emit can arrive after the callback returns.
                    historyTrendGetDoneLiveData.postValue(product)
                    dataSourcesChangedLiveData.postValue(true)
                }

                override fun onPromoPlanGetDone(product: Product?, e: java.lang.Exception?) {
                    super.onPromoPlanGetDone(product, e)
                    setLoadPromoPlanFinished(true)
                    historyTrendGetDoneLiveData.postValue(product)
                    dataSourcesChangedLiveData.postValue(true)
                }
            })
    }

    /**
     * Also calls requestPrices, so one call drives four of the seven flags. The coupon and rebate
     * LiveData get the same product.
     */
    fun requestCouponAndPriceAndRebate(url: String?) {
        val productService = GoRouter.getInstance().getService(IProductService::class.java) as? IProductService
        productService?.getProductCoupon(
            product,
            url,
            rid,
            posi,
            null,
            object : IProductService.OnCouponCallback {
                override fun onProductCouponRebateGetDone(product: Product?, e: java.lang.Exception?) {
                    setLoadCouponFinished(true)
                    couponGetDoneLiveData.value = product
                    rebateGetDoneLiveData.value = product
                    dataSourcesChangedLiveData.value = true
                }
            })
        requestPrices()
    }

    /**
     * 获取SKU信息
     */
    fun requestSKUList(dpId: String?) {
        // A null dpId does nothing, and isLoadSKUFinished stays false.
        if (dpId != null) {
            val productService = GoRouter.getInstance().getService(IProductService::class.java) as? IProductService
            productService?.requestSKUList(
                product,
                dpId,
                null,
                posi,
                object : IProductService.OnSKUListCallback {
                    override fun onSKUListGetDone(product: Product?, e: java.lang.Exception?) {
                        super.onSKUListGetDone(product, e)
                        isLoadSKUFinished = true
                        // On error, skuGetDoneLiveData keeps its previous value, which is null
                        // after reset, but the flag and the change signal still fire.
                        if (e != null) {
                            Log.d(TAG, "onSKUListGetDone: error=" + e.message)
                        } else {
                            skuGetDoneLiveData.value = product
                        }
                        dataSourcesChangedLiveData.value = true
                    }
                })
        }
    }

    /**
     * One request with opt "market" and filters "same,similar" brings back both kinds of result.
     */
    fun requestSameSimilarList(id: String?, title: String?) {
        // The two per-market lists and sameList are cleared here before each request.
        taobaoList.clear()
        marketSelfList.clear()
        sameList.clear()
        val params: HashMap<String, String?> = HashMap()
        params["opt"] = "market"
        if (id != null) {
            params["dp_id"] = id
        }
        if (title != null) {
            params["title"] = title
        }
        params["filters"] = "same,similar"
        getRid()?.let { params.put("rid", it) }
        params["posi"] = getPosi()
        toLoad(params,
            object : ConsumerJson() {
                override fun acceptJson(json: String?) {
                    // 同款或相似请求已完成
                    isLoadSameFinished = true
                    val result = GsonManager.getGson()
                        .fromJson(
                            json,
                            ProductProvider.ProductNetResult::class.java
                        )
                    if (result == null) {
                        throw ApiException(1004, "解析出错")
                    }
                    val sameOfMarket = result.market.toSames()
                    val similar = result.market.toSimilars()

                    // Same items win. When they are non-empty, similar items are ignored; when
                    // both are empty, neither LiveData changes.
                    if (sameOfMarket != null && sameOfMarket.isNotEmpty()) {
                        // if available, assemble same and set the data, rather than use similar
                        val sames = ArrayList<QWProduct>()
                        for (product in sameOfMarket) {
                            sames.add(product)
                            if (product.market?.id == 83 || product.market?.id == 123) {
                                taobaoList.add(product)
                            }
                            // 自营
                            if (product.isMarketSelf) {
                                marketSelfList.add(product)
                            }
                            sameList.add(product)
                        }
                        // sames is a new list with the same contents as sameList, so observers
                        // holding it are unaffected when the next request clears sameList.
                        sameListLiveData.value = sames
                    } else {
                        if (similar != null && similar.size > 0) {
                            val similars = java.util.ArrayList<QWProduct>()
                            for (product in similar) {
                                similars.add(product)
                            }
                            // Similar items only reach this LiveData; they are not added to the
                            // member lists.
                            similarListLiveData.value = similars
                        }
                    }
                    dataSourcesChangedLiveData.value = true
                }
            }, object : ConsumerError() {
                // On error, only the flag and the change signal update; the list LiveData keep
                // their reset values.
                override fun accept(e: ApiException?) {
                    isLoadSameFinished = true
                    dataSourcesChangedLiveData.value = true
                }
            }
        )
    }

    /**
     * Unlike requestSameSimilarList, this uses filter "tbsimilar" and does not clear the member
     * lists.
     */
    fun requestTBSimilarList(id: String?, title: String?) {
        val params: HashMap<String, String?> = HashMap()
        params["opt"] = "market"
        if (id != null) {
            params["dp_id"] = id
        }
        if (title != null) {
            params["title"] = title
        }
        params["filters"] = "tbsimilar"
        getRid()?.let { params.put("rid", it) }
        params["posi"] = getPosi()
        toLoad(params,
            object : ConsumerJson() {
                override fun acceptJson(json: String?) {
                    // 淘宝相似请求已完成
                    isLoadTBSimilarFinished = true
                    val result = GsonManager.getGson()
                        .fromJson(
                            json,
                            ProductProvider.ProductNetResult::class.java
                        )
                    if (result == null) {
                        throw ApiException(1004, "解析出错")
                    }
                    // A null or empty result sets no value, so tbSimilarListLiveData keeps null
                    // after reset.
                    if (result.market.toTbSimilars() != null && result.market.toTbSimilars().isNotEmpty()) { // if available, assemble same and set the data, rather than use similar
                        val tbSimilar = ArrayList<QWProduct>()
                        for (product in result.market.toTbSimilars()) {
                            tbSimilar.add(product)
                        }
                        tbSimilarListLiveData.value = tbSimilar
                    }
                    dataSourcesChangedLiveData.value = true
                }
            }, object : ConsumerError() {
                // Marks completion even on failure, so isProductDataLoadFinished is not held back
                // by this request.
                override fun accept(e: ApiException) {
                    isLoadTBSimilarFinished = true
                    dataSourcesChangedLiveData.setValue(true)
                }
            }
        )
    }

    protected fun isLoadCouponFinished(): Boolean {
        return isLoadCouponFinished
    }

    override fun onCleared() {
        // Stops the delayed tip emit, since its GlobalScope job would otherwise outlive the
        // ViewModel.
        showWorthTipJob?.cancel()
        super.onCleared()
    }

    protected fun setLoadCouponFinished(isLoadCouponFinished: Boolean) {
        this.isLoadCouponFinished = isLoadCouponFinished
    }

    /**
     * Uses ProductDetailNetHelper, while the collection and history calls use UserNetHelper. The
     * JSON and error consumers are supplied by the caller.
     */
    private fun toLoad(params: java.util.HashMap<String, String?>, consumerJson: ConsumerJson, consumerError: ConsumerError) : Disposable? {
        return NetUtil.getInstance().setNetHelper(ProductDetailNetHelper()).create(
            ProductDetailApi::class.java
        ).getProductDetail(params)
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(consumerJson, consumerError)
    }

    companion object {
        private const val TAG = "ProductBaseViewModel"
    }

    /**
     * Only id is read here; the success code comes from the BaseJsonResopnse wrapper.
     */
    class CollectionStateResponse {
        val id: String? = null
    }

    /**
     * A code of 1 means success; after an add, data.id becomes the product's collectionId.
     */
    class CollectResponse {
        val code: Int? = null
        val msg: String? = null
        val data: Data? = null

        class Data {
            val id: String? = null
        }
    }

    /**
     * checkCanAddHistory writes local history only when code is 1.
     */
    class HistoryCheckResponse {
        val code: Int? = null
        val msg: String? = null
    }
}
