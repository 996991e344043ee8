/*
 * Runs a same-product search from an image: the intent supplies a list of image URLs and a
 * selected index, and the chosen image is encoded as JPEG Base64 and handed to
 * SameImageDetailViewModel, whose refreshList runs the query. Results come back through LiveData
 * observers, which switch between the loading or empty state page and a two-column product grid,
 * and drive the SmartRefreshLayout load-more footer. A horizontal strip lets the user pick another
 * image to search. Its enlarge icon opens ImageGetRegionActivity, and the cropped Img1 that comes
 * back replaces the original and is searched instead. Sort and site chips above the grid change
 * the view model's filters and re-run the search. All three adapter callbacks reach the activity
 * only through a WeakReference.
 */
package com.telriro.detail.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velladex.base.common.ConfigManager
import com.velladex.base.model.FilterItem
import com.velladex.base.model.Product
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.RouteUtils
import com.velladex.base.util.StatusUtil
import com.velladex.base.widget.BJGToast
import com.velladex.base.widget.StatePageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.telriro.detail.adapter.SameXhsAdapter
import com.telriro.detail.adapter.SiteAdapter
import com.telriro.detail.adapter.SortAdapter
import com.telriro.detail.adapter.XhsImgRecylerAdapter
import com.telriro.detail.databinding.DetailActivitySameImage1Binding
import com.telriro.detail.interfaces.IProductDetailManager
import com.telriro.detail.provider.BuyManager
import com.telriro.detail.vm.ProductBaseViewModel
import com.telriro.detail.vm.SameImageDetailViewModel
import com.telriro.detail.widget.LinearSpacingItemDecoration
import com.telriro.detail.widget.NavigatorView
import com.wyjson.router.GoRouter
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.ArrayList

