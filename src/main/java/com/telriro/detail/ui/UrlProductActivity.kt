/*
 * Shows one product found by URL or by dpId. It requests the product, fills a collapsing header
 * with price, coupon, rebate, promo-plan and SKU details, and lists the price history and the
 * same, similar and TB-similar products in recyclerView1, all fed by LiveData from
 * UrlProductViewModel. Until history or comparison lists arrive, and unless fromDefault or
 * fromHistory is set, a second panel shows a title and image, taken from the intent or from a
 * ProductKakaku request, together with platform search links and an image-result grid. A third
 * panel prompts a return to the market when no title or image is found. onIntentDataGetDone resets
 * per-intent state and calls loadProductData, which runs again once the product info arrives.
 * Every listener and callback reaches the activity through a WeakReference.
 */
package com.telriro.detail.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velberio.arouter.service.IWorthService
import com.velladex.base.common.ConfigManager
import com.velladex.base.exception.ExceptionManager
import com.velladex.base.model.Coupon
import com.velladex.base.model.FilterItem
import com.velladex.base.model.HomeLink
import com.velladex.base.model.Product
import com.velladex.base.model.Rebate
import com.velladex.base.model.plan.PromoPlan
import com.velladex.base.model.plan.PromoPlan.PromoList
import com.velladex.base.net.BJGNetHelper
import com.velladex.base.net.http.NetUtil
import com.velladex.base.net.http.response.ConsumerNet
import com.velladex.base.net.http.response.NetErrorCallback
import com.velladex.base.net.http.scheduler.SchedulerProvider
import com.velladex.base.provider.IProductService
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.GWDHelper
import com.velladex.base.util.ImageUtil
import com.velladex.base.util.RouteUtils
import com.velladex.base.util.StatusUtil
import com.velladex.base.widget.BJGTextView
import com.velladex.base.widget.ComeBackLayout
import com.velladex.base.widget.StatePageView
import com.velladex.base.widget.flow.FlowLayoutAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.telriro.detail.R
import com.telriro.detail.adapter.LinkPlatformAdapter
import com.telriro.detail.adapter.MultiProductAdapter
import com.telriro.detail.adapter.MultiProductDetail
import com.telriro.detail.adapter.SameCopyUrlAdapter
import com.telriro.detail.adapter.SiteAdapter
import com.telriro.detail.adapter.SortAdapter
import com.telriro.detail.databinding.DetailActivityUrlProductBinding
import com.telriro.detail.interfaces.IProductDetailManager.ProductState
import com.telriro.detail.provider.BuyManager
import com.telriro.detail.vm.ProductBaseViewModel
import com.telriro.detail.vm.UrlProductViewModel
import com.telriro.detail.widget.CouponView
import com.telriro.detail.widget.LinearSpacingItemDecoration
import com.telriro.detail.widget.NavigatorView
import com.telriro.detail.widget.PromoPlanView
import com.telriro.detail.widget.RebateView
import com.telriro.detail.widget.SKUDialog
import com.telriro.detail.widget.WorthTip
import com.wyjson.router.GoRouter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Query
import com.velladex.base.R as BaseR

open class UrlProductActivity : ProductBaseActivity<DetailActivityUrlProductBinding>()  {

    /**
     * Base64 form of the kakaku image, scaled to 500 by 500 in the Glide callback inside
     * handleViewPresent; it stays null until that image has loaded.
     */
    var base64Image: String? = null
    /**
     * Compared with a fixed label in the refreshed-list observer; the first-data event there fires
     * only when it matches.
     */
    private var fromPage: String? = null
    /**
     * Read from the "_market_id" extra; getMarketName turns it into the market name shown in the
     * back-to-market prompt.
     */
    private var marketId: String? = null
    /**
     * From "_show_back_app"; initBackView shows the back-to-app button only when this is true and
     * the matching app is available.
     */
    private var needShowBackApp = false
    /**
     * While fromDefault or fromHistory is true, handleViewPresent keeps the first panel and a
     * kakaku answer does not change the panels. fromDefault also becomes true after an SKU is
     * confirmed in the dialog.
     */
    private var fromDefault = false
    private var fromHistory = false
    /**
     * Set from "_product_need_scroll"; scrollToSameIndex clears it once it has scheduled the jump,
     * so the jump happens at most once per intent.
     */
    private var needScrollToSame = false
    /**
     * Used by loadProductData to request the product when neither a product nor a URL is
     * available.
     */
    var dpId: String? = null
    /**
     * One-shot flags for buried points: each event fires the first time its element is shown, and
     * onIntentDataGetDone clears the flags so a new intent reports again.
     */
    private var showSKULayout = false
    private var showPromoPlanFormula = false
    private var showPromoPlanFormulaMore = false
    private var showImageSameSwitch = false
    /**
     * Pending delayed jump to the same-products section; scrollToSameIndex cancels it before
     * scheduling another.
     */
    private var scrollToSameJob: Job? = null
    /**
     * View the worth tip is anchored to: ivDefaultWorthIcon when no promo plan is shown, or the
     * icon cell that WeakPromoAdapter binds in promoFlowLayout. It is null again after each new
     * intent.
     */
    private var worthIcon: View? = null
    /**
     * Product URL from "_product_url"; loadProductData requests the product by it, and the
     * back-to-market button opens it.
     */
    private var url: String? = null
    /**
     * tle and iconImg come from the intent extras. When both are non-empty they fill the second
     * panel, and the list observers switch to the first panel once data arrives.
     */
    private var tle: String? = null
    private var iconImg: String? = null
    /**
     * Title and image from the ProductKakaku answer, kept so later handleViewPresent calls reuse
     * them instead of asking again; kakakuImg is cleared for each intent.
     */
    private var kakakuTle: String? = null
    private var kakakuImg: String? = null
    /**
     * Lets the copy-link data event fire only for the first non-empty refreshed list.
     */
    private var isFirst = true
    /**
     * Subscription of the latest ProductKakaku request; it is disposed when a new request starts
     * and in onDestroy, so a finished activity gets no callback.
     */
    private var kakakuDisposable: Disposable? = null

    /**
     * Grid adapter for the image results in the second panel; its list is replaced on refresh and
     * extended on load-more. Its callback holds the activity weakly, like the sort and site
     * adapters below.
     */
    private val sameListAapter: SameCopyUrlAdapter by lazy {
        SameCopyUrlAdapter(this)
        .apply {
            callback = WeakSameAdapterCallback(this@UrlProductActivity)
        }
    }
    /**
     * Sort and site chips above the result grid; a click stores the filter in the view model and
     * requests the list again.
     */
    private val sortAdapter: SortAdapter by lazy {
        SortAdapter(this)
        .apply {
            callback = WeakSortAdapterCallback(this@UrlProductActivity)
        }
    }
    private val siteAdapter: SiteAdapter by lazy {
        SiteAdapter(this)
        .apply {
            callback = WeakSiteAdapterCallback(this@UrlProductActivity)
        }
    }

    /**
     * Floating come-back view, attached by initBackView when no back-to-app button can be shown
     * and needBackFloat is set.
     */
    private val comeBackLayout: ComeBackLayout by lazy {
        ComeBackLayout(this)
    }
    /**
     * Obtained through ViewModelProvider, so it survives configuration changes; getViewModel also
     * hands it to the base class.
     */
    val viewModel: UrlProductViewModel by lazy {
        ViewModelProvider(this).get(UrlProductViewModel::class.java)
    }
    /**
     * Instance registered in onCreate; initRoundView registers fresh instances for later
     * re-measures.
     */
    private val viewTreeGlobalLayoutListener: WeakViewTreeGlobalLayoutListener by lazy {
        WeakViewTreeGlobalLayoutListener(this)
    }
    /**
     * Flow-layout adapter for the promos of the selected promo plan; a null entry stands for the
     * worth icon.
     */
    private val promoAdapter: WeakPromoAdapter by lazy {
        WeakPromoAdapter(this)
    }

    override fun createViewBinding(): DetailActivityUrlProductBinding {
        return DetailActivityUrlProductBinding.inflate(layoutInflater)
    }

    override fun getLoadingLayout(): View {
        return viewBinding.detailEmptyLayout
    }

    override fun getStatePageView(): StatePageView {
        return viewBinding.statePageView1
    }

