/*
 * Pages through locally stored history products, sends each page's dp_ids to the server, merges
 * the returned details back into the local beans and publishes the result through LiveData. The
 * page counter is advanced before each request and rolled back on failure, so the callbacks treat
 * page 1 as a refresh and any later page as a load-more. refresh resets the counter and the
 * remembered last product and cancels the pending request, while loadMore continues from the
 * current state. setGroups marks where a new day starts, carrying the previous page's last item
 * across pages.
 */
package com.velberio.app.user.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velberio.app.net.BaseJsonResopnse
import com.velberio.app.net.UserNetHelper
import com.velberio.app.user.api.HistoryApi
import com.velladex.base.bean.ProductBean
import com.velladex.base.db.ProductManager
import com.velladex.base.exception.DataException
import com.velladex.base.model.Market
import com.velladex.base.net.http.NetUtil
import com.velladex.base.net.http.response.ApiException
import com.velladex.base.net.http.response.ConsumerError
import com.velladex.base.net.http.response.ConsumerJson
import com.velladex.base.net.http.scheduler.SchedulerProvider
import com.velladex.base.util.List2String
import com.velladex.base.util.gson.GsonManager
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HistoryViewModel : ViewModel() {

    val refreshListLiveData by lazy { MutableLiveData<ArrayList<ProductBean>>() }
    val refreshErrorLiveData by lazy { MutableLiveData<Exception>() }
    val loadMoreListLiveData by lazy { MutableLiveData<ArrayList<ProductBean>>() }
    val loadMoreErrorLiveData by lazy { MutableLiveData<Exception>() }

    /**
     * Number of pages requested so far; it is also the zero-based index passed to the local page
     * query, and in callbacks page == 1 means the first page.
     */
    private var page = 0
    private val pageSize = 20
    /**
     * Last bean of the last delivered page, used so the first item of the next page only gets a
     * header when its day differs.
     */
    private var preProduct: ProductBean? = null
    /**
     * Disposes the most recent network subscription; each request overwrites it.
     */
    private var cancelRequest: (() -> Unit)? = null

    override fun onCleared() {
        cancelRequest?.invoke()
        super.onCleared()
    }

    /**
     * Resets paging state before requesting, so the result is delivered to the refresh LiveData
     * rather than the load-more one.
     */
    fun refresh() {
        cancelRequest?.invoke()
        cancelRequest = null
        page = 0
        preProduct = null
        request()
    }

    fun loadMore() {
        request()
    }

    private fun request() {
        // Reads up to pageSize (20) local records for the current page index.
        var list = ProductManager.getInstance().findListByPageOfTW(page, pageSize)
        if (list == null || list.isEmpty()) {
            // No local history for this page: report an empty result on the main thread
            page += 1
            // The counter is bumped and then undone inside the coroutine so the page == 1 test
            // matches the network path: from refresh, page goes 0 to 1, a refresh error is posted,
            // then page returns to 0.
            GlobalScope.launch(Dispatchers.Main) {
                delay(10)
                if (page == 1) {
                    refreshErrorLiveData.value = DataException()
                } else {
                    loadMoreErrorLiveData.value = DataException()
                }
                page -= 1
            }
            return
        }
        // Beans whose dp_id is empty are rejected by canAdd, so they are not sent; the ids are
        // joined with commas.
        var dp_ids = object : List2String<ProductBean>(list) {
            override fun canAdd(obj: ProductBean?): Boolean {
                return !TextUtils.isEmpty(obj?.dp_id)
            }

            override fun addText(obj: ProductBean?): String {
                return obj?.dp_id ?: ""
            }

        }.create(List2String.Separator(","))

        var map = HashMap<String, String>()
        map["dp_ids"] = dp_ids

        // Advanced before subscribing so the callbacks see the page number being loaded.
        page += 1
        val disposable = NetUtil.getInstance().setNetHelper(UserNetHelper.getInstance()).create(HistoryApi::class.java)
                .requestHistoryList(map)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(object : ConsumerJson() {
                    override fun acceptJson(json: String?) {
                        var type = object : TypeToken<BaseJsonResopnse<List<HistoryListResponse>>>() {}.type
                        var resopnse = GsonManager.getGson().fromJson<BaseJsonResopnse<List<HistoryListResponse>>>(json, type)
                                ?: throw DataException()
                        // Any code other than 1 is turned into an ApiException carrying the
                        // server's code and message.
                        if (resopnse.code != 1) throw ApiException(resopnse.code, resopnse.msg)
                        var responseList = resopnse.data ?: throw DataException()
                        var newList = ArrayList<ProductBean>()
                        // The result follows the server's order, and entries with no local bean of
                        // the same dp_id are dropped.
                        responseList?.forEach { entry ->
                            // Each response entry is merged into the local bean of this page's
                            // local list that has the same dp_id.
                            var local = list.firstOrNull { !TextUtils.isEmpty(entry.dp_id) && it.dp_id == entry.dp_id }
                            // The merge changes the local bean in place rather than creating a new
                            // one.
                            var product = local?.let { entry.toHistoryProductBean(it) }
                            if (product != null) {
                                newList.add(product)
                            }
                        }

                        if (newList.isEmpty()) {
                            throw DataException()
                        }

                        // Must run before preProduct is replaced, so the first item is compared
                        // with the previous page's last item.
                        setGroups(newList, preProduct)

                        preProduct = newList[newList.size - 1]

                        // Both error values are cleared so observers see that the last request
                        // succeeded.
                        refreshErrorLiveData.value = null
                        loadMoreErrorLiveData.value = null
                        if (page == 1) {
                            refreshListLiveData.value = newList
                        } else {
                            loadMoreListLiveData.value = newList
                        }
                    }

                }, object : ConsumerError() {
                    override fun accept(apiE: ApiException?) {
                        if (page == 1) {
                            refreshErrorLiveData.value = apiE
                        } else {
                            loadMoreErrorLiveData.value = apiE
                        }
                        // Rolls back the increment so a later loadMore retries the same page.
                        page -= 1
                    }
                })
        cancelRequest = { disposable.dispose() }
    }

    /**
     * With isAll the list argument is ignored; neither branch touches page, preProduct or the
     * published lists.
     */
    fun delete(list: ArrayList<ProductBean>?, isAll: Boolean) {
        if (isAll) {
            ProductManager.getInstance().deleteAllOfTW()
        } else {
            list?.forEach {
                ProductManager.getInstance().deleteByItemOfTW(it)
            }
        }
    }

    /**
     * Sets isShowTitle to true on each product whose yyyy-MM-dd day differs from its predecessor's
     * and never sets it to false. With days A, A, B and no previous page, items 0 and 2 get
     * headers; if the previous page ended on day A, only item 2 does.
     */
    private fun setGroups(products: List<ProductBean>, lastOfPreviousPage: ProductBean?) {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val firstTitle = sdf.format(Date(products[0].currentTime))
        if (lastOfPreviousPage == null) {
            products.forEachIndexed { index, productBean ->
                if (index == 0) {
                    products[0].isShowTitle = true
                } else {
                    if (sdf.format(Date(products[index - 1].currentTime)) != sdf.format(Date(productBean.currentTime))) {
                        productBean.isShowTitle = true
                    }
                }
            }
        } else {
            products.forEachIndexed { index, productBean ->
                if (index == 0) {
                    if (sdf.format(Date(lastOfPreviousPage.currentTime)) != firstTitle) {
                        products[0].isShowTitle = true
                    }
                } else {
                    if (sdf.format(Date(products[index - 1].currentTime)) != sdf.format(Date(productBean.currentTime))) {
                        productBean.isShowTitle = true
                    }
                }
            }
        }
    }

    /**
     * Gson target for one server entry; fields are filled by name from the JSON.
     */
    private class HistoryListResponse {
        var _posi: String? = null
        var stkout = 0
        var dp_id: String? = null
        var url: String? = null
        var url_crc: String? = null
        var go_url: String? = null
        var img: String? = null
        var price: Double? = null
        var title: String? = null
        var site_id: Int? = null
        var site_icon: String? = null
        var site_name: String? = null
        var share_url: String? = null

        /**
         * stkout is always copied, while every other field overwrites the bean only when non-null.
         * The same bean is returned, or null if it still has no dp_id.
         */
        fun toHistoryProductBean(bean: ProductBean): ProductBean? {
            bean.setStkout(this.stkout)
            dp_id?.let { bean.dp_id = it }
            title?.let { bean.title = it }
            url?.let { bean.url = it }
            go_url?.let { bean.unionUrl = it }
            img?.let { bean.imageUrl = it }
            price?.let { bean.price = it }
            site_name?.let { bean.marketName = it }
            site_id?.let { bean.marketId = it }
            site_icon?.let { bean.marketIcon = it }
            share_url?.let { bean.shareUrl = it }

            // Both formatters use the default locale and time zone, so the comparison with today
            // depends on the device clock settings.
            var sdf = SimpleDateFormat("MM月dd号")
            val daySdf = SimpleDateFormat("yyyy-MM-dd")
            // An item from the current calendar day (year, month and day) is labelled 今天
            // instead of a date.
            if (daySdf.format(Date(bean.currentTime)) == daySdf.format(Date(System.currentTimeMillis()))) {
                bean.groupTitle = "今天"
            } else {
                bean.groupTitle = sdf.format(Date(bean.currentTime))
            }
            bean.posi = _posi
            if (bean.dp_id == null) return null
            return bean
        }

        /**
         * Builds a Market from the site id, name and icon only.
         */
        fun toMarket(): Market {
            var market = Market(site_id)
            market.shopName = site_name
            market.iconUrl = site_icon
            return market
        }
    }
}
