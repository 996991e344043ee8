/*
 * Shows a home screen where a five-column grid of market tiles and a ViewPager of teaching images
 * stay in step in both directions. Tapping a tile moves the pager through MarketAdapter.Callback,
 * and swiping the pager calls selectIndex on the grid. Both adapters get the same MarketFilterItem
 * from TWHomeViewModel's LiveData, so the selection lives in that shared object and not in either
 * adapter. The bottom button asks the view model for a demo URL for the selected market's key and
 * routes to a product detail page. The header icons route to feedback, history and settings
 * through GoRouter paths.
 */
package com.velberio.main.ui.tw

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velberio.main.R
import com.velberio.main.databinding.MainActivityHomeTwBinding
import com.velberio.main.databinding.MainTwHomeAdapterItemMarketBinding
import com.velberio.main.model.ConfigModel
import com.velberio.main.vm.MainViewModel
import com.velberio.main.vm.MarketFilterItem
import com.velberio.main.vm.TWHomeViewModel
import com.velladex.base.ui.BaseActivity
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.SharedPreferenceUtil
import com.velladex.base.widget.GridSpacingItemDecoration
import com.wyjson.router.GoRouter
import java.lang.ref.WeakReference
import java.util.ArrayList

class HomeActivity : BaseActivity<MainActivityHomeTwBinding>() {
    /**
     * Both adapters are created lazily on first use in onCreate, so the activity already exists
     * when ImagePageAdapter later uses it as the Context for building pages.
     */
    private val imagePagerAdapter by lazy { ImagePageAdapter(this) }
    private val marketAdapter by lazy { MarketAdapter(this) }