    /**
     * Every observer is registered before onIntentDataGetDone at the end starts loading, so each
     * LiveData update from the first load is seen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusUtil.setStatusBarDarkMode(this, true)
        // While the refresh text shows, the scroll view and loading animator are also made visible
        // so the retry row can be reached; false only hides that row.
        viewModel.showRefreshText.observe(this, androidx.lifecycle.Observer {
            if (it) {
                viewBinding.nestedScrollView.visibility = View.VISIBLE
                viewBinding.clLoadingAnimator.visibility = View.VISIBLE
                viewBinding.refreshTextLayout.visibility = View.VISIBLE
            } else {
                viewBinding.refreshTextLayout.visibility = View.GONE
            }
        })

        viewModel.siteLiveData.observe(this, androidx.lifecycle.Observer {
            siteAdapter.site = it
        })
        viewModel.sortLiveData.observe(this, androidx.lifecycle.Observer {
            sortAdapter.sort = it
        })
        // A non-empty result hides the loading animator and the state page; an empty one leaves
        // the loading or empty state in place.
        viewModel.refreshProductListLiveData.observe(this, androidx.lifecycle.Observer {
            if (!it.isNullOrEmpty()) {
                viewBinding.clLoadingAnimator.visibility = View.GONE
                viewBinding.statePageView.hide()
            }

            if (fromPage == "复制链接" && isFirst && !it.isNullOrEmpty()) {
                isFirst = false
                BuriedPointProvider.buriedPointByParams(this,BuriedPointProvider.BuiredPoints.SameImage.CopyUrlDialogOfSameImageHasData)
            }

            // Scrolls back to the top before the list is replaced, so a new filter result starts
            // at its first item.
            viewBinding.recyclerView.scrollToPosition(0)
            sameListAapter.list = it
        })
        // Appends the next page, with the same visibility rule as the refresh observer.
        viewModel.loadMoreProductListLiveData.observe(this, androidx.lifecycle.Observer {
            if (!it.isNullOrEmpty()) {
                viewBinding.clLoadingAnimator.visibility = View.GONE
                viewBinding.statePageView.hide()
            }
            sameListAapter.addList(it)
        })

        // Any non-null refresh failure shows the empty state page.
        viewModel.refreshExceptionLiveData.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                viewBinding.nestedScrollView.visibility = View.VISIBLE
                viewBinding.clLoadingAnimator.visibility = View.VISIBLE
                viewBinding.statePageView.show(StatePageView.State.empty)
            }
        })

        viewModel.loadMoreExceptionLiveData.observe(this, androidx.lifecycle.Observer {

        })
        // couponGetDoneLiveData is observed here and again further down; both observers run, and
        // the later one also reports the coupon event and re-measures the header.
        viewModel.couponGetDoneLiveData.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                setProductInfo(it)
            }
        })
        // historyTrendGetDoneLiveData also has two observers; this one switches to the first panel
        // when the intent gave both a title and an icon.
        viewModel.historyTrendGetDoneLiveData.observe(this, androidx.lifecycle.Observer {
            it?.also { product ->
                setProductInfo(product)
                if (!tle.isNullOrEmpty() && !iconImg.isNullOrEmpty()) {
                    viewBinding.clFirst.visibility = View.VISIBLE
                    viewBinding.clSecond.visibility = View.GONE
                    viewBinding.clThird.visibility = View.GONE
                }
            }
        })
        // App bar scrolling is unlocked once the data sources have changed and the view model
        // reports the product data finished; loadProductData locks it at each start.
        viewModel.dataSourcesChangedLiveData.observe(this, androidx.lifecycle.Observer {
            if (it != null && it && viewModel.isProductDataLoadFinished()) {
                appBarCanScroll(true)
            }
        })
        viewBinding.detailBackIcon.setOnClickListener {
            this@UrlProductActivity.finish()
        }
        viewBinding.backSecond.setOnClickListener {
            this@UrlProductActivity.finish()
        }
        viewBinding.backThird.setOnClickListener {
            this@UrlProductActivity.finish()
        }
        viewBinding.detailEmptyLayout.setOnClickListener {
            //屏蔽外部点击穿透
        }
        // Logged-out users are sent to login with LOGIN_REQUEST_CODE after pendingToggleCollect
        // records the wanted toggle.
        viewBinding.ivFollow.setOnClickListener {
            if (hasLogin()) {
                viewModel.toggleCollect(product)
            } else {
                pendingToggleCollect = true
                GoRouter.getInstance().build("/velberio_user/mine/login").go(this, LOGIN_REQUEST_CODE)
            }
        }
        viewBinding.ivShare.setOnClickListener {
            shareProduct()
        }
        // Opens the same-image page with the current product as a Parcelable extra.
        viewBinding.tvImageSame.setOnClickListener {
            BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.History_Price.ClickSameImageButton)
            GoRouter.getInstance().build("/bjg_detail/same_image/product").withParcelable("_product_item", product).go()
        }
        viewBinding.tvBuy.setOnClickListener {
            buyProduct()
        }
        viewBinding.detailBackAppLayout.setOnClickListener {
            buyComeBackProduct()
        }
        // Both coupon views buy through buyCoupon; setProductInfo decides which one is filled,
        // based on current2Price.
        viewBinding.couponView.callback = object : CouponView.Callback {
            override fun onClickCoupon(coupon: Coupon) {
                buyCoupon()
            }
        }
        viewBinding.couponView2.callback = object : CouponView.Callback {
            override fun onClickCoupon(coupon: Coupon) {
                buyCoupon()
            }
        }
        viewBinding.rebateView.callback = object : RebateView.Callback {
            override fun onClickCoupon(rebate: Rebate) {
                buyRebate()
            }
        }
        // Uses WorthLoginRequestCode so onActivityResult can apply the product info again after a
        // successful login.
        viewBinding.tvLogin.setOnClickListener {
            GoRouter.getInstance().build("/velberio_user/mine/login").go(this, WorthLoginRequestCode)
        }
        // The dialog is refilled from the current product on each open, and a null selected list
        // becomes an empty one. Confirming sets fromDefault, which keeps the first panel, and
        // passes the chosen product to onClickConfirmSKU.
        viewBinding.skuLayout.setOnClickListener {
            skuDialog.setKeyMap(product?.skuKeyMap)
            skuDialog.setSelectFilters(product?.selectedSKUList ?: arrayListOf())
            skuDialog.setFilters(product?.skuList)
            skuDialog.setProduct(product)
            skuDialog.setCallback(object : SKUDialog.Callback {
                override fun onConfirm(product: Product) {
                    this@UrlProductActivity.fromDefault = true
                    viewModel.onClickConfirmSKU(product)
                }
            })
            skuDialog.show(this)
        }
        viewBinding.promoPlanView.showOrigPrice = false
        viewBinding.promoPlanView.callback = object : PromoPlanView.Callback {
            override fun onIndexChangedPromoPlan() {
                super.onIndexChangedPromoPlan()
                BuriedPointProvider.buriedPointByParams(this@UrlProductActivity, BuriedPointProvider.BuiredPoints.History_Price.TogglePromoPlanFormula)
            }

            // Selecting a plan rebuilds the flow: a null first entry for the worth icon when the
            // product needs the worth switch, then the plan's promos. ivDefaultWorthIcon is hidden
            // because the icon moves into the flow. A null or empty promo list leaves the flow as
            // it was.
            override fun onSelectIndexPromoPlan(promoPlan: PromoPlan) {
                promoPlan.promoList?.also { promos ->
                    if (promos.isNotEmpty()) {
                        viewBinding.promoFlowLayout.visibility = View.VISIBLE
                        promoAdapter.clearAddAll(
                            mutableListOf<PromoPlan.PromoList?>().also { list ->
                                product?.also { product ->
                                    if (product.needShowWorthSwitch()) {
                                        list.add(null)
                                        viewBinding.ivDefaultWorthIcon.visibility = View.GONE
                                    }
                                }
                                promoPlan.promoList?.forEach {
                                    list.add(it)
                                }
                            }
                        )
                    }
                }
            }
        }
        // recyclerView1 carries the navigator, price-history and comparison sections; the two
        // scroll listeners keep the floating navigator's visibility and selection in step with it.
        viewBinding.recyclerView1.layoutManager = LinearLayoutManager(this)
        adapter.setCallBack(WeakDetailAdapterCallback(this))
        viewBinding.recyclerView1.adapter = adapter
        viewBinding.recyclerView1.addOnScrollListener(WeakNavigationShowStateListener(this))
        viewBinding.recyclerView1.addOnScrollListener(WeakNavigationSelectIndexListener(this))
        viewBinding.tvBackShoppingmall.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!url.isNullOrEmpty()) {
                    RouteUtils.openUrl(this@UrlProductActivity, url)
                }
            }
        })
        // scale runs from 1 when fully expanded to 0 when fully collapsed: (range - |offset|) /
        // range. Example: range 200 and offset -50 give 150 / 200 = 0.75. A zero range yields 1,
        // so nothing divides by zero.
        viewBinding.appBarLayout1.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val scale = if (appBarLayout.totalScrollRange != 0) {
                    -(Math.abs(verticalOffset) - appBarLayout.totalScrollRange) * 1f / appBarLayout.totalScrollRange
                } else {
                    1f
                }
                scale(scale)
            }
        })

        // The product arrives here after requestUrlProductInfo; storing it and calling
        // loadProductData again takes the product branch, which issues the detail requests.
        viewModel.urlProductInfoLiveData.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                product = it
                loadProductData()
            }
        })

        // Loading ends on every emission; a network failure shows the net error page, any other
        // exception the empty page, and null shows neither.
        viewModel.urlProductInfoExceptionLiveData.observe(this, androidx.lifecycle.Observer {
            finishLoading()
            it?.also { ex ->
                if (ExceptionManager.isNetError(ex)) {
                    showNetError()
                } else {
                    showEmptyError()
                }
            }
        })

        // Besides applying the product, this observer reports CouponShow once while couponIsShown
        // is false, then re-measures the header.
        viewModel.couponGetDoneLiveData.observe(this, androidx.lifecycle.Observer {
            it?.also { product ->
                setProductInfo(product)
                if (product.coupon != null && !couponIsShown) {
                    couponIsShown = true
                    BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.History_Price.CouponShow, null)
                }
                initRoundView()
            }
        })

        // The rebate event depends on the market id: 3 reports JDRebateShow, 123 or 83 report
        // TaoBaoRebateShow, any other id reports nothing.
        viewModel.rebateGetDoneLiveData.observe(this, androidx.lifecycle.Observer {
            it?.also { product ->
                setProductInfo(product)

                product?.rebate?.also {
                    product?.market?.id?.also {
                        //京东返利出现
                        if (it == 3) {
                            BuriedPointProvider.buriedPointByParams(this,BuriedPointProvider.BuiredPoints.History_Price.JDRebateShow, null)
                        } else if (it == 123 || it == 83) {
                            BuriedPointProvider.buriedPointByParams(this,BuriedPointProvider.BuiredPoints.History_Price.TaoBaoRebateShow, null)
                        }
                    }
                }

                initRoundView()
            }
        })

        // The SKU row is hidden for a null product or an empty skuList; initRoundView then
        // re-measures the header for the changed height.
        viewModel.skuGetDoneLiveData.observe(this, androidx.lifecycle.Observer {
            if (it == null) {
                viewBinding.skuLayout.visibility = View.GONE
            } else {
                viewBinding.skuLayout.visibility = if (it.skuList.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            initRoundView()
        })
        // historyMultis is rebuilt only when priceHistorys is non-empty, with the default index,
        // promo histories and currency symbol attached to the entry.
        viewModel.historyTrendGetDoneLiveData.observe(this, androidx.lifecycle.Observer {
            it?.also { product ->
                if (!product.priceHistorys.isNullOrEmpty()) {
                    val priceTrend = product.priceTrend
                    val currentRate = product.indexOfPriceHistoryShowDefault
                    historyMultis.clear()
                    val priceHistoryAdapterItem = MultiProductDetail.PriceHistorys(priceTrend, product.priceHistorys, currentRate)
                    priceHistoryAdapterItem.product = product
                    priceHistoryAdapterItem.promos = product.promoPriceHistories
                    priceHistoryAdapterItem.promoHistories = product.promoHistories
                    product.currency?.also {
                        priceHistoryAdapterItem.currencySymbol = it.symbol
                    }
                    historyMultis.add(
                        MultiProductDetail(
                            MultiProductDetail.PRICE_HISTORY,
                            priceHistoryAdapterItem
                        )
                    )
                }

                // Only a product with a title, an image and a price above zero is checked for
                // adding to history.
                if (!TextUtils.isEmpty(product.getTitle()) && !TextUtils.isEmpty(
                        product.getImageUrl()
                    ) && product.price != null && product.price!! > 0
                ) {

                    viewModel.checkCanAddHistory(product.id)

                }
                setProductInfo(product)
                initRoundView()
            }
        })

        // The sames section gets a filterable header whose market-self and taobaoList chips appear
        // only when those lists have entries, and the data sources are rebuilt. A null or empty
        // list leaves sameMultis empty.
        viewModel.sameListLiveData.observe(this, androidx.lifecycle.Observer {
            sameMultis.clear()
            if (!it.isNullOrEmpty()) {
                val sameHeader = MultiProductDetail.SameHeader()
                sameHeader.title = getString(R.string.detail_same_product_price)
                sameHeader.count = it.count()
                sameHeader.filter = true
                sameHeader.showMarketSelfFilter = viewModel.marketSelfList.isNotEmpty()
                sameHeader.showTaobaoFilter = viewModel.taobaoList.isNotEmpty()
                sameHeader.marketSelfFilterSelected = viewModel.getShowSameOfMarketSelf()
                sameHeader.taobaoFilterSelected = viewModel.getShowSameOfTaoBaoSelf()
                sameMultis.add(MultiProductDetail(MultiProductDetail.Sames, MultiProductDetail.Similar(sameHeader, it)))

                if (!tle.isNullOrEmpty() && !iconImg.isNullOrEmpty()) {
                    viewBinding.clFirst.visibility = View.VISIBLE
                    viewBinding.clSecond.visibility = View.GONE
                    viewBinding.clThird.visibility = View.GONE
                }
            }
            resetDataSources()
        })
        // Similars share the sameMultis slot with sames, so the list that arrives last is kept.
        // This observer does not call resetDataSources, so its section reaches the adapter at the
        // next rebuild.
        viewModel.similarListLiveData.observe(this, androidx.lifecycle.Observer {
            sameMultis.clear()
            if (!it.isNullOrEmpty()) {
                val sameHeader = MultiProductDetail.SameHeader()
                sameHeader.filter = false
                sameHeader.count = it.count()
                sameHeader.title = getString(R.string.detail_similar_product_price)
                sameMultis.add(MultiProductDetail(MultiProductDetail.Similars, MultiProductDetail.Similar(sameHeader, it)))

                if (!tle.isNullOrEmpty() && !iconImg.isNullOrEmpty()) {
                    viewBinding.clFirst.visibility = View.VISIBLE
                    viewBinding.clSecond.visibility = View.GONE
                    viewBinding.clThird.visibility = View.GONE
                }
            }
        })
        // tbSimilarMultis is not pushed to the adapter here either; it appears at the next
        // resetDataSources call.
        viewModel.tbSimilarListLiveData.observe(this, androidx.lifecycle.Observer {
            tbSimilarMultis.clear()
            if (!it.isNullOrEmpty()) {
                val sameHeader = MultiProductDetail.SameHeader()
                sameHeader.filter = false
                sameHeader.count = it.count()
                sameHeader.title = getString(R.string.detail_tb_similar_product)
                tbSimilarMultis.add(MultiProductDetail(MultiProductDetail.TBSimilars, MultiProductDetail.Similar(sameHeader, it)))

                if (!tle.isNullOrEmpty() && !iconImg.isNullOrEmpty()) {
                    viewBinding.clFirst.visibility = View.VISIBLE
                    viewBinding.clSecond.visibility = View.GONE
                    viewBinding.clThird.visibility = View.GONE
                }
            }
        })
        viewModel.collectStateLiveData.observe(this, androidx.lifecycle.Observer {
            viewBinding.ivFollow.isSelected = it
        })
        // The icon follows the new isCollected, null counting as not collected, and the toast
        // names the action that succeeded.
        viewModel.collectToggleLiveData.observe(this, androidx.lifecycle.Observer {
            it?.also { product ->
                viewBinding.ivFollow.isSelected = product.isCollected ?: false
                if (product.isCollected == true) {
                    toast.showToast(getString(R.string.detail_follow_success_text))
                } else {
                    toast.showToast(getString(R.string.detail_cancel_follow_success_text))
                }
            }
        })
        // The message follows the unchanged isCollected: a collected product means the cancel
        // failed, otherwise the follow failed.
        viewModel.collectToggleExceptionLiveData.observe(this, androidx.lifecycle.Observer {
            if (it != null && product != null) {
                if (product!!.isCollected == true) {
                    toast.showToast(getString(R.string.detail_cancel_follow_fail_text))
                } else {
                    toast.showToast(getString(R.string.detail_follow_fail_text))
                }
            }
        })

        // The tip is placed at the icon's screen x and 2 × qb_px_16 above its screen y; for
        // example, an icon at (40, 600) with qb_px_16 at 16 px gives (40, 568). Nothing shows
        // while worthIcon is null.
        viewModel.showWorthMaskTipLiveData.observe(this, androidx.lifecycle.Observer {
            if (it != null && it) {
                worthIcon?.also { view ->
                    view.run {
                        var outLocation = IntArray(2)
                        view.getLocationOnScreen(outLocation)
                        var offsetY = outLocation[1] - this@UrlProductActivity.resources.getDimensionPixelSize(BaseR.dimen.qb_px_16) * 2
                        var offsetX = outLocation [0]
                        WorthTip.INTANCE(this@UrlProductActivity)
                            .setCallback(WeakWorthTipCallback(this@UrlProductActivity))
                            .show(offsetX, offsetY)
                    }
                }
            }
        })

        viewModel.dataSourcesChangedLiveData.observe(this, androidx.lifecycle.Observer { t ->
            if (t != null) {
                if (t) {
                    // The navigator gets up to three items: history when the adapter has price
                    // histories, one SMAE item labelled for sames if non-empty or else for
                    // similars, and TB similars if non-empty. The same items also form the
                    // Navigator row at the head of the data sources.
                    val selectItems: MutableList<NavigatorView.SelectItem> = ArrayList()
                    if (adapter.hasPriceHistories()) {
                        selectItems.add(NavigatorView.SelectItem(Location.HISTORY.ordinal, "历史价格"))
                    }
                    if (viewModel.sameListLiveData.value != null && viewModel.sameListLiveData.value!!.isNotEmpty()) {
                        selectItems.add(
                            NavigatorView.SelectItem(
                                Location.SMAE.ordinal,
                                getString(R.string.detail_same_product_price)
                            )
                        )
                    } else if (
                        viewModel.similarListLiveData.value != null
                        && viewModel.similarListLiveData.value!!.isNotEmpty()
                    ) {
                        selectItems.add(
                            NavigatorView.SelectItem(
                                Location.SMAE.ordinal,
                                getString(R.string.detail_similar_product_price)
                            )
                        )
                    }
                    if (viewModel.tbSimilarListLiveData.value != null && viewModel.tbSimilarListLiveData.value!!.isNotEmpty()) {
                        selectItems.add(
                            NavigatorView.SelectItem(
                                Location.TB_SIMILAR.ordinal,
                                getString(R.string.detail_tb_similar_product)
                            )
                        )
                    }
                    viewBinding.detailFloatLayout.navigatorView.setDataSources(selectItems)
                    navigationMultis.clear()
                    navigationMultis.add(
                        MultiProductDetail(
                            MultiProductDetail.Navigator,
                            MultiProductDetail.Navigator(selectItems)
                        )
                    )
                    // The data sources are rebuilt first because the pending jump to sames and the
                    // app bar unlock both need the finished list.
                    resetDataSources()
                    if (needScrollToSame) {
                        scrollToSameIndex()
                    }
                    Log.d(TAG, "onCreate: isProductDataLoadFinished 是否可以滑动：${viewModel.isProductDataLoadFinished()}")
                    if (viewModel.isProductDataLoadFinished()) {
                        appBarCanScroll(true)
                    }
                }
            }
        })
        // Measures productTopLayout once it is laid out, so the collapsing toolbar can take its
        // height.
        viewBinding.productTopLayout.viewTreeObserver.addOnGlobalLayoutListener(viewTreeGlobalLayoutListener)
        onIntentDataGetDone(this.intent)
    }

    /**
     * Concatenates the per-section lists in a fixed order: navigator, price history, same or
     * similar, TB similar. Each observer edits only its own list, and the adapter receives the
     * shared dataSources list.
     */
    private fun resetDataSources() {
        dataSources.clear()
        dataSources.addAll(navigationMultis)
        dataSources.addAll(historyMultis)
        dataSources.addAll(sameMultis)
        dataSources.addAll(tbSimilarMultis)
        adapter.setDataSources(dataSources)
    }

