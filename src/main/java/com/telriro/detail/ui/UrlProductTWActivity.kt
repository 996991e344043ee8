/*
 * Shows a product detail page opened from a product URL or a dpId, with product info and a price
 * trend in one RecyclerView. onIntentDataGetDone reads the intent extras and calls
 * loadProductData. That either asks the view model for product info by URL or dpId or, once a
 * product exists, requests its coupon, price and rebate data. LiveData observers feed the results
 * into the two adapters and switch the state page between loading, empty, network error and
 * hidden.
 */
package com.telriro.detail.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.velladex.base.bean.ProductBean
import com.velladex.base.exception.DataException
import com.velladex.base.exception.ExceptionManager
import com.velladex.base.model.Product
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.StatusUtil
import com.velladex.base.widget.StatePageView
import com.velladex.base.widget.StatePageViewOfTW
import com.google.android.material.appbar.AppBarLayout
import com.telriro.detail.R
import com.telriro.detail.adapter.tw.PriceTrendAdapter
import com.telriro.detail.adapter.tw.UrlProductTWInfoAdapter
import com.telriro.detail.databinding.DetailActivityUrlProductTwBinding
import com.telriro.detail.vm.ProductBaseViewModel
import com.telriro.detail.vm.UrlProductViewModel
import com.telriro.detail.widget.NavigatorView

class UrlProductTWActivity : ProductBaseActivity<DetailActivityUrlProductTwBinding>() {

    private var url: String? = null
    private var dpId: String? = null
    private var isFromCopyUrlDialog = false //是否从复制URL弹窗进入
    private var updateHasDataEvent = false //更新数据事件是否已发送

    /**
     * Created on first access and scoped to this activity; getViewModel returns this same instance
     * to the base class.
     */
    private val urlViewModel by lazy {
        ViewModelProvider(this).get(UrlProductViewModel::class.java)
    }

    private val infoAdapter by lazy {
        UrlProductTWInfoAdapter().also {
            // Tapping the coupon entry goes through buyCoupon, so the base coupon flow and the
            // coupon tracking event both run.
            it.callback = object : UrlProductTWInfoAdapter.Callback {
                override fun onGoCoupon(product: Product) {
                    buyCoupon()
                }
            }
        }
    }

    private val priceHistoryAdapter by lazy {
        PriceTrendAdapter()
    }

    override fun createViewBinding(): DetailActivityUrlProductTwBinding =
        DetailActivityUrlProductTwBinding.inflate(layoutInflater)

    override fun getRecyclerView(): RecyclerView? = viewBinding.recyclerView

    override fun getViewModel(): ProductBaseViewModel = urlViewModel

    /**
     * These base-class hooks return null; this screen uses the StatePageViewOfTW from its own
     * binding.
     */
    override fun getAppBarLayout(): AppBarLayout? = null

    override fun getLoadingLayout(): View? = null

    override fun getNavigatorView(): NavigatorView? = null

    override fun getStatePageView(): StatePageView? = null

    override fun marginTopHeight(statusBarHeight: Int) {
        super.marginTopHeight(statusBarHeight)
        with(viewBinding) {
            // Puts the action bar below the status bar: a 24 px status bar gives a 24 px top
            // margin.
            actionBar.layoutParams = (actionBar.layoutParams as ConstraintLayout.LayoutParams).also {
                it.topMargin = statusBarHeight
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusUtil.setStatusBarDarkMode(this, true)
        val manager = VirtualLayoutManager(this)
        getRecyclerView()?.layoutManager = manager
        // Sub-adapters are laid out in the order they are added, so product info appears above the
        // price trend.
        val delegateAdapter = DelegateAdapter(manager)
        getRecyclerView()?.adapter = delegateAdapter
        delegateAdapter.addAdapter(infoAdapter)
        delegateAdapter.addAdapter(priceHistoryAdapter)
        // Observers are registered before the intent is read, so they are in place when the first
        // load request reports back.
        initViewModel()
        onIntentDataGetDone(intent)
        viewBinding.statePageView.show(StatePageViewOfTW.State.loading)
        viewBinding.statePageView.emptyPage.iconImage.setImageResource(R.mipmap.detail_product_empty_tw_icon)
        // Retry shows loading again and reruns the same load path with the stored product, URL or
        // dpId.
        viewBinding.statePageView.errorPage.tvRetry.setOnClickListener {
            viewBinding.statePageView.show(StatePageViewOfTW.State.loading)
            loadProductData()
        }
        viewBinding.tvBuy.setOnClickListener {
            buyProduct()
        }
    }

    override fun buyProduct() {
        super.buyProduct()
        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.TW.CopyUrlProductBuy)
    }

    override fun buyCoupon() {
        super.buyCoupon()
        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.TW.CopyUrlProductCoupon)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        onIntentDataGetDone(getIntent())
    }

