/*
 * Shows a product opened from search: a collapsing header with image, title, prices, coupon,
 * rebate, SKU and promo plans, above a RecyclerView of navigator, price history, same or similar,
 * and Taobao-similar sections. onCreate wires clicks and LiveData observers, then
 * onIntentDataGetDone resets the view model and loadProductData fires its requests. Each result
 * comes back through an observer that either re-renders the header with setProductInfo or rebuilds
 * one section list, and resetDataSources joins the lists in a fixed order. App bar offsets drive
 * scale(), which uses contentHeight measured by a one-shot layout listener from initRoundView.
 * Nested listener and callback classes reach the activity only through a WeakReference.
 */
package com.telriro.detail.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velberio.arouter.service.IHistoryService
import com.velberio.arouter.service.IWorthService
import com.velladex.base.model.Coupon
import com.velladex.base.model.FilterItem
import com.velladex.base.model.Product
import com.velladex.base.model.QWProduct
import com.velladex.base.model.Rebate
import com.velladex.base.model.plan.PromoPlan
import com.velladex.base.provider.IProductService
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.GWDHelper
import com.velladex.base.util.ImageUtil
import com.velladex.base.util.LayoutUtils
import com.velladex.base.util.StatusUtil
import com.velladex.base.widget.BJGTextView
import com.velladex.base.widget.StatePageView
import com.velladex.base.widget.flow.FlowLayoutAdapter
import com.google.android.material.appbar.AppBarLayout
import com.telriro.detail.R
import com.telriro.detail.adapter.MultiProductAdapter
import com.telriro.detail.adapter.MultiProductDetail
import com.telriro.detail.databinding.DetailActivitySearchProductBinding
import com.telriro.detail.interfaces.IProductDetailManager
import com.telriro.detail.provider.BuyManager
import com.telriro.detail.vm.ProductBaseViewModel
import com.telriro.detail.vm.SearchProductViewModel
import com.telriro.detail.widget.CouponView
import com.telriro.detail.widget.NavigatorView
import com.telriro.detail.widget.PromoPlanView
import com.telriro.detail.widget.RebateView
import com.telriro.detail.widget.SKUDialog
import com.telriro.detail.widget.WorthTip
import com.wyjson.router.GoRouter
import java.lang.ref.WeakReference

/**
 * Search-result variant of ProductBaseActivity; the base class's hooks (view model, navigator, app
 * bar, list) are supplied from this layout's binding.
 */
class SearchProductActivity : ProductBaseActivity<DetailActivitySearchProductBinding>() {

    override fun createViewBinding(): DetailActivitySearchProductBinding {
        return DetailActivitySearchProductBinding.inflate(layoutInflater)
    }

    /**
     * Moves the action bar down by the status bar height, so it sits below the status bar instead
     * of under it.
     */
    override fun marginTopHeight(statusBarHeight: Int) {
        super.marginTopHeight(statusBarHeight)

        viewBinding.actionBar.layoutParams = (viewBinding.actionBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = statusBarHeight
        }

    }

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance is returned across
     * configuration changes and LiveData values survive them.
     */
    private val searchViewModel: SearchProductViewModel by lazy {
        ViewModelProvider(this).get(SearchProductViewModel::class.java)
    }

    /**
     * Adapter for the promo flow layout; created lazily and reused, while its callback is replaced
     * on each setProductInfo call.
     */
    private val promoAdapter: WeakPromoAdapter by lazy {
        WeakPromoAdapter(this)
    }

    /**
     * The base class gets the same instance as searchViewModel, so shared base logic and this
     * class act on one view model.
     */
    override fun getViewModel(): ProductBaseViewModel = searchViewModel

    override fun getNavigatorView(): NavigatorView = viewBinding.detailFloatLayout.navigatorView

    override fun getAppBarLayout(): AppBarLayout = viewBinding.appBarLayout

    override fun getRecyclerView(): RecyclerView = viewBinding.recyclerView

    /**
     * This screen has no separate loading layout or state page, so both hooks return null.
     */
    override fun getLoadingLayout(): View? = null

    override fun getStatePageView(): StatePageView? = null

