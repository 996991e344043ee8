/*
 * Base screen for product detail pages. It reads a Product and its launch context from the intent
 * and resets the shared item list that the adapter shows. It routes buy, coupon, rebate and share
 * actions through BuyManager and GoRouter services. It switches the state page between loading,
 * error and empty, and scrolls the list to a section when a navigator tab is clicked. Subclasses
 * supply the views, the view model and loadProductData. onIntentDataGetDone must run before
 * loading, and a successful login result replays a pending collect.
 */
package com.telriro.detail.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.velberio.arouter.service.IUserService
import com.velberio.arouter.service.IWorthService
import com.velladex.base.model.Product
import com.velladex.base.net.NetPosition
import com.velladex.base.provider.IProductService
import com.velladex.base.ui.BaseActivity
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.widget.StatePageView
import com.velladex.base.widget.ToastWindow
import com.google.android.material.appbar.AppBarLayout
import com.telriro.detail.R
import com.telriro.detail.adapter.MultiProductAdapter
import com.telriro.detail.adapter.MultiProductDetail
import com.telriro.detail.interfaces.IProductDetailManager
import com.telriro.detail.provider.BuyManager
import com.telriro.detail.vm.ProductBaseViewModel
import com.telriro.detail.widget.NavigatorView
import com.telriro.detail.widget.SKUDialog
import com.wyjson.router.GoRouter

/**
 * Each abstract getter may return null, and every use here is null-safe, so a subclass without a
 * given view just skips the steps that need it.
 */