    /**
     * Pushes each action bar, and the loading layout, below the status bar; the layout params are
     * assigned back so the new margin takes effect.
     */
    override fun marginTopHeight(statusBarHeight: Int) {
        super.marginTopHeight(statusBarHeight)
        viewBinding.actionBar.also { actionBar ->
            (actionBar.layoutParams as ConstraintLayout.LayoutParams).also { params ->
                params.topMargin = statusBarHeight
                actionBar.layoutParams = params
            }
        }
        viewBinding.actionBarSecond.also { actionBar ->
            (actionBar.layoutParams as ConstraintLayout.LayoutParams).also { params ->
                params.topMargin = statusBarHeight
                actionBar.layoutParams = params
            }
        }

        viewBinding.actionBarThird.also { actionBar ->
            (actionBar.layoutParams as ConstraintLayout.LayoutParams).also { params ->
                params.topMargin = statusBarHeight
                actionBar.layoutParams = params
            }
        }

        viewBinding.detailEmptyLayout.also { actionBar ->
            (actionBar.layoutParams as ConstraintLayout.LayoutParams).also { params ->
                params.topMargin = statusBarHeight
                actionBar.layoutParams = params
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this@UrlProductActivity.onIntentDataGetDone(this.intent)
    }
    /**
     * Flags, worthIcon and the view model are reset before the extras are read. The four list
     * values are nulled so that handleViewPresent, reached through loadProductData, treats the
     * page as having no data yet.
     */
    override fun onIntentDataGetDone(intent: Intent?) {
        super.onIntentDataGetDone(intent)
        showSKULayout = false
        showPromoPlanFormula = false
        showPromoPlanFormulaMore = false

        showImageSameSwitch = false
        worthIcon = null

        viewModel.reset()

        needScrollToSame = false
        url = intent?.getStringExtra("_product_url")
        marketId = intent?.getStringExtra("_market_id")
        dpId = intent?.getStringExtra("_prodcut_dpid")
        needScrollToSame = intent?.getBooleanExtra("_product_need_scroll", false)?:false

        viewModel.setAddQueryHistory(intent?.getBooleanExtra("_is_search_history", false)?:false)
        needShowBackApp = intent?.getBooleanExtra("_show_back_app", false)?:false
        fromDefault = intent?.getBooleanExtra("_product_from_default", false)?:false
        fromHistory = intent?.getBooleanExtra("_product_from_history", false)?:false


        viewModel.setPosi(_posi)
        tle = intent?.getStringExtra("_product_title")
        iconImg = intent?.getStringExtra("_product_iconurl")
        kakakuImg = null
        viewModel.historyTrendGetDoneLiveData.value = null
        viewModel.sameListLiveData.value = null
        viewModel.similarListLiveData.value = null
        viewModel.tbSimilarListLiveData.value = null
        startLoading()
        loadProductData()
    }

    /**
     * The rebate link event is sent only for a rebate priced above zero, chosen by market id as in
     * the rebate observer.
     */
    override fun buyProduct() {
        super.buyProduct()
        product?.also { product1 ->
            product1.rebate?.also {
                it.price?.also {price ->
                    if (price > 0) {
                        product1?.market?.id?.also {
                            if (it == 3) {
                                BuriedPointProvider.buriedPointByParams(this,BuriedPointProvider.BuiredPoints.History_Price.JDRebateLink, null)
                            } else if (it == 123 || it == 83) {
                                BuriedPointProvider.buriedPointByParams(this,BuriedPointProvider.BuiredPoints.History_Price.TaoBaoRebateLink, null)
                            }
                        }
                    }
                }
            }
        }

        // The purchase event carries a position label chosen by productFrom; 6 also adds the
        // "_product_market_name" extra when it is non-empty, and unknown values send no position.
        var map = HashMap<String, String?>()
        when(productFrom) {
            1 -> {
                map["position"] = "悬浮球"
            }
            2 -> {
                map["position"] = "来自浏览历史"
            }
            5 -> {
                map["position"] = "来自全自动比价"
            }
            0 -> {
                map["position"] = "应用内"
            }
            3 -> {
                map["position"] = "来自收藏夹"
            }
            6 -> {
                map["position"] = "来自商城搜索"

                val marketName=intent.getStringExtra("_product_market_name")
                if (!TextUtils.isEmpty(marketName)) {
                    map["MarketName"] = marketName
                }
            }
        }
        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_BUY, map)
    }

    /**
     * Same position mapping as buyProduct, plus a ProductFrom label naming the list the product
     * came from; other states add no label.
     */
    override fun buyListProduct(state: ProductState?, product: Product?) {
        super.buyListProduct(state, product)
        var map = HashMap<String, String>()
        when(productFrom) {
            1 -> {
                map["position"] = "悬浮球"
            }
            2 -> {
                map["position"] = "来自浏览历史"
            }
            5 -> {
                map["position"] = "来自全自动比价"
            }
            0 -> {
                map["position"] = "应用内"
            }
            3 -> {
                map["position"] = "来自收藏夹"
            }
            6 -> {
                map["position"] = "来自商城搜索"

                val marketName=intent.getStringExtra("_product_market_name")
                if (!TextUtils.isEmpty(marketName)) {
                    map["MarketName"] = marketName!!
                }
            }
        }
        when(state) {
            ProductState.SAME -> {
                map["ProductFrom"] = "同款"
            }
            ProductState.SIMILAR -> {
                map["ProductFrom"] = "相似款"
            }
            ProductState.TB_SIMILAR -> {
                map["ProductFrom"] = "淘宝天猫相似款"

            }
            else -> {}
        }

        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_BUY, map)
    }

