/*
 * Runs a paged product search by image for a detail screen. It posts first pages, later pages and
 * their errors to separate LiveData, and fills the sort and site filters from the first page.
 * refreshList and loadMoreList both go through requestList, which calls SameImageProvider with
 * page + 1 and the current filter keys; requestListGet does the same through the provider's GET
 * call and also sends dpId. The shared page counter is advanced in the response callback and
 * rolled back on error, so it tracks the last page answered. A plain first-page request also
 * starts a countdown that, unless a response arrives first, disposes the pending request and sets
 * showRefreshText.
 */
package com.telriro.detail.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velladex.base.model.FilterItem
import com.velladex.base.model.QWProduct
import com.velladex.base.net.http.response.ApiException
import com.telriro.detail.provider.SameImageProvider
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SameImageDetailViewModel : ProductBaseViewModel() {


    /**
     * Count of pages already answered; 0 means nothing is loaded yet, and the next request asks
     * for page + 1.
     */
    internal var page = 0

    var sortParent: FilterItem? = null

    var siteParent: FilterItem? = null

    private val sameImageProvider: SameImageProvider by lazy {
        SameImageProvider()
    }

    /**
     * Handle to the in-flight provider request, replaced on every call and disposed by a refresh
     * or by the countdown's last tick.
     */
    internal var netDisposable: Disposable? = null

    /**
     * Items asked for per request.
     */
    private var pageSize = 20

    var imageHttpPath: String? = null
    var base64Image: String? = null
    var scene: String? = null
    var dpId: String? = null
    var tRaw: Int? = 1
    var selectPosition = -1

    /**
     * True only when the coupon, price history, in-time promo and promo plan loads have all
     * finished; the log line prints the same four flags in that order.
     */
    override fun isProductDataLoadFinished(): Boolean {
        Log.d(TAG, "isProductDataLoadFinished: ${isLoadCouponFinished()},${isLoadPriceHistoryFinished()}," +
                "${isLoadInTimePromoFinished()},${isLoadPromoPlanFinished()}")
        return isLoadCouponFinished() && isLoadPriceHistoryFinished()
                && isLoadInTimePromoFinished() && isLoadPromoPlanFinished()
    }

    val refreshProductListLiveData by lazy {
        MutableLiveData<ArrayList<QWProduct>>()
    }
    val loadMoreProductListLiveData by lazy {
        MutableLiveData<ArrayList<QWProduct>>()
    }

    val refreshExceptionLiveData by lazy {
        MutableLiveData<Exception>()
    }

    val loadMoreExceptionLiveData by lazy {
        MutableLiveData<Exception>()
    }

    val sortLiveData by lazy {
        MutableLiveData<FilterItem>()
    }

    val siteLiveData by lazy {
        MutableLiveData<FilterItem>()
    }

    fun refreshList() {
        refreshList(false)
    }

    private var resetRefresh = false
    /**
     * Clears both error LiveData and resets page to 0 so requestList fetches page 1; passing true
     * skips the countdown.
     */
    fun refreshList(resetRefresh: Boolean) {
        this.resetRefresh = resetRefresh
        refreshExceptionLiveData.value = null
        loadMoreExceptionLiveData.value = null
        page = 0

        requestList()
    }

    /**
     * Uses page as the last response left it, so after two loaded pages this asks for page 3.
     */
    fun loadMoreList() {
        requestList()
    }

    private val TAG = "SameImageDetailViewMode"
    private fun requestList() {
        // Only a plain first-page load gets the timeout countdown; reset refreshes and load-more
        // requests cancel any running one.
        if (page == 0 && !resetRefresh) {
            countDown()
        } else {
            countDownJob?.cancel()
        }

        // Disposing the earlier request keeps its late response from posting over the refreshed list.
        if (resetRefresh || page == 0) {
            netDisposable?.dispose()
        }
        // Only the first selected sort option is sent; a null parent or selection sends null.
        val sort = sortParent?.selectedItems?.get(0)?.key
        val site = siteParent?.key
        netDisposable = sameImageProvider.requestSameImage(page + 1, pageSize,
            null, imageHttpPath, sort, site, base64Image, scene, tRaw
        ) { response ->
            countDownJob?.cancel()
            // Incremented before dispatch so that page equals the requested page inside both
            // handlers: a refresh asks for page 1 and sees page == 1 here.
            page++
            response.setOnSuccess {
                // A null body posts nothing and leaves page advanced.
                if (it == null) {
                    return@setOnSuccess
                }
                // Filters are built only from the first page and only while none is set, so the
                // current choice survives later refreshes; the first subitem is preselected.
                if (page == 1) {
                    val sortFilter = sortLiveData.value
                    if (sortFilter == null) {
                        sortLiveData.value = it.toSortFilter()?.apply {
                            if (!subitems.isNullOrEmpty()) {
                                toggleSelectItem(subitems[0], true)
                            }
                        }
                    }
                    if (siteLiveData.value == null) {
                        siteLiveData.value = it.toSiteFilter()?.apply {
                            if (!subitems.isNullOrEmpty()) {
                                toggleSelectItem(subitems[0], true)
                            }
                        }
                    }
                }
                val listProducts = it.toListProducts()
                // A missing or empty list raises ApiException with code 1004 instead of posting an
                // empty list.
                if (listProducts.isNullOrEmpty()) {
                    throw ApiException(1004, "暂无更多数据~")
                }
                if (page == 1) {
                    refreshProductListLiveData.value = listProducts
                } else {
                    loadMoreProductListLiveData.value = listProducts
                }
            }

            response.setOnError {
                // A first-page error also clears the shown list.
                if (page == 1) {
                    refreshProductListLiveData.value = null
                    refreshExceptionLiveData.value = it
                } else {
                    loadMoreExceptionLiveData.value = it
                }
                // Rolls page back so a retry asks for the same page again; for example, a failed
                // page 3 leaves page at 2.
                page--
            }
        }
    }

    fun requestListGet() {
        // With resetRefresh cleared here, this path always starts the countdown and never disposes
        // the previous request; otherwise it follows requestList but sends dpId to the GET
        // request.
        resetRefresh = false
        refreshExceptionLiveData.value = null
        loadMoreExceptionLiveData.value = null
        page = 0

        if (!resetRefresh) {
            countDown()
        } else {
            countDownJob?.cancel()
        }

        if (resetRefresh) {
            netDisposable?.dispose()
        }
        val sort = sortParent?.selectedItems?.get(0)?.key
        val site = siteParent?.key
        netDisposable = sameImageProvider.requestSameImageGet(page + 1, pageSize,
            dpId, imageHttpPath, sort, site, base64Image, scene, tRaw
        ) { response ->
            countDownJob?.cancel()
            page++
            response.setOnSuccess {
                if (it == null) {
                    return@setOnSuccess
                }
                if (page == 1) {
                    val sortFilter = sortLiveData.value
                    if (sortFilter == null) {
                        sortLiveData.value = it.toSortFilter()?.apply {
                            if (!subitems.isNullOrEmpty()) {
                                toggleSelectItem(subitems[0], true)
                            }
                        }
                    }
                    if (siteLiveData.value == null) {
                        siteLiveData.value = it.toSiteFilter()?.apply {
                            if (!subitems.isNullOrEmpty()) {
                                toggleSelectItem(subitems[0], true)
                            }
                        }
                    }
                }
                val listProducts = it.toListProducts()
                if (listProducts.isNullOrEmpty()) {
                    throw ApiException(1004, "暂无更多数据~")
                }
                if (page == 1) {
                    refreshProductListLiveData.value = listProducts
                } else {
                    loadMoreProductListLiveData.value = listProducts
                }
            }

            response.setOnError {
                if (page == 1) {
                    refreshProductListLiveData.value = null
                    refreshExceptionLiveData.value = it
                } else {
                    loadMoreExceptionLiveData.value = it
                }
                page--
            }
        }
    }

    /**
     * The running countdown; every response cancels it.
     */
    private var countDownJob: Job? = null

    // Counts down from 5 once per second; on the last tick the pending request is dropped
    // and the refresh hint is shown.
    private fun countDown() {
        // Cancelling first keeps only one countdown running.
        countDownJob?.cancel()
        countDownJob = viewModelScope.launch {
            flow<Int> {
                (5 downTo 1).forEach {
                    emit(it)
                    // Each value is emitted before its delay, so the final tick comes about four
                    // seconds after the start.
                    delay(1000L)
                }

            }.onStart {
                showRefreshText.value = false
            }.onCompletion { cause ->
                if (cause != null) {
                    showRefreshText.value = false
                }
            }.collect {
                if (it == 1) {
                    netDisposable?.dispose()
                    showRefreshText.value = true
                }
            }
        }
    }

    /**
     * True once a countdown has run out and the request was dropped; set to false at each
     * countdown start and on cancellation.
     */
    val showRefreshText by lazy {
        MutableLiveData<Boolean>()
    }
}
