/*
 * Loads a paged product list from the hotAlert endpoint and publishes the results as a StateFlow
 * of UI state. processIntent sends each intent to refresh or request, and these share the page
 * counter and a single Disposable. Each request cancels the one before it, so only the newest
 * response can change state. The JSON body comes back as a raw string, which Gson parses into the
 * nested response classes; the product and tab classes are Parcelable so they can be passed
 * through a Parcel.
 */
package com.velberio.main.vm

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velberio.main.mvi.HJXBIntent
import com.velberio.main.mvi.HJXBUIState
import com.velberio.main.mvi.ListUIState
import com.velberio.main.mvi.StatePageUiState
import com.velladex.base.net.http.NetUtil
import com.velladex.base.net.http.response.ApiException
import com.velladex.base.net.http.response.ConsumerJson
import com.velladex.base.net.http.response.NetErrorCallback
import com.velladex.base.net.http.scheduler.SchedulerProvider
import com.velladex.base.util.gson.GsonManager
import com.google.gson.annotations.SerializedName
import com.telriro.detail.net.ProductDetailNetHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import retrofit2.http.GET
import retrofit2.http.Query

class HJXBViewModel : ViewModel() {
    /**
     * Holds the one in-flight subscription; request disposes it before subscribing again, and
     * onCleared disposes it so no callback updates state after the ViewModel is gone.
     */
    private var requestDisposable: Disposable? = null

    /**
     * Sent as the tab query parameter; when it is null on an init request, filter=options is sent
     * as well.
     */
    var tab: String? = null

    @Volatile
    var hasProducts = false
        private set

    /**
     * Becomes true once any response carries a non-empty tab list and is never reset here.
     */
    var hasTabs = false
        private set

    /**
     * Number of pages already loaded; request asks for page + 1, so after a refresh (page = 0) it
     * asks for pg=1 and a success moves page to 1.
     */
    private var page = 0
    private var pageSize = 20

    private val _uiState: MutableStateFlow<HJXBUIState> = MutableStateFlow(HJXBUIState.initial)
    val state: StateFlow<HJXBUIState> = _uiState.asStateFlow()

    /**
     * Init calls request directly, so it neither resets page nor shows Loading; LoadMore passes
     * isInit = false, so it never sends the filter.
     */
    fun processIntent(intent: HJXBIntent) {
        when (intent) {
            is HJXBIntent.Init -> request(isInit = true)
            is HJXBIntent.Refresh -> refresh(isInit = true)
            is HJXBIntent.LoadMore -> request()
            is HJXBIntent.NetErrorClickRefresh -> {
                // Set here in every case, because refresh only sets Loading when isInit is true
                // and a retry may come with isInit = false.
                _uiState.update { it.copy(statePageUiState = StatePageUiState.Loading) }
                refresh(isInit = intent.isInit)
            }
        }
    }

    init {
        _uiState.launchIn(viewModelScope)
    }