    /**
     * Same position mapping again, reported as URL_PRODUCT_COUPON.
     */
    override fun buyCoupon() {
        super.buyCoupon()
        var map = HashMap<String, String?>()
        when(productFrom) {
            1 -> {
                map["position"] = "悬浮球"
            }
            2 -> {
                map["position"] = "来自浏览历史"
            }
            5 -> {
                map["position"] = "来自全自动比价"
            }
            0 -> {
                map["position"] = "应用内"
            }
            3 -> {
                map["position"] = "来自收藏夹"
            }
            6 -> {
                map["position"] = "来自商城搜索"

                val marketName=intent.getStringExtra("_product_market_name")
                if (!TextUtils.isEmpty(marketName)) {
                    map["MarketName"] = marketName!!
                }
            }
        }
        BuriedPointProvider.buriedPointByParams(this,BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_COUPON, map)

    }

    /**
     * Retrofit endpoint for ProductKakaku; handleViewPresent passes the product id, "url", the
     * product's price and 1. Retrofit leaves out any null query parameter.
     */
    interface Api {
        @GET("service/ProductKakaku?")
        fun kakakuResult(@Query("dp_id") dp_id:String?,@Query("scene") scene:String?, @Query("price") price:Double?, @Query("notle") notle:Int?): Observable<KakakuResult>
    }