class UrlProductXhs1Activity :
    ProductBaseActivity<DetailActivitySameImage1Binding>() {
    private val CROP_CODE = 111
    /**
     * Image whose crop screen was opened most recently; set in onLargerIconClick.
     */
    private var currentImg: Img1? = null
    /**
     * Reset to true for each intent in onIntentDataGetDone and cleared after the first non-empty
     * refresh from the matching source page, so that analytics event fires at most once per
     * intent.
     */
    private var isFirst = true
    private var fromPage: String? = null
    /**
     * Last encoded search image; every assignment also copies it to the view model.
     */
    private var base64Image: String? = null
    /**
     * Read from the "_photo_take" extra; it selects the title, the return button, the search scene
     * and where back navigation goes.
     */
    private var photoTake = false

    /**
     * Nullable because it is built in onCreate, so every use goes through safe calls.
     */
    private var xhsImgRecylerAdapter: XhsImgRecylerAdapter? = null
    /**
     * Built on first access in onCreate; the callback holds only a weak reference, so the adapter
     * never keeps the activity alive.
     */
    private val sameListAapter: SameXhsAdapter by lazy {
        val adapter = SameXhsAdapter(this)
        adapter.callback = WeakSameAdapterCallback(this)
        return@lazy adapter
    }
    private val sortAdapter: SortAdapter by lazy {
        val adapter = SortAdapter(this)
        adapter.callback = WeakSortAdapterCallback(this)
        return@lazy adapter
    }
    private val siteAdapter: SiteAdapter by lazy {
        val adapter = SiteAdapter(this)
        adapter.callback = WeakSiteAdapterCallback(this)
        return@lazy adapter
    }

    override fun createViewBinding(): DetailActivitySameImage1Binding {
        return DetailActivitySameImage1Binding.inflate(layoutInflater)
    }

    /**
     * Forwards a grid tap to buyListProduct with the SameImageListProduct state, then logs it. If
     * the activity has already been collected, the purchase step is skipped.
     */
    private class WeakSameAdapterCallback(activity: UrlProductXhs1Activity) :
        SameXhsAdapter.Callback {
        private val weakReference = WeakReference(activity)
        override fun onClickItemProduct(data: Product) {
            weakReference.get()?.buyListProduct(
                IProductDetailManager.ProductState.SameImageListProduct,
                data
            )

            BuriedPointProvider.buriedPointByParams(
                weakReference.get(),
                BuriedPointProvider.BuiredPoints.XhsSameImage.XhsClickCompareResult

            )

        }

    }

    private class WeakSortAdapterCallback(activity: UrlProductXhs1Activity) :
        SortAdapter.Callback {
        private val weakReference = WeakReference(activity)
        /**
         * Stores the chosen sort on the view model, covers the list with the loading page and
         * re-runs the search, then logs a shared event and one carrying the sort key.
         */
        override fun onClickItemSortFilter(data: FilterItem) {
            weakReference.get()?.sameImageViewModel?.sortParent = data
            weakReference.get()?.viewBinding?.nestedScrollView?.visibility = View.VISIBLE
            weakReference.get()?.viewBinding?.statePageView?.show(StatePageView.State.loading)
            weakReference.get()?.sameImageViewModel?.refreshList()

            BuriedPointProvider.buriedPointByParams(
                weakReference.get(),
                BuriedPointProvider.BuiredPoints.XhsSameImage.XhsClickSortorSite

            )

            BuriedPointProvider.buriedPointByParams(
                weakReference.get(),
                BuriedPointProvider.BuiredPoints.SameImage.ClickSort,
                mapOf("sort" to data.key)
            )
        }
    }

    private class WeakSiteAdapterCallback(activity: UrlProductXhs1Activity) :
        SiteAdapter.Callback {
        private val weakReference = WeakReference(activity)

        /**
         * Mirrors the sort callback for sites: it sets siteParent, shows loading, refreshes, and
         * logs a shared event plus one carrying the site key.
         */
        override fun onClickItemSiteFilter(data: FilterItem) {
            weakReference.get()?.sameImageViewModel?.siteParent = data

            weakReference.get()?.viewBinding?.nestedScrollView?.visibility = View.VISIBLE
            weakReference.get()?.viewBinding?.statePageView?.show(StatePageView.State.loading)
            weakReference.get()?.sameImageViewModel?.refreshList()

            BuriedPointProvider.buriedPointByParams(
                weakReference.get(),
                BuriedPointProvider.BuiredPoints.XhsSameImage.XhsClickSortorSite

            )

            BuriedPointProvider.buriedPointByParams(
                weakReference.get(),
                BuriedPointProvider.BuiredPoints.SameImage.ClickSite,
                mapOf("site" to data.key)
            )
        }

    }

    /**
     * Scoped to this activity through ViewModelProvider(this), so the instance outlives
     * configuration changes.
     */
    private val sameImageViewModel: SameImageDetailViewModel by lazy {
        ViewModelProvider(this).get(SameImageDetailViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusUtil.setStatusBarDarkMode(this, true)

        // Registered inside onCreate because AndroidX requires registerForActivityResult to be
        // called before the activity reaches STARTED.
        cropLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // 在这里可以处理裁剪结果的回调数据
                    val croppedImg = result.data?.getParcelableExtra<Img1>("img")
                    if (croppedImg != null) {
                        // The strip is updated before the search runs. The cropped Img1 carries a
                        // bitmap, so the encoder skips the network download.
                        xhsImgRecylerAdapter?.updateImg(croppedImg)
                        downloadImageAndConvertToBase64(croppedImg)
                    }
                }
            }

        window.statusBarColor = Color.parseColor("#FFFFFF")
        window.navigationBarColor = Color.WHITE
        // LAYOUT_FULLSCREEN lets content draw under the status bar, which is why marginTopHeight
        // pushes the action bar down. LIGHT_STATUS_BAR makes the icons dark on the white bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        viewBinding.rvXhsImage.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        xhsImgRecylerAdapter = XhsImgRecylerAdapter()
        viewBinding.rvXhsImage.adapter = xhsImgRecylerAdapter

        xhsImgRecylerAdapter?.setCallback(object : XhsImgRecylerAdapter.Callback {
            // Sets imageHttpPath from data.url, shows the loading page, scrolls the strip back to
            // its start and then encodes and searches the tapped image.
            override fun onClickItem(data: Img1) {
                BuriedPointProvider.buriedPointByParams(
                    this@UrlProductXhs1Activity,
                    BuriedPointProvider.BuiredPoints.XhsSameImage.XhsClickTopImage
                )
                sameImageViewModel.imageHttpPath = data.url
                viewBinding.nestedScrollView.visibility = View.VISIBLE
                viewBinding.statePageView.show(StatePageView.State.loading)
                viewBinding.rvXhsImage.scrollToPosition(0)
                downloadImageAndConvertToBase64(data)
            }

            override fun onLargerIconClick(data: Img1, position: Int) {
                currentImg = data
                val intent = Intent(this@UrlProductXhs1Activity, ImageGetRegionActivity::class.java)
                intent.putExtra("img", data)
                cropLauncher.launch(intent)
            }
        })

        // Opens the configured external link only when RouteUtils reports it can be opened;
        // otherwise it shows a toast.
        viewBinding.clXhsReturn.setOnClickListener {
            val url = ConfigManager.shared().configString(ConfigManager.Config.XiaohongshuLink)
            if (RouteUtils.canOpenUrl(this, url)) {
                BuriedPointProvider.buriedPointByParams(
                    this,
                    BuriedPointProvider.BuiredPoints.XhsSameImage.XhsGoBackXhs
                )
                RouteUtils.openUrl(this, url)
            } else {
                BJGToast.make(this, "小红书客户端未安装").show()
            }
        }
        viewBinding.back.setOnClickListener {
            this.onBackPressed()
        }
        viewBinding.nestedScrollView.visibility = View.VISIBLE
        // Customises the shared empty page with this screen's icon and two texts before it is
        // first shown.
        viewBinding.statePageView.emptyPage.imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_xhs_icon)
        viewBinding.statePageView.emptyPage.text1.text = getString(com.telriro.detail.R.string.detai_same_image_empty_xhs_text_1)
        viewBinding.statePageView.emptyPage.text2.text = getString(com.telriro.detail.R.string.detail_same_image_empty_xhs_text)
        viewBinding.statePageView.show(StatePageView.State.loading)
        // An empty click listener makes the overlay clickable, so taps are consumed instead of
        // reaching the views underneath.
        viewBinding.statePageView.setOnClickListener { }

        viewBinding.sortRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        viewBinding.sortRecyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_8),
                0,
                true
            )
        )
        viewBinding.sortRecyclerView.adapter = sortAdapter
        viewBinding.siteRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.siteRecyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_5),
                0,
                true
            )
        )
        viewBinding.siteRecyclerView.adapter = siteAdapter

        // Results are shown in two columns.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        viewBinding.recyclerView.adapter = sameListAapter

        viewBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout?, verticalOffset: Int ->
        })

        viewBinding.refreshTextLayout.setOnClickListener { }
        // Hides the timeout banner before requesting a fresh list.
        viewBinding.tvOutTimeRefresh.setOnClickListener {
            sameImageViewModel.showRefreshText.value = false
            sameImageViewModel.refreshList(true)
        }

        sameImageViewModel.showRefreshText.observe(this) {
            if (it) {
                viewBinding.nestedScrollView.visibility = View.VISIBLE
                viewBinding.refreshTextLayout.visibility = View.VISIBLE
            } else {
                viewBinding.refreshTextLayout.visibility = View.GONE
            }
        }
        sameImageViewModel.siteLiveData.observe(this) { data ->
            siteAdapter.site = data
        }
        sameImageViewModel.sortLiveData.observe(this) { data ->
            sortAdapter.sort = data
        }

        // A non-empty result hides the overlay. A null or empty result leaves the loading or empty
        // page in place. In both cases the list is replaced, scrolled to the top, and the footer
        // is reset so load-more works again after an earlier no-more-data state.
        sameImageViewModel.refreshProductListLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                viewBinding.nestedScrollView.visibility = View.GONE
                viewBinding.statePageView.hide()

            }
            // Fires only for the fixed "_from_page" value, only on the first non-empty refresh
            // since isFirst was reset.
            if (fromPage == "复制链接" && isFirst && !it.isNullOrEmpty()) {
                isFirst = false
                BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SameImage.CopyUrlDialogOfSameImageHasData)
            }
            viewBinding.recyclerView.scrollToPosition(0)
            sameListAapter.list = it
            viewBinding.smartRefreshLayout.finishLoadMore()
            viewBinding.smartRefreshLayout.resetNoMoreData()
        }
        // Appends a page and only stops the footer spinner; it does not reset the no-more-data
        // state.
        sameImageViewModel.loadMoreProductListLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                viewBinding.nestedScrollView.visibility = View.GONE
                viewBinding.statePageView.hide()
            }
            sameListAapter.addList(it)
            viewBinding.smartRefreshLayout.finishLoadMore()
        }
        // A refresh error shows the empty page and marks the footer as having no more data, so
        // paging stops until the next refresh.
        sameImageViewModel.refreshExceptionLiveData.observe(this) {
            if (it != null) {
                viewBinding.nestedScrollView.visibility = View.VISIBLE
                viewBinding.statePageView.show(StatePageView.State.empty)
                viewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        sameImageViewModel.loadMoreExceptionLiveData.observe(this) {
            if (it != null) {
                viewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        sameImageViewModel.couponGetDoneLiveData.observe(this) {
            if (it != null) {
                setProductInfo(it)
            }
        }
        sameImageViewModel.historyTrendGetDoneLiveData.observe(this) {
            if (it != null) {
                setProductInfo(it)

            }
        }
        // The app bar is locked in loadProductData and is unlocked here only once the sources have
        // changed and the view model reports that product data has finished loading.
        sameImageViewModel.dataSourcesChangedLiveData.observe(this) {
            if (it != null && it && sameImageViewModel.isProductDataLoadFinished()) {
                appBarCanScroll(true)
            }
        }

        viewBinding.smartRefreshLayout.setOnLoadMoreListener {
            sameImageViewModel.loadMoreList()
        }

        // Called last, because it needs the adapters, the launcher and the observers that were set
        // up above.
        initIntent()
    }

    private lateinit var cropLauncher: ActivityResultLauncher<Intent>

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Repeats the same reset and reload that onCreate performs.
        initIntent()
    }

    private fun setProductInfo(product: Product) {}

    /**
     * Clears both filters, the chip data and the grid, and shows loading. It then rebuilds the
     * strip and searches the selected image. photoTake must be read before onIntentDataGetDone,
     * which branches on it.
     */
    private fun initIntent() {
        // 重置数据

        sameImageViewModel.siteParent = null
        sameImageViewModel.sortParent = null
        sameImageViewModel.siteLiveData.value=null
        sameImageViewModel.sortLiveData.value=null
        sameListAapter.list = null
        viewBinding.nestedScrollView.visibility = View.VISIBLE
        viewBinding.statePageView.show(StatePageView.State.loading)

        // The "imgList" extra is required; "index" defaults to 0.
        val imgList = intent.getStringArrayListExtra("imgList")
        val index = intent.getIntExtra("index",0)
        val data = initList(imgList!!, index)
        photoTake = intent.getBooleanExtra("_photo_take", false)
        xhsImgRecylerAdapter?.setDataList(data)
        onIntentDataGetDone(intent)
        // The scene is assigned only outside photo mode.
        if (!photoTake) {
            sameImageViewModel.scene = "xhs4list"
        }
        // initList always puts the selected image at index 2 and returns at least three items for
        // non-empty input (one image gives [null, null, a]), so this lookup holds.
        sameImageViewModel.imageHttpPath = data[2].httpUrl
        downloadImageAndConvertToBase64(data[2])
        // Falls back to -1 when the strip adapter does not exist.
        sameImageViewModel.selectPosition = xhsImgRecylerAdapter?.selectedPosition ?: -1
    }

    override fun _p(): String {
        return BuyManager.ProductP.Same_Image_Current_URL_DP.p
    }

    /**
     * Starts the list search and locks the app bar until data sources report done. When a product
     * is present, it passes the product to the view model and requests coupon, price and rebate
     * data by URL, but only if the product has an id.
     */
    override fun loadProductData() {
        sameImageViewModel.refreshList()
        appBarCanScroll(false)
        val product = product
        if (product != null) {
            setProductInfo(product)
            sameImageViewModel.setProduct(product)
            if (product.id != null) {
                sameImageViewModel.requestCouponAndPriceAndRebate(product.url)
            }
        }
    }

    /**
     * Reloading repeats the full product load after the base class finishes its own reload.
     */
    override fun onReLoadData() {
        super.onReLoadData()
        loadProductData()
    }

    override fun buyProduct() {
        super.buyProduct()
        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SameImage.BuyProduct)
    }

    override fun buyListProduct(productState: IProductDetailManager.ProductState?, data: Product?) {
        super.buyListProduct(productState, data)
        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SameImage.ClickListProduct)
    }

    /**
     * Runs on every intent: it restarts the once-per-intent analytics flag, records the source
     * page and switches the title, the return button and the strip mode according to photoTake.
     */
    override fun onIntentDataGetDone(intent: Intent?) {
        super.onIntentDataGetDone(intent)
        isFirst = true
        fromPage = intent?.getStringExtra("_from_page")
        if (photoTake) {
            viewBinding.clXhsReturn.visibility = View.GONE

            xhsImgRecylerAdapter?.setPhotoTake(true)
            viewBinding.tvSameImageTitle.text="图片找同款"
        } else {
            viewBinding.clXhsReturn.visibility = View.VISIBLE

            xhsImgRecylerAdapter?.setPhotoTake(false)
            viewBinding.tvSameImageTitle.text="小红书找淘宝同款"
        }
    }

    override fun getRecyclerView(): RecyclerView {
        return viewBinding.recyclerView
    }

    /**
     * Only the list, app bar and view model are exposed to the base class; the navigator, state
     * page and loading layout return null.
     */
    override fun getNavigatorView(): NavigatorView? {
        return null
    }

    override fun getAppBarLayout(): AppBarLayout {
        return viewBinding.appBarLayout
    }


    override fun getStatePageView(): StatePageView? {
        return null
    }

    override fun getViewModel(): ProductBaseViewModel? {
        return sameImageViewModel
    }

    override fun getLoadingLayout(): View? {
        return null
    }

    /**
     * The height from the base class becomes the action bar's top margin, so it clears the status
     * bar drawn over the fullscreen layout. The cast requires a ConstraintLayout parent.
     */
    override fun marginTopHeight(height: Int) {
        super.marginTopHeight(height)
        viewBinding.actionBar.layoutParams = viewBinding.actionBar.layoutParams.apply {
            (this as ConstraintLayout.LayoutParams).topMargin = height
        }
    }

    /**
     * In photo mode it routes to the capture screen with CLEAR_TOP and SINGLE_TOP, so an existing
     * capture activity is brought forward instead of a new copy being stacked. Otherwise it calls
     * finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (photoTake) {
            GoRouter.getInstance().build("/bjg_zxing/ui/capture")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).go()
        } else {
            finish()
        }
    }

    /**
     * Reorders the list so the selected image always sits at index 2, padding the front with empty
     * Img1(null as String?) slots when there are too few others. index must be a valid position in a
     * non-empty imgList, or imgList[index] throws. Example: ["a","b","c"] with index 1 gives
     * [null, "a", "b", "c"]; ["a"] with index 0 gives [null, null, "a"]; five or more images get
     * no padding.
     */
    fun initList(imgList: List<String>, index: Int): List<Img1> {
        val result = ArrayList<Img1>()
        for (i in imgList.indices) {
            if (i == index) continue
            result.add(Img1(imgList[i]))
        }
        if (imgList.size <= 2) {
            result.add(0, Img1(null as String?))
            result.add(1, Img1(null as String?))
        } else if (imgList.size <= 4) {
            result.add(0, Img1(null as String?))
        }
        result.add(2, Img1(imgList[index]))
        return result
    }

    /**
     * Takes one of two paths. A cropped Img1 already holds a bitmap and is encoded at once with
     * tRaw set to null. Otherwise Glide downloads img.url and the result is encoded with tRaw set
     * to 1. Both paths write JPEG at quality 100 with Base64.DEFAULT, which inserts line breaks,
     * and then call refreshList.
     */
    private fun downloadImageAndConvertToBase64(img: Img1) {
        if (img.bitmap != null) {
            val stream = ByteArrayOutputStream()
            img.bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            base64Image = android.util.Base64.encodeToString(stream.toByteArray(), android.util.Base64.DEFAULT)
            sameImageViewModel.base64Image = base64Image
            sameImageViewModel.tRaw = null
            sameImageViewModel.refreshList()
            return
        }

        val url = img.url
        Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap?>() {
            // Nothing keeps the bitmap after onResourceReady, so there is nothing to release here.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            // A failed download shows the empty page and sends no search request.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                viewBinding.nestedScrollView.visibility = View.VISIBLE
                viewBinding.statePageView.show(StatePageView.State.empty)
            }

            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap?>?) {
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                val bytes = stream.toByteArray()
                base64Image = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT)
                // tRaw and base64Image are set before refreshList so the request picks up both.
                sameImageViewModel.tRaw = 1
                sameImageViewModel.base64Image = base64Image
                sameImageViewModel.refreshList()
                Log.d("ABCDDD", base64Image.toString())
            }
        })
    }
}