    /**
     * Disposing first stops the pending network callbacks from writing to _uiState after clearing.
     */
    override fun onCleared() {
        requestDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Resetting page to 0 makes the next success the first page, so the list is replaced rather
     * than appended.
     */
    private fun refresh(isInit: Boolean = false) {
        if (isInit) _uiState.update { it.copy(statePageUiState = StatePageUiState.Loading) }
        page = 0
        request(isInit)
    }

    private fun request(isInit: Boolean = false) {
        // Any earlier request is dropped, for example a LoadMore started during a refresh cancels
        // the refresh; page only changes in callbacks, so a cancelled request leaves it untouched.
        requestDisposable?.dispose()
        val api = NetUtil.getInstance()
                .setNetHelper(ProductDetailNetHelper())
                .create(Api::class.java)

        // Retrofit leaves out @Query parameters whose value is null, so a null tab or filter is
        // simply not sent; tab is always passed explicitly here, so the interface default of "all"
        // is never used.
        requestDisposable = api.requestHotAlert(
                page = page + 1,
                pageSize = pageSize,
                tab = tab,
                filter = if (isInit && tab == null) "options" else null,
        )
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(object : ConsumerJson() {
                    override fun acceptJson(json: String?) {

                        // The body is parsed by hand because the API interface returns it as a
                        // plain String.
                        val response = GsonManager.getGson().fromJson(json, HotAlertResponse::class.java)

                        Log.d("cqxxx___hotFlter", "acceptJson: $response")

                        /** 根据 data 是否为空认定是否为 空页面  */
                        val isEmpty = response?.data?.productList.isNullOrEmpty()
                                && response?.data?.tabList.isNullOrEmpty()


                        // Empty is shown only when nothing has loaded yet; an empty response to a
                        // later page falls into the else branch and still advances page, for
                        // example page 2 becomes 3.
                        if (page == 0 && isEmpty) {
                            _uiState.update { it.copy(statePageUiState = StatePageUiState.Empty) }
                        }
                        /** 后面的正常处理逻辑 */
                        else {
                            // Incremented before building the state, so isFirstPage is true only
                            // for the response to pg=1.
                            ++page
                            // Set even when this page had no products, as long as it is not the
                            // empty first page.
                            hasProducts = true
                            if (!response?.data?.tabList.isNullOrEmpty()) hasTabs = true
                            // The timestamp is taken on each emission, so two results with the
                            // same list still carry different values.
                            _uiState.update {
                                it.copy(
                                        listUIState = ListUIState.ProductListGetDone(
                                                isFirstPage = page == 1,
                                                list = response.data,
                                                time = System.currentTimeMillis()
                                        ),
                                        statePageUiState = StatePageUiState.Hide
                                )
                            }
                        }
                    }
                }, object : NetErrorCallback() {
                    // Shows the network error page but leaves the list state as it was.
                    override fun accept(e: Exception?) {

                        val message = e?.message
                        /** 因为 NetErrorCallback 只接受 Exception 参数, */
                        val exception = e as ApiException
                        Log.d("cqxxx___hotFlter", "acceptJson: $message      ${exception.displayMsg}")

                        // The increment and decrement cancel out, so page ends where it started
                        // and a retry requests the same pg again.
                        ++page
                        _uiState.update { it.copy(statePageUiState = StatePageUiState.NetException) }
                        --page

                    }
                })
    }

    /**
     * Retrofit service used by request; the response type is Observable<String> so that acceptJson
     * can parse the JSON itself.
     */
    private interface Api {

        @GET("service/hotAlert")
        fun requestHotAlert(
                @Query("pg") page: Int,
                @Query("ps") pageSize: Int,
                @Query("tab") tab: String? = "all",
                /** 是否需要返回筛选条件，目前只有options */
                @Query("filter") filter: String?,
        ): Observable<String>
        
    }


    /**
     * Root of the parsed JSON; code is read but not checked by this ViewModel.
     */
    data class HotAlertResponse(
            val code: Int?,
            val data: HotAlertData?
    ) {
        /**
         * Maps the JSON keys "list" and "tabs"; acceptJson treats a response as empty only when
         * both are null or empty.
         */
        data class HotAlertData(
                @SerializedName("list") val productList: ArrayList<HJXBProduct>?,
                @SerializedName("tabs") val tabList: List<HJXBTab>?
        ) {

            /**
             * One product entry; the Parcel constructor must read fields in exactly the order
             * writeToParcel writes them, or every later field is misread.
             */
            data class HJXBProduct(
                    @SerializedName("dp_id") val dpId: String?,
                    @SerializedName("site_id") val siteId: Int,
                    @SerializedName("site_name") val siteName: String?,
                    @SerializedName("shop_name") val shopName: String?,
                    val title: String?,
                    val imgSet: List<String>?,
                    val img_url: String?,
                    val price: String?,
                    val prisuf: String?,
                    val show_title: String?,
                    val coupon: Coupon?,
                    val ptag: String?,
                    val buy_steps: List<BuySetp>?,
                    val buy_text: String?,
                    val labels: List<Label>?,
                    val update_time: String?,
            ) : Parcelable {
                /**
                 * Reads back in the order of writeToParcel: strings, one int, the string list, the
                 * Coupon, then the two typed lists.
                 */
                constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readParcelable(Coupon::class.java.classLoader),
                        parcel.readString(),
                        parcel.createTypedArrayList(BuySetp),
                        parcel.readString(),
                        parcel.createTypedArrayList(Label),
                        parcel.readString()
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(dpId)
                    parcel.writeInt(siteId)
                    parcel.writeString(siteName)
                    parcel.writeString(shopName)
                    parcel.writeString(title)
                    // Pairs with createStringArrayList; a null list is written as a marker and
                    // read back as null.
                    parcel.writeStringList(imgSet)
                    parcel.writeString(img_url)
                    parcel.writeString(price)
                    parcel.writeString(prisuf)
                    parcel.writeString(show_title)
                    // writeParcelable also writes the class name, which readParcelable resolves
                    // through Coupon's class loader.
                    parcel.writeParcelable(coupon, flags)
                    parcel.writeString(ptag)
                    // Pairs with createTypedArrayList(BuySetp), which uses the CREATOR below to
                    // rebuild each element.
                    parcel.writeTypedList(buy_steps)
                    parcel.writeString(buy_text)
                    parcel.writeTypedList(labels)
                    parcel.writeString(update_time)
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Because the companion is named CREATOR, it becomes the static CREATOR field that
                 * Parcel looks up when reading this type.
                 */
                companion object CREATOR : Parcelable.Creator<HJXBProduct> {
                    override fun createFromParcel(parcel: Parcel): HJXBProduct {
                        return HJXBProduct(parcel)
                    }

                    override fun newArray(size: Int): Array<HJXBProduct?> {
                        return arrayOfNulls(size)
                    }
                }

                /**
                 * A step of a purchase path; sub is non-nullable, so writeTypedList always writes
                 * a list, and the !! in the Parcel constructor relies on that.
                 */
                data class BuySetp(
                        val pre: String?,
                        val sub: List<Sub>,
                        val suf: String?
                ) : Parcelable {
                    constructor(parcel: Parcel) : this(
                            parcel.readString(),
                            parcel.createTypedArrayList(Sub)!!,
                            parcel.readString()
                    )

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(pre)
                        parcel.writeTypedList(sub)
                        parcel.writeString(suf)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<BuySetp> {
                        override fun createFromParcel(parcel: Parcel): BuySetp {
                            return BuySetp(parcel)
                        }

                        override fun newArray(size: Int): Array<BuySetp?> {
                            return arrayOfNulls(size)
                        }
                    }

                    /**
                     * Written and read as three strings in the order n, s, u.
                     */
                    data class Sub(
                            val n: String?,
                            val s: String?,
                            val u: String?
                    ) : Parcelable {
                        constructor(parcel: Parcel) : this(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString()
                        )

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                            parcel.writeString(n)
                            parcel.writeString(s)
                            parcel.writeString(u)
                        }

                        override fun describeContents(): Int {
                            return 0
                        }

                        companion object CREATOR : Parcelable.Creator<Sub> {
                            override fun createFromParcel(parcel: Parcel): Sub {
                                return Sub(parcel)
                            }

                            override fun newArray(size: Int): Array<Sub?> {
                                return arrayOfNulls(size)
                            }
                        }
                    }
                }

                /**
                 * Parcels its single url string, which may be null.
                 */
                data class Coupon(
                        val url: String?
                ) : Parcelable {
                    constructor(parcel: Parcel) : this(parcel.readString())

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(url)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Coupon> {
                        override fun createFromParcel(parcel: Parcel): Coupon {
                            return Coupon(parcel)
                        }

                        override fun newArray(size: Int): Array<Coupon?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                /**
                 * Parcels its single text string, which may be null.
                 */
                data class Label(val text: String?) : Parcelable {
                    constructor(parcel: Parcel) : this(parcel.readString())

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(text)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Label> {
                        override fun createFromParcel(parcel: Parcel): Label {
                            return Label(parcel)
                        }

                        override fun newArray(size: Int): Array<Label?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            /**
             * One tab; isSpecial and isSelected are var so the UI can change them after
             * construction.
             */
            data class HJXBTab(
                    val name: String?, // 全部
                    var isSpecial: Boolean = false,
                    var isSelected: Boolean = false,
                    val aid: String?
            ) : Parcelable {
                /**
                 * Runs on every constructor call, including the Parcel constructor, so a tab with
                 * one of these names comes back with the flag set to true whatever byte was
                 * written.
                 */
                init {
                    if (name == "全部") isSelected = true
                    if (name in listOf("神价", "历史新低")) isSpecial = true
                }

                /**
                 * The two booleans are stored as one byte each, 1 for true and 0 for false, and
                 * any non-zero byte reads as true.
                 */
                constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        parcel.readByte() != 0.toByte(),
                        parcel.readByte() != 0.toByte(),
                        parcel.readString()
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(name)
                    parcel.writeByte(if (isSpecial) 1 else 0)
                    parcel.writeByte(if (isSelected) 1 else 0)
                    parcel.writeString(aid)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<HJXBTab> {
                    override fun createFromParcel(parcel: Parcel): HJXBTab {
                        return HJXBTab(parcel)
                    }

                    override fun newArray(size: Int): Array<HJXBTab?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
