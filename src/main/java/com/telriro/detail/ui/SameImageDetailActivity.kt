/*
 * Shows one product in a collapsible header above a list of products that share its image, with
 * horizontal sort and site filter rows that re-query the list. onCreate wires the adapters and
 * LiveData observers, reads the intent, gives the view model the product's image URL and id, then
 * calls loadProductData to request the list and the coupon and price details. List results replace
 * or extend the adapter, and coupon or price-history results re-render the header. A one-shot
 * layout listener stores the header's measured height in contentHeight, and scale() uses it to
 * shrink the header as the app bar collapses.
 */
package com.telriro.detail.ui

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velladex.base.R
import com.velladex.base.model.FilterItem
import com.velladex.base.model.PriceTrend
import com.velladex.base.model.Product
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.BuriedPointProvider.BuiredPoints
import com.velladex.base.util.GWDHelper
import com.velladex.base.util.ImageUtil
import com.velladex.base.util.StatusUtil
import com.velladex.base.widget.StatePageView
import com.google.android.material.appbar.AppBarLayout
import com.telriro.detail.adapter.SameAdapter
import com.telriro.detail.adapter.SiteAdapter
import com.telriro.detail.adapter.SortAdapter
import com.telriro.detail.databinding.DetailActivitySameImageBinding
import com.telriro.detail.interfaces.IProductDetailManager
import com.telriro.detail.provider.BuyManager
import com.telriro.detail.vm.ProductBaseViewModel
import com.telriro.detail.vm.SameImageDetailViewModel
import com.telriro.detail.widget.LinearSpacingItemDecoration
import com.telriro.detail.widget.NavigatorView
import java.lang.ref.WeakReference
import kotlin.math.abs

class SameImageDetailActivity : ProductBaseActivity<DetailActivitySameImageBinding>() {

    /**
     * Value of the "_from_page" extra; it is checked against a fixed page label before the
     * has-data event is logged.
     */
    private var fromPage: String? = null
    /**
     * Keeps that has-data event to one log per intent; onIntentDataGetDone sets it back to true.
     */
    private var isFirst = true
    /**
     * Measured height of productTopLayout, 0 until the first global layout pass; scale() uses it
     * as the header height when fully expanded.
     */
    private var contentHeight: Int = 0

    /**
     * Taken from the "_product_current_price" extra; only when true does setProductInfo show the
     * promo label and promoPrice2.
     */
    private var hasCurrentPrice: Boolean = false

    /**
     * The adapter's callback reaches the activity through a WeakReference, so the adapter never
     * holds the activity strongly.
     */
    private val sameListAapter by lazy {
        SameAdapter(this).also { it.callback = WeakSameAdapterCallback(this) }
    }

    /**
     * Forwards item clicks to buyListProduct with the SameImageListProduct state, and does nothing
     * if the activity has already been collected.
     */
    private class WeakSameAdapterCallback(activity: SameImageDetailActivity) : SameAdapter.Callback {

        private val weakReference = WeakReference(activity)

        override fun onClickItemProduct(product: Product) {
            weakReference.get()?.buyListProduct(IProductDetailManager.ProductState.SameImageListProduct, product)
        }

    }

    private val sortAdapter by lazy {
        SortAdapter(this).also { it.callback = WeakSortAdapterCallback(this) }
    }

    private class WeakSortAdapterCallback(activity: SameImageDetailActivity) : SortAdapter.Callback {

        private val weakReference = WeakReference(activity)

        override fun onClickItemSortFilter(filter: FilterItem) {
            // The filter is stored before requestListGet so the new request uses it; the loading
            // overlay stays until a list or error observer hides or replaces it.
            weakReference.get()?.sameImageViewModel?.sortParent = filter
            weakReference.get()?.viewBinding?.nestedScrollView?.isVisible = true
            weakReference.get()?.viewBinding?.statePageView?.show(StatePageView.State.loading)
            weakReference.get()?.sameImageViewModel?.requestListGet()

            // Logs the chosen sort key as the "sort" parameter.
            BuriedPointProvider.buriedPointByParams(
                weakReference.get()!!,
                BuiredPoints.SameImage.ClickSort,
                hashMapOf<String, String>().apply {
                    put("sort", filter.key)
                }
            )
        }

    }

