/*
 * Shows a detail page for a hot-alert item passed in the intent. The page is first painted from
 * that item, then filled in with data fetched through the view model. onCreate reads the item,
 * registers observers, binds the header and buy-step list, and then loadProductData starts a
 * detail request. The detail observer merges its result into the inherited product and requests
 * coupon, price and rebate; the history observer merges again, draws the price chart and ends
 * loading. Buying and coupon opening first try a whitelisted coupon link, then a link transformed
 * through a routed service, and otherwise fall back to the base buy flow.
 */
package com.velberio.main.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velberio.main.adapter.HJXBBuyStepAdapter
import com.velberio.main.databinding.ActivityHjxbdetailBinding
import com.velberio.main.vm.HJXBDetailViewModel
import com.velberio.main.vm.HJXBViewModel
import com.velberio.main.widget.BuyStepItemDecoration
import com.velladex.base.model.Coupon
import com.velladex.base.model.Product
import com.velladex.base.model.PromoHistory
import com.velladex.base.provider.IProductService
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.GWDHelper
import com.velladex.base.util.LayoutUtils
import com.velladex.base.util.NumberHelper
import com.velladex.base.util.RouteUtils
import com.velladex.base.util.StatusUtil
import com.velladex.base.widget.PriceTextView
import com.velladex.base.widget.StatePageView
import com.velladex.base.widget.chart.ChartData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.appbar.AppBarLayout
import com.telriro.detail.ui.ProductBaseActivity
import com.telriro.detail.vm.ProductBaseViewModel
import com.telriro.detail.widget.NavigatorView
import com.wyjson.router.GoRouter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * Extends the shared product base screen and passes it this screen's view model; the base hooks
 * for loading layout, navigator, list, state page and app bar all return null here.
 */
class HJXBDetailActivity : ProductBaseActivity<ActivityHjxbdetailBinding>() {
    /**
     * Item read from the "data" intent extra. If the extra is absent it stays null, initViews and
     * loadProductData return early, and the page keeps its layout defaults.
     */
    private var hjxbProduct: HJXBViewModel.HotAlertResponse.HotAlertData.HJXBProduct? = null
    /**
     * Created on first use in initRv; its data is the item's buy steps.
     */
    private val buyStepAdapter by lazy { HJXBBuyStepAdapter(this) }

    /**
     * Obtained through ViewModelProvider, so the instance is scoped to this activity; the same
     * instance is handed to the base class by getViewModel.
     */
    private val hjxbViewModel: HJXBDetailViewModel by lazy {
        ViewModelProvider(this)[HJXBDetailViewModel::class.java]
    }

    override fun createViewBinding(): ActivityHjxbdetailBinding {
        return ActivityHjxbdetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusUtil.setStatusBarDarkMode(this, true)
        // The view model's position tag is set before any request; loadProductData separately sets
        // the activity's own _posi, which the link transforms send.
        hjxbViewModel.setPosi("default")
        hjxbProduct = intent.getParcelableExtra("data")
        Log.d("cqxxx___hotFlter", "onCreate: $hjxbProduct")
        // Views are bound from the intent item before loadProductData starts the request, so the
        // page shows content while the detail request is pending.
        initObservers()
        initViews()
        loadProductData()
    }

    private fun initObservers() {
        // Detail result: blanks are filled from the intent item, the result becomes the inherited
        // product, the same-image entry is shown or hidden, and then coupon, price and rebate are
        // requested for its url.
        hjxbViewModel.productInfoLiveData.observe(this) { detailProduct ->
            product = mergeProductInfo(detailProduct)
            product?.let {
                hjxbViewModel.setProduct(it)
                bindActionArea(it)
                hjxbViewModel.requestCouponAndPriceAndRebate(it.url)
            }
        }
        // A non-null exception only ends the loading state; the page keeps whatever the intent
        // item bound.
        hjxbViewModel.productInfoExceptionLiveData.observe(this) {
            if (it != null) {
                finishLoading()
            }
        }
        // The history result is merged over the current product before charting, so fields it
        // lacks keep their earlier values; this path also ends loading.
        hjxbViewModel.historyTrendGetDoneLiveData.observe(this) { historyProduct ->
            if (historyProduct != null) {
                val runtimeProduct = mergeRuntimeProduct(historyProduct)
                bindChart(runtimeProduct)
                bindActionArea(runtimeProduct)
                finishLoading()
            }
        }
    }