    /**
     * Setup order: load data first, then attach the list adapter and scroll listeners, then click
     * handlers and observers. Results posted before an observer is registered are still delivered,
     * because LiveData hands its latest value to an observer when it becomes active.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusUtil.setStatusBarDarkMode(this, true)

        onIntentDataGetDone(intent)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Adapter events go through a weak wrapper, so the adapter holds no strong reference to
        // the activity.
        adapter.setCallBack(WeakDetailAdapterCallback(this))
        viewBinding.recyclerView.adapter = adapter
        // Two independent listeners: one toggles the floating navigator's visibility, the other
        // syncs its selected tab with the first visible section.
        viewBinding.recyclerView.addOnScrollListener(WeakNavigationShowStateListener(this))
        viewBinding.recyclerView.addOnScrollListener(WeakNavigationSelectIndexListener(this))
        // Opens the same-image search route with the current product and the hasCouponPrice flag.
        viewBinding.sameImageLayout.setOnClickListener {
            BuriedPointProvider.buriedPointByParams(this@SearchProductActivity,
                    BuriedPointProvider.BuiredPoints.SearchModel.ClickSameImageButton)
            GoRouter.getInstance().build("/bjg_detail/same_image/product")
                    .withParcelable("_product_item", product)
                    .withBoolean("_product_current_price", hasCouponPrice)
                    .go()
        }
        viewBinding.tvBuy.setOnClickListener {
            buyProduct()
        }
        viewBinding.tvBottomBuy.setOnClickListener {
            buyProduct()
        }
        // When not logged in, pendingToggleCollect records that a collect toggle was asked for,
        // then login opens for a result under LOGIN_REQUEST_CODE. This class's onActivityResult
        // handles only WorthLoginRequestCode, so that result goes to the super call.
        viewBinding.ivFollow.setOnClickListener {
            if (hasLogin()) {
                searchViewModel.toggleCollect(product)
                return@setOnClickListener
            }
            pendingToggleCollect = true
            GoRouter.getInstance()
                .build("/velberio_user/mine/login")
                .go(this@SearchProductActivity, LOGIN_REQUEST_CODE)
        }

        // Bottom-bar twin of the follow button, with the same login handling.
        viewBinding.tvBottomFollow.setOnClickListener {
            if (hasLogin()) {
                searchViewModel.toggleCollect(product)
                return@setOnClickListener
            }
            pendingToggleCollect = true
            GoRouter.getInstance()
                .build("/velberio_user/mine/login")
                .go(this@SearchProductActivity, LOGIN_REQUEST_CODE)
        }

        viewBinding.ivShare.setOnClickListener {
            shareProduct()
        }

        viewBinding.tvBottomShare.setOnClickListener {
            shareProduct()
        }

        // couponView and couponView2 are alternative slots (setProductInfo picks one by
        // current2Price), so both lead to the same buyCoupon action.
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

        // Same pairing for the two rebate slots, both ending in buyRebate.
        viewBinding.rebateView.callback = object : RebateView.Callback {
            override fun onClickCoupon(rebate: Rebate) {
                buyRebate()
            }
        }

        viewBinding.rebateView2.callback = object : RebateView.Callback {
            override fun onClickCoupon(rebate: Rebate) {
                buyRebate()
            }
        }

        // The dialog's key map, selection, filters and product are refilled from the product on
        // each open, so it always reflects the latest product and SKU state. A missing selection
        // becomes an empty list.
        viewBinding.skuLayout.setOnClickListener {
            this@SearchProductActivity.skuDialog.keyMap = this.product?.skuKeyMap
            this@SearchProductActivity.skuDialog.selectFilters = this.product?.selectedSKUList ?: ArrayList()
            this@SearchProductActivity.skuDialog.filters = this.product?.skuList
            this@SearchProductActivity.skuDialog.product = product

            this@SearchProductActivity.skuDialog.callback = object : SKUDialog.Callback {
                override fun onClickSureOfSKU(list: ArrayList<FilterItem>) {
                    BuriedPointProvider.buriedPointByParams(this@SearchProductActivity,
                            BuriedPointProvider.BuiredPoints.SearchModel.SelectSKU)
                    // An empty confirmed list is ignored here; clearing the selection goes through
                    // onSKUSelectEmpty instead. Either path clears prices, hands the product back
                    // to the view model and asks for fresh prices for the new SKU.
                    if (list.isNotEmpty()) {
                        product?.selectedSKUList = list
                        product?.resetPrices()
                        searchViewModel.setProduct(product)
                        searchViewModel.requestPrices()
                    }
                }

                override fun onSKUSelectEmpty() {
                    product?.let {
                        it.selectedSKUList = null
                        it.resetPrices()
                        searchViewModel.setProduct(it)
                        searchViewModel.requestPrices()
                    }
                }
            }
            this@SearchProductActivity.skuDialog.show(this)
        }

        // Login started here uses WorthLoginRequestCode, which onActivityResult answers by
        // re-rendering the header.
        viewBinding.tvLogin.setOnClickListener {
            GoRouter.getInstance().build("/velberio_user/mine/login")
                .go(this@SearchProductActivity, WorthLoginRequestCode)
        }

        // On each plan selection the flow layout is refilled with that plan's promo items.
        viewBinding.promoPlanView.callback = object : PromoPlanView.Callback {
            override fun onSelectIndexPromoPlan(promoPlan: PromoPlan) {
                viewBinding.promoFlowLayout.setVisibility(View.VISIBLE)
                promoAdapter.clearAddAll(mutableListOf<PromoPlan.PromoList?>().apply {
                    // A leading null entry is rendered by WeakPromoAdapter as the worth icon, so
                    // the default icon beside the price is hidden to avoid showing two.
                    if (product?.needShowWorthSwitch() == true) {
                        this.add(null)
                        viewBinding.ivDefaultWorthIcon.setVisibility(View.GONE)
                    }
                    promoPlan.promoList?.forEach {
                        this.add(it)
                    }
                })
            }

            // Fires when the selected plan index changes and only reports the toggle event after
            // the super call.
            override fun onIndexChangedPromoPlan() {
                super.onIndexChangedPromoPlan()
                BuriedPointProvider.buriedPointByParams(this@SearchProductActivity,
                        BuriedPointProvider.BuiredPoints.SearchModel.TogglePromoPlanFormula)
            }
        }

        // Gives the promo plan view a chance to set up before the product's data arrives.
        viewBinding.promoPlanView.handleView()

        // scale is (totalScrollRange - |offset|) / totalScrollRange: 1 when fully expanded, 0 when
        // fully collapsed. Example: range 300 and offset -150 give 0.5. A range of 0 gives 1,
        // avoiding a division by zero.
        viewBinding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->

            val scale = if (appBarLayout.totalScrollRange != 0) {
                -(Math.abs(verticalOffset) - appBarLayout.totalScrollRange) * 1.0f / appBarLayout.totalScrollRange
            } else {
                1f
            }
            scale(scale)
        }

        // Coupon results re-render the header. The coupon show event is reported at most once
        // while couponIsShown stays true.
        searchViewModel.couponGetDoneLiveData.observe(this@SearchProductActivity, Observer {
            if (it == null) {
                return@Observer
            }
            setProductInfo(it)
            if (it.coupon != null) {
                if (!couponIsShown) {
                    couponIsShown = true
                    BuriedPointProvider.buriedPointByParams(this@SearchProductActivity,
                        BuriedPointProvider.BuiredPoints.History_Price.CouponShow, null)
                }
            }
            initRoundView()
        })

        // Rebate results re-render the header. The show event depends on the market id: ids 123
        // and 83 report one event, 3 reports another, and any other id reports nothing.
        searchViewModel.rebateGetDoneLiveData.observe(this@SearchProductActivity, Observer {
            if (it == null) {
                return@Observer
            }
            setProductInfo(it)
            if (it.rebate != null) {
                when (it.market?.id) {
                    123, 83 -> {
                        BuriedPointProvider.buriedPointByParams(this@SearchProductActivity,
                            BuriedPointProvider.BuiredPoints.History_Price.TaoBaoRebateShow, null)
                    }
                    3 -> {
                        BuriedPointProvider.buriedPointByParams(this@SearchProductActivity,
                            BuriedPointProvider.BuiredPoints.History_Price.JDRebateShow, null)
                    }
                }
            }
            initRoundView()
        })

        // The SKU row appears only when the result is non-null and its skuList has entries.
        searchViewModel.skuGetDoneLiveData.observe(this@SearchProductActivity, Observer {
            if (it == null) {
                viewBinding.skuLayout.visibility = View.GONE
            } else {
                viewBinding.skuLayout.visibility =
                    if (it.skuList.isNullOrEmpty()) View.GONE else View.VISIBLE

            }
            initRoundView()
        })

        // sameMultis is always cleared first. An empty or null list still calls resetDataSources,
        // so the old section disappears from the list, for example when a filter leaves no items.
        searchViewModel.sameListLiveData.observe(this@SearchProductActivity, Observer {
            sameMultis.clear()
            if (it.isNullOrEmpty()) {
                resetDataSources()
                return@Observer
            }
            // The header's filter chips are shown only for sublists that have items, and their
            // selected state mirrors the view model's two filter flags.
            sameMultis.add(MultiProductDetail(MultiProductDetail.Sames,
                MultiProductDetail.Similar(MultiProductDetail.SameHeader().apply {
                    title = getString(R.string.detail_same_product_price)
                    count = it.size
                    filter = true
                    showMarketSelfFilter = searchViewModel.marketSelfList.isNotEmpty()
                    showTaobaoFilter = searchViewModel.taobaoList.isNotEmpty()
                    marketSelfFilterSelected = searchViewModel.getShowSameOfMarketSelf()
                    taobaoFilterSelected = searchViewModel.getShowSameOfTaoBaoSelf()
                }, it)))
            resetDataSources()
        })


        // Similar products share sameMultis with the same list, so whichever of the two observers
        // runs last owns that section. This observer does not call resetDataSources itself; the
        // list updates on the next call from another observer.
        searchViewModel.similarListLiveData.observe(this@SearchProductActivity, Observer {
            sameMultis.clear()
            if (it.isNullOrEmpty()) {
                return@Observer
            }
            sameMultis.add(MultiProductDetail(MultiProductDetail.Similars,
                MultiProductDetail.Similar(MultiProductDetail.SameHeader().apply {
                    filter = false
                    count = it.size
                    title = getString(R.string.detail_similar_product_price)
                }, it)))
        })

        // Taobao-similar items keep their own slot, tbSimilarMultis, placed after the same or
        // similar section.
        searchViewModel.tbSimilarListLiveData.observe(this@SearchProductActivity, Observer {
            tbSimilarMultis.clear()
            if (it.isNullOrEmpty()) {
                return@Observer
            }
            tbSimilarMultis.add(MultiProductDetail(MultiProductDetail.TBSimilars,
                MultiProductDetail.Similar(MultiProductDetail.SameHeader().apply {
                    filter = false
                    count = it.size
                    title = getString(R.string.detail_tb_similar_product)
                }, it)))
        })
        // The history section is rebuilt from scratch and added only when there is at least one
        // price history entry; the selected point starts at indexOfPriceHistoryShowDefault.
        searchViewModel.historyTrendGetDoneLiveData.observe(this@SearchProductActivity, Observer {
            historyMultis.clear()
            if (it != null) {
                if (!it.priceHistorys.isNullOrEmpty()) {

                    val priceTrend = it.priceTrend
                    val selectedIndex = it.indexOfPriceHistoryShowDefault
                    historyMultis.add(MultiProductDetail(MultiProductDetail.PRICE_HISTORY,
                        MultiProductDetail.PriceHistorys(priceTrend,it.priceHistorys, selectedIndex).apply {
                            this.product = it
                            this.promos = it.promoPriceHistories
                            this.promoHistories = it.promoHistories
                            it.currency?.let { currencyNotNull ->
                                this.currencySymbol = currencyNotNull.symbol
                            }
                        }))
                }
                // Asking to add this product to history happens only for a complete record: a
                // non-empty title and image URL and a price above zero.
                if (!it.title.isNullOrEmpty() && !it.imageUrl.isNullOrEmpty() && (it.price != null && it.price!! > 0)) {
                    searchViewModel.checkCanAddHistory(it.id)
                }
                setProductInfo(it)
            }
            initRoundView()
        })
        // Both follow buttons show the collected state through isSelected.
        searchViewModel.collectStateLiveData.observe(this@SearchProductActivity, Observer {
            viewBinding.ivFollow.isSelected = it
            viewBinding.tvBottomFollow.isSelected = it
        })
        // A successful toggle writes the new state into collectStateLiveData, which updates both
        // buttons, then shows a toast matching the new state.
        searchViewModel.collectToggleLiveData.observe(this@SearchProductActivity, Observer {
            if (it == null) {
                return@Observer
            }
            searchViewModel.collectStateLiveData.setValue(it.isCollected)

            if (it.isCollected == true) {
                toast.showToast(getString(R.string.detail_follow_success_text))
            } else {
                toast.showToast(getString(R.string.detail_cancel_follow_success_text))
            }
        })
        // On failure the toast is chosen by the product's current isCollected: a collected product
        // means the failed action was an unfollow.
        searchViewModel.collectToggleExceptionLiveData.observe(this@SearchProductActivity, Observer {
            if (it != null && product != null) {
                if (product!!.isCollected == true) {
                    toast.showToast(getString(R.string.detail_cancel_follow_fail_text))
                } else {
                    toast.showToast(getString(R.string.detail_follow_fail_text))
                }
            }
        })
        // The tip is placed at the worth icon's screen x, and its top is the icon's screen y
        // raised by twice the qb_px_16 dimension. Nothing is shown while worthIcon is still null.
        searchViewModel.showWorthMaskTipLiveData.observe(this@SearchProductActivity, Observer {
            if (it != null && it && worthIcon != null) {
                val location = IntArray(2)
                worthIcon?.getLocationOnScreen(location)
                val top = location[1] - resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_16) * 2
                val left = location[0]
                WorthTip.INTANCE(this@SearchProductActivity)
                    .setCallback(WeakWorthTipCallback(this))
                    .show(left, top)
            }
        })

        // Rebuilds the navigator tabs, adding each tab only when its section has data, in list
        // order: price history, then same or similar (one SMAE slot, with the title of whichever
        // list has items), then Taobao-similar.
        searchViewModel.dataSourcesChangedLiveData.observe(this@SearchProductActivity, Observer {
            if (it == null || !it) {
                return@Observer
            }
            val selectItems = mutableListOf<NavigatorView.SelectItem>()

            if (adapter.hasPriceHistories()) {
                selectItems.add(
                    NavigatorView.SelectItem(
                        ProductBaseActivity.Location.HISTORY.ordinal,
                        "历史价格"
                    )
                )
            }
            if (!searchViewModel.sameListLiveData.value.isNullOrEmpty()) {
                selectItems.add(
                    NavigatorView.SelectItem(
                        ProductBaseActivity.Location.SMAE.ordinal,
                        getString(R.string.detail_same_product_price)
                    )
                )
            } else if (!searchViewModel.similarListLiveData.value.isNullOrEmpty()) {
                selectItems.add(
                    NavigatorView.SelectItem(
                        ProductBaseActivity.Location.SMAE.ordinal,
                        getString(R.string.detail_similar_product_price)
                    )
                )
            }

            if (!searchViewModel.tbSimilarListLiveData.value.isNullOrEmpty()) {
                selectItems.add(
                    NavigatorView.SelectItem(
                        ProductBaseActivity.Location.TB_SIMILAR.ordinal,
                        getString(R.string.detail_tb_similar_product)
                    )
                )
            }
            // The same items feed both the floating navigator and an inline navigator section
            // placed at the top of the list.
            viewBinding.detailFloatLayout.navigatorView.setDataSources(selectItems)
            navigationMultis.clear()
            navigationMultis.add(MultiProductDetail(MultiProductDetail.Navigator, MultiProductDetail.Navigator(selectItems)))

            resetDataSources()
            // The app bar stays locked, as set by loadProductData, until the view model reports
            // that product data has finished loading.
            if (searchViewModel.isProductDataLoadFinished()) {
                appBarCanScroll(true)
            }
        })
        initRoundView()

    }


    /**
     * The order here (navigator, history, same or similar, Taobao-similar) is the order the scroll
     * listeners map back to navigator tabs.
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
     * Measured expanded height of productTopLayout. initRoundView resets it to 0, and
     * WeakViewTreeGlobalLayoutListener fills it on the next layout pass.
     */
    private var contentHeight: Int = 0