    private val siteAdapter by lazy {
        SiteAdapter(this).also { it.callback = WeakSiteAdapterCallback(this) }
    }

    private class WeakSiteAdapterCallback(activity: SameImageDetailActivity) : SiteAdapter.Callback {

        private val weakReference = WeakReference(activity)

        override fun onClickItemSiteFilter(filter: FilterItem) {
            // Same flow as the sort callback: store the site filter, show the loading overlay,
            // then request the list again.
            weakReference.get()?.sameImageViewModel?.siteParent = filter
            weakReference.get()?.viewBinding?.nestedScrollView?.isVisible = true
            weakReference.get()?.viewBinding?.statePageView?.show(StatePageView.State.loading)
            weakReference.get()?.sameImageViewModel?.requestListGet()

            // Logs the chosen site key as the "site" parameter.
            BuriedPointProvider.buriedPointByParams(
                weakReference.get()!!,
                BuiredPoints.SameImage.ClickSite,
                hashMapOf<String, String>().apply {
                    put("site", filter.key)
                }
            )
        }

    }

    /**
     * Created on first use and scoped to this activity through ViewModelProvider.
     */
    private val sameImageViewModel by lazy {
        ViewModelProvider(this).get(SameImageDetailViewModel::class.java)
    }

    /**
     * The base class works on the same view model instance that this activity observes.
     */
    override fun getViewModel(): ProductBaseViewModel = sameImageViewModel

    override fun getRecyclerView(): RecyclerView = viewBinding.recyclerView

    override fun getAppBarLayout(): AppBarLayout? = viewBinding.appBarLayout

    /**
     * The base class gets no navigator, state page or loading view from this screen; this activity
     * drives its own statePageView.
     */
    override fun getNavigatorView(): NavigatorView? = null

    override fun getStatePageView(): StatePageView? = null

    override fun getLoadingLayout(): View? = null