    private fun initViews() {
        // Without the intent item, none of the header, click listeners or step list is set up.
        val source = hjxbProduct ?: return
        viewBinding.productImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image;
        // the placeholder shows until the image loads.
        Glide.with(this)
            .load(source.img_url)
            .placeholder(com.velladex.base.R.mipmap.icon_price_trend_data_empty)
            .transform(
                CenterCrop(),
                RoundedCorners(resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_8))
            )
            .into(viewBinding.productImageView)
        bindMarketInfo(source)
        bindPrice(source)
        bindTitle(source)
        bindBuyText(source)
        initClickListeners()
        // Hides the same-image entry until the observers deliver a product that has the switch and
        // an image.
        bindActionArea(null)
        initRv()
    }

    private fun initClickListeners() {
        // The tracking event is sent once buyProduct returns, which can be before any asynchronous
        // link transform has finished.
        viewBinding.tvBottomBuy.setOnClickListener {
            buyProduct()
            BuriedPointProvider.buriedPointByParams(
                this,
                BuriedPointProvider.BuiredPoints.HJXB.ClickGoToBuy
            )
        }
        viewBinding.sameImageLayout.setOnClickListener {
            openSameImageSearch()
        }
    }

    private fun initRv() {
        viewBinding.buyStepRv.layoutManager = LinearLayoutManager(this)
        viewBinding.buyStepRv.adapter = buyStepAdapter
        // Paddings in dp are converted to pixels and passed with a color to BuyStepItemDecoration.
        val leftRightPadding = LayoutUtils.dpToPx(this, 15f).toFloat()
        val topBottomPadding = LayoutUtils.dpToPx(this, 9f).toFloat()
        viewBinding.buyStepRv.addItemDecoration(
            BuyStepItemDecoration(
                leftRightPadding, topBottomPadding, Color.parseColor("#FFD1D1")
            )
        )
        // A null step list is handed to the adapter as is.
        buyStepAdapter.dataList = hjxbProduct?.buy_steps
    }

    private fun bindBuyText(source: HJXBViewModel.HotAlertResponse.HotAlertData.HJXBProduct) {
        // Trimming first means text made only of spaces hides the view instead of showing blank
        // space.
        val buyText = source.buy_text?.trim().orEmpty()
        viewBinding.tvBuyText.text = buyText
        viewBinding.tvBuyText.visibility = if (buyText.isBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Only fills gaps: fields the detail response already has are kept. The exception is coupon,
     * which is always replaced by a new Coupon holding only the intent item's coupon url, possibly
     * null. Example: a null detail price and an item price of "12.5" give price and originalPrice
     * 12.5; a non-numeric item price leaves both null.
     */
    private fun mergeProductInfo(detailProduct: Product): Product {
        // A local shadows the field as non-null; without the intent item, the detail product is
        // returned untouched.
        val hjxbProduct = hjxbProduct ?: return detailProduct
        if (detailProduct.title.isNullOrBlank()) detailProduct.title =
            hjxbProduct.show_title?.ifBlank { null } ?: hjxbProduct.title
        if (detailProduct.imageUrl.isNullOrBlank()) detailProduct.imageUrl = hjxbProduct.img_url
        if (detailProduct.price == null) detailProduct.price = hjxbProduct.price?.toDoubleOrNull()
        if (detailProduct.originalPrice == null) detailProduct.originalPrice =
            hjxbProduct.price?.toDoubleOrNull()
        val hjxbCoupon = Coupon().apply {
            url = hjxbProduct.coupon?.url
        }
        detailProduct.coupon = hjxbCoupon
        return detailProduct
    }

    /**
     * Copies the current product's values into fields the update lacks and keeps either switch on
     * if the current product had it. The update then becomes the product in both the activity and
     * the view model. With no current product, the update is stored as is.
     */
    private fun mergeRuntimeProduct(updateProduct: Product): Product {
        val currentProduct = product
        if (currentProduct != null) {
            if (updateProduct.title.isNullOrBlank()) updateProduct.title = currentProduct.title
            if (updateProduct.imageUrl.isNullOrBlank()) {
                updateProduct.imageUrl = currentProduct.imageUrl
            }
            if (updateProduct.url.isNullOrBlank()) updateProduct.url = currentProduct.url
            if (updateProduct.price == null) updateProduct.price = currentProduct.price
            if (updateProduct.originalPrice == null) {
                updateProduct.originalPrice = currentProduct.originalPrice
            }
            if (updateProduct.coupon == null) updateProduct.coupon = currentProduct.coupon
            if (updateProduct.rebate == null) updateProduct.rebate = currentProduct.rebate
            if (updateProduct.market == null) updateProduct.market = currentProduct.market
            // A merge can only turn switches on, so a later response cannot clear a switch set by
            // an earlier one.
            if (!updateProduct.needShowSameImageSwitch() && currentProduct.needShowSameImageSwitch()) {
                updateProduct.setSameImageSwitch(true)
            }
            if (!updateProduct.needShowWorthSwitch() && currentProduct.needShowWorthSwitch()) {
                updateProduct.setWorthSwitch(true)
            }
        }
        product = updateProduct
        hjxbViewModel.setProduct(updateProduct)
        return updateProduct
    }

    private fun bindActionArea(currentProduct: Product?) {
        // The same-image entry needs both the switch and a non-blank image url; a null product
        // hides it.
        viewBinding.sameImageLayout.visibility = if (currentProduct?.needShowSameImageSwitch() == true &&
                !currentProduct.imageUrl.isNullOrBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun openSameImageSearch() {
        // Does nothing until the detail observer has stored a product.
        val currentProduct = product ?: return
        // Sends the whole product plus a flag that tells whether current2Price is set.
        GoRouter.getInstance().build("/bjg_detail/same_image/product")
            .withParcelable("_product_item", currentProduct)
            .withBoolean("_product_current_price", currentProduct.current2Price != null)
            .go()
    }

    /**
     * With no coupon url, the base buy flow runs. A coupon url that matches the whitelist opens
     * directly. Otherwise the coupon url is transformed through the routed service: the result
     * opens only if it matches the whitelist, and if not, the product url is transformed next.
     */
    override fun buyProduct() {
        val originalCouponUrl = product?.coupon?.url
        if (originalCouponUrl.isNullOrEmpty()) {
            super.buyProduct()
            return
        }
        if (hjxbViewModel.isInJDCouponWhiteRegexList(originalCouponUrl)) {
            RouteUtils.openUrl(this, originalCouponUrl)
            return
        }
        // If no service is registered, the base buy flow runs instead.
        val service = GoRouter.getInstance().getService(IProductService::class.java)
            ?: run {
                super.buyProduct()
                return
            }
        service.transformUrl(
            product?.id,
            originalCouponUrl,
            product?.p,
            _posi,
            object : IProductService.OnTransformUrlCallback {
                override fun onTransformUrlGetDone(
                    result: IProductService.RedirectNetResult?,
                    e: Exception?
                ) {
                    // The callback's exception is not read; a null result or empty link is handled
                    // like a link that fails the whitelist.
                    val couponUrl = result?.link
                    if (!couponUrl.isNullOrEmpty() &&
                        hjxbViewModel.isInJDCouponWhiteRegexList(couponUrl)
                    ) {
                        RouteUtils.openUrl(this@HJXBDetailActivity, couponUrl)
                        return
                    }
                    // Second attempt with the product url, using the same service instance.
                    openByTransformedProductUrl(service)
                }
            }
        )
    }

    /**
     * Any non-empty transformed link opens without a whitelist check. A missing service, a missing
     * product url, or an empty or failed result goes to the base buy flow.
     */
    private fun openByTransformedProductUrl(iProductService: IProductService?) {
        val productUrl = product?.url
        if (iProductService == null || productUrl.isNullOrEmpty()) {
            super.buyProduct()
            return
        }
        iProductService.transformUrl(
            product?.id,
            productUrl,
            product?.p,
            _posi,
            object : IProductService.OnTransformUrlCallback {
                override fun onTransformUrlGetDone(
                    result: IProductService.RedirectNetResult?,
                    e: Exception?
                ) {
                    val targetUrl = result?.link
                    if (!targetUrl.isNullOrEmpty()) {
                        RouteUtils.openUrl(this@HJXBDetailActivity, targetUrl)
                        return
                    }
                    // The qualified super call reaches the base buyProduct from inside the
                    // anonymous callback, so the coupon steps of this class's override are
                    // skipped.
                    super@HJXBDetailActivity.buyProduct()
                }
            }
        )
    }

    /**
     * Public entry to the base buy flow that skips all coupon handling in the override.
     */
    fun buy() {
        super.buyProduct()
    }

    /**
     * Empty input is ignored and a whitelisted url opens directly. Otherwise a transformed link is
     * used only if it matches the whitelist. In every other case, including a missing service, the
     * original url opens.
     */
    fun coupon(url: String) {
        if (url.isEmpty()) return
        if (hjxbViewModel.isInJDCouponWhiteRegexList(url)) {
            RouteUtils.openUrl(this, url)
            return
        }
        val service = GoRouter.getInstance().getService(IProductService::class.java)
            ?: run {
                RouteUtils.openUrl(this, url)
                return
            }
        service.transformUrl(
            product?.id,
            url,
            product?.p,
            _posi,
            object : IProductService.OnTransformUrlCallback {
                override fun onTransformUrlGetDone(
                    result: IProductService.RedirectNetResult?,
                    e: Exception?
                ) {
                    val couponUrl = result?.link
                    if (!couponUrl.isNullOrEmpty() &&
                        hjxbViewModel.isInJDCouponWhiteRegexList(couponUrl)
                    ) {
                        RouteUtils.openUrl(this@HJXBDetailActivity, couponUrl)
                        return
                    }
                    RouteUtils.openUrl(this@HJXBDetailActivity, url)
                }
            }
        )
    }

    /**
     * Hides the trend section when there is no history. Otherwise it builds one ChartData per
     * series, each with the promo price entry at the same index.
     */
    private fun bindChart(historyProduct: Product) {
        val rawPriceHistories = historyProduct.priceHistorys
        if (rawPriceHistories.isNullOrEmpty()) {
            viewBinding.clPriceTrend.visibility = View.GONE
            return
        }
        // Must run before the loop, because it rewrites the points and the promoHistories list
        // that each ChartData receives.
        replaceLastPricePointWithCurrentPrice(historyProduct)
        val chartDataList = ArrayList<ChartData>(rawPriceHistories.size)
        for (priceHistory in rawPriceHistories) {
            // Promo price entries are looked up only when promoHistories is non-empty; an index
            // past the end yields null.
            val promoHistory = if (historyProduct.promoHistories.isNullOrEmpty()) {
                null
            } else {
                historyProduct.promoPriceHistories?.getOrNull(rawPriceHistories.indexOf(priceHistory))
            }
            chartDataList.add(ChartData(priceHistory, promoHistory, historyProduct.promoHistories))
        }
        viewBinding.clPriceTrend.visibility = View.VISIBLE
        // The currency symbol from the product wins; otherwise it is derived from marketId.
        viewBinding.detailProductChartLine.setCurrencySymbol(
            historyProduct.currency?.symbol
                ?: NumberHelper.getSymbolFromSite(
                    viewBinding.detailProductChartLine.context,
                    historyProduct.marketId
                )
        )
        viewBinding.detailProductChartLine.setDataSource(chartDataList)
        viewBinding.detailProductChartLine.reloadData()
        // The default selection is set after reloadData, so it applies to the new data source.
        viewBinding.detailProductChartLine.setSelectedIndex(historyProduct.indexOfPriceHistoryShowDefault)
    }

    /**
     * For each series, the point with the largest x is set to the current price, and min and max
     * prices and their times are recomputed; that x is recorded as a time. Existing promo entries
     * at those times are then replaced by synthetic entries that carry the current price. Example:
     * points (100, 20) and (200, 25) with current price 18 give min 18 at 200, max 20 at 100, and
     * one entry for time 200.
     */
    private fun replaceLastPricePointWithCurrentPrice(historyProduct: Product) {
        // Without any price, the series and promo entries are left unchanged.
        val currentPrice = resolveCurrentPrice(historyProduct) ?: return
        val priceHistories = historyProduct.priceHistorys
        if (priceHistories.isNullOrEmpty()) return

        // The linked set keeps first-seen order and collapses equal times when series share a last
        // x.
        val promoTimes = linkedSetOf<Long>()
        for (priceHistory in priceHistories) {
            val points = priceHistory.points ?: continue
            if (points.isEmpty()) continue
            // The latest point is chosen by x, not by list position, and is edited in place.
            val lastPoint = points.maxByOrNull { it.point.x }?.point ?: continue
            lastPoint.y = currentPrice.toFloat()
            promoTimes.add(lastPoint.x.toLong())
            val minPoint = points.minByOrNull { it.point.y }
            val maxPoint = points.maxByOrNull { it.point.y }
            priceHistory.minPrice = minPoint?.point?.y?.toDouble()
            priceHistory.maxPrice = maxPoint?.point?.y?.toDouble()
            priceHistory.minPriceTime = minPoint?.point?.x?.toLong()
            priceHistory.maxPriceTime = maxPoint?.point?.x?.toLong()
        }
        if (promoTimes.isEmpty()) return

        val formattedPrice = GWDHelper.formatPriceNum(currentPrice, "0.##")
        // A single info object is shared by all synthetic entries.
        val extPromoInfo = PromoHistory.Info("到手价(单件)", " ￥$formattedPrice")
        val promoHistories = ArrayList<PromoHistory>()
        historyProduct.promoHistories?.forEach {
            // Entries without a time are kept; entries at a rewritten time are dropped in favour
            // of the synthetic ones.
            if (it.time == null || !promoTimes.contains(it.time)) {
                promoHistories.add(it)
            }
        }
        promoTimes.forEach { promoTime ->
            promoHistories.add(
                PromoHistory(promoTime).apply {
                    price = null
                    originalPrice = currentPrice
                    infos = arrayListOf(extPromoInfo)
                    promoPrice = false
                }
            )
        }
        historyProduct.promoHistories = promoHistories
    }

    /**
     * Priority: the intent item's price parsed as a number, then the history price, then the
     * stored product's price, then the history originalPrice. Returns null when none is set.
     */
    private fun resolveCurrentPrice(historyProduct: Product): Double? {
        val hjxbPrice = hjxbProduct?.price?.toDoubleOrNull()
        if (hjxbPrice != null) return hjxbPrice

        val historyPrice = historyProduct.price
        if (historyPrice != null) return historyPrice

        val productPrice = product?.price
        if (productPrice != null) return productPrice

        return historyProduct.originalPrice
    }

    private fun bindMarketInfo(product: HJXBViewModel.HotAlertResponse.HotAlertData.HJXBProduct) {
        // siteId 3 gets one icon; 8, 83 and 123 share another; any other value hides the icon.
        val marketIconRes = when (product.siteId) {
            3 -> com.velberio.main.R.mipmap.main_jd_icon
            8, 83, 123 -> com.velberio.main.R.mipmap.main_taobao_icon
            else -> 0
        }
        if (marketIconRes != 0) {
            viewBinding.marketIcon.visibility = View.VISIBLE
            Glide.with(this).load(marketIconRes).circleCrop().into(viewBinding.marketIcon)
        } else {
            viewBinding.marketIcon.visibility = View.GONE
        }
        // Prefers a non-blank shop name, then the site name, then empty text.
        viewBinding.tvMarketName.text = product.shopName?.takeIf { it.isNotBlank() } ?: (product.siteName ?: "")
        viewBinding.tvMarketName.setTextColor(Color.parseColor("#666666"))
        viewBinding.tvDesc.setTextColor(Color.parseColor("#B0B0B0"))
        viewBinding.tvDesc.text = formatUpdateTime(product.update_time)
    }

    private fun bindPrice(product: HJXBViewModel.HotAlertResponse.HotAlertData.HJXBProduct) {
        // The price view is shown even when the price is not numeric, in which case null is
        // passed.
        val priceValue = product.price?.toDoubleOrNull()
        viewBinding.orgPriceTextView.visibility = View.VISIBLE
        viewBinding.orgPriceTextView.setTffType(PriceTextView.PRICE)
        viewBinding.orgPriceTextView.setPriceFromSite1(product.siteId.toString(), priceValue)
        val lowPriceLabel = selectLowPriceLabel(product.labels)
        viewBinding.tvSkuPriceLabel.setTextColor(Color.parseColor("#FF6A3D"))
        viewBinding.tvSkuPriceLabel.text = lowPriceLabel
        viewBinding.tvSkuPriceLabel.visibility = if (lowPriceLabel.isEmpty()) View.GONE else View.VISIBLE
        // The promo, coupon and worth parts of the layout are always hidden on this page.
        viewBinding.promoPlanView.visibility = View.GONE
        viewBinding.promoFlowLayout.visibility = View.GONE
        viewBinding.ivSkuPriceAfterCoupon.visibility = View.GONE
        viewBinding.ivDefaultWorthIcon.visibility = View.GONE
    }

    private fun bindTitle(product: HJXBViewModel.HotAlertResponse.HotAlertData.HJXBProduct) {
        // Prefers a non-blank show_title, then title, then empty text.
        val displayTitle = product.show_title?.takeIf { it.isNotBlank() } ?: product.title ?: ""
        viewBinding.tvProductTitle.setTextColor(Color.parseColor("#111111"))
        // Only the two listed ptag values get a badge; any other value shows plain text.
        val badgeRes = when (product.ptag) {
            "shenjia" -> com.velberio.main.R.mipmap.main_shenjia
            "new_lowest" -> com.velberio.main.R.mipmap.main_xd
            else -> 0
        }
        if (badgeRes == 0) {
            viewBinding.tvProductTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            viewBinding.tvProductTitle.text = displayTitle
            return
        }
        viewBinding.tvProductTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        val badgeDrawable = resources.getDrawable(badgeRes, theme)
        // The badge is scaled to the text size while keeping its aspect ratio; coerceAtLeast(1)
        // avoids zero sizes and division by zero. Example: 42px text and a 60x30 drawable give a
        // scale of 1.4 and bounds of 84x42.
        val lineHeight = viewBinding.tvProductTitle.paint.textSize.toInt().coerceAtLeast(1)
        val drawableSize = lineHeight.toFloat() /
            badgeDrawable.intrinsicHeight.coerceAtLeast(1)
        badgeDrawable.setBounds(
            0,
            0,
            (badgeDrawable.intrinsicWidth.coerceAtLeast(1) * drawableSize).toInt().coerceAtLeast(1),
            lineHeight
        )
        // Two leading spaces: the span replaces the first, and the second separates the badge from
        // the title.
        val spannableTitle = SpannableStringBuilder("  $displayTitle")
        spannableTitle.setSpan(
            CenterVerticalImageSpan(badgeDrawable),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.tvProductTitle.text = spannableTitle
    }

    /**
     * If both promotion labels are present, the one whose date is nearer wins; if one is present,
     * it wins. Otherwise the first label with the day-low suffix that does not contain 旗舰店 is
     * used, only when its leading number is at least 30. Example: "45天低价" is returned; "7天低价"
     * gives empty.
     */
    private fun selectLowPriceLabel(labels: List<HJXBViewModel.HotAlertResponse.HotAlertData.HJXBProduct.Label>?): String {
        if (labels.isNullOrEmpty()) return ""
        val labelTexts = labels.mapNotNull { it.text?.trim()?.takeIf { text -> text.isNotEmpty() } }
        val has618 = labelTexts.contains("低于618")
        val has11 = labelTexts.contains("低于双11")
        if (has618 && has11) return nearestPromoLabel()
        if (has618) return "低于618"
        if (has11) return "低于双11"
        val dayLowPriceLabel = labelTexts.firstOrNull {
            it.endsWith("天低价") && !it.contains("旗舰店")
        } ?: return ""
        val dayCount = dayLowPriceLabel.substringBefore("天低价").toIntOrNull()
        return if (dayCount != null && dayCount >= 30) dayLowPriceLabel else ""
    }

    private fun nearestPromoLabel(): String {
        val now = System.currentTimeMillis()
        val diff618 = nearestAnnualPromotionDistance(now, Calendar.JUNE, 18)
        val diff11 = nearestAnnualPromotionDistance(now, Calendar.NOVEMBER, 11)
        // A tie goes to the June label.
        return if (diff618 <= diff11) "低于618" else "低于双11"
    }

    /**
     * Checks the date in the previous, current and next year and returns the smallest absolute
     * distance. Example: in early January, last year's November 11 is about two months back, which
     * beats this year's date about ten months ahead.
     */
    private fun nearestAnnualPromotionDistance(now: Long, month: Int, day: Int): Long {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        var minDiff = Long.MAX_VALUE
        for (year in currentYear - 1..currentYear + 1) {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val diff = abs(calendar.timeInMillis - now)
            if (diff < minDiff) minDiff = diff
        }
        return minDiff
    }

    /**
     * Parses a fixed pattern. Under a minute old gives the just-now text; under 30 minutes gives
     * whole minutes ago; the same calendar day gives HH:mm; anything else gives month and day.
     * Example: 95 seconds ago gives 1 minute.
     */
    private fun formatUpdateTime(updateTime: String?): String {
        if (updateTime.isNullOrBlank()) return ""
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            // Unparseable input is returned unchanged, here or through the catch.
            val date = format.parse(updateTime) ?: return updateTime
            val targetTime = date.time
            val now = System.currentTimeMillis()
            // Future times count as zero delta, so they show as just now.
            val delta = (now - targetTime).coerceAtLeast(0)
            val halfHourMillis = 30 * 60 * 1000L
            val oneMinuteMillis = 60 * 1000L

            val calendarToday = Calendar.getInstance().apply { timeInMillis = now }
            val calendarTarget = Calendar.getInstance().apply { timeInMillis = targetTime }
            val isSameDay = calendarToday.get(Calendar.YEAR) == calendarTarget.get(Calendar.YEAR) &&
                calendarToday.get(Calendar.DAY_OF_YEAR) == calendarTarget.get(Calendar.DAY_OF_YEAR)

            when {
                delta < oneMinuteMillis -> "刚刚"
                delta < halfHourMillis -> {
                    val minutes = delta / oneMinuteMillis
                    "${minutes}分钟前"
                }
                isSameDay -> {
                    val outFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
                    outFormat.format(Date(targetTime))
                }
                else -> {
                    val outFormat = SimpleDateFormat("MM月dd日", Locale.CHINA)
                    outFormat.format(Date(targetTime))
                }
            }
        } catch (_: Exception) {
            updateTime
        }
    }

    override fun marginTopHeight(statusBarHeight: Int) {
        super.marginTopHeight(statusBarHeight)
        // Pushes the custom action bar below the status bar; the cast requires the action bar to
        // sit in a ConstraintLayout.
        viewBinding.actionBar.layoutParams = viewBinding.actionBar.layoutParams.apply {
            (this as ConstraintLayout.LayoutParams).run {
                topMargin = statusBarHeight
            }
        }
    }

    override fun loadProductData() {
        // Without the intent item nothing is requested and loading never starts.
        val item = hjxbProduct ?: return
        _posi = "hot_alert"
        startLoading()
        // The detail request is keyed by the item's dpId.
        hjxbViewModel.requestProductDetail(null, item.dpId, "default")
    }

    /**
     * ImageSpan that centres its drawable between the line's top and bottom. Example: top 0,
     * bottom 50 and a drawable 42 high give an offset of 4.
     */
    private class CenterVerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val dr = drawable
            // Save and restore keep the translation from affecting later drawing on the canvas.
            canvas.save()
            val transY = top + (bottom - top - dr.bounds.height()) / 2
            canvas.translate(x, transY.toFloat())
            dr.draw(canvas)
            canvas.restore()
        }
    }

    override fun getLoadingLayout(): View? = null

    override fun getNavigatorView(): NavigatorView? = null

    /**
     * The base class gets the same instance that the observers use.
     */
    override fun getViewModel(): ProductBaseViewModel = hjxbViewModel

    override fun getRecyclerView(): RecyclerView? = null

    override fun getStatePageView(): StatePageView? = null

    override fun getAppBarLayout(): AppBarLayout? = null
}