    /**
     * Interpolates the header between expanded (scale 1) and collapsed (scale 0). Only the exact
     * value 0 switches on the collapsed-only views.
     */
    private fun scale(scale: Float) {

        val layoutParams = viewBinding.productTopLayout.layoutParams
        viewBinding.tvBuy.visibility = if (scale == 0f) View.VISIBLE else View.GONE

        // Height runs linearly from the qb_px_66 dimension at 0 to contentHeight at 1. Example: if
        // that dimension were 100 px and contentHeight 600, scale 0.5 gives 100 + 500 * 0.5 = 350.
        // At exactly 1 it goes back to WRAP_CONTENT.
        if (scale < 1) {
            layoutParams.height = (resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_66) + (contentHeight - resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_66)) * scale).toInt()
        } else if (scale == 1f) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        viewBinding.productImageView.layoutParams = (viewBinding.productImageView.layoutParams
            as ConstraintLayout.LayoutParams).apply {
            // Image width runs from the qb_px_42 dimension at scale 0 to qb_px_164 at scale 1.
            width = (resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_42) + (resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_164) - resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_42)) * scale).toInt()
            // Fully expanded, the image is constrained to both parent edges with no left margin.
            // Otherwise the end constraint is dropped and the left margin is interpolated, so the
            // image slides toward the left as the header collapses.
            if (scale == 1f) {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = 0
            } else {
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                leftMargin = if (scale == 0f) {
                    resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_12)
                } else {
                    (resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_12) + ((LayoutUtils.screenWidth(this@SearchProductActivity) - resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_164)) / 2 - resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_24)) * scale).toInt()
                }
            }
        }
        viewBinding.productTopLayout.layoutParams = layoutParams
        // The title fades out together with the collapse.
        viewBinding.tvProductTitle.setAlpha(scale)

        // With no promo plan selected, the collapsed bar shows the original price. Otherwise it
        // shows the selected plan's current price.
        if (null == viewBinding.promoPlanView.currentPromoPlan) {
            if (scale == 0f) {
                viewBinding.orgPriceTextViewShrink.visibility = View.VISIBLE
            } else {
                viewBinding.orgPriceTextViewShrink.visibility = View.GONE
            }
            return
        }

        if (scale == 0f) {
            viewBinding.promoPriceLabelShrink.visibility = View.VISIBLE
            viewBinding.promoPriceTextViewShrink.visibility = View.VISIBLE
            viewBinding.promoPriceTextViewShrink.setPrice(viewBinding.promoPlanView.currentPromoPlan?.currentPrice)
        } else {
            viewBinding.promoPriceLabelShrink.visibility = View.GONE
            viewBinding.promoPriceTextViewShrink.visibility = View.GONE
        }
    }

    /**
     * 是否优惠
     */
    private var hasCouponPrice: Boolean = false
    /**
     * One-shot flags: each matching show event is reported at most once until onIntentDataGetDone
     * clears them.
     */
    private var showCoupon: Boolean = false
    private var showSKULayout: Boolean = false
    private var showPromoPlanFormula: Boolean = false
    private var showPromoPlanFormulaMore: Boolean = false
    private var showImageSameSwitch: Boolean = false

    /**
     * Runs from onCreate and whenever a new intent arrives. It clears the show flags and the view
     * model so a new product starts fresh, then reloads.
     */
    override fun onIntentDataGetDone(intent: Intent?) {
        super.onIntentDataGetDone(intent)
        showCoupon = false
        showSKULayout = false
        showPromoPlanFormula = false
        showPromoPlanFormulaMore = false
        showImageSameSwitch = false
        searchViewModel.reset()
        // A missing intent or extra counts as false.
        searchViewModel.setAddQueryHistory(
            intent?.getBooleanExtra("_is_search_history", false) == true)
        searchViewModel.setPosi(_posi)
        loadProductData()
    }

    /**
     * Reports the same BUY_COUPON event as buyCoupon, after the base purchase handling.
     */
    override fun buyProduct() {
        super.buyProduct()
        BuriedPointProvider.buriedPointByParams(this@SearchProductActivity,
            BuriedPointProvider.BuiredPoints.SearchModel.Market.BUY_COUPON)
    }

    override fun buyCoupon() {
        super.buyCoupon()
        BuriedPointProvider.buriedPointByParams(this@SearchProductActivity,
            BuriedPointProvider.BuiredPoints.SearchModel.Market.BUY_COUPON)
    }

    /**
     * Tags the event with where the clicked list product came from. A null state or any other
     * state sends an empty map.
     */
    override fun buyListProduct(state: IProductDetailManager.ProductState?, product: Product?) {
        super.buyListProduct(state, product)
        val map = HashMap<String, String>()
        state?.let {
            when (state) {
                IProductDetailManager.ProductState.SAME -> {
                    map["ProductFrom"] = "同款"
                }

                IProductDetailManager.ProductState.SIMILAR -> {
                    map["ProductFrom"] = "相似款"
                }

                IProductDetailManager.ProductState.TB_SIMILAR -> {
                    map["ProductFrom"] = "淘宝天猫相似款"
                }

                else -> {}
            }
        }
        BuriedPointProvider.buriedPointByParams(this@SearchProductActivity,
            BuriedPointProvider.BuiredPoints.SearchModel.Market.MARKETS_PRODUCTS,
            map)
    }

    /**
     * Locks the app bar until dataSourcesChangedLiveData reports a finished load. The product is
     * handed to the view model even when null, but no requests are made then.
     */
    override fun loadProductData() {
        appBarCanScroll(false)
        skuDialog.hide()
        viewBinding.productTopLayout.visibility = View.VISIBLE
        searchViewModel.setProduct(product)
        if (product == null) {
            return
        }
        // This lookup is used only to copy shareUrl onto the current product. The lambda's product
        // parameter is the fetched one, and the field is reached through
        // this@SearchProductActivity.
        var productService = GoRouter.getInstance().getService(IProductService::class.java)
        if (productService is IProductService)
            productService.getProductInfo(null, product?.id, _posi) { product, _, _ ->
                if (product != null && this@SearchProductActivity.product != null) {
                    this@SearchProductActivity.product!!.shareUrl = product.shareUrl
                }
            }

        product?.let {
            setProductInfo(it)
        }

        // Independent requests for coupon, price and rebate (by URL), SKU list, same and similar
        // list, Taobao-similar list, and collect state. Each result comes back through its own
        // observer in onCreate.
        product?.let {
            searchViewModel.requestCouponAndPriceAndRebate(it.url)
        }

        product?.let {
            searchViewModel.requestSKUList(it.id)
        }

        product?.let {
            searchViewModel.requestSameSimilarList(it.id, it.title)
        }

        product?.let {
            searchViewModel.requestTBSimilarList(it.id, it.title)
        }


        product?.let {
            searchViewModel.requestCollectState(it.id)
        }
    }

    /**
     * A reload request reruns the whole load.
     */
    override fun onReLoadData() {
        super.onReLoadData()
        loadProductData()
    }

    /**
     * Renders the header from a product and reports one-shot events. It is called again by several
     * observers, so repeated calls must be harmless: the event flags stop duplicates, and every
     * view's state is set explicitly.
     */
    private fun setProductInfo(product: Product) {
        // The result-success event is sent on each call while productFrom is 0, not just once.
        if (productFrom == 0) {
            BuriedPointProvider.buriedPointByParams(
                this@SearchProductActivity, BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_RESULT_SUCCESS,
                HashMap<String, String>().apply {
                    this["position"] = "应用内"
                }
            )
        }
        // Saves the title, or the URL when the title is empty, to search history through
        // IHistoryService.
        if (needAddSearchHistory) {
            var historyService = GoRouter.getInstance().getService(IHistoryService::class.java)
            if (historyService is IHistoryService)
                historyService.saveHistory(
                    this@SearchProductActivity, null,
                    if (product.title.isNullOrEmpty()) product.url else product.title,
                    product.id
                )
        }
        ImageUtil.getInstance().setImageUrl(viewBinding.productImageView, product.imageUrl)
        viewBinding.tvProductTitle.text = product.titleWithPType
        ImageUtil.getInstance().setImageUrl(viewBinding.marketIcon, product.market?.iconUrl)
        viewBinding.tvMarketName.text = product.market?.shopName
        if (product is QWProduct) {
            viewBinding.tvDesc.text = product.saleOrCommentCount
        }

        skuDialog.product = product
        // The same-image entry follows needShowSameImageSwitch. Its show event is sent only the
        // first time.
        if (product.needShowSameImageSwitch()) {
            viewBinding.sameImageLayout.visibility = View.VISIBLE
            if (!showImageSameSwitch) {
                showImageSameSwitch = true
                BuriedPointProvider.buriedPointByParams(this@SearchProductActivity,
                    BuriedPointProvider.BuiredPoints.SearchModel.ShowSameImageButton)
            }
        } else {
            viewBinding.sameImageLayout.visibility = View.GONE
        }
        if (!product.skuList.isNullOrEmpty()) {
            if (!showSKULayout) {
                showSKULayout = true
                BuriedPointProvider.buriedPointByParams(this@SearchProductActivity,
                    BuriedPointProvider.BuiredPoints.SearchModel.ShowSKULayout)
            }
        }

        // A coupon counts as shown when it has a price or non-empty detail text; a null coupon
        // gives false on both sides.
        val shouldShowCoupon =
            (product.coupon != null && product.coupon!!.hasPrice()) || !product.coupon?.detail.isNullOrEmpty()

        if (shouldShowCoupon) {
            if (!showCoupon) {
                showCoupon = true
                BuriedPointProvider.buriedPointByParams(this@SearchProductActivity,
                    BuriedPointProvider.BuiredPoints.SearchModel.ShowCoupon)
            }
        }

        when {
            // A present current2Price routes the coupon to couponView2 and hides couponView;
            // otherwise couponView is used and couponView2 is hidden.
            product.coupon == null -> {
                viewBinding.couponView.visibility = View.GONE
                viewBinding.couponView2.visibility = View.GONE
            }
            product.current2Price != null -> {
                viewBinding.couponView.visibility = View.GONE
                viewBinding.couponView2.coupon = product.coupon
            }
            else -> {
                viewBinding.couponView2.visibility = View.GONE
                viewBinding.couponView.coupon = product.coupon
            }
        }

        when {
            // Rebate slots use the same current2Price rule as the coupon slots.
            product.rebate == null -> {
                viewBinding.rebateView2.visibility = View.GONE
                viewBinding.rebateView.visibility = View.GONE
            }
            product.current2Price != null -> {
                viewBinding.rebateView.visibility = View.GONE
                viewBinding.rebateView2.rebate = product.rebate
            }
            else -> {
                viewBinding.rebateView2.visibility = View.GONE
                viewBinding.rebateView.rebate = product.rebate
            }
        }
        viewBinding.tvSkuDetail.text = product.selectedSKUValue
        if (product.needShowWorthSwitch()) {
            // The worth login prompt is shown only to logged-out users. After a successful login
            // through WorthLoginRequestCode, onActivityResult re-renders so the prompt is hidden.
            viewBinding.worthLoginLayout.visibility = if (hasLogin()) View.GONE else View.VISIBLE
            searchViewModel.checkWorthTip()
        } else {
            viewBinding.worthLoginLayout.visibility = View.GONE
        }

        // Replaced on each call so promo clicks use the product from the latest render.
        promoAdapter.callback = object : WeakPromoAdapter.Callback {
            override fun onClickItemPromo(promo: PromoPlan.PromoList) {
                BuriedPointProvider.buriedPointByParams(this@SearchProductActivity,
                    BuriedPointProvider.BuiredPoints.SearchModel.ClickPromoPlanPromo)
                BuyManager.getInstance().promo(this@SearchProductActivity, product.marketId,
                    product.id,
                    promo.url,
                    null,
                    _posi)
            }

            override fun onClickWorthIcon() {
                this@SearchProductActivity.onClickWorthIcon()
            }
        }

        // Both SKU price markers start hidden and only the current2Price branch shows them.
        viewBinding.tvSkuPriceLabel.visibility = View.GONE
        viewBinding.ivSkuPriceAfterCoupon.visibility = View.GONE

        viewBinding.orgPriceTextView.setPrice(product.originalPrice)
        viewBinding.orgPriceTextViewShrink.setPrice(product.originalPrice)

        viewBinding.promoFlowLayout.adapter = promoAdapter

        // Three mutually exclusive price layouts: an SKU price (current2Price), a list of promo
        // plans, or the plain original price.
        if (product.current2Price != null) {
            viewBinding.promoPlanView.priceTextView.setPrice(product.current2Price)
            // With a priced coupon, the main price shows either current2Price itself or
            // originalPrice minus the coupon price through GWDHelper.subtract, depending on
            // needCurrent2SubtractCoupon.
            if (product.coupon != null && product.coupon!!.hasPrice()) {
                if (product.needCurrent2SubtractCoupon()) {
                    viewBinding.orgPriceTextView.setPrice(product.current2Price)
                } else {
                    viewBinding.orgPriceTextView.setPrice(
                        GWDHelper.subtract(product.originalPrice, product.coupon!!.price))
                }
                viewBinding.ivSkuPriceAfterCoupon.visibility = View.VISIBLE
            }
            viewBinding.tvSkuPriceLabel.visibility = View.VISIBLE
            viewBinding.promoPlanView.visibility = View.GONE
            viewBinding.promoFlowLayout.visibility = View.GONE
            viewBinding.orgPriceTextView.visibility = View.VISIBLE
            viewBinding.ivDefaultWorthIcon.visibility =
                if (product.needShowWorthSwitch()) View.VISIBLE else View.GONE
            viewBinding.ivDefaultWorthIcon.setOnClickListener {
                this@SearchProductActivity.onClickWorthIcon()
            }
            if (product.needShowWorthSwitch()) {
                worthIcon = viewBinding.ivDefaultWorthIcon
            }
        } else if (!product.promoPlansCouponRebate.isNullOrEmpty()) {
            // Reports the formula event once, and a second event once when there is more than one
            // plan.
            product.promoPlansCouponRebate?.let {
                if (!showPromoPlanFormula) {
                    showPromoPlanFormula = true
                    BuriedPointProvider.buriedPointByParams(this@SearchProductActivity,
                        BuriedPointProvider.BuiredPoints.SearchModel.ShowPromoPlanFormula)
                }

                if (it.size > 1) {
                    if (!showPromoPlanFormulaMore) {
                        showPromoPlanFormulaMore = true
                        BuriedPointProvider.buriedPointByParams(this@SearchProductActivity,
                            BuriedPointProvider.BuiredPoints.SearchModel.ShowPromoPlanFormulaMore)
                    }
                }
            }

            viewBinding.ivDefaultWorthIcon.setOnClickListener {
                this@SearchProductActivity.onClickWorthIcon()
            }
            viewBinding.orgPriceTextView.visibility = View.GONE
            viewBinding.promoPlanView.visibility = View.VISIBLE
            viewBinding.promoPlanView.promoPlans = ArrayList<PromoPlan>().apply {
                product.promoPlansCouponRebate?.forEach {
                    this.add(it)
                }
            }
            // Set only in this promo-plan branch; it is passed to the same-image page as
            // _product_current_price.
            hasCouponPrice = true
        } else {
            // Fallback with neither an SKU price nor promo plans: only the original price and,
            // when the switch applies, the default worth icon.
            viewBinding.promoPlanView.visibility = View.GONE
            viewBinding.promoFlowLayout.visibility = View.GONE
            viewBinding.orgPriceTextView.visibility = View.VISIBLE
            viewBinding.ivDefaultWorthIcon.visibility =
                if (product.needShowWorthSwitch()) View.VISIBLE else View.GONE
            viewBinding.ivDefaultWorthIcon.setOnClickListener {
                this@SearchProductActivity.onClickWorthIcon()
            }
            if (product.needShowWorthSwitch()) {
                worthIcon = viewBinding.ivDefaultWorthIcon
            }
        }
        initRoundView()
    }

    /**
     * Anchor for the worth tip: either ivDefaultWorthIcon or the icon item bound inside the promo
     * flow layout.
     */
    private var worthIcon: View? = null
    /**
     * Flow-layout adapter for promo items, where a null item stands for the worth icon. It keeps
     * the activity only through a WeakReference.
     */
    private class WeakPromoAdapter(activity: SearchProductActivity) : FlowLayoutAdapter<PromoPlan.PromoList>(mutableListOf<PromoPlan.PromoList?>()) {
        private val weakReference = WeakReference(activity)

        var callback: Callback? = null

        interface Callback {
            fun onClickItemPromo(promo: PromoPlan.PromoList)
            fun onClickWorthIcon()
        }

        /**
         * The view ids set here (worth_icon, tv_title) are the ones bindDataToView looks up
         * through holder.getView.
         */
        override fun getItemLayout(parent: View, position: Int, bean: PromoPlan.PromoList?): View {
            if (bean == null) {
                return AppCompatImageView(parent.context).apply {
                    this.id = R.id.worth_icon
                    setImageResource(R.mipmap.detail_worth_icon)
                    setPadding(0, 0, this.resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_2), 0)
                }
            }

            return BJGTextView(parent.context).apply {
                this.id = R.id.tv_title
                setBackgroundResource(R.drawable.detail_promo_item_background)
                setPadding(resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_4),
                    resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_2),
                    resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_4),
                    resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_2))
                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_11).toFloat())
                setTextColor(Color.parseColor("#FFFF6F00"))
            }
        }

        override fun bindDataToView(holder: FlowLayoutAdapter.ViewHolder, position: Int, bean: PromoPlan.PromoList?) {
            if (bean != null) {
                (holder.getView(R.id.tv_title) as? BJGTextView)?.text = bean.text
            } else {
                // Binding the icon item records its view as the activity's worthIcon, so the worth
                // tip anchors to it. If the activity is gone, nothing is recorded.
                val activity = weakReference.get() ?: return
                activity.worthIcon = holder.getView(R.id.worth_icon)
            }
        }

        /**
         * The let returns Unit when the promo callback runs, so the elvis branch fires only for a
         * null bean, which is the worth icon. With no callback set, both calls do nothing.
         */
        override fun onItemClick(position: Int, bean: PromoPlan.PromoList?) {
            bean?.let { data -> callback?.onClickItemPromo(data) } ?: callback?.onClickWorthIcon()
        }
    }


    /**
     * Shows the floating navigator only when the list has a navigator section and the first
     * visible item's view type code is 2 or higher. Otherwise it hides it.
     */
    private class WeakNavigationShowStateListener(activity: SearchProductActivity) : RecyclerView.OnScrollListener() {

        private val weakReference = WeakReference(activity)
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val activity = weakReference.get() ?: return
            if (!activity.adapter.hasNavigators()) {
                return
            }
            val findFirstVisibleItemPosition =
                (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (activity.adapter.getItemViewType(findFirstVisibleItemPosition) >= 2) {
                activity.viewBinding.detailFloatLayout.root.visibility = View.VISIBLE
                activity.viewBinding.detailFloatLayout.navigatorView.visibility = View.VISIBLE
            } else {
                activity.viewBinding.detailFloatLayout.root.visibility = View.GONE
                activity.viewBinding.detailFloatLayout.navigatorView.visibility = View.GONE
            }
        }
    }

    /**
     * Keeps the floating navigator's selected tab matched to the section at the top of the list.
     */
    private class WeakNavigationSelectIndexListener(activity: SearchProductActivity) : RecyclerView.OnScrollListener() {
        private val weakReference = WeakReference(activity)
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val activity = weakReference.get() ?: return
            // Consumes the isScrolling flag: one onScrolled callback is skipped each time the flag
            // is set.
            if (activity.isScrolling) {
                activity.isScrolling = false
                return
            }
            val findFirstVisibleItemPosition =
                (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // Same and similar items both map to the SMAE tab, matching how dataSourcesChanged
            // builds a single tab for them. View types with no tab leave the selection as it is.
            when (activity.adapter.getItemViewType(findFirstVisibleItemPosition)) {
                MultiProductDetail.PRICE_HISTORY -> {
                    activity.viewBinding.detailFloatLayout.navigatorView.selectIndex(ProductBaseActivity.Location.HISTORY.ordinal)
                }

                MultiProductDetail.Similars,
                MultiProductDetail.Sames -> {
                    activity.viewBinding.detailFloatLayout.navigatorView.selectIndex(ProductBaseActivity.Location.SMAE.ordinal)
                }
                MultiProductDetail.TBSimilars -> {
                    activity.viewBinding.detailFloatLayout.navigatorView.selectIndex(ProductBaseActivity.Location.TB_SIMILAR.ordinal)
                }
            }

        }
    }

    /**
     * Opens worth info through IWorthService when that service is registered; otherwise the click
     * does nothing.
     */
    private fun onClickWorthIcon() {
        val worthService = GoRouter.getInstance()
            .getService(IWorthService::class.java)
        if (worthService is IWorthService)
            worthService.intoWorthInfo(this@SearchProductActivity)
    }

    /**
     * Forces a new measurement: contentHeight goes to 0 so the next layout pass sees a change for
     * any non-zero height, and productInfoLayout returns to WRAP_CONTENT so its natural size is
     * measured. Each call registers a fresh listener.
     */
    private fun initRoundView() {
        contentHeight = 0
        viewBinding.productTopLayout.viewTreeObserver.addOnGlobalLayoutListener(WeakViewTreeGlobalLayoutListener(this))
        viewBinding.productInfoLayout.layoutParams = viewBinding.productInfoLayout.layoutParams.apply {
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * One-shot listener that copies productTopLayout's measured height into contentHeight and the
     * collapsing toolbar's height.
     */
    private class WeakViewTreeGlobalLayoutListener(activity: SearchProductActivity) : ViewTreeObserver.OnGlobalLayoutListener {
        private val TAG = "SearchProductActivity"
        private val weakReference = WeakReference(activity)

        override fun onGlobalLayout() {
            val activity = weakReference.get() ?: return
            // Example: after initRoundView zeroes contentHeight, a measured 540 differs, so both
            // contentHeight and the toolbar become 540. An equal height changes nothing.
            if (activity.viewBinding.productTopLayout.height != activity.contentHeight) {
                activity.contentHeight = activity.viewBinding.productTopLayout.height
                activity.viewBinding.detailCollapsingToolbarLayout.layoutParams =
                    (activity.viewBinding.detailCollapsingToolbarLayout.layoutParams
                            as AppBarLayout.LayoutParams).apply {
                        height = activity.contentHeight
                    }
                Log.d(TAG, "initRoundView: onGlobalLayout= ${activity.contentHeight}")
            }
            // Removes itself after the first callback whether or not anything changed, so later
            // layouts don't resize the toolbar until initRoundView runs again.
            activity.viewBinding.productTopLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Only an OK result for WorthLoginRequestCode re-renders the header; any other request code is
     * left to the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WorthLoginRequestCode &&
            resultCode == Activity.RESULT_OK
        ) {
            product?.let {
                setProductInfo(it)
            }
        }
    }


    /**
     * Forwards list adapter events to the activity through a WeakReference, dropping them once the
     * activity has been collected.
     */
    private class WeakDetailAdapterCallback(activity: SearchProductActivity) : MultiProductAdapter.CallBack {

        private val weakReference = WeakReference(activity)
        override fun onPriceHistorySelectedIndex(index: Int) {
            super.onPriceHistorySelectedIndex(index)
            val activity = weakReference.get() ?: return
            activity.productHistorySelectedIndex = index
        }

        override fun onProductItemClick(state: IProductDetailManager.ProductState?, product: Product?) {
            super.onProductItemClick(state, product)
            val activity = weakReference.get() ?: return
            activity.buyListProduct(state, product)
        }

        override fun onClickAdapterItemNavigator(item: NavigatorView.SelectItem) {
            super.onClickAdapterItemNavigator(item)
            val activity = weakReference.get() ?: return
            activity.onClickItemNavigator(item)
        }

        /**
         * The two filters exclude each other: this one clears the Taobao filter and flips the
         * market-self filter. Setting sameListLiveData then makes its observer rebuild the
         * section.
         */
        override fun onMarketSelfFilterClick() {
            val activity = weakReference.get() ?: return
            activity.searchViewModel.setShowSameOfTaoBaoSelf(false)
            activity.searchViewModel.setShowSameOfMarketSelf(!activity.searchViewModel.getShowSameOfMarketSelf())
            toggleSameFilter()

        }

        /**
         * Mirror of the market-self handler. Example: market-self on and Taobao tapped sets Taobao
         * on and market-self off, so taobaoList is shown.
         */
        override fun onTaobaoFilterClick() {
            val activity = weakReference.get() ?: return
            activity.searchViewModel.setShowSameOfTaoBaoSelf(
                !activity.searchViewModel.getShowSameOfTaoBaoSelf())
            activity.searchViewModel.setShowSameOfMarketSelf(false)
            toggleSameFilter()
        }

        /**
         * The market-self filter wins when both flags are somehow set; with neither set, the full
         * sameList is restored.
         */
        private fun toggleSameFilter() {
            val activity = weakReference.get() ?: return
            when {
                activity.searchViewModel.getShowSameOfMarketSelf() -> {
                    activity.searchViewModel.sameListLiveData.value = activity.searchViewModel.marketSelfList
                }

                activity.searchViewModel.getShowSameOfTaoBaoSelf() -> {
                    activity.searchViewModel.sameListLiveData.value = activity.searchViewModel.taobaoList
                }

                else -> {
                    activity.searchViewModel.sameListLiveData.value = activity.searchViewModel.sameList
                }
            }
        }
    }

    /**
     * Callbacks from WorthTip. Hiding the mask tip goes through IWorthService and does not need
     * the activity.
     */
    private class WeakWorthTipCallback(activity: SearchProductActivity) : WorthTip.Callback {
        private val weakReference = WeakReference(activity)
        override fun onHideWorthTip() {
            val worthService = GoRouter.getInstance()
                .getService(IWorthService::class.java)
            if (worthService is IWorthService)
                worthService.hideWorthMaskTip()
        }

        /**
         * Needs the activity as context for intoWorthInfo, so nothing happens once the activity is
         * gone, not even hiding the mask tip.
         */
        override fun onIntoWorthInfo() {
            val activity = weakReference.get() ?: return
            val worthService = GoRouter.getInstance()
                .getService(IWorthService::class.java)
            if (worthService is IWorthService) {
                worthService.hideWorthMaskTip()
                worthService.intoWorthInfo(activity)
            }
        }
    }
}