    override fun createViewBinding(): DetailActivitySameImageBinding {
        return DetailActivitySameImageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusUtil.setStatusBarDarkMode(this, true)
        // The buy button runs buyProduct, which also logs the BuyProduct event.
        viewBinding.tvBuy.setOnClickListener {
            buyProduct()
        }
        // The scroll view with the state page starts visible in loading state and stays that way
        // until a non-empty list arrives.
        viewBinding.nestedScrollView.isVisible = true
        viewBinding.statePageView.emptyPage.imageView.setImageResource(R.mipmap.base_empty_icon)
        viewBinding.statePageView.emptyPage.text2.also {
            it.text = getString(com.telriro.detail.R.string.detail_same_image_empty_text)
        }
        viewBinding.statePageView.show(StatePageView.State.loading)
        viewBinding.statePageView.setOnClickListener {

        }
        // Both filter rows scroll horizontally with fixed item spacing; the product list scrolls
        // vertically.
        viewBinding.sortRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        viewBinding.sortRecyclerView.addItemDecoration(LinearSpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.qb_px_8), 0, true))
        viewBinding.sortRecyclerView.adapter = sortAdapter
        viewBinding.siteRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        viewBinding.siteRecyclerView.addItemDecoration(LinearSpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.qb_px_5), 0, true))
        viewBinding.siteRecyclerView.adapter = siteAdapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = sameListAapter
        // verticalOffset runs from 0 (expanded) to -totalScrollRange (collapsed), so the value
        // passed is 1 when expanded and 0 when collapsed. With range 200 and offset -50 it is
        // (-(50-200))/200 = 0.75. A zero range would divide by zero, so it is taken as 1.
        viewBinding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            scale(
                if (appBarLayout.totalScrollRange == 0) {
                    1f
                } else {
                    (-(abs(verticalOffset) - appBarLayout.totalScrollRange) * 1f) / appBarLayout.totalScrollRange
                }
            )
        }
        // Filter options from the view model replace the items in the two filter adapters.
        sameImageViewModel.siteLiveData.observe(this, {
            siteAdapter.site = it
        })
        sameImageViewModel.sortLiveData.observe(this, {
            sortAdapter.sort = it
        })
        // A refresh result replaces the whole list. The overlay is hidden only for a non-empty
        // list, so an empty result leaves it showing.
        sameImageViewModel.refreshProductListLiveData.observe(this, {
            if (!it.isNullOrEmpty()) {
                viewBinding.nestedScrollView.isVisible = false
                viewBinding.statePageView.hide()
            }
            // Logs the has-data event once per intent, only for the matching source page and only
            // when the list is not empty.
            if ("复制链接" == fromPage && isFirst && !it.isNullOrEmpty()) {
                isFirst = false
                BuriedPointProvider.buriedPointByParams(
                    this@SameImageDetailActivity,
                    BuiredPoints.SameImage.CopyUrlDialogOfSameImageHasData
                )
            }
            // The list scrolls back to the top and the no-more-data flag is reset, so paging works
            // again after the filter changes.
            viewBinding.recyclerView.scrollToPosition(0)
            sameListAapter.list = it
            viewBinding.smartRefreshLayout.finishLoadMore()
            viewBinding.smartRefreshLayout.resetNoMoreData()
        })
        // Load-more results are appended to the current list, and the load-more spinner is
        // stopped.
        sameImageViewModel.loadMoreProductListLiveData.observe(this, {
            if (!it.isNullOrEmpty()) {
                viewBinding.nestedScrollView.isVisible = false
                viewBinding.statePageView.hide()
            }
            sameListAapter.addList(it)
            viewBinding.smartRefreshLayout.finishLoadMore()
        })
        // A refresh error shows the empty page with its custom text and turns off further
        // load-more.
        sameImageViewModel.refreshExceptionLiveData.observe(this, {
            if (it != null) {
                viewBinding.nestedScrollView.isVisible = true
                viewBinding.statePageView.show(StatePageView.State.empty)
                viewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
        // A load-more error keeps the current items and only marks that no more data will come.
        sameImageViewModel.loadMoreExceptionLiveData.observe(this, {
            if (it != null) {
                viewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
        // Coupon and price-history results come back as a product and redraw the header with its
        // added fields.
        sameImageViewModel.couponGetDoneLiveData.observe(this, {
            if (it != null) {
                setProductInfo(it)
            }
        })
        sameImageViewModel.historyTrendGetDoneLiveData.observe(this, {
            if (it != null) {
                setProductInfo(it)
            }
        })
        // Lifts the scroll lock that loadProductData sets, but only when sources changed to true
        // and the product data has finished loading.
        sameImageViewModel.dataSourcesChangedLiveData.observe(this, {
            if (it != null) {
                if (it && sameImageViewModel.isProductDataLoadFinished()) {
                    appBarCanScroll(true)
                }
            }
        })
        // Tapping the product header logs the jump event and closes this screen.
        viewBinding.productDetailLayout.setOnClickListener {
            BuriedPointProvider.buriedPointByParams(
                this,
                BuiredPoints.SameImage.JumpToUrlProductDetail
            )
            finish()
        }
        viewBinding.smartRefreshLayout.setOnLoadMoreListener { sameImageViewModel.loadMoreList() }
        // The intent must be read first, because the view model needs the product's image URL and
        // id before loadProductData issues the list request.
        onIntentDataGetDone(intent)
        sameImageViewModel.imageHttpPath = product?.imageUrl
        sameImageViewModel.dpId = product?.id
        loadProductData()
    }

    /**
     * Requests the list and locks the app bar until the data is ready. If a product is set, it
     * also draws the header and passes the product to the view model. Coupon, price and rebate are
     * requested by URL only when the product has an id.
     */
    override fun loadProductData() {
        sameImageViewModel.requestListGet()
        appBarCanScroll(false)
        product?.apply {
            setProductInfo(this)
            sameImageViewModel.setProduct(this)
            if (this.id != null) {
                sameImageViewModel.requestCouponAndPriceAndRebate(this.url)
            }
        }
    }

    /**
     * A reload from the base class runs the same full load again.
     */
    override fun onReLoadData() {
        super.onReLoadData()
        loadProductData()
    }

    /**
     * Every optional header view is hidden first, then each is shown only when its data is there,
     * so a repeated call never leaves stale views visible.
     */
    private fun setProductInfo(product: Product?) {
        product?.apply {
            ImageUtil.getInstance().setImageUrl(viewBinding.productImage, product.imageUrl)
            viewBinding.tvTitle.text = product.titleWithPType
            viewBinding.priceTextView.setPrice(product.originalPrice)
            viewBinding.tvTrend.isVisible = false
            viewBinding.tvCoupon.isVisible = false
            viewBinding.tvPromoLabel.isVisible = false
            viewBinding.ptvPromoPrice.isVisible = false
            // The detail area needs an id plus at least one of coupon, price history or
            // promoPrice; with none of them it is hidden.
            if (id == null) {
                viewBinding.productDetailLayout.isVisible = false
            } else {
                viewBinding.productDetailLayout.isVisible = !(coupon == null && (priceHistorys.isNullOrEmpty() && promoPrice == null))
            }
            if (product.coupon != null) {
                viewBinding.tvCoupon.isVisible = true
                with(product.coupon!!) {
                    // A coupon with a price shows the formatted amount plus a suffix; otherwise
                    // the coupon's detail text is shown.
                    viewBinding.tvCoupon.text = this.price?.let {
                        GWDHelper.formatPriceNum(it, "0.##") + "元券"
                    } ?: this.detail
                    viewBinding.tvCoupon.paint?.apply {
                        // Assigning flags replaces all paint flags, which clears anti-aliasing, so
                        // it is turned back on straight after.
                        flags = Paint.UNDERLINE_TEXT_FLAG
                        isAntiAlias = true
                    }
                }
            }
            if (!product.priceHistorys.isNullOrEmpty()) {
                viewBinding.tvTrend.isVisible = true
                // Picks the icon and label from the trend. Any other trend gives a null icon and
                // leaves the label text unchanged.
                val drawable = when (product.priceTrend) {
                    PriceTrend.UP -> {
                        resources.getDrawable(R.mipmap.icon_price_up).also { viewBinding.tvTrend.text = getString(R.string.price_up) }
                    }
                    PriceTrend.NOCHANGE -> {
                        resources.getDrawable(R.mipmap.icon_price_no_change).also { viewBinding.tvTrend.text = getString(R.string.price_no_change) }
                    }
                    PriceTrend.DOWN -> {
                        resources.getDrawable(R.mipmap.icon_price_down).also { viewBinding.tvTrend.text = getString(R.string.price_down) }
                    }
                    PriceTrend.LOWEST -> {
                        resources.getDrawable(R.mipmap.icon_price_lowest).also { viewBinding.tvTrend.text = getString(R.string.price_lowest) }
                    }
                    else -> null
                }
                viewBinding.tvTrend.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
            // The promo label and promoPrice2 are shown only when the intent asked for the current
            // price.
            if (hasCurrentPrice) {
                viewBinding.tvPromoLabel.isVisible = true
                viewBinding.ptvPromoPrice.isVisible = true
                viewBinding.ptvPromoPrice.setPrice(product.promoPrice2)
            }
            // Content may have changed size, so the header is measured again.
            initRoundView()
        }
    }

    override fun buyProduct() {
        super.buyProduct()
        BuriedPointProvider.buriedPointByParams(this, BuiredPoints.SameImage.BuyProduct)
    }

    override fun buyListProduct(state: IProductDetailManager.ProductState?, product: Product?) {
        super.buyListProduct(state, product)
        BuriedPointProvider.buriedPointByParams(this, BuiredPoints.SameImage.ClickListProduct)
    }

    override fun onIntentDataGetDone(intent: Intent?) {
        super.onIntentDataGetDone(intent)
        isFirst = true
        fromPage = intent?.getStringExtra("_from_page")
        hasCurrentPrice = intent?.getBooleanExtra("_product_current_price", false) ?: false
    }

    override fun _p(): String {
        return BuyManager.ProductP.Same_Image_Current_URL_DP.p
    }

    override fun marginTopHeight(statusBarHeight: Int) {
        super.marginTopHeight(statusBarHeight)
        viewBinding.actionBar.layoutParams = (viewBinding.actionBar.layoutParams as ConstraintLayout.LayoutParams).also {
            it.topMargin = statusBarHeight
        }
    }

    /**
     * Removes itself on the first callback, so each registration measures once. The collapsing
     * toolbar height is updated only when the measured top-layout height differs from
     * contentHeight.
     */
    private class WeakViewTreeGlobalLayoutListener(activity: SameImageDetailActivity) : ViewTreeObserver.OnGlobalLayoutListener {

        private val weakReference = WeakReference(activity)

        override fun onGlobalLayout() {
            weakReference.get()?.apply {
                viewBinding.productTopLayout.viewTreeObserver.removeOnGlobalLayoutListener(this@WeakViewTreeGlobalLayoutListener)
                if (viewBinding.productTopLayout.height != contentHeight) {
                    contentHeight = viewBinding.productTopLayout.height
                    viewBinding.detailCollapsingToolbarLayout.layoutParams = (viewBinding.detailCollapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams).also {
                        it.height = contentHeight
                    }
                }
            }
        }

    }

    /**
     * Called after each header redraw. It resets the info area to wrap its content so the next
     * measurement reflects the new text.
     */
    private fun initRoundView() {
        viewBinding.productTopLayout.viewTreeObserver.addOnGlobalLayoutListener(WeakViewTreeGlobalLayoutListener(this))
        viewBinding.productInfoLayout.layoutParams = viewBinding.productInfoLayout.layoutParams.also {
            it.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * The offset runs from 1 (expanded) to 0 (collapsed). The header height moves linearly from
     * qb_px_66 up to contentHeight, and the image width from qb_px_42 to qb_px_98. At 0.5 the
     * height is qb_px_66 + (contentHeight - qb_px_66) * 0.5. At exactly 1 the height goes back to
     * wrap content.
     */
    private fun scale(offset: Float) {
        val params = viewBinding.productTopLayout.layoutParams
        if (offset < 1) {
            params.height = (resources.getDimensionPixelSize(R.dimen.qb_px_66) + (contentHeight - resources.getDimensionPixelSize(R.dimen.qb_px_66)) * offset).toInt()
        } else if (offset == 1f) {
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        }
        viewBinding.productImage.layoutParams = viewBinding.productImage.layoutParams.also {
            it.width = (resources.getDimensionPixelSize(R.dimen.qb_px_42) + (resources.getDimensionPixelSize(R.dimen.qb_px_98) -
                    resources.getDimensionPixelSize(R.dimen.qb_px_42)) * offset).toInt()
        }
        viewBinding.productTopLayout.layoutParams = params
        // The title fades with the offset, the divider shows above 0.2, and the full price shows
        // above 0.4. The buy button's bottom margin grows from 0 to qb_px_8 as the bar collapses.
        viewBinding.tvTitle.alpha = offset
        viewBinding.viewLine.isVisible = offset > 0.2
        viewBinding.tvBuy.also { button ->
            (button.layoutParams as ConstraintLayout.LayoutParams).also { buttonParams ->
                buttonParams.bottomMargin = ((1 - offset) * resources.getDimensionPixelSize(R.dimen.qb_px_8)).toInt()
                button.layoutParams = buttonParams
            }
        }
        viewBinding.priceTextView.isVisible = offset > 0.4
        // Only at full collapse does the compact price appear. A positive promoPrice2 comes first;
        // otherwise the original price minus the coupon price, if that result is above 0;
        // otherwise the original price.
        if (offset == 0f) {
            if (product?.promoPrice2 != null && product!!.promoPrice2 > 0) {
                viewBinding.promoPriceLabelShrink.isVisible = true
                viewBinding.promoPriceTextViewShrink.apply {
                    isVisible = true
                    setPrice(product?.promoPrice2)
                }
            } else if (product?.originalPrice != null) {
                if (product?.coupon != null && product?.coupon?.price != null) {
                    // 减去优惠券价格后是否大于0
                    val currentPrice = GWDHelper.subtract(product?.originalPrice, product?.coupon?.price)
                    if (currentPrice != null && currentPrice > 0) {
                        viewBinding.orgPriceTextViewShrink.apply {
                            isVisible = true
                            setPrice(currentPrice)
                        }
                    } else {
                        viewBinding.orgPriceTextViewShrink.apply {
                            isVisible = true
                            setPrice(product?.originalPrice)
                        }
                    }
                } else {
                    viewBinding.orgPriceTextViewShrink.apply {
                        isVisible = true
                        setPrice(product?.originalPrice)
                    }
                }
            } else {
                viewBinding.orgPriceTextViewShrink.apply {
                    isVisible = true
                    setPrice(product?.originalPrice)
                }
            }
        } else {
            // At any other offset, all three compact price views are hidden.
            viewBinding.orgPriceTextViewShrink.isVisible = false
            viewBinding.promoPriceLabelShrink.isVisible = false
            viewBinding.promoPriceTextViewShrink.isVisible = false
        }
    }

}
