/*
 * Turns a product lookup for the floating ball into UI updates. On error it either shows a slide
 * check or stops the ball's rotation and shows a toast; on a null product it briefly shows an
 * empty content layout; otherwise it wires the popup's click listeners and starts fetching the
 * price trend, coupons and same or similar products. Each fetch result goes into the shared
 * popupWindowData and onto CoreFloatManager's views only while its captured request id still
 * equals latestRequestId, so a superseded lookup cannot overwrite a newer one. Every click that
 * leaves the popup ends in detachView.
 */
package com.velladex.core.ball.handler

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.velberio.arouter.service.IHistoryService
import com.velladex.base.exception.ExceptionManager
import com.velladex.base.model.PriceHistory
import com.velladex.base.model.ProductProvider
import com.velladex.base.model.Product
import com.velladex.base.net.NetPosition
import com.velladex.base.net.http.response.ApiException
import com.velladex.base.net.http.response.VException
import com.velladex.base.provider.IProductService
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.gson.GsonManager
import com.velladex.base.widget.chart.ChartData
import com.velladex.core.arouter.FloatBallNetServiceIMPL
import com.velladex.core.ball.ContentLayout
import com.velladex.core.ball.CoreFloatManager
import com.velladex.core.ball.data.PopupWindowData
import com.velladex.core.ball.repository.PopupProductInfoRepository
import com.velladex.core.ui.CoreProxy3Activity
import com.velladex.core.ui.CoreTransparentActivity
import com.velladex.core.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.wyjson.router.GoRouter
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each startActivity here adds FLAG_ACTIVITY_NEW_TASK, which lets the held context start
 * activities even when it is not an Activity. Every use of coreFloatManager is null-safe, so a
 * null manager makes the view updates no-ops.
 */