abstract class ProductBaseActivity<VB: ViewBinding> :
    BaseActivity<VB>(), NavigatorView.Callback {
    /**
     * Matched by ordinal against NavigatorView.SelectItem in onClickItemNavigator, so HISTORY 0,
     * SMAE 1 and TB_SIMILAR 2 must keep the same order as that enum.
     */
    protected enum class Location {HISTORY, SMAE,  TB_SIMILAR}

    /**
     * onActivityResult checks this code before it rechecks history and replays a pending collect.
     */
    protected val LOGIN_REQUEST_CODE = 1000
    protected val WorthLoginRequestCode = 1001
    /**
     * Forwarded as-is to BuyManager.buy in buyProduct; subclasses override these defaults (no p
     * value, no mobile browser).
     */
    protected open fun _p(): String? { return null }
    protected open fun openWithMobileBrowser():Boolean { return false }
    /**
     * Null until onIntentDataGetDone reads "_product_item"; every action either guards on it or
     * passes the null on to BuyManager.
     */
    var product: Product? = null
    protected var productFrom = 0
    /**
     * Filled from the intent's "_posi" extra or, failing that, from productFrom.
     */
    protected var _posi = ""

    /**
     * Lazy, so the window is built on first use, when the activity already exists as its context.
     */
    protected val toast: ToastWindow by lazy {  ToastWindow(this@ProductBaseActivity, true) }
    protected val skuDialog:SKUDialog by lazy {  SKUDialog(this@ProductBaseActivity) }

    protected abstract fun getViewModel(): ProductBaseViewModel?
    protected abstract fun getStatePageView():StatePageView?
    protected abstract fun getLoadingLayout(): View?
    protected abstract fun loadProductData()

    protected abstract fun getRecyclerView():RecyclerView?
    protected abstract fun getNavigatorView():NavigatorView?
    protected abstract fun getAppBarLayout(): AppBarLayout?

    protected var isScrolling = false
    /**
     * Read from "_need_add_search_history" on each new intent, defaulting to false.
     */
    protected var needAddSearchHistory = false
    protected var couponIsShown = false
    /**
     * Sent unchanged to the share page by shareProduct.
     */
    protected var productHistorySelectedIndex = 1

    /**
     * The adapter shows this same list, so the indexes returned by the pos* lookups are adapter
     * positions.
     */
    protected val dataSources:ArrayList<MultiProductDetail> by lazy {  ArrayList<MultiProductDetail>() }
    protected val adapter: MultiProductAdapter by lazy {  MultiProductAdapter(dataSources) }

    /**
     * Cleared on every new intent; the other section lists are not reset here.
     */
    protected val historyMultis:ArrayList<MultiProductDetail> by lazy {  ArrayList<MultiProductDetail>() }
    protected val navigationMultis:ArrayList<MultiProductDetail> by lazy {  ArrayList<MultiProductDetail>() }
    protected val sameMultis:ArrayList<MultiProductDetail> by lazy {  ArrayList<MultiProductDetail>() }
    protected val tbSimilarMultis:ArrayList<MultiProductDetail> by lazy {  ArrayList<MultiProductDetail>() }

    /**
     * The error page's retry control restarts loading and then asks the subclass to fetch the data
     * again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getNavigatorView()?.setCallback(this)
        getStatePageView()?.let {
            it.emptyPage.setPageBackground(Color.WHITE)
            it.emptyPage.imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_icon)
            it.emptyPage.text1.text = getString(R.string.detail_empty)
            it.loadingPage.setLoadingIconRes(com.velladex.base.R.drawable.loading_white)
            it.loadingPage.setLoadingBackground(Color.WHITE)
            it.errorPage.setPageBackground(Color.WHITE)
            it.errorPage.text2.setOnClickListener {
                startLoading()
                loadProductData()
            }
        }
    }

    /**
     * 设置滑动状态
     */
    protected fun appBarCanScroll(canScroll:Boolean){
        getAppBarLayout()?.let {
            // Casts the first child's params to AppBarLayout.LayoutParams, so the app bar must
            // have at least one child laid out with those params.
            val layoutParams = it.getChildAt(0).layoutParams as AppBarLayout.LayoutParams
            // Flag 0 turns off all scrolling of that child. Enabling first expands the bar, then
            // sets scroll, exit-until-collapsed and snap together.
            var flag = 0
            if(canScroll){
                getAppBarLayout()?.setExpanded(true)
                flag = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP)
            }
            layoutParams.scrollFlags = flag
        }
    }

    /**
     * 分享数据
     */
    protected fun shareProduct(){
        // Does nothing without a product; otherwise it opens the share page in a new task with the
        // product and the selected history index.
        product?.let {
            GoRouter.getInstance()
                .build("/bjg_share/home/ui")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withParcelable("_product", it)
                .withString("_from_page", "悬浮球")
                .withInt("_product_history_selected_index", productHistorySelectedIndex)
                .go()
        }
    }

    /**
     * 购买商品
     */
    protected open fun buyProduct(){
        // After the buy flow, if the product wants the worth switch and a user is logged in, the
        // worth value from the callback goes to IWorthService. If that service is not registered,
        // the safe call skips it.
        BuyManager.getInstance().buy(
            this@ProductBaseActivity,
            product,
            IProductDetailManager.ProductState.SELF,
            _p(),
            productFrom,
            _posi,
            openWithMobileBrowser()
        ) { worth, secondParam, exception ->
            product?.let { product ->
                if (product.needShowWorthSwitch() && hasLogin()) {
                    GoRouter.getInstance().getService(IWorthService::class.java)?.buyProductWithWorth(
                        product.id,
                        product.title,
                        product.imageUrl,
                        product.url,
                        worth
                    )
                }
            }
        }
    }

    /**
     * 购买优惠券
     */
    protected open fun buyCoupon(){
        // The null argument and SELF state mirror the call in buyListProduct, which passes the
        // caller's state instead.
        BuyManager.getInstance().coupon(
            this@ProductBaseActivity, product, null,
            _posi, IProductDetailManager.ProductState.SELF, productFrom
        )
    }

    /**
     * 购买返利
     */
    protected fun buyRebate(){
        BuyManager.getInstance().rebate(
            this@ProductBaseActivity, product,
            IProductDetailManager.ProductState.SELF, productFrom
        )

        // The rebate flow runs first, then one History_Price event is logged for market id 3 and
        // another for 123 or 83. Any other id, or a null market, logs nothing.
        val marketId = product?.market?.id
        if (marketId == 3) {
            BuriedPointProvider.buriedPointByParams(this@ProductBaseActivity, BuriedPointProvider.BuiredPoints.History_Price.JDRebateLink, null)
        } else if (marketId == 123 || marketId == 83) {
            BuriedPointProvider.buriedPointByParams(this@ProductBaseActivity, BuriedPointProvider.BuiredPoints.History_Price.TaoBaoRebateLink,null)
        }
    }

    /**
     * 列表商品购买，有优惠券时先请求优惠券
     */
    protected open fun buyListProduct(
        state: IProductDetailManager.ProductState?,
        product: Product?
    ){
        // With a coupon, the coupon is requested first and the coupon flow always runs in the
        // callback. The new coupon replaces the old only when there is no error and it has a url;
        // otherwise the old one is kept. The return skips the direct buy. Without a coupon, it
        // buys at once with the product's own p value.
        product?.let {
            if(it.coupon != null){
                it.requestCoupon(_posi, object : IProductService.OnCouponCallback {
                    override fun onProductCouponRebateGetDone(
                        productOut: Product?,
                        e: Exception?
                    ) {
                        super.onProductCouponRebateGetDone(productOut, e)
                        if (e == null && productOut?.coupon != null && productOut.coupon?.url != null) {
                            it.coupon = productOut.coupon
                        }
                        BuyManager.getInstance().coupon(
                            this@ProductBaseActivity, it, null,
                            _posi, state, productFrom
                        )
                    }
                })
                return
            }
            BuyManager.getInstance().buy(this@ProductBaseActivity, it, state, it.p, productFrom, _posi)
        }
    }

    /**
     * 是否需要显示分享菜单
     */
    protected fun needShowShareMenu():Boolean{
        // True only for a positive price, an image url, a non-empty title and a non-empty price
        // history. A price of 0 or a null product gives false.
        return product?.let {
            return (it.price != null && it.price > 0) && (it.imageUrl != null) &&
                    !TextUtils.isEmpty(it.title) && (it.priceHistorys != null && !it.priceHistorys.isEmpty())
        }?: false
    }

    /**
     * 是否显示收藏
     */
    protected fun needShowCollectMenu():Boolean{
        // Same test as the share menu but without the image url, so a product lacking only an
        // image still shows collect.
        return product?.let {
            return (it.price != null && it.price > 0) && !TextUtils.isEmpty(it.title) &&
                    (it.priceHistorys != null && !it.priceHistorys.isEmpty())
        }?: false
    }

    /**
     * 是否有登录
     */
    protected fun hasLogin(): Boolean {
        // False when no IUserService is registered.
        return GoRouter.getInstance().getService(IUserService::class.java)?.isLogin ?: false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls see it; it does not reload data by
        // itself.
        setIntent(intent)
    }

    protected open fun onIntentDataGetDone(intent: Intent?){
        // Resets per-product state, so the coupon can show again for the newly opened product.
        couponIsShown = false
        product = intent?.getParcelableExtra<Product>("_product_item")
        product?.let {
            // Promo fields start null whatever the parcelled product carried.
            it.currentPromoInfos = null
            it.promoPlans = null
        }
        productFrom = intent?.getIntExtra("_product_from", 0)?:0
        // Example: with no "_posi" extra and "_product_from" absent, productFrom is 0 and _posi
        // comes from NetPosition.getPosiFrom(0).
        _posi = (intent?.getStringExtra("_posi")) ?: NetPosition.getPosiFrom(productFrom)
        needAddSearchHistory = intent?.getBooleanExtra("_need_add_search_history", false) ?: false
        if (!dataSources.isEmpty()) {
            dataSources.clear()
        }
        historyMultis.clear()
        // Hands the now empty list back to the adapter before new items are loaded.
        adapter.setDataSources(dataSources)
    }

    /**
     * Consumed in onActivityResult, only after a successful login.
     */
    protected var pendingToggleCollect = false

    // 点击导航目录
    override fun onClickItemNavigator(item: NavigatorView.SelectItem) {
        // 切换tab的时候，收起appbar.
        getAppBarLayout()?.setExpanded(false)
        // Each branch highlights the tab, then scrolls to its section. A section missing from
        // dataSources gives -1, which scrollRVToPos ignores.
        when(item.ordinal){
            Location.HISTORY.ordinal -> {
                selectTab(Location.HISTORY.ordinal)
                scrollRVToPos(posPriceHistory())
            }
            Location.SMAE.ordinal -> {
                selectTab(Location.SMAE.ordinal)
                scrollRVToPos(posSameSimilar())
            }
            Location.TB_SIMILAR.ordinal -> {
                selectTab(Location.TB_SIMILAR.ordinal)
                scrollRVToPos(posTBSimilar())
            }
        }
    }

    protected fun startLoading() {
        // The loading layout stays visible for the loading, error and empty states and is hidden
        // only by finishLoading.
        getLoadingLayout()?.visibility = View.VISIBLE
        getStatePageView()?.show(StatePageView.State.loading)
    }

    protected fun finishLoading() {
        getStatePageView()?.hide()
        getLoadingLayout()?.visibility = View.GONE
    }

    protected fun showNetError() {
        getLoadingLayout()?.visibility = View.VISIBLE
        getStatePageView()?.show(StatePageView.State.neterr)
    }

    protected fun showEmptyError() {
        getLoadingLayout()?.visibility = View.VISIBLE
        getStatePageView()?.show(StatePageView.State.empty)
    }

    /**
     * 选择tab
     */
    protected fun selectTab(position:Int){
        // 滑动的时候不改变tab
        isScrolling = true
        // The flag is set before the tab changes, so any listener reacting to the change sees a
        // programmatic move.
        getNavigatorView()?.selectIndex(position)
    }

    /**
     * 滑动到某个position
     */
    protected fun scrollRVToPos(pos:Int){
        // -1 from the pos* lookups means the section is absent, so the scroll state is left
        // untouched.
        if(pos < 0){
            return
        }
        isScrolling = true
        //自动将指定Item显示在屏幕可见区域，但不一定是顶部，哪怕已经在可见区，也会调整到屏幕的最上部，末尾Item是个例外，显示的位置有可能在可见区的不同位置，这取决于当前Item距离末尾Item的距离
        getRecyclerView()?.scrollToPosition(pos)
        ( getRecyclerView()?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(pos, resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_45))
    }

    /**
     * 获取价格历史对应的索引
     */
    protected fun posPriceHistory():Int{
        // Linear scan that returns the first matching item's index. For example, if the price
        // history item is third in the list, it returns 2.
        dataSources.forEach {
            if(it.itemType == MultiProductDetail.PRICE_HISTORY){
                return dataSources.indexOf(it)
            }
        }
        return -1
    }

    /**
     * 获取同款/相似商品对应的索引
     */
    protected fun posSameSimilar():Int{
        // Returns whichever of Sames or Similars comes first, so a list with only Similars still
        // gives a position.
        dataSources.forEach {
            if(it.itemType == MultiProductDetail.Sames ||
                it.itemType == MultiProductDetail.Similars){
                return dataSources.indexOf(it)
            }
        }
        return -1
    }

    /**
     * 获取淘宝相似商品对应的索引
     */
    protected fun posTBSimilar():Int{
        // Returns -1 when no TBSimilars item has been added.
        dataSources.forEach {
            if(it.itemType == MultiProductDetail.TBSimilars){
                return dataSources.indexOf(it)
            }
        }
        return -1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed login leaves pendingToggleCollect set, so the collect is not
        // replayed.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode ==RESULT_OK) {
            getViewModel()?.checkCanAddHistory(product?.id)
            if (pendingToggleCollect) {
                pendingToggleCollect = false
                getViewModel()?.onLoginAfterPendingCollect(product)
            }
        }
    }
}