    /**
     * ViewModelProvider(this) scopes both view models to this activity, so they outlive
     * configuration changes but not the activity.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(TWHomeViewModel::class.java) }
    private val mainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }

    override fun createViewBinding(): MainActivityHomeTwBinding {
        return MainActivityHomeTwBinding.inflate(layoutInflater)
    }

    /**
     * Pushes the action bar below the status bar: the top margin is the status bar height plus
     * qb_px_12, so a 72px status bar gives 72 plus whatever qb_px_12 resolves to on the device.
     */
    override fun marginTopHeight(statusBarHeight: Int) {
        super.marginTopHeight(statusBarHeight)
        viewBinding.actionBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = statusBarHeight + resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_12)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.TW.IntoTWStatus)
        mainViewModel.isFirstIntoApp
        mainViewModel.toggleFirstIntoApp()
        // Swiping to a page selects the matching tile. When a tile tap sets currentItem, this
        // fires again for the same index, which reselects the same tile and redraws the grid once
        // more.
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                marketAdapter.selectIndex(position)
            }
        })
        viewBinding.viewPager.adapter = imagePagerAdapter

        // The span count of 5 here must match the span count given to GridSpacingItemDecoration,
        // or the spacing is worked out for the wrong number of columns.
        viewBinding.marketRecyclerView.layoutManager = GridLayoutManager(this, 5)
        viewBinding.marketRecyclerView.addItemDecoration(GridSpacingItemDecoration(5, resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_2), false))
        viewBinding.marketRecyclerView.adapter = marketAdapter
        marketAdapter.callback = object : MarketAdapter.Callback {
            override fun onSelectMarketIndex(index: Int) {
                viewBinding.viewPager.currentItem = index
            }
        }

        // Each emission hands the same object to both adapters; their setters redraw the grid and
        // rebuild every pager page.
        viewModel.marketFilterLiveData.observe(this) {
            marketAdapter.market = it
            imagePagerAdapter.market = it
        }
        viewModel.initMarketFilter(this)
        viewModel.requestSetting()
        viewBinding.ivMainTwFeedback.setOnClickListener {
            GoRouter.getInstance().build("/bjg_help/feedback/tw").go()
            BuriedPointProvider.buriedPointByParams(this@HomeActivity, BuriedPointProvider.BuiredPoints.HelperModel.INTO_FEED_BACK, null)

        }
        viewBinding.ivMainTwHistory.setOnClickListener { GoRouter.getInstance().build("/velberio_user/browserhisotry/tw").go() }
        viewBinding.ivMainTwSetting.setOnClickListener { GoRouter.getInstance().build("/velberio_user/setting/act/tw").go() }

        // With nothing selected the key becomes an empty string. The callback only navigates when
        // the returned URL is non-empty, but the tracking event is sent in every case, with an
        // empty site name when there is no market.
        viewBinding.goDemoUrl.setOnClickListener {
            marketAdapter.getSelectMarket().also { market ->
                viewModel.getDemoUrlOfSite(this, market?.key.orEmpty()) {
                    if (!TextUtils.isEmpty(it)) {
                        GoRouter.getInstance().build("/bjg_detail/product/all/tw")
                            .withString("_product_url", it)
                            .withBoolean("_is_search_history", true)
                            .withBoolean("_show_back_app", true)
                            .withBoolean("_need_add_search_history", true)
                            .go()
                    }
                    BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.TW.HomeBottomTiYan, hashMapOf("site" to (market?.name ?: "")))
                }
            }
        }
        ConfigModel.shared().requestConfig()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one, so the stored flag is false from the first
        // time the screen becomes visible.
        SharedPreferenceUtil.getInstance(this).saveBoolean("_first_into_app", false)
    }

    /**
     * Renders market.subItems as tiles. It reads the selection through isSelectedOfChild and
     * changes it through singleToggleChild on the shared MarketFilterItem.
     */
    private class MarketAdapter(activity: HomeActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var callback: Callback? = null

        private class ItemViewHolder(adapter: MarketAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The holder reaches its adapter only through a weak reference, so bindView binds
             * nothing once the adapter is gone or market is null.
             */
            private val weakReference = WeakReference(adapter)
            private val viewBinding = MainTwHomeAdapterItemMarketBinding.bind(itemView)

            fun bindView(position: Int) {
                weakReference.get()?.apply {
                    this.market?.apply {
                        this.subItems?.get(position)?.also { item ->
                            viewBinding.tvTitle.text = item.name
                            item.iconRes?.also { res ->
                                viewBinding.imageView.setImageResource(res)
                            }
                            viewBinding.marketBackground.isSelected = isSelectedOfChild(item)
                            viewBinding.divider.isSelected = isSelectedOfChild(item)
                            // Tapping an unselected tile selects it alone, rebinds every tile so
                            // the old highlight clears, and reports its position so the pager
                            // follows. Tapping the tile that is already selected does nothing.
                            viewBinding.root.setOnClickListener {
                                if (!isSelectedOfChild(item)) {
                                    singleToggleChild(item, true)
                                    weakReference.get()?.apply {
                                        this.notifyDataSetChanged()
                                        this.callback?.onSelectMarketIndex(position)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(this, LayoutInflater
                .from(parent.context)
                .inflate(R.layout.main_tw_home_adapter_item_market, parent, false))
        }

        /**
         * Zero tiles while market or its subItems list is null.
         */
        override fun getItemCount(): Int {
            return market?.subItems?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                holder.bindView(position)
            }
        }


        /**
         * Returns the first entry of selectItems, or null when that list is null or empty.
         */
        fun getSelectMarket(): MarketFilterItem? {
            return market?.selectItems?.takeIf { it.isNotEmpty() }?.let { market?.selectItems?.get(0) }
        }

        /**
         * Indexes at or past the end are ignored. For example, with 5 sub-items an index of 5
         * changes nothing, and with no market the size is 0, so every index is ignored.
         */
        fun selectIndex(index: Int) {
            val size = market?.subItems?.size ?: 0
            if (size > index) {
                market?.also {
                    it.singleToggleChild(it.subItems?.get(index), true)
                }
                notifyDataSetChanged()
            }
        }

        var market: MarketFilterItem? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        interface Callback {
            fun onSelectMarketIndex(index: Int)
        }
    }

    /**
     * Builds one scrolling page per sub-item in advance and keeps them in pagerViewList.
     * instantiateItem re-adds these stored views instead of creating new ones.
     */
    private class ImagePageAdapter(activity: HomeActivity) : PagerAdapter() {
        private val weakReference = WeakReference(activity)
        private val pagerViewList = ArrayList<View>()
        private val resList = ArrayList<Int>()

        /**
         * Maps each sub-item to its teaching image, using 0 for a null item or a null resource,
         * then builds one page per entry. For example, 3 sub-items give resList of size 3 and 3
         * pages.
         */
        private fun reload() {
            resList.clear()
            pagerViewList.clear()
            market?.apply {
                this.subItems?.apply {
                    forEach { item ->
                        resList.add(item?.useTeachingImageRes ?: 0)
                    }
                }
            }
            // Without the activity no pages are built, so the count falls to zero.
            weakReference.get()?.apply {
                for (res in resList) {
                    // fillViewport makes the inner layout at least as tall as the page when the
                    // image is short. The image has qb_px_32 above it and qb_px_64 below it.
                    NestedScrollView(this).also { scrollView ->
                        scrollView.isFillViewport = true
                        LinearLayout(this).also { linearLayout ->
                            scrollView.addView(linearLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                            linearLayout.addView(ImageView(this).apply { setImageResource(res) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .apply {
                                    topMargin = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_32)
                                    bottomMargin = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_64)
                                })
                        }
                        pagerViewList.add(scrollView)
                    }
                }
            }
            // After the rebuild, ViewPager calls getItemPosition on its current pages, so views
            // from the old list are replaced.
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return pagerViewList.size
        }

        /**
         * Views kept from the current list keep their index. Views from an earlier reload are not
         * found in the new list, and POSITION_NONE tells ViewPager to destroy them and instantiate
         * new ones.
         */
        override fun getItemPosition(obj: Any): Int {
            val index = pagerViewList.indexOf(obj)
            return if (index >= 0) index else POSITION_NONE
        }

        /**
         * instantiateItem returns the page view itself as the key, so a plain equality check is
         * enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return pagerViewList[position].apply {
                container.addView(this)
            }
        }

        /**
         * Only detaches the view from the container; it stays in pagerViewList so a later
         * instantiateItem can attach it again.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * Every assignment rebuilds all pages, even when the same object is assigned again.
         */
        var market: MarketFilterItem? = null
            set(value) {
                field = value
                reload()
            }
    }
}
