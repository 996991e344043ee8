/*
 * Backs a product detail screen opened from a URL, with a paged list of similar-image products
 * below it. Product info comes from the router-provided IProductService and is published through
 * LiveData. The list is paged through SameImageProvider, and refreshList, loadMoreList and
 * requestListGet share one page counter while splitting results into refresh and load-more
 * LiveData. A first-page fetch starts a five-second countdown beside the request: the request's
 * callback block cancels it, and if it reaches its last tick first the request is disposed and
 * showRefreshText turns true. Sort and site filters are built once from the first page and then
 * supply the keys for later requests.
 */
package com.telriro.detail.vm

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velladex.base.model.FilterItem
import com.velladex.base.model.Product
import com.velladex.base.model.QWProduct
import com.velladex.base.net.http.response.ApiException
import com.velladex.base.provider.IProductService
import com.telriro.detail.provider.SameImageProvider
import com.wyjson.router.GoRouter
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class UrlProductViewModel : ProductBaseViewModel() {

    var dpId: String? = null

    /**
     * Forwarded unchanged as the raw argument of both same-image requests.
     */
    var tRaw: Int? = 1
    var imageHttpPath: String? = null //可选
    var base64Image: String? = null //可选

    val urlProductInfoLiveData by lazy { MutableLiveData<Product>() }
    val urlProductInfoExceptionLiveData by lazy { MutableLiveData<Exception?>() }

    private val sameImageProvider by lazy {
        SameImageProvider()
    }

    /**
     * Handle to the list request in flight; replaced by each new request and disposed by a reset
     * refresh or by the countdown's final tick.
     */
    private var netDisposable: Disposable? = null

    val refreshProductListLiveData  by lazy {
        MutableLiveData<ArrayList<QWProduct>?>()
    }
    val loadMoreProductListLiveData by lazy {
        MutableLiveData<ArrayList<QWProduct>?>()
    }
    val refreshExceptionLiveData    by lazy {
        MutableLiveData<Exception?>()
    }
    val loadMoreExceptionLiveData   by lazy {
        MutableLiveData<Exception?>()
    }

    /**
     * Count of pages received so far: 0 before a refresh, raised when a request's callback runs
     * and lowered again on error; the next request always asks for page + 1.
     */
    private var page = 0
    private var pageSize = 20

    val sortLiveData    by lazy {
        MutableLiveData<FilterItem?>()
    }
    /**
     * The key of this filter's first selected item becomes the sort key of each list request.
     */
    var sortParent      : FilterItem? = null
    val siteLiveData    by lazy {
        MutableLiveData<FilterItem?>()
    }
    /**
     * This filter's own key, not a selected child's, is sent as the site key.
     */
    var siteParent      : FilterItem? = null

    var selectPosition=-1

    /**
     * True only when coupon, price history, in-time promo and promo plan loads have all finished.
     */
    override fun isProductDataLoadFinished(): Boolean {
        Log.d(TAG, "isProductDataLoadFinished: ${isLoadCouponFinished()},${isLoadPriceHistoryFinished()},${isLoadInTimePromoFinished()},${isLoadPromoPlanFinished()}")
        return isLoadCouponFinished() && isLoadPriceHistoryFinished() && isLoadInTimePromoFinished() && isLoadPromoPlanFinished()
    }

    /** A confirmed SKU choice: the product carries the new selection, its prices load again. */
    fun onClickConfirmSKU(product: Product) {
        setProduct(product)
        requestPrices()
    }

    /**
     * The product is requested with getPosi(), not with position; position, when non-empty, only
     * overwrites the returned product's from field. Errors are posted from a main-thread
     * coroutine, and a null product without an error becomes ApiException 1004. A success first
     * clears the error LiveData and stores the rid before publishing the product. Nothing happens
     * if the router has no IProductService.
     */
    fun requestUrlProductInfo(url: String?, dpId: String?, position: String? = null) {

        (GoRouter.getInstance().getService(IProductService::class.java) as? IProductService)?.apply {
            getProductInfo(url, dpId, getPosi()) { product, rid, exception ->
                if (exception != null) {
                    GlobalScope.launch(Dispatchers.Main) {
                        urlProductInfoExceptionLiveData.value = exception
                    }
                } else {
                    if (product != null) {
                        urlProductInfoExceptionLiveData.value = null
                        this@UrlProductViewModel.setRid(rid)
                        urlProductInfoLiveData.value = product.apply {
                            if (!TextUtils.isEmpty(position))
                                this.from = position
                        }
                    } else {
                        urlProductInfoExceptionLiveData.value = ApiException(1004, "")
                    }
                }
            }
        }
    }

    private val TAG = "SameImageDetailViewMode"
    private var resetRefresh = false

    fun refreshList() {
        refreshList(false)
    }

    /**
     * Resets paging and clears both error LiveData before requesting page 1; resetRefresh set to
     * true skips the countdown and disposes any request still running.
     */
    fun refreshList(resetRefresh: Boolean) {
        this.resetRefresh = resetRefresh
        refreshExceptionLiveData.value = null
        loadMoreExceptionLiveData.value = null
        page = 0
        requestList()
    }

    /**
     * Requests page + 1 with the current filters, for example page 2 after one successful refresh.
     */
    fun loadMoreList() {
        requestList()
    }

    /**
     * Only a non-reset first-page request starts the countdown; any other request cancels one that
     * is running.
     */
    private fun requestList() {
        if(page == 0 && !resetRefresh){
            countDown()
        }else{
            countDownJob?.cancel()
        }
        if(resetRefresh){
            netDisposable?.dispose()
        }
        val sortKey = sortParent?.selectedItems?.get(0)?.key
        val siteKey = siteParent?.key
        netDisposable = sameImageProvider.requestSameImage(page + 1, pageSize, dpId, imageHttpPath, sortKey, siteKey, base64Image, raw = tRaw) { callback ->
            countDownJob?.cancel()
            // Raised here so the handlers below see the number of the page just requested: a
            // refresh goes from 0 to 1, a load more from 1 to 2.
            page+=1
            callback.setOnSuccess {
                if (it != null) {
                    if(page == 1){

                        // Filters are built only while their LiveData is still null, so later
                        // refreshes keep the user's choice; each new filter starts with its first
                        // subitem selected.
                        if(sortLiveData.value == null){
                            val sortFilter = it.toSortFilter()
                            sortFilter?.run {
                                if(!this.subitems.isNullOrEmpty()){
                                    this.toggleSelectItem(this.subitems!![0], true)
                                }
                            }
                            sortLiveData.value = sortFilter
                        }
                        if(siteLiveData.value == null){
                            val siteFilter = it.toSiteFilter()
                            siteFilter?.run {
                                if(!this.subitems.isNullOrEmpty()){
                                    this.toggleSelectItem(this.subitems!![0], true)
                                }
                            }
                            siteLiveData.value = siteFilter
                        }
                    }
                    val list = it.toListProducts()
                    if(!list.isNullOrEmpty()){
                        if(page == 1){
                            refreshProductListLiveData.value = list
                        }else{
                            loadMoreProductListLiveData.value = list
                        }
                    }else{
                        // An empty or null list on any page becomes ApiException 1004 instead of
                        // being published.
                        throw ApiException(1004, "暂无更多数据~")
                    }
                }
            }
            callback.setOnError {
                if(page == 1){
                    refreshProductListLiveData.value = null
                    refreshExceptionLiveData.value = it
                }else{
                    loadMoreExceptionLiveData.value = it
                }
                // Lowering the counter lets the next loadMoreList ask for the same page again: a
                // failed page 2 leaves page at 1, so the retry requests page 2.
                page-=1
            }
        }
    }

    /**
     * Same flow as refreshList followed by requestList, but through requestSameImageGet and with
     * the resetRefresh value left from the last refreshList call. Page is always reset here, so
     * the countdown starts unless that flag is set.
     */
    fun requestListGet() {
        resetRefresh = resetRefresh
        refreshExceptionLiveData.value = null
        loadMoreExceptionLiveData.value = null
        page = 0
        if(!resetRefresh){
            countDown()
        }else{
            countDownJob?.cancel()
        }
        if(resetRefresh){
            netDisposable?.dispose()
        }
        val sortKey = sortParent?.selectedItems?.get(0)?.key
        val siteKey = siteParent?.key
        netDisposable = sameImageProvider.requestSameImageGet(page + 1, pageSize, dpId, imageHttpPath, sortKey, siteKey, base64Image, raw = tRaw) { callback ->
            countDownJob?.cancel()
            page+=1
            callback.setOnSuccess {
                if (it != null) {
                    if(page == 1){

                        if(sortLiveData.value == null){
                            val sortFilter = it.toSortFilter()
                            sortFilter?.run {
                                if(!this.subitems.isNullOrEmpty()){
                                    this.toggleSelectItem(this.subitems!![0], true)
                                }
                            }
                            sortLiveData.value = sortFilter
                        }
                        if(siteLiveData.value == null){
                            val siteFilter = it.toSiteFilter()
                            siteFilter?.run {
                                if(!this.subitems.isNullOrEmpty()){
                                    this.toggleSelectItem(this.subitems!![0], true)
                                }
                            }
                            siteLiveData.value = siteFilter
                        }
                    }
                    val list = it.toListProducts()
                    if(!list.isNullOrEmpty()){
                        if(page == 1){
                            refreshProductListLiveData.value = list
                        }else{
                            loadMoreProductListLiveData.value = list
                        }
                    }else{
                        throw ApiException(1004, "暂无更多数据~")
                    }
                }
            }
            callback.setOnError {
                if(page == 1){
                    refreshProductListLiveData.value = null
                    refreshExceptionLiveData.value = it
                }else{
                    loadMoreExceptionLiveData .value = it
                }
                page-=1
            }
        }
    }

    /**
     * The running countdown, cancelled by a new countdown, by the request callback, or by
     * non-first-page and reset requests.
     */
    private var countDownJob: Job? = null

    // Counts down from 5 once per second; on the last tick drops the pending request and shows the refresh text
    private fun countDown(){
        countDownJob?.cancel()
        // Tied to viewModelScope, so clearing the ViewModel stops it.
        countDownJob = viewModelScope.launch {
            flow {
                // 5 is emitted at once and each later value a second apart, so value 1 arrives
                // about four seconds after the start.
                for (num in 5 downTo 1) {
                    emit(num)
                    delay(1000)
                }
            }.onStart {
                showRefreshText.value = false
            }.onCompletion {
                // A non-null cause means the flow was cancelled, for example when a response
                // cancels the job, and the refresh text is hidden again; normal completion leaves
                // it as the last tick set it.
                if(it!=null){
                    showRefreshText.value = false
                }
            }.collect { value->
                if(value == 1){
                    netDisposable?.dispose()
                    showRefreshText.value = true
                }
            }
        }
    }

    /**
     * False at countdown start and after cancellation, true once the countdown has timed out the
     * request.
     */
    val showRefreshText by lazy {
        MutableLiveData<Boolean>()
    }
}