    private fun initViewModel() {
        // A non-null product is stored and run through loadProductData, which then takes its
        // product branch. A null result means nothing was found and shows the empty page.
        urlViewModel.urlProductInfoLiveData.observe(this, Observer {
            if (null != it) {
                product = it
                loadProductData()
            }
            if (null != it) {
                viewBinding.statePageView.hide()
            } else {
                viewBinding.statePageView.show(StatePageViewOfTW.State.empty)
            }
        })
        // A network failure shows the network error page; any other exception, including the
        // DataException posted below, shows the empty page.
        urlViewModel.urlProductInfoExceptionLiveData.observe(this, Observer {
            if (null != it) {
                if (ExceptionManager.isNetError(it)) {
                    viewBinding.statePageView.show(StatePageViewOfTW.State.neterr)
                } else {
                    viewBinding.statePageView.show(StatePageViewOfTW.State.empty)
                }
            }
        })
        urlViewModel.couponGetDoneLiveData.observe(this, Observer {
            infoAdapter.product = it
            // The page is hidden only while no exception has been posted.
            if (urlViewModel.urlProductInfoExceptionLiveData.value == null) {
                viewBinding.statePageView.hide()
            }
        })
        urlViewModel.historyTrendGetDoneLiveData.observe(this, Observer {
            priceHistoryAdapter.product = it
            viewBinding.statePageView.hide()
            // 已经有产品数据了
            if (!TextUtils.isEmpty(it?.title) && !TextUtils.isEmpty(it?.imageUrl) && it?.price != null && it.price!! > 0) {
                // Only a product with a title, an image URL and a price above zero is checked for
                // adding to history, as type TW.
                urlViewModel.checkCanAddHistory(it.id, ProductBean.TYPE_OF_TW)
            }
            // With title, image URL and price history all missing, the result counts as no data.
            // Posting a DataException makes the exception observer show the empty page, and the
            // success event below is skipped.
            if (TextUtils.isEmpty(it?.title) && TextUtils.isEmpty(it?.imageUrl) && it?.priceHistorys.isNullOrEmpty()) {
                urlViewModel.urlProductInfoExceptionLiveData.value = DataException()
                return@Observer
            }
            //如果是取URL弹窗进入且尚未发送“取URL弹窗进入成功”事件，则发送该事件
            if (isFromCopyUrlDialog && !updateHasDataEvent) {
                // The flag is set before the event is sent, so later trend updates for the same
                // intent don't send it again.
                updateHasDataEvent = true
                BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.TW.CopyUrlDialogIntoDetailSuccess)
            }
        })
    }

    override fun onIntentDataGetDone(intent: Intent?) {
        super.onIntentDataGetDone(intent)
        // Extras are read on every call, so an extra missing from a new intent becomes null or
        // false instead of keeping the earlier value.
        url = intent?.getStringExtra("_product_url")
        dpId = intent?.getStringExtra("_prodcut_dpid")
        isFromCopyUrlDialog = intent?.getBooleanExtra("_is_from_copy_url_dialog", false)
            ?: false
        // Reset so that each new entry can send its copy-URL success event once.
        updateHasDataEvent = false
        loadProductData()
    }

    override fun loadProductData() {
        // A product already held takes priority over URL and dpId, and URL is tried before dpId.
        // With none of the three, the empty page is shown.
        if (null != product) {
            viewBinding.statePageView.hide()
            infoAdapter.product = product
            urlViewModel.setProduct(product)
            // Requests use the product's own URL, not the URL extra.
            urlViewModel.requestCouponAndPriceAndRebate(product?.url)
        } else if (!TextUtils.isEmpty(url)) {
            urlViewModel.requestUrlProductInfo(url, null)
        } else if (!TextUtils.isEmpty(dpId)) {
            urlViewModel.requestUrlProductInfo(null, dpId)
        } else {
            viewBinding.statePageView.show(StatePageViewOfTW.State.empty)
        }
    }

    override fun openWithMobileBrowser(): Boolean = true

}