class PopupProductInfoHandler(
    internal val context: Context,
    internal val coreFloatManager: CoreFloatManager?
) : ContentLayout.OnContentLayoutListener {


    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or the other launches, and
     * Dispatchers.Main keeps the view calls made by the handlers on the main thread.
     */
    private val handlerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Holds the coroutine launched by the latest non-null product lookup; it is cancelled before
     * the next lookup starts.
     */
    internal var currentRequestJob: Job? = null

    // Store the latest request ID
    internal var latestRequestId: Long = 0
    /**
     * Changing the id from outside makes the callbacks of any lookup already in flight stop
     * updating views, because their captured id no longer matches.
     */
    fun setRequestId(id: Long) {
        latestRequestId = id
    }

    private val dataLock = Any()

    /**
     * Created on first use, which is the first fetch of a lookup.
     */
    internal val popupProductInfoRepository: PopupProductInfoRepository by lazy {
        PopupProductInfoRepository()
    }

    /**
     * These Deferreds come from the latest waitAllRequestsDone; handleProductInfo cancels all
     * three before a new lookup begins.
     */
    var priceRequestJob: Deferred<Unit>? = null
    var couponRequestJob: Deferred<Unit>? = null
    var kakakuRequestJob: Deferred<Unit>? = null
    /**
     * Shared by the fetch handlers and passed to updateViewState. It is replaced by a fresh
     * instance at the start of waitAllRequestsDone and when the lookup returns no product.
     */
    internal var popupWindowData: PopupWindowData = PopupWindowData()
    /**
     * The go-to-app link listeners and handleSameAndSimilarProductsInfo read this field rather
     * than a parameter, so they always see the product of the most recent call.
     */
    private var product: Product? = null


    /**
     * Shows the popup window once the content layout is clicked.
     */
    override fun onItemClick() {
        // Attaches the popup and then marks it shown on the ball layout; detachView undoes both
        // steps.
        coreFloatManager?.popupWindowLayoutWithUri?.attachToWindow()
        coreFloatManager?.initBallLayout?.apply {
            setPopupWindowShow(true)
        }
    }

    private fun updatePopupWindowState() {

    }

    init {
        // Registration happens at construction, so the ball layout and its content layout must
        // already exist; if either is null, no listener is set and onItemClick is never triggered
        // from there.
        coreFloatManager?.initBallLayout?.apply {
            contentLayout?.setOnContentLayoutListener(this@PopupProductInfoHandler)
        }

    }

    /**
     * The product is stored before anything else, so listeners that read the field pick up this
     * call's product even when the call ends in an error branch.
     */
    fun handleProductInfo(product: Product?, rid: String?, position: String?, e: Exception?) {
        this.product = product
        // A non-empty position overrides product.from; a null or empty position leaves from
        // unchanged.
        if (!TextUtils.isEmpty(position)) {
            product?.run {
                from = position
            }
        }
        Log.d(
            "cqxPopupProductInfoHandler",
            "handleProductInfo: product $product" +
                    " product.title: ${product?.title?.isBlank()}" +
                    "product.title.isBlank() ${product?.title?.isBlank()}" +
                    " product.imageUrl ${product?.imageUrl}" +
                    " isBlank()${product?.imageUrl?.isBlank()}"
        )
        // This broadcast is sent on every call, before the error, empty and product branches.
        context.sendBroadcast(Intent("_dialog_dismiss_filter"))
        if (e != null) {
            if (ExceptionManager.isSlideException(e)) {
                // The cast assumes that isSlideException only accepts VException instances; any
                // other type would throw ClassCastException here.
                val slideException = e as VException
                Log.d("cqx============", slideException.link.toString())
                coreFloatManager?.showSlide(
                    FloatBallNetServiceIMPL.MessageData(
                        "com.velberio.app.float.ball:need_slide",
                        slideException
                    )
                )

                coreFloatManager?.stopRotate(isActed = false)

            } else {
                coreFloatManager?.stopRotate(isActed = true)
                // Posting to the main looper lets the toast show even when this method is called
                // off the main thread.
                Handler(
                    Looper.getMainLooper()
                ).post { Toast.makeText(context, "连接超时", Toast.LENGTH_LONG).show() }

                val simpleName = e.javaClass.simpleName
                Log.d(
                    "handleProductInfo_exception",
                    "handleProductInfo:  e.toString :" + e + "  e.class : " + simpleName
                )
            }
        } else {
            // With no error and no product, the popup data is emptied and refreshData's callback
            // shows the ball and content layout. It then calls onSideDisposable with delay 4L and
            // a preTask that hides the content layout again.
            if (product == null) {
                popupWindowData = PopupWindowData()
                coreFloatManager?.initBallLayout?.apply {
                    refreshData(true, popupWindowData) {
                        coreFloatManager?.stopRotate(isActed = false)
                        Log.d("cqxPopupProductInfoHandler", " contentLayout?.visibility = View.VISIBLE")
                        coreFloatManager?.initBallLayout?.contentLayout?.visibility = View.VISIBLE
                        coreFloatManager?.initBallLayout?.showFloatBall()
                        coreFloatManager?.initBallLayout?.contentLayout?.onSideDisposable(
                            delay = 4L,
                            preTask = {
                                coreFloatManager?.initBallLayout?.contentLayout?.visibility = View.GONE
                            }
                        )
                    }
                }
            } else {
                // 更新监听器
                updateListeners(product)
                coreFloatManager?.popupWindowLayoutWithUri?.tvLinktoApp?.run {
                    // The market id is narrowed with toInt() to look up the market name used in
                    // the link label.
                    val marketId = product.marketId
                    text =
                        "去" + Utils.getMarketName(marketId.toInt()) + "看详情"
                }
                // This listener and the ivLinktoApp one below do the same work. Both bundle the
                // product field as it is at click time, so a later lookup changes what a click
                // sends.
                coreFloatManager?.popupWindowLayoutWithUri?.tvLinktoApp?.setOnClickListener {

                    val intent = Intent(context, CoreTransparentActivity::class.java)
                    val bundle = Bundle().apply {
                        putParcelable("data", this@PopupProductInfoHandler.product)
                    }
                    intent.putExtra("isFromWindow", bundle)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    BuriedPointProvider.buriedPointByParams(
                        context,
                        BuriedPointProvider.BuiredPoints.FloatBall.ClickGoToApp
                    )
                    detachView()
                }
                coreFloatManager?.popupWindowLayoutWithUri?.ivLinktoApp?.setOnClickListener {
                    val intent = Intent(context, CoreTransparentActivity::class.java)
                    val bundle = Bundle().apply {
                        putParcelable("data", this@PopupProductInfoHandler.product)
                    }
                    intent.putExtra("isFromWindow", bundle)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    BuriedPointProvider.buriedPointByParams(
                        context,
                        BuriedPointProvider.BuiredPoints.FloatBall.ClickGoToApp
                    )
                    detachView()
                }
                // Requests start only when an IProductService is registered with GoRouter;
                // otherwise the listeners stay set but no price, coupon or same-product data is
                // fetched.
                if (GoRouter.getInstance().getService(IProductService::class.java) != null) {
                    // Cancelling the old jobs stops their coroutines, but callbacks that still
                    // arrive are filtered by the new latestRequestId set just below.
                    kakakuRequestJob?.cancel()
                    priceRequestJob?.cancel()
                    couponRequestJob?.cancel()
                    currentRequestJob?.cancel()
                    val currentRequestId = System.currentTimeMillis()
                    latestRequestId = currentRequestId
                    // Waits for the requests (15 s at most), then refreshes the popup and the
                    // ball's bar with what arrived.
                    currentRequestJob = handlerScope.launch(Dispatchers.Main) {
                        handleProductInfoRequest(
                            currentRequestId,
                            this@PopupProductInfoHandler,
                            product,
                            rid,
                            position
                        )
                    }
                }
            }
        }
    }

    /**
     * These listeners capture the product parameter, unlike the link-to-app listeners above, which
     * read the field.
     */
    private fun updateListeners(product: Product) {
        coreFloatManager?.popupWindowLayoutWithUri?.run {
            setOnClickGoToAppListener {
                val intent = Intent(context, CoreTransparentActivity::class.java)
                intent.putExtra("go_to_app", product.url)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                detachView()
            }
            // The title is passed as both arguments of saveHistoryProductTitle. Type 0 goes to the
            // search-result route with from type 3; any other type requires a non-null url
            // containing a format slot, e.g. "search?q=%s" with title "Shoe" becomes
            // "search?q=Shoe".
            setOnClickCopyTitleListener { url, type ->
                //把标题存入数据库
                GoRouter.getInstance().getService(IHistoryService::class.java)
                    ?.saveHistoryProductTitle(context, product.title, product.title)
                BuriedPointProvider.buriedPointByParams(
                    context,
                    BuriedPointProvider.BuiredPoints.FloatBall.ClickSameTitle
                )
                if (type == 0) {
                    GoRouter.getInstance()
                        .build("/bjg_search/search/result")
                        .withString("_search_title", product.title)
                        .withInt("_search_from_type", 3)
                        .go()
                    detachView()
                } else {
                    Intent(context, CoreProxy3Activity::class.java).run {
                        putExtra("_from_float_ball", true)
                        putExtra("_web_url", String.format(url!!, product.title))
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(this)
                        detachView()
                    }
                }
            }
            // The position is only logged. The image is loaded with the memory cache skipped, and
            // the popup detaches once the drawable is ready; CustomTarget does nothing on failure
            // by default, so a failed load leaves the popup attached.
            setOnClickFindImageListener { position ->
                Log.d("ABCDDD", "position: $position" + "   image : " + product?.imageUrl)
                BuriedPointProvider.buriedPointByParams(
                    context,
                    BuriedPointProvider.BuiredPoints.FloatBall.ClickSameImg
                )
                val options = RequestOptions().skipMemoryCache(true)
                Glide.with(context).asDrawable().apply(options)
                    .load(product?.imageUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            this@PopupProductInfoHandler.detachView()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
        }

    }

    /**
     * Both requests start as async children of one coroutineScope, so they run concurrently. The
     * function returns only after both resume, and cancelling the caller cancels both.
     */
    internal suspend fun waitAllRequestsDone(
        product: Product,
        rid: String?,
        position: String?,
        currentRequestId: Long
    ) {
        popupWindowData = PopupWindowData()
        coroutineScope {
            priceRequestJob = requestPriceTrend(this, product, rid, position, currentRequestId)
            couponRequestJob = requestCouponsInfo(this, product, rid, position, currentRequestId)
            priceRequestJob?.await()
            couponRequestJob?.await()
        }
    }

    /**
     * The claimed flag lets only the first event win. Cancellation sets it, so a late callback
     * neither updates views nor resumes. compareAndSet also stops a repeated callback from
     * resuming the continuation twice, which would throw IllegalStateException.
     */
    internal fun requestPriceTrend(
        coroutineScope: CoroutineScope,
        product: Product,
        rid: String?,
        position: String?,
        currentRequestId: Long
    ): Deferred<Unit> {
        return coroutineScope.async {
            suspendCancellableCoroutine<Unit> { cont ->
                val claimed = AtomicBoolean(false)
                cont.invokeOnCancellation { claimed.set(true) }
                popupProductInfoRepository.fetchProductPriceTrendInfo(
                    product,
                    true,
                    rid,
                    "float",
                    { result, error ->
                        if (claimed.compareAndSet(false, true)) {
                            if (currentRequestId == latestRequestId) {
                                handleProductPriceTrendInfo(result, error)
                            }
                            cont.resume(Unit)
                        }
                    }
                )
            }
        }
    }

    /**
     * The exception is not read. Each price history is paired with the promo entry found through
     * indexOf, which gives the first index holding an equal element, so promoPriceHistories must
     * be at least as long as the list. The trend shown comes from list[3] when there are more than
     * 3 entries and from list[0] otherwise; e.g. 5 entries use index 3 and 2 entries use index 0.
     */
    internal fun handleProductPriceTrendInfo(product: Product?, e: Exception?) {
        Log.d("cqxPopupProductInfoHandler", " popupProductInfoHandler:handleProductPriceTrendInfo")
        if (product != null) {
            val priceHistories: Collection<PriceHistory?>? = product?.priceHistorys
            if (priceHistories != null && priceHistories.isNotEmpty()) {
                coreFloatManager?.setViewPriceVisible()
                val list = ArrayList<ChartData>(priceHistories.size)
                val histories = product.promoPriceHistories
                priceHistories.forEach { priceHistory: PriceHistory? ->
                    val promoHistory = if (histories == null || histories.isEmpty()) {
                        null
                    } else {
                        histories[priceHistories.indexOf(priceHistory)]
                    }
                    list += ChartData(priceHistory, promoHistory, product.promoHistories)
                }
                popupWindowData.priceTrendList = list
                popupWindowData.showPriceTrend = true
                coreFloatManager?.setMViewData(list)
                if (list.size > 3) {
                    coreFloatManager?.showPriceTrend(list[3].trend)
                } else {
                    coreFloatManager?.showPriceTrend(list[0].trend)
                }
                // The product is passed to updateViewState explicitly, because
                // popupWindowData.product is only assigned on the next line.
                coreFloatManager?.popupWindowLayoutWithUri?.updateViewState(popupWindowData, product)
                popupWindowData.product = product
                return
            }
        }
        // A null product or an empty history clears the trend data without updating any view.
        popupWindowData.priceTrendList = null
        popupWindowData.showPriceTrend = false

    }

    internal fun handleKakakuProductInfo(e: Exception?) {

    }

    /**
     * The coupon fetch and the same-or-similar fetch are chained, so the continuation resumes only
     * after the second callback. The isActive check skips resuming a cancelled continuation, but
     * unlike the price request, the handlers still run after cancellation when the id matches.
     */
    internal fun requestCouponsInfo(
        coroutineScope: CoroutineScope,
        product: Product,
        rid: String?,
        position: String?,
        currentRequestId: Long
    ): Deferred<Unit> {
        return coroutineScope.async {
            suspendCancellableCoroutine<Unit> { cont ->
                popupProductInfoRepository.fetchProductCouponsInfo(product, product.url, rid, "float", null) { result, error ->
                    if (currentRequestId == latestRequestId) {
                        handleProductCouponsInfo(result, error)
                    }
                    // Then the same and similar products, which fill the coupon area when the
                    // product has neither coupon nor rebate.
                    popupProductInfoRepository.fetchSameAndSimilarProductsInfo(
                        product.id, product.title, rid, "float", product.price ?: 0.0
                    ) { sameAndSimilar, price ->
                        if (currentRequestId == latestRequestId) {
                            handleSameAndSimilarProductsInfo(sameAndSimilar, price)
                        }
                        if (cont.isActive) {
                            cont.resume(Unit)
                        }
                    }
                }
            }
        }
    }

    /**
     * Because && binds tighter than ||, the empty case is a null product or both prices null. A
     * coupon price wins over a rebate price; e.g. coupon price null and rebate price 5.0 takes the
     * rebate branch.
     */
    internal fun handleProductCouponsInfo(product: Product?, e: Exception?) {
        Log.d(
            "cqxPopupProductInfoHandler",
            " popupProductInfoHandler:handleProductCouponsInfo $product"
        )
        val coupon = product?.coupon
        val rebate = product?.rebate
        if (product == null || coupon?.price == null && rebate?.price == null) {
            // The coupon area is dismissed only when no same product is already shown there.
            if (!popupWindowData.showSame) {
                coreFloatManager?.dismissCounpon()
            }
            popupWindowData.showCouponOrRebate = false
            popupWindowData.couponAndRebate = PopupWindowData.CouponAndRebate()
        } else {
            val marketId = product.marketId.toInt()
            NetPosition.getPosiFrom(marketId)
            if (coupon?.price != null) {
                popupWindowData.showCouponOrRebate = true
                popupWindowData.couponAndRebate.coupon = coupon
                // The true flag marks a coupon and the false flag in the rebate branch marks a
                // rebate. Only the coupon click also sends the position "float".
                coreFloatManager?.showCoupon(true, coupon.price)
                Log.d("cqx___bug", "handleProductCouponsInfo: product.url : $product")
                coreFloatManager?.popupWindowLayoutWithUri?.clCoupon?.setOnClickListener {
                    Intent(context, CoreProxy3Activity::class.java).run {
                        putExtra("_from_coupon", true)
                        putExtra("_product", product)
                        putExtra("position", "float")
                        putExtra("_market_id", marketId)
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(this)
                        Log.d("xiaohongshu_______", "coupon: ")
                        BuriedPointProvider.buriedPointByParams(
                            context,
                            BuriedPointProvider.BuiredPoints.FloatBall.ClickCoupon
                        )
                        detachView()
                    }
                }
            } else if (rebate?.price != null) {
                coreFloatManager?.showCoupon(false, rebate.price)
                popupWindowData.couponAndRebate.rebate = rebate
                popupWindowData.showCouponOrRebate = true
                coreFloatManager?.popupWindowLayoutWithUri?.clCoupon?.setOnClickListener {
                    Intent(context, CoreProxy3Activity::class.java).run {
                        putExtra("_from_coupon", false)
                        putExtra("_product", product)
                        putExtra("_market_id", marketId)
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(this)
                        BuriedPointProvider.buriedPointByParams(
                            context,
                            BuriedPointProvider.BuiredPoints.FloatBall.ClickRebate
                        )
                        detachView()
                    }
                }
            }
        }

    }


    /**
     * This handler runs only when the stored product has neither a coupon nor a rebate object. It
     * checks the objects, whereas handleProductCouponsInfo checks their prices.
     */
    internal fun handleSameAndSimilarProductsInfo(result: String?, price: Double) {
        if (product?.coupon == null && product?.rebate == null) {
            Log.d(
                "cqxPopupProductInfoHandler",
                "popupProductInfoHandler:handleSameAndSimilarProductsInfo"
            )
            if (result != null) {
                val response =
                    GsonManager.getGson()
                        .fromJson(
                            result,
                            ProductProvider.ProductNetResult::class.java
                        )
                // A null parse result returns early instead of reaching the market lookup below.
                if (response == null) {
                    return
                }
                if (response.market.toSames() != null && response.market.toSames()
                        .isNotEmpty()
                ) {
                    val sameProducts = response.market.toSames()
                    // Same products with a null price rank as Double.MAX_VALUE, so they are picked
                    // only when all prices are null. In that case the null price fails the check
                    // below and takes the else branch.
                    val min = sameProducts.minByOrNull {
                        Log.d("cqx_______","sameProducts.minByOrNull: ${it.price}"+"   product.pritce${product?.price}" )
                        it.price ?: Double.MAX_VALUE }
                    min?.let {
                        Log.d("cqx_______","it.price ${it.price}"+"   product.pritce${product?.price}" )
                    }
                    // Example: with a product price of 99.0, a minimum of 89.0 is shown as the
                    // cheaper same product, while a minimum of 120.0 clears it.
                    min?.let {
                        // The elvis binds before the comparison: the minimum is shown only when
                        // it has a price strictly cheaper than the product price, or than 0.0 when
                        // that price is null.
                        if (it.price != null && it.price!! < product?.price ?: 0.0) {
                            coreFloatManager?.updateSameProductInfo(true, min.price!!)
                            popupWindowData.sameProduct = min
                            popupWindowData.showSame = true
                            val marketId = min.marketId.toInt()
                            coreFloatManager?.popupWindowLayoutWithUri?.clCoupon?.setOnClickListener {
                                val intent = Intent(context, CoreProxy3Activity::class.java)
                                intent.putExtra("_from_coupon", false)
                                intent.putExtra("_same_product", true)
                                intent.putExtra("_product", min)
                                intent.putExtra("position", "float")
                                intent.putExtra("_market_id", marketId)
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                                Log.d("xiaohongshu_______", "sameProducts: ")
                                BuriedPointProvider.buriedPointByParams(
                                    context,
                                    BuriedPointProvider.BuiredPoints.FloatBall.ClickSimilar
                                )
                                detachView()
                            }
                        } else {
                            // The minimum's price, which may be null, is still passed so the ball
                            // can show the no-cheaper state.
                            coreFloatManager?.updateSameProductInfo(false, it.price)
                            popupWindowData.sameProduct = null
                            popupWindowData.showSame = false
                        }
                    }
                }
            } else {
                fun resetSame() {
                    popupWindowData.sameProduct = null
                    popupWindowData.showSame = false
                }
            }
            // This runs whenever the coupon-and-rebate check passes, including when the result is
            // null or nothing cheaper was found.
            coreFloatManager?.popupWindowLayoutWithUri?.updateViewState(popupWindowData, product)
            popupWindowData.product = product
        }
    }

    // Detach the window view
    internal fun detachView() {
        // Undoes onItemClick by detaching the popup and marking it hidden, then calls
        // onSideDisposable with its default arguments.
        coreFloatManager?.popupWindowLayoutWithUri?.detachFromWindow()
        coreFloatManager?.initBallLayout?.setPopupWindowShow(false)
        coreFloatManager?.initBallLayout?.onSideDisposable()
    }
}