    /**
     * Runs only when product data, price history and the same list are all loaded; otherwise
     * needScrollToSame stays set and the next data-sources change tries again. The one-second wait
     * runs in lifecycleScope, so it is cancelled with the activity. isScrolling makes the
     * select-index listener skip the scroll this jump causes.
     */
    private fun scrollToSameIndex() {
        if (viewModel.isProductDataLoadFinished() && viewModel.historyTrendGetDoneLiveData.value != null && viewModel.sameListLiveData.value != null) {
            needScrollToSame = false

            scrollToSameJob?.cancel()
            scrollToSameJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(1000L)
                isScrolling = true
                viewBinding.detailFloatLayout.navigatorView.clickIndex(Location.SMAE.ordinal)
                scrollRVToPos(posSameSimilar())
            }

        }
    }

    /**
     * Takes one of three routes. With a product it shows the product at once and requests coupon,
     * price and rebate, SKUs, comparisons, TB similars and collect state. With only a URL, or only
     * a dpId, it requests the product info, whose observer calls back here with a product. App bar
     * scrolling is locked first.
     */
    override fun loadProductData() {
        appBarCanScroll(false)
        skuDialog.hide()
        viewModel.setProduct(product)
        viewBinding.productTopLayout.visibility = View.VISIBLE
        viewBinding.ivDefaultWorthIcon.visibility = View.GONE

        if (product != null) {
            setProductInfo(product!!)
            finishLoading()

            // Extra info from IProductService is merged into the current product: from when _posi
            // is set, share URL and market overwritten, title only if empty, promo info only when
            // present. Answers arriving while product is null are dropped.
            var service = GoRouter.getInstance().getService(IProductService::class.java)
            service?.also {
                it.getProductInfo(product!!.url, null, _posi) { product, msg, exception ->
                    if (product != null && this@UrlProductActivity.product != null) {
                        if (_posi != null) {
                            this@UrlProductActivity.product?.setFrom(_posi)
                        }
                        this@UrlProductActivity.product?.setShareUrl(product.shareUrl)
                        this@UrlProductActivity.product?.setMarket(product.market)
                        if (TextUtils.isEmpty(this@UrlProductActivity.product?.title)) {
                            this@UrlProductActivity.product?.setTitle(product.title)
                        }
                        if (product.promoInfo != null) {
                            this@UrlProductActivity.product?.setPromoInfo(product.promoInfo)
                        }
                        this@UrlProductActivity.product?.also {
                            setProductInfo(it)
                        }
                    }
                }
            }

            viewModel.requestCouponAndPriceAndRebate(product?.url)
            viewModel.requestSKUList(product?.id)
            viewModel.requestSameSimilarList(product?.id, product?.title)
            viewModel.requestTBSimilarList(product?.id, product?.title)
            viewModel.requestCollectState(product?.id)
        } else if (!TextUtils.isEmpty(url)) {
            viewModel.requestUrlProductInfo(url, null, _posi)
            // With a null product initBackView only hides the back-to-app layout until the product
            // arrives.
            initBackView(null)
        } else {
            viewModel.requestUrlProductInfo(null, dpId, _posi)
        }

        handleViewPresent()
    }

    /**
     * With no history or comparison list yet and neither fromDefault nor fromHistory set, the
     * second panel is filled from the intent title and icon first, then a cached kakaku title and
     * image, else a ProductKakaku request. Otherwise the first panel is shown. A fresh intent with
     * title and icon extras needs no request.
     */
    private fun handleViewPresent() {
        if (viewModel.historyTrendGetDoneLiveData.value == null && viewModel.sameListLiveData.value == null && viewModel.similarListLiveData.value == null && viewModel.tbSimilarListLiveData.value == null && fromDefault == false && fromHistory == false) {
            if (!tle.isNullOrEmpty() && !iconImg.isNullOrEmpty()) {
                viewBinding.clFirst.visibility = View.GONE
                viewBinding.clSecond.visibility = View.VISIBLE
                viewBinding.clThird.visibility = View.GONE
                handleClSecond(iconImg!!, tle!!)
            } else if (!kakakuTle.isNullOrEmpty() && !kakakuImg.isNullOrEmpty()) {
                viewBinding.clFirst.visibility = View.GONE
                viewBinding.clSecond.visibility = View.VISIBLE
                viewBinding.clThird.visibility = View.GONE
                handleClSecond(kakakuImg!!, kakakuTle!!)
            } else {
                viewBinding.clFirst.visibility = View.GONE
                viewBinding.clSecond.visibility = View.VISIBLE
                viewBinding.clThird.visibility = View.GONE
                viewBinding.stateLoadingPageView.show(StatePageView.State.loading)
                // askedId is captured at request time, so both callbacks can compare it with the
                // product's id when the answer comes back.
                var api = NetUtil.getInstance().setNetHelper(BJGNetHelper()).create(Api::class.java)
                val askedId = product?.id
                var disposable = api.kakakuResult(askedId, "url", product?.price, 1)
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(object : ConsumerNet<KakakuResult>() {
                        override fun onSuccess(response: KakakuResult) {
                            // An answer asked before the product arrived can't replace the product's panel.
                            if (askedId != product?.id) return
                            kakakuTle = response.data?.product?.tle
                            kakakuImg = response.data?.product?.img
                            // Both title and image must be present; the image is then also fetched
                            // as a bitmap and stored as base64Image.
                            if (!kakakuTle.isNullOrEmpty() && !kakakuImg.isNullOrEmpty() && !fromDefault && !fromHistory) {
                                viewBinding.clFirst.visibility = View.GONE
                                viewBinding.clSecond.visibility = View.VISIBLE
                                viewBinding.clThird.visibility = View.GONE
                                viewBinding.stateLoadingPageView.hide()
                                handleClSecond(kakakuImg!!, kakakuTle!!)
                                Glide.with(this@UrlProductActivity)
                                    .asBitmap()
                                    .load(kakakuImg)
                                    .into(object:SimpleTarget<Bitmap>() {
                                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                            val outWidth = 500;
                                            val outHeight = 500;
                                            base64Image = com.telriro.detail.ui.crop.util.ImageUtil.bitmap2Base64String(resource, outWidth, outHeight)
                                        }
                                    })
                            } else if ((kakakuTle.isNullOrEmpty() || kakakuImg.isNullOrEmpty()) && fromHistory == false && fromDefault == false) {
                                // A missing title or image falls back to the back-to-market
                                // prompt.
                                showBackToMarketPrompt()
                            }
                        }
                    }, object : NetErrorCallback() {
                        // Failures are logged, and the panel falls back to the back-to-market prompt.
                        override fun accept(e: Exception) {
                            Log.d(TAG, "accept: ")
                            if (askedId != product?.id || fromDefault || fromHistory) return
                            viewBinding.stateLoadingPageView.hide()
                            showBackToMarketPrompt()
                        }
                    })
                // Disposing the previous subscription first leaves only the latest request able to
                // change the panels.
                kakakuDisposable?.dispose()
                kakakuDisposable = disposable
                // Puts the second panel's list area into its loading state straight away, with no
                // image or title, while the request runs.
                handleClSecond(null, null)
            }
        } else {
            // Once any list or history is present, or fromDefault or fromHistory is set, the first
            // panel with the product details is shown.
            viewBinding.clFirst.visibility = View.VISIBLE
            viewBinding.clSecond.visibility = View.GONE
            viewBinding.clThird.visibility = View.GONE
        }
    }

    /** Shows only the third panel: the prompt to go back to the market's app. */
    private fun showBackToMarketPrompt() {
        viewBinding.clFirst.visibility = View.GONE
        viewBinding.clSecond.visibility = View.GONE
        viewBinding.clThird.visibility = View.VISIBLE
        viewBinding.tvBackShoppingmall.text = String.format(
            getString(R.string.detail_copy_url_dialog_back),
            getMarketName(marketId)
        )
    }

    /**
     * Resets the site and sort filters and the result grid, shows loading, stores img as the view
     * model's imageHttpPath, shows the title and image, and builds five search links from
     * ConfigManager. The chip lists are set up only while their adapter is null, so repeated calls
     * do not stack item decorations.
     */
    private fun handleClSecond(img: String?, title: String?) {
        viewModel.siteParent = null
        viewModel.sortParent = null
        viewModel.siteLiveData.value = null
        viewModel.sortLiveData.value = null
        sameListAapter.list = null
        viewBinding.nestedScrollView.visibility = View.VISIBLE
        viewBinding.clLoadingAnimator.visibility = View.VISIBLE
        viewBinding.statePageView.show(StatePageView.State.loading)
        viewModel.imageHttpPath = img
        viewBinding.tvCopyUrlTitle.text = title
        Glide.with(this).load(img).apply(RequestOptions.bitmapTransform(MultiTransformation<Bitmap>(CenterCrop(), RoundedCorners(25)))).into(viewBinding.ivCopyUrlImage)
        // Each HomeLink holds a formatted label, an icon and a URL template; the first four use
        // the platform search label, the last one the note search label.
        var list = mutableListOf<HomeLink>()
        var titleString = String.format(getString(R.string.detail_serach_plat), ConfigManager.shared().configString(ConfigManager.Config.JDSITENAME))
        var iconImge = ConfigManager.shared().configString(ConfigManager.Config.JDSITEICON)
        var scheme = ConfigManager.shared().configString(ConfigManager.Config.JDSITEURL)
        list.add(HomeLink(titleString, iconImge, scheme))

        titleString = String.format(getString(R.string.detail_serach_plat), ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITENAME))
        iconImge = ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITEICON)
        scheme = ConfigManager.shared().configString(ConfigManager.Config.TAOBAOSITEURL)
        list.add(HomeLink(titleString, iconImge, scheme))

        titleString = String.format(getString(R.string.detail_serach_plat), ConfigManager.shared().configString(ConfigManager.Config.PDDSITENAME))
        iconImge = ConfigManager.shared().configString(ConfigManager.Config.PDDSITEICON)
        scheme = ConfigManager.shared().configString(ConfigManager.Config.PDDSITEURL)
        list.add(HomeLink(titleString, iconImge, scheme))

        titleString = String.format(getString(R.string.detail_serach_plat), ConfigManager.shared().configString(ConfigManager.Config.DYSITENAME))
        iconImge = ConfigManager.shared().configString(ConfigManager.Config.DYSITEICON)
        scheme = ConfigManager.shared().configString(ConfigManager.Config.DYSITEURL)
        list.add(HomeLink(titleString, iconImge, scheme))

        titleString = String.format(getString(R.string.detail_serach_note), ConfigManager.shared().configString(ConfigManager.Config.XhsSITENAME))
        iconImge = ConfigManager.shared().configString(ConfigManager.Config.XhsSITEICON)
        scheme = ConfigManager.shared().configString(ConfigManager.Config.XhsSITEURL)
        list.add(HomeLink(titleString, iconImge, scheme))

        var linkPlatformAdapter = LinkPlatformAdapter(list)
        linkPlatformAdapter.setOnPlatItemClickListener(object : LinkPlatformAdapter.OnPlatItemClickListener {
            override fun onPlatItemClick(url: String?) {
                // A click fills the template's placeholder with the UTF-8 URL-encoded title, so "a
                // b" becomes "a+b"; nothing opens without a title.
                if (title.isNullOrEmpty()) return
                var formatUrl = String.format(url!!, URLEncoder.encode(title, "UTF-8"))
                RouteUtils.openUrl(this@UrlProductActivity, formatUrl)
            }

            override fun onPlatItemClickHelpUser(s: String?, pos: Int) {
            }
        })
        viewBinding.ivGoToHelper.setOnClickListener {
            GoRouter.getInstance().build("/bjg_help/help/copytitle").go()
        }

        viewBinding.rvPlatformSearch.layoutManager = LinearLayoutManager(
            this@UrlProductActivity,
            LinearLayoutManager.VERTICAL,
            false
        )
        viewBinding.rvPlatformSearch.adapter = linkPlatformAdapter

        viewBinding.nestedScrollView.visibility = View.VISIBLE
        viewBinding.statePageView.emptyPage.imageView.setImageResource(BaseR.mipmap.base_empty_xhs_icon)
        viewBinding.statePageView.emptyPage.text1.text = getString(R.string.detai_same_image_empty_xhs_text_1)
        viewBinding.statePageView.emptyPage.text2.text = getString(R.string.detail_same_image_empty_xhs_text)
        viewBinding.statePageView.show(StatePageView.State.loading)
        viewBinding.statePageView.setOnClickListener {

        }
        if (viewBinding.sortRecyclerView.adapter == null) {
            viewBinding.sortRecyclerView.layoutManager = LinearLayoutManager(
                this@UrlProductActivity, LinearLayoutManager.HORIZONTAL, false
            )
            viewBinding.sortRecyclerView.addItemDecoration(
                LinearSpacingItemDecoration(
                    resources.getDimensionPixelSize(
                        BaseR.dimen.qb_px_8
                    ), 0, true
                )
            )
            viewBinding.sortRecyclerView.adapter = sortAdapter
        }
        if (viewBinding.siteRecyclerView.adapter == null) {
            viewBinding.siteRecyclerView.layoutManager =
                LinearLayoutManager(this@UrlProductActivity, LinearLayoutManager.HORIZONTAL, false)

            viewBinding.siteRecyclerView.addItemDecoration(
                LinearSpacingItemDecoration(
                    resources.getDimensionPixelSize(
                        BaseR.dimen.qb_px_5
                    ), 0, true
                )
            )
            viewBinding.siteRecyclerView.adapter = siteAdapter
        }
        // Two-column grid for the image results.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(this@UrlProductActivity, 2)

        viewBinding.recyclerView.adapter = sameListAapter

        viewBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i -> })
        viewBinding.refreshTextLayout.setOnClickListener {

        }

        // Retry hides the refresh row and requests the list again with the current filters.
        viewBinding.tvOutTimeRefresh.setOnClickListener {
            viewModel.showRefreshText.value = false
            viewModel.requestListGet()
        }

    }

    /**
     * Called for each partial result, so every header section is recomputed from the given
     * product; null is ignored. The success event is sent on each call while productFrom is 0.
     */
    private fun setProductInfo(it: Product?) {
        if (it == null) {
            return
        }
        if (productFrom == 0) {
            BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_RESULT_SUCCESS, HashMap<String, String?>().apply {
                put("position", "应用内")
            })
        }
        viewBinding.productInfoLayout.visibility = View.VISIBLE
        initBackView(it)
        ImageUtil.getInstance().setImageUrl(viewBinding.productImageView, it.imageUrl)
        viewBinding.tvProductTitle.setText(it.titleWithPType)
        skuDialog.setProduct(it)

        val originalPrice = it.originalPrice

        //优惠卷
        it.coupon?.also { coupon ->
            if (it.current2Price != null) {
                // With current2Price the coupon goes to couponView2 beside the SKU price,
                // otherwise to couponView; no coupon hides both.
                viewBinding.couponView2.coupon = coupon
                viewBinding.couponView.visibility = View.GONE
            } else {
                viewBinding.couponView.coupon = coupon
                viewBinding.couponView2.visibility = View.GONE
            }
        } ?: run {
            viewBinding.couponView.visibility = View.GONE
            viewBinding.couponView2.visibility = View.GONE
        }

        //返利
        if (it.rebate != null && (it.coupon == null || it.coupon?.hasPrice() == false)) {
            // A rebate is shown only when there is no coupon or the coupon has no price.
            viewBinding.rebateView.rebate = it.rebate
        } else {
            viewBinding.rebateView.visibility = View.GONE
        }

        // The worth login prompt appears only for logged-out users on a product that needs the
        // worth switch; checkWorthTip may then fire the tip observer.
        it.also {
            if (it.needShowWorthSwitch()) {
                viewBinding.worthLoginLayout.visibility = if (hasLogin()) View.GONE else View.VISIBLE
                viewModel.checkWorthTip()
            } else {
                viewBinding.worthLoginLayout.visibility = View.GONE
            }
        }

        it.also {
            if (it.needShowSameImageSwitch()) {
                viewBinding.tvImageSame.visibility = View.VISIBLE
                if (showImageSameSwitch == false) {
                    showImageSameSwitch = true
                    BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.History_Price.ShowSameImageButton)
                }
            } else {
                viewBinding.tvImageSame.visibility = View.GONE
            }
        }

        if (!it.skuList.isNullOrEmpty() && showSKULayout == false) {
            showSKULayout = true
            BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.History_Price.ShowSKULayout)
        }
        viewBinding.tvSkuDetail.setText(it.selectedSKUValue)

        // The callback is replaced on every call, so promo clicks use the latest product's market
        // id and id.
        promoAdapter.setCallback(object : WeakPromoAdapter.Callback {
            override fun onClickItemPromo(promo: PromoPlan.PromoList) {
                BuriedPointProvider.buriedPointByParams(this@UrlProductActivity, BuriedPointProvider.BuiredPoints.History_Price.ClickPromoPlanPromo)
                BuyManager.getInstance().promo(this@UrlProductActivity, it.marketId, it.id, promo.url, null, _posi)
            }

            override fun onClickWorthIcon() {
                this@UrlProductActivity.onClickWorthIcon()
            }
        })
        viewBinding.promoFlowLayout.setAdapter(promoAdapter)

        // Promo plans show only without current2Price; they then turn the original price dark
        // instead of the highlight colour. Without plans, ivDefaultWorthIcon becomes the worth
        // anchor and the promo flow is hidden.
        var showPromoPlan = false
        val promoPlans = it.promoPlansCouponRebate
        if (!promoPlans.isNullOrEmpty() && it.current2Price == null) {
            showPromoPlan = true
            if (showPromoPlanFormula == false) {
                showPromoPlanFormula = true
                BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.History_Price.ShowPromoPlanFormula)
            }
            if (promoPlans.size > 1 && showPromoPlanFormulaMore == false) {
                showPromoPlanFormulaMore = true
                BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.History_Price.ShowPromoPlanFormulaMore)
            }
            viewBinding.promoPlanView.visibility = View.VISIBLE
            viewBinding.promoPlanView.promoPlans = ArrayList<PromoPlan>(promoPlans)
            viewBinding.promoPlanView.priceTextView.setPrice(viewBinding.promoPlanView.currentPromoPlan?.currentPrice)
        } else {
            viewBinding.promoPlanView.visibility = View.GONE
            viewBinding.ivDefaultWorthIcon.visibility = if (it.needShowWorthSwitch()) View.VISIBLE else View.GONE

            if (it.needShowWorthSwitch()) {
                worthIcon = viewBinding.ivDefaultWorthIcon
            }

            viewBinding.ivDefaultWorthIcon.setOnClickListener {
                onClickWorthIcon()
            }
            viewBinding.promoFlowLayout.visibility = View.GONE
        }

        // Every price view is hidden first; current2Price then brings back the SKU price and its
        // label, and its absence brings back the original price.
        viewBinding.ptvOrigPrice.visibility = View.GONE
        viewBinding.ptvSkuPrice.visibility = View.GONE
        viewBinding.tvSkuPriceLabel.visibility = View.GONE
        viewBinding.ivSkuPriceAfterCoupon.visibility = View.GONE
        val current2Price = it.current2Price
        if (current2Price != null) {
            viewBinding.ptvSkuPrice.visibility = View.VISIBLE
            viewBinding.tvSkuPriceLabel.visibility = View.VISIBLE
            viewBinding.ptvSkuPrice.setPriceFromSite(it.marketId?.toString(), current2Price)
            Log.d(TAG, "setProductInfo: ${it.needCurrent2SubtractCoupon()}")
            // The coupon is subtracted only when needCurrent2SubtractCoupon holds and the coupon
            // price is known, and only a result above zero replaces the price and shows the
            // after-coupon mark. For example, 99 minus 20 shows 79, while 99 minus 120 keeps 99.
            if (it.needCurrent2SubtractCoupon() && it.coupon != null && it.coupon!!.price != null) {
                var subtract = GWDHelper.subtract(current2Price, it.coupon!!.price)
                subtract?.also { value ->
                    if (value > 0) {
                        viewBinding.ptvSkuPrice.setPriceFromSite(it.marketId?.toString(), value)
                        viewBinding.ivSkuPriceAfterCoupon.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            viewBinding.ptvOrigPrice.visibility = View.VISIBLE
            viewBinding.ptvOrigPrice.setPriceFromSite(it.marketId?.toString(), originalPrice)
            if (showPromoPlan) {
                viewBinding.ptvOrigPrice.setTextColor(Color.parseColor("#111111"))
            } else {
                viewBinding.ptvOrigPrice.setTextColor(Color.parseColor("#FF4F17"))
            }
        }
        // The divider shows only without current2Price and with a coupon or promo plans.
        var needShowLine = true
        if (it.current2Price != null) {
            needShowLine = false
        } else {
            needShowLine = (it.coupon != null || !it.promoPlansCouponRebate.isNullOrEmpty())
        }
        viewBinding.viewLine.visibility = if (needShowLine) View.VISIBLE else View.GONE
        initRoundView()
    }

    /**
     * Reload restarts loading from whatever the activity holds: the product, the URL or the dpId.
     */
    override fun onReLoadData() {
        super.onReLoadData()
        startLoading()
        loadProductData()
    }

    private fun onClickWorthIcon() {
        GoRouter.getInstance().getService(IWorthService::class.java)?.also {
            it.intoWorthInfo(this)
        }
    }

    /**
     * The back label depends on the market id and on RouteUtils finding the app: 123 or 83 use
     * isToBaoAvailable, 3 uses isJDAvailable. With a label and needShowBackApp, id 83 shows
     * detailBackAppTaobao with the label and other ids show detailBackAppJd. Without a label the
     * come-back view attaches if needBackFloat is set.
     */
    private fun initBackView(it: Product?) {
        viewBinding.detailBackAppLayout.visibility = View.GONE
        it?.market?.also { market ->
            var backText: String? = null
            when(market.id) {
                123, 83 -> {
                    if (RouteUtils.isToBaoAvailable(this)) {
                        backText = "返回淘宝"
                    }
                }
                3 -> {
                    if (RouteUtils.isJDAvailable(this)) {
                        backText = "返回京东"
                    }
                }
            }

            backText?.also { text->
                if (needShowBackApp == true) {
                    if (market.id == 83) {
                        viewBinding.detailBackAppJd.visibility = View.GONE
                        viewBinding.detailBackAppTaobao.root.visibility = View.VISIBLE
                        viewBinding.detailBackAppTaobao.backText.text = text
                        viewBinding.detailBackAppTaobao.root.setBackgroundResource(R.drawable.detail_back_item_tb_drawable)
                    } else {
                        viewBinding.detailBackAppJd.visibility = View.VISIBLE
                        viewBinding.detailBackAppTaobao.root.visibility = View.GONE
                    }
                    viewBinding.detailBackAppLayout.visibility = View.VISIBLE
                }
            } ?:  let {
                if (needBackFloat) {
                    comeBackLayout.attachToWindow()
                }
            }
        }

    }

    /**
     * Maps market id strings to display names for the back-to-market prompt; a null or unknown id
     * gives an empty name.
     */
    private fun getMarketName(marketId: String?): String {
        return when (marketId) {
            "129" -> {
                "唯品会"
            }
            "370" -> {
                "拼多多"
            }
            "212" -> {
                "得物"
            }
            "3" -> {
                "京东"
            }
            "83", "8", "123" -> {
                "淘宝"
            }
            "35" -> {
                "抖音电商"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Buys the current product with the SELF_BACK_APP state.
     */
    private fun buyComeBackProduct() {
        BuyManager.getInstance().buy(this, product, ProductState.SELF_BACK_APP, null, productFrom, _posi, null)
    }

    /**
     * These overrides hand the base class the view model, navigator, app bar and list it drives.
     */
    override fun getViewModel(): ProductBaseViewModel {
        return viewModel
    }

    override fun getNavigatorView(): NavigatorView {
        return viewBinding.detailFloatLayout.navigatorView
    }

    override fun getAppBarLayout(): AppBarLayout {
        return viewBinding.appBarLayout1
    }

    override fun getRecyclerView(): RecyclerView {
        return viewBinding.recyclerView1
    }

    /**
     * After a successful worth login the product info is applied again, so the worth login layout
     * hides.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WorthLoginRequestCode && resultCode == Activity.RESULT_OK) {
            setProductInfo(product)
        }
    }

    /**
     * Header height measured by WeakViewTreeGlobalLayoutListener; 0 until the first layout.
     */
    private var contentHeight = 0
    /**
     * Interpolates the header between expanded (scale 1) and collapsed (scale 0). Below 1 the
     * height runs from contentHeight down to qb_px_66: with 400 and 66 px, scale 0.75 gives 334 ×
     * 0.75 + 66 = 316. At exactly 1 it returns to wrap content.
     */
    private fun scale(scale: Float) {
        var layoutParams = viewBinding.productTopLayout.layoutParams
        if (scale < 1) {
            layoutParams.height = ((contentHeight - resources.getDimensionPixelSize(BaseR.dimen.qb_px_66)) * scale + resources.getDimensionPixelSize(BaseR.dimen.qb_px_66)).toInt()
        } else if (scale == 1f) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // The image width moves between qb_px_42 and qb_px_98 in the same way; with 80 and 200 px,
        // scale 0.5 gives 140. The title fades with scale.
        var imageWidth = (resources.getDimensionPixelSize(BaseR.dimen.qb_px_98) - resources.getDimensionPixelSize(BaseR.dimen.qb_px_42)) * scale + resources.getDimensionPixelSize(BaseR.dimen.qb_px_42)
        viewBinding.productImageView.also {
            var layoutParams = viewBinding.productImageView.layoutParams
            layoutParams.width = imageWidth.toInt()
            it.layoutParams = layoutParams
        }
        viewBinding.productTopLayout.layoutParams = layoutParams
        viewBinding.tvProductTitle.alpha = scale

        // The buy button's bottom margin grows to qb_px_8 as the header collapses, while the price
        // top margins shrink to 0.
        viewBinding.tvBuy.also {
            var layoutParams = viewBinding.tvBuy.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = ((1 - scale) * resources.getDimensionPixelSize(BaseR.dimen.qb_px_8)).toInt()
            it.layoutParams = layoutParams
        }
        product?.current2Price?.also {
            viewBinding.ptvSkuPrice.also {
                var layoutParams = viewBinding.ptvSkuPrice.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = (resources.getDimensionPixelSize(BaseR.dimen.qb_px_12) * scale).toInt()
                it.layoutParams = layoutParams
            }
        }
        viewBinding.ptvOrigPrice.also {
            var layoutParams = viewBinding.ptvOrigPrice.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = (resources.getDimensionPixelSize(BaseR.dimen.qb_px_12) * scale).toInt()
            it.layoutParams = layoutParams
        }

        // Fully collapsed, with no current2Price and a selected promo plan, the plan's price
        // replaces the original price in the top row; with current2Price the top promo price stays
        // hidden. The worth icon is hidden either way.
        if (scale == 0f) {
            product?.current2Price?.also {
            } ?: let {
                if (viewBinding.promoPlanView.currentPromoPlan != null) {
                    viewBinding.ptvOrigPrice.visibility = View.GONE
                    viewBinding.topPromoPriceLabel.visibility = View.VISIBLE
                    viewBinding.topPromoPrice.visibility = View.VISIBLE
                    viewBinding.topPromoPrice.setPrice(viewBinding.promoPlanView.currentPromoPlan!!.currentPrice)
                }
            }
            if (viewBinding.promoPlanView.currentPromoPlan != null) {
                product?.current2Price?.also {
                    viewBinding.topPromoPriceLabel.visibility = View.GONE
                    viewBinding.topPromoPrice.visibility = View.GONE
                }
            } else {
                viewBinding.topPromoPriceLabel.visibility = View.GONE
                viewBinding.topPromoPrice.visibility = View.GONE
            }
            viewBinding.ivDefaultWorthIcon.visibility = View.GONE
        } else {
            // Any other scale hides the top promo price and brings back the original price when a
            // plan exists without current2Price. The worth icon shows only with no plan and a
            // product needing the switch.
            viewBinding.topPromoPriceLabel.visibility = View.GONE
            viewBinding.topPromoPrice.visibility = View.GONE
            product?.current2Price?.also {
            } ?: let {
                if (viewBinding.promoPlanView.currentPromoPlan != null) {
                    viewBinding.ptvOrigPrice.visibility = View.VISIBLE
                }
            }

            viewBinding.ivDefaultWorthIcon.visibility = if (viewBinding.promoPlanView.currentPromoPlan != null) View.GONE else (if (product != null && product!!.needShowWorthSwitch()) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Registers a new one-shot layout listener so the toolbar height is measured again after
     * content changes, and resets productInfoLayout to wrap content.
     */
    private fun initRoundView() {
        viewBinding.productTopLayout.viewTreeObserver.addOnGlobalLayoutListener(WeakViewTreeGlobalLayoutListener(this))
        viewBinding.productInfoLayout.layoutParams = viewBinding.productInfoLayout.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Entering the info hides the mask tip and then opens the worth info, but only while the
     * activity is alive; closing only hides the mask tip.
     */
    private class WeakWorthTipCallback(activity: UrlProductActivity) : WorthTip.Callback {
        private val weakReference = WeakReference(activity)
        override fun onIntoWorthInfo() {
            weakReference.get()?.also { activity ->
                GoRouter.getInstance().getService(IWorthService::class.java)?.also {
                    it.hideWorthMaskTip()
                    it.intoWorthInfo(activity)
                }
            }
        }

        override fun onHideWorthTip() {
            GoRouter.getInstance().getService(IWorthService::class.java)?.also {
                it.hideWorthMaskTip()
            }
        }
    }

    /**
     * Removes itself on the first layout, so it runs once per registration, and updates the
     * toolbar height only when the measured height differs from contentHeight.
     */
    private class WeakViewTreeGlobalLayoutListener(activity: UrlProductActivity) : ViewTreeObserver.OnGlobalLayoutListener {
        private val weakReference = WeakReference(activity)
        override fun onGlobalLayout() {
            weakReference.get()?.also { activity ->
                activity.viewBinding.productTopLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (activity.viewBinding.productTopLayout.height != activity.contentHeight) {
                    activity.contentHeight = activity.viewBinding.productTopLayout.height
                    activity.viewBinding.detailCollapsingToolbarLayout1.also {
                        var layoutParams = activity.viewBinding.detailCollapsingToolbarLayout1.layoutParams
                        as AppBarLayout.LayoutParams
                        layoutParams.height = activity.contentHeight
                        it.layoutParams = layoutParams
                    }

                }
            }
        }
    }

    /**
     * Stores the site filter, shows the loading state, requests the list again and reports two
     * click events, the second with the filter key.
     */
    private class WeakSiteAdapterCallback(activity: UrlProductActivity) :
        SiteAdapter.Callback {
        private val weakReference = WeakReference(activity)
        override fun onClickItemSiteFilter(filter: FilterItem) {
            weakReference.get()?.viewModel?.siteParent = filter
            weakReference.get()?.viewBinding?.nestedScrollView?.visibility = View.VISIBLE
            weakReference.get()?.viewBinding?.clLoadingAnimator?.visibility = View.VISIBLE
            weakReference.get()?.viewBinding?.statePageView?.show(StatePageView.State.loading)
            weakReference.get()?.viewModel?.requestListGet()
            BuriedPointProvider.buriedPointByParams(weakReference.get()!!, BuriedPointProvider.BuiredPoints.XhsSameImage.XhsClickSortorSite)
            BuriedPointProvider.buriedPointByParams(weakReference.get()!!, BuriedPointProvider.BuiredPoints.SameImage.ClickSite,java.util.HashMap<String,String>().apply { put("site",filter.key) })
        }
    }

    /**
     * Same flow as the site callback, for the sort filter.
     */
    private class WeakSortAdapterCallback(activity: UrlProductActivity) :
        SortAdapter.Callback {
        private val weakReference = WeakReference(activity)
        override fun onClickItemSortFilter(filter: FilterItem) {
            weakReference.get()?.viewModel?.sortParent = filter
            weakReference.get()?.viewBinding?.nestedScrollView?.visibility = View.VISIBLE
            weakReference.get()?.viewBinding?.clLoadingAnimator?.visibility = View.VISIBLE
            weakReference.get()?.viewBinding?.statePageView?.show(StatePageView.State.loading)
            weakReference.get()?.viewModel?.requestListGet()
            BuriedPointProvider.buriedPointByParams(weakReference.get()!!, BuriedPointProvider.BuiredPoints.XhsSameImage.XhsClickSortorSite)
            BuriedPointProvider.buriedPointByParams(weakReference.get()!!, BuriedPointProvider.BuiredPoints.SameImage.ClickSort,java.util.HashMap<String,String>().apply { put("sort",filter.key) })
        }
    }

    /**
     * A grid click buys the product with the SameImageListProduct state and then reports a click
     * event.
     */
    private class WeakSameAdapterCallback(activity: UrlProductActivity) :
        SameCopyUrlAdapter.Callback {
        private val weakReference = WeakReference(activity)

        override fun onClickItemProduct(product: Product) {
            weakReference.get()?.buyListProduct(ProductState.SameImageListProduct, product)
            BuriedPointProvider.buriedPointByParams(weakReference.get()!!,BuriedPointProvider.BuiredPoints.XhsSameImage.XhsClickCompareResult)
        }
    }

    /**
     * Selects the navigator tab that matches the view type of the first visible item, skipping one
     * event after a programmatic jump marked by isScrolling.
     */
    private class WeakNavigationSelectIndexListener(activity: UrlProductActivity) : RecyclerView.OnScrollListener() {
        private val weakReference: WeakReference<UrlProductActivity> = WeakReference(activity)
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val activity = weakReference.get() ?: return
            if (activity.isScrolling) {
                activity.isScrolling = false
            } else {
                val position = (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                val itemType = activity.adapter.getItemViewType(position)
                when (itemType) {
                    MultiProductDetail.PRICE_HISTORY -> activity.viewBinding.detailFloatLayout.navigatorView.selectIndex(ProductBaseActivity.Location.HISTORY.ordinal)
                    MultiProductDetail.TBSimilars -> activity.viewBinding.detailFloatLayout.navigatorView.selectIndex(ProductBaseActivity.Location.TB_SIMILAR.ordinal)
                    MultiProductDetail.Similars, MultiProductDetail.Sames -> activity.viewBinding.detailFloatLayout.navigatorView.selectIndex(ProductBaseActivity.Location.SMAE.ordinal)
                }
            }
        }

    }

    /**
     * When the adapter has navigators, the floating navigator shows while the first visible item's
     * view type is 2 or more.
     */
    private class WeakNavigationShowStateListener(activity: UrlProductActivity) : RecyclerView.OnScrollListener() {
        private val weakReference: WeakReference<UrlProductActivity> = WeakReference(activity)
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val activity = weakReference.get() ?: return
            if (activity.adapter.hasNavigators()) {
                val position = (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                val isShownNavigators = activity.adapter.getItemViewType(position) >= 2
                if (isShownNavigators) {
                    activity.viewBinding.detailFloatLayout.root.visibility = View.VISIBLE
                    activity.viewBinding.detailFloatLayout.navigatorView.visibility = View.VISIBLE
                } else {
                    activity.viewBinding.detailFloatLayout.root.visibility = View.GONE
                    activity.viewBinding.detailFloatLayout.navigatorView.visibility = View.GONE
                }
            }
        }

    }

    /**
     * A PromoList item shows as a text chip and a null item as the worth icon; binding a null item
     * records its view as the activity's worthIcon.
     */
    private class WeakPromoAdapter(activity: UrlProductActivity): FlowLayoutAdapter<PromoList>(ArrayList<PromoList?>()) {
        private val weakReference: WeakReference<UrlProductActivity> = WeakReference(activity)
        private var callback: Callback? = null

        fun getCallback(): Callback? {
            return callback
        }

        interface Callback {
            fun onClickWorthIcon()
            fun onClickItemPromo(promo: PromoList)
        }

        fun setCallback(callback: Callback?) {
            this.callback = callback
        }

        /**
         * Views are looked up by the ids that getItemLayout gives them.
         */
        override fun bindDataToView(holder: FlowLayoutAdapter.ViewHolder, position: Int, bean: PromoList?) {
            bean?.also {
                (holder.getView(R.id.tv_title) as BJGTextView).text = it.text
            } ?: let {
                val activity=weakReference.get()?:return
                activity.worthIcon = holder.getView(R.id.worth_icon)
            }
        }

        /**
         * A promo goes to onClickItemPromo and a null item to onClickWorthIcon; without a callback
         * the click does nothing.
         */
        override fun onItemClick(position: Int, bean: PromoList?) {
            bean?.also {
                callback?.also {
                    it.onClickItemPromo(bean!!)
                }
            } ?: let {
                callback?.also {
                    it.onClickWorthIcon()
                }
            }
        }
        /**
         * Builds each cell in code, a styled BJGTextView for a promo or an image view for null,
         * with the ids bindDataToView looks up.
         */
        override fun getItemLayout(parent: View, position: Int, bean: PromoList?): View {
            var view:View?=null
            bean?.also {
                view = BJGTextView(parent.context).also {
                    it.id = R.id.tv_title
                    it.setBackgroundResource(R.drawable.detail_promo_item_background)
                    it.setPadding(it.resources.getDimensionPixelSize(BaseR.dimen.qb_px_4), it.resources.getDimensionPixelSize(BaseR.dimen.qb_px_2), it.resources.getDimensionPixelSize(BaseR.dimen.qb_px_4), it.resources.getDimensionPixelSize(BaseR.dimen.qb_px_2))
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.resources.getDimensionPixelSize(BaseR.dimen.qb_px_11).toFloat())
                    it.setTextColor(Color.parseColor("#FFFF6F00"))
                }
            } ?: let {
                view=AppCompatImageView(parent.context).also {
                    it.id = R.id.worth_icon
                    it.setImageResource(R.mipmap.detail_worth_icon)
                    var paddingRight = it.resources.getDimensionPixelSize(BaseR.dimen.qb_px_2)
                    it.setPadding(0,0,paddingRight,0)
                }
            }
            return view!!
        }
    }
    /**
     * Forwards adapter events to the activity while it is alive; the selected price-history index
     * is stored for the base class.
     */
    private class WeakDetailAdapterCallback(activity: UrlProductActivity) :
        MultiProductAdapter.CallBack {
        private val weakReference = WeakReference(activity)
        override fun onPriceHistorySelectedIndex(index: Int) {
            super.onPriceHistorySelectedIndex(index)
            weakReference.get()?:return
            weakReference.get()!!.productHistorySelectedIndex = index
        }

        override fun onClickAdapterItemNavigator(item: NavigatorView.SelectItem) {
            super.onClickAdapterItemNavigator(item)
            weakReference.get()?.onClickItemNavigator(item)
        }

        override fun onProductItemClick(state: ProductState?, product: Product?) {
            super.onProductItemClick(state, product)
            weakReference.get()?.buyListProduct(state, product)
        }

        /**
         * The two filters exclude each other: this click clears the taobaoList filter and toggles
         * market-self before republishing.
         */
        override fun onMarketSelfFilterClick() {
            val activity: UrlProductActivity = weakReference.get() ?: return
            activity.viewModel.setShowSameOfTaoBaoSelf(false)
            activity.viewModel.setShowSameOfMarketSelf(!activity.viewModel.getShowSameOfMarketSelf())
            toggleSameFilter()
        }

        override fun onTaobaoFilterClick() {
            val activity: UrlProductActivity = weakReference.get() ?: return
            activity.viewModel.setShowSameOfTaoBaoSelf(!activity.viewModel.getShowSameOfTaoBaoSelf())
            activity.viewModel.setShowSameOfMarketSelf(false)
            toggleSameFilter()
        }

        /**
         * Publishes the list for the active filter: market-self, else taobaoList, else the full
         * sameList; the sames observer then rebuilds the header and sections. With both off, a
         * market-self click shows marketSelfList and a second click restores sameList.
         */
        private fun toggleSameFilter() {
            val activity: UrlProductActivity = weakReference.get() ?: return
            if (activity.viewModel.getShowSameOfMarketSelf()) {
                activity.viewModel.sameListLiveData.setValue(activity.viewModel.marketSelfList)
            } else if (activity.viewModel.getShowSameOfTaoBaoSelf()) {
                activity.viewModel.sameListLiveData.setValue(activity.viewModel.taobaoList)
            } else {
                activity.viewModel.sameListLiveData.setValue(activity.viewModel.sameList)
            }
        }
    }

    /**
     * Response shape of ProductKakaku; this activity reads only data.product.tle and
     * data.product.img.
     */
    open class KakakuResult {
        var data: Data? = null

        class Data {
            var product: Product? = null
        }

        class Product {
            var url: String? = null
            var tle: String? = null
            var img: String? = null
            var reviewStr: String? = null
            var shop: String? = null
        }
    }

    /**
     * Disposes the kakaku request before teardown, so its callbacks do not touch views afterwards.
     */
    override fun onDestroy() {
        kakakuDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Back first closes the SKU dialog while it is showing.
     */
    override fun onBackPressed() {
        if (skuDialog != null && skuDialog.isShowing) {
            skuDialog?.hide()
        } else {
            super.onBackPressed()
        }
    }
}
