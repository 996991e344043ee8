/*
 * Builds the home screen: buttons route to search, price compare, scan and help pages, a floating
 * compare ball is switched on and off from a stored "_open_float_ball" flag checked against
 * overlay permission, and a tab strip (rv1) with a pager (rv) is filled from HJXBViewModel state.
 * Two collectors split that state: one builds the adapters when tabs arrive and sets
 * hasInitializedPager, the other shows the loading, empty or network-error page only while that
 * flag is false. While the state page shows, isHomeStatePageShowing blocks touches, paging and app
 * bar dragging. updateHomeStatePageViewBounds and updateTopImageByScrollTopState rerun on layout
 * and app bar offset changes.
 */
package com.velberio.main.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.velberio.main.R
import com.velberio.main.mvi.HJXBIntent
import com.velberio.main.mvi.ListUIState
import com.velberio.main.mvi.StatePageUiState
import com.velberio.main.adapter.HJXBPagerAdapter
import com.velberio.main.adapter.HJXBTabAdapter
import com.velberio.main.databinding.NewMainHomeFragmentBinding
import com.velberio.main.manager.FloatAutoManager
import com.velberio.main.vm.HJXBViewModel
import com.velberio.main.vm.HomeViewModel
import com.velladex.base.common.ConfigManager
import com.velladex.base.ui.BaseFragment
import com.velladex.base.ui.FlowPermissionActivity
import com.velladex.base.util.AppManager
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.SharedPreferenceUtil
import com.velladex.base.util.ToastUtil
import com.velladex.base.widget.StatePageView
import com.ralrovik.common.util.PermissionUtilNew
import com.google.android.material.appbar.AppBarLayout
import com.wyjson.router.GoRouter

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class HomeFragment: BaseFragment<NewMainHomeFragmentBinding>() {

    /**
     * Scoped to this fragment and created on first access.
     */
    private val viewModel :HomeViewModel by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    /**
     * Source of the tab list and the state-page status; initHjxb sends it Init and collects its
     * state.
     */
    private val hjxbViewModel :HJXBViewModel by lazy {
        ViewModelProvider(this).get(HJXBViewModel::class.java)
    }

    /**
     * Assigned only when tab data arrives, so reading it before then throws because it is
     * lateinit.
     */
    lateinit var  pagerAdapter : HJXBPagerAdapter
    /**
     * Becomes true once tabs and pager are built; after that Loading, Empty and NetException no
     * longer cover the content.
     */
    private var hasInitializedPager = false
    /**
     * The touch listeners and the app bar drag callback read this on every event, so it should
     * change only through updateHomeStateInteraction, which also updates paging and clickability
     * with it.
     */
    private var isHomeStatePageShowing = false
    /**
     * Last computed pin state of scrollTop; comparing against it lets the many offset and layout
     * callbacks return early when nothing changed.
     */
    private var isScrollTopPinned = false
    /**
     * Kept so onDestroyView can remove this same instance from the app bar.
     */
    private var homeOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    override fun createViewBinding(parent: ViewGroup?) = NewMainHomeFragmentBinding.inflate(layoutInflater, parent, false)

    /**
     * Lazy because requireContext throws before the fragment is attached.
     */
    private val floatAutoManager: FloatAutoManager by lazy { FloatAutoManager.getInstance(requireContext()) }

    private val First_CLick = "ClickTime"
    private val Key_First_Click = "FirstClick"
    /**
     * Opened at construction through the app-wide context, since the fragment has no context of
     * its own yet.
     */
    private val preferences: SharedPreferences =
        AppManager.shared().sharedContext().getSharedPreferences(First_CLick, Context.MODE_PRIVATE)
    /**
     * Defaults to true when the key has never been saved.
     */
    private val isFirstClick: Boolean = preferences.getBoolean(Key_First_Click, true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rv1.layoutManager = LinearLayoutManager(requireContext(),
            LinearLayoutManager.HORIZONTAL,false)


        // Starts at one page; initHjxb raises the limit once the tab count is known.
        viewBinding.rv.setOffscreenPageLimit(1)
        initHomeStatePageView()
        // Posted so the first measurement runs after layout, when screen positions are real; the
        // layout listeners below keep the margin in step as the coordinator or tab strip move.
        viewBinding.cordinate.post {
            updateHomeStatePageViewBounds()
        }
        viewBinding.cordinate.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateHomeStatePageViewBounds()
        }
        viewBinding.rv1.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateHomeStatePageViewBounds()
        }
        // Either scrollTop or the coordinator moving changes their relative position, so both
        // trigger the pin check.
        viewBinding.scrollTop.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateTopImageByScrollTopState()
        }
        viewBinding.cordinate.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateTopImageByScrollTopState()
        }
        // Collapsing or expanding the app bar moves scrollTop, so each offset change re-runs the
        // pin check.
        homeOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, _ ->
            updateTopImageByScrollTopState()
        }
        viewBinding.mainAppbarlayout.addOnOffsetChangedListener(homeOffsetChangedListener)
        viewBinding.mainAppbarlayout.post {
            updateTopImageByScrollTopState()
        }

        //点击商品比价空白，和点击商品比价按钮一样
        viewBinding.tvHint.apply {
            // The last four characters of the hint become an underlined link in #FF7800 that acts
            // like a press of the compare button; the string needs at least four characters or
            // setSpan gets a negative start and throws.
            val spannableString = SpannableString(getString(R.string.support_jd_taobao_pdd))
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    viewBinding.btCompareSearch.performClick()
                }
            }, spannableString.length - 4, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            // Without LinkMovementMethod the ClickableSpan never receives taps.
            viewBinding.tvHint.movementMethod = LinkMovementMethod.getInstance()
            spannableString.setSpan(
                UnderlineSpan(),
                spannableString.length - 4,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF7800")),
                spannableString.length - 4,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            text = spannableString
        }

        viewBinding.tvShopSearch.setOnClickListener {
            BuriedPointProvider.buriedPointByParams(activity, BuriedPointProvider.BuiredPoints.Index.INDEX_SEARCH_CLICK, null)
            //跳转搜索页
            GoRouter.getInstance().build("/bjg_search/search/home").go()
        }


        //商品比价搜索按钮
        viewBinding.btCompareSearch.setOnClickListener {
            // The configured demo query is sent as the product URL, marked as the default and as a
            // search-history entry.
            val queryDemo = ConfigManager.shared().configString(ConfigManager.Config.QueryDemo)
            //跳转商品比价页
            GoRouter.getInstance().build("/bjg_detail/product/all")
                .withString("_product_url",queryDemo)
                .withBoolean("_product_from_default", true)
                .withBoolean("_need_add_search_history", true)
                .withBoolean("_is_search_history", true)
                .go()
        }

        //悬浮球帮助页
        viewBinding.tvCompareBall.setOnClickListener {
            val intent = Intent(activity,FloatBallHelpActivity::class.java)
            startActivity(intent)
        }
        // Without overlay permission any stored "on" flag is cleared, so the button below starts
        // unselected.
        if (!floatAutoManager.hasFloatPermission()) {
            SharedPreferenceUtil.getInstance(context).saveBoolean(
                "_open_float_ball",
                false
            )
        }
        // The button's selected state stands for "ball on"; the click handler and onResume both
        // rely on it.
        viewBinding.btComparePriceBall.isSelected = SharedPreferenceUtil.getInstance(context)
            .getBoolean("_open_float_ball", false)

        //商品比价小球开启按钮
        viewBinding.btComparePriceBall.setOnClickListener { //左边开始按钮 右边停止按钮
            // Selected means the ball is on: this branch stops the service, shows the left start
            // button, clears the flag and then flips the selection to off.
            if (viewBinding.btComparePriceBall.isSelected) { //关闭小球
                viewBinding.cvButtonLeft.visibility = View.VISIBLE
                viewBinding.cvButtonRight.visibility = View.INVISIBLE
                floatAutoManager.stopCoreService()
                SharedPreferenceUtil.getInstance(context).saveBoolean(
                    "_open_float_ball",
                    false
                )
                viewBinding.btComparePriceBall.isSelected = !viewBinding.btComparePriceBall.isSelected
                BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.FloatBall.CloseFloatBallInHome)
            } else { //开启小球
                // Turning on needs overlay permission; without it the user goes to the help page
                // and the flag, buttons and selection stay off.
                if (floatAutoManager.hasFloatPermission()) { //有悬浮窗权限的情况
                    viewBinding.cvButtonLeft.visibility = View.INVISIBLE
                    viewBinding.cvButtonRight.visibility = View.VISIBLE
                    floatAutoManager.startCoreServiceIfNeed()
                    SharedPreferenceUtil.getInstance(context).saveBoolean("_open_float_ball", true)
                    viewBinding.btComparePriceBall.isSelected = !viewBinding.btComparePriceBall.isSelected
                    BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.FloatBall.OpenFloatBallInHome)
                } else { //没有悬浮窗权限的情况
                    //跳转
                    GoRouter.getInstance().build("/bjg_help/help/floatball").go()
                }
            }
        }


        viewBinding.ivHomePhoto.setOnClickListener {
            //跳转至相机截图搜索商品比价
            PermissionUtilNew.getCameraPermission(requireActivity(), object : PermissionUtilNew.Callback{
                override fun onPermissionGetDone(success: Boolean) {
                    if(success){
                        GoRouter.getInstance().build("/bjg_zxing/ui/capture").go()
                    } else {
                        ToastUtil.show(requireActivity(),"要使用扫码功能请允许获取相机权限")
                    }
                }
            })
        }

        viewBinding.ivShopCompare.setOnClickListener {
            GoRouter.getInstance().build("/bjg_help/help/shopcompare").go()
        }
        viewModel.checkFunctionDialog(requireContext())
        initHjxb()
    }

    private fun initHjxb() {
        // 获取小标签
        hjxbViewModel.processIntent(HJXBIntent.Init)
        Log.d("cqxlearnfragment","onCreate: "+hjxbViewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged on the mapped field means adapters are rebuilt only when
            // listUIState itself changes, not on every state emission.
            hjxbViewModel.state
                .map { it.listUIState }
                .distinctUntilChanged()
                .collect {
                    if (it is ListUIState.ProductListGetDone) {
                        // A null list or tabList skips setup and leaves hasInitializedPager false,
                        // so the state-page overlays keep applying.
                        it.list?.tabList?.apply {
                            val tabAdapter = HJXBTabAdapter(requireContext(),this,viewBinding.rv1)
                            tabAdapter.bindViewPager(viewBinding.rv)
                            viewBinding.rv1.adapter = tabAdapter
                            pagerAdapter = HJXBPagerAdapter(this@HomeFragment, this)
                            viewBinding.rv.adapter = pagerAdapter
                            // Keeps every other page alive: 5 tabs give a limit of 4, while 1 tab
                            // gives 0, raised to 1.
                            viewBinding.rv.offscreenPageLimit = lastIndex.coerceAtLeast(1)
                            hasInitializedPager = true
                            viewBinding.rv.visibility = android.view.View.VISIBLE
                            viewBinding.rv1.visibility = android.view.View.VISIBLE
                            viewBinding.homeStatePageView.hide()
                        }
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            hjxbViewModel.state
                .map { it.statePageUiState }
                .distinctUntilChanged()
                .collect {
                    when (it) {
                        is StatePageUiState.Initial -> {
                            // Do nothing
                        }

                        is StatePageUiState.Loading -> {
                            // Overlays apply only before the first successful load; once tabs
                            // exist, a later loading, empty or error state leaves the current
                            // pages on screen.
                            if (!hasInitializedPager) {
                                viewBinding.rv.visibility = android.view.View.INVISIBLE
                                viewBinding.rv1.visibility = android.view.View.INVISIBLE
                                viewBinding.homeStatePageView.show(StatePageView.State.loading)
                                updateHomeStateInteraction(true)
                            }
                        }

                        is StatePageUiState.Empty -> {
                            if (!hasInitializedPager) {
                                viewBinding.rv.visibility = android.view.View.INVISIBLE
                                viewBinding.rv1.visibility = android.view.View.INVISIBLE
                                viewBinding.homeStatePageView.show(StatePageView.State.empty)
                                updateHomeStateInteraction(true)
                            }
                        }

                        is StatePageUiState.NetException -> {
                            if (!hasInitializedPager) {
                                viewBinding.rv.visibility = android.view.View.INVISIBLE
                                viewBinding.rv1.visibility = android.view.View.INVISIBLE
                                viewBinding.homeStatePageView.show(StatePageView.State.neterr)
                                updateHomeStateInteraction(true)
                            }
                        }

                        is StatePageUiState.Hide -> {
                            // The pager is always shown, the tab strip only once it has been
                            // built, so an unfilled strip is never revealed.
                            viewBinding.rv.visibility = android.view.View.VISIBLE
                            if (hasInitializedPager) {
                                viewBinding.rv1.visibility = android.view.View.VISIBLE
                            }
                            viewBinding.homeStatePageView.hide()
                            updateHomeStateInteraction(false)
                        }

                        else -> {
                        }
                    }
                }
        }
    }


    private fun initHomeStatePageView() {
        // Tapping the error page sends a refresh intent, which leads back through the Loading
        // state.
        viewBinding.homeStatePageView.errorPage.setOnClickListener {
            hjxbViewModel.processIntent(HJXBIntent.NetErrorClickRefresh(true))
        }
        viewBinding.homeStatePageView.setAllBackgroundColor(Color.parseColor("#F5F5F5"))
        // Returning true consumes the touch, so while the state page shows, touches on it, the
        // coordinator and the app bar are swallowed; when false they pass through.
        viewBinding.homeStatePageView.setOnTouchListener { _, _ -> isHomeStatePageShowing }
        viewBinding.cordinate.setOnTouchListener { _, _ -> isHomeStatePageShowing }
        viewBinding.mainAppbarlayout.setOnTouchListener { _, _ -> isHomeStatePageShowing }
        (viewBinding.mainAppbarlayout.layoutParams as CoordinatorLayout.LayoutParams).behavior
            ?.let { it as? AppBarLayout.Behavior }
            ?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                // Stops the app bar being dragged while the state page shows; if the behavior is
                // not an AppBarLayout.Behavior the cast yields null and no callback is set.
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return !isHomeStatePageShowing
                }
            })
    }

    /**
     * Aligns the state page's top with the tab strip: margin = strip screen Y minus coordinator
     * screen Y, floored at 0. With the coordinator at 200 and the strip at 520 the margin is 320;
     * a strip above the coordinator gives 0.
     */
    private fun updateHomeStatePageViewBounds() {
        val cordinateLocation = IntArray(2)
        val navLayoutLocation = IntArray(2)
        viewBinding.cordinate.getLocationOnScreen(cordinateLocation)
        viewBinding.rv1.getLocationOnScreen(navLayoutLocation)
        val topMargin = (navLayoutLocation[1] - cordinateLocation[1]).coerceAtLeast(0)
        val layoutParams = viewBinding.homeStatePageView.layoutParams as ViewGroup.MarginLayoutParams
        // Setting layoutParams requests a layout, which fires the layout listeners that call this
        // again; returning on an equal margin ends that cycle.
        if (layoutParams.topMargin == topMargin) {
            return
        }
        layoutParams.topMargin = topMargin
        viewBinding.homeStatePageView.layoutParams = layoutParams
    }

    /**
     * Does nothing when the state is unchanged. Showing disables pager swipes and nested
     * scrolling, makes the state page clickable and expands the app bar without animation; the
     * posted block re-measures after that expansion has been laid out.
     */
    fun updateHomeStateInteraction(isShowing: Boolean) {
        if (isHomeStatePageShowing == isShowing) {
            return
        }
        isHomeStatePageShowing = isShowing
        viewBinding.rv.isUserInputEnabled = !isShowing
        viewBinding.rv.isNestedScrollingEnabled = !isShowing
        viewBinding.homeStatePageView.isClickable = isShowing
        // Asks the coordinator and its parents not to intercept touch events while the state page
        // shows.
        viewBinding.cordinate.requestDisallowInterceptTouchEvent(isShowing)
        if (isShowing) {
            viewBinding.mainAppbarlayout.setExpanded(true, false)
            viewBinding.cordinate.post {
                updateHomeStatePageViewBounds()
                updateTopImageByScrollTopState()
            }
        }
    }

    /**
     * scrollTop counts as pinned when its screen top is at or above the coordinator's top plus one
     * pixel; with the coordinator at 200, scrollTop at 201 is pinned and at 202 is not.
     */
    private fun updateTopImageByScrollTopState() {
        val cordinateLocation = IntArray(2)
        val scrollTopLocation = IntArray(2)
        viewBinding.cordinate.getLocationOnScreen(cordinateLocation)
        viewBinding.scrollTop.getLocationOnScreen(scrollTopLocation)
        val isScrollTopVisible = scrollTopLocation[1] <= (cordinateLocation[1] + 1)
        if (isScrollTopPinned == isScrollTopVisible) {
            return
        }
        isScrollTopPinned = isScrollTopVisible
        // Pinned uses the shorter 375:96 width-to-height ratio with the "after" image; unpinned
        // restores 375:165 and the default image.
        val topHeightRatio = if (isScrollTopVisible) "375:96" else "375:165"
        val topBgRes = if (isScrollTopVisible) {
            R.mipmap.new_home_fragment_top_bg_after
        } else {
            R.mipmap.new_home_fragment_top_bg
        }
        val topImageLayoutParams = viewBinding.topImg.layoutParams as ConstraintLayout.LayoutParams
        viewBinding.topImg.setImageResource(topBgRes)
        // The image is set on every change, but layoutParams are reassigned only when the ratio
        // differs, avoiding an extra layout request.
        if (topImageLayoutParams.dimensionRatio == topHeightRatio) {
            return
        }
        topImageLayoutParams.dimensionRatio = topHeightRatio
        viewBinding.topImg.layoutParams = topImageLayoutParams
    }

    override fun onDestroyView() {
        // Removed before super while viewBinding is still reachable, so the app bar holds no
        // listener pointing back at this fragment.
        homeOffsetChangedListener?.let {
            viewBinding.mainAppbarlayout.removeOnOffsetChangedListener(it)
        }
        homeOffsetChangedListener = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Closes the permission-flow activity if one is still open when the home screen returns.
        FlowPermissionActivity.instance?.finish()
        // Permission may have changed while away: with it, the button follows the stored flag and
        // the service restarts if on; without it, the ball is forced off and the flag cleared.
        if (floatAutoManager.hasFloatPermission()) { //有悬浮窗权限的情况
            viewBinding.btComparePriceBall.isSelected = SharedPreferenceUtil.getInstance(context).getBoolean(
                "_open_float_ball",
                false
            )
            if (viewBinding.btComparePriceBall.isSelected) {
                floatAutoManager.startCoreServiceIfNeed()
            }
            viewBinding.cvButtonLeft.visibility =
                if (viewBinding.btComparePriceBall.isSelected) View.INVISIBLE else View.VISIBLE
            viewBinding.cvButtonRight.visibility =
                if (viewBinding.btComparePriceBall.isSelected) View.VISIBLE else View.INVISIBLE
        } else { //没有悬浮窗权限的情况
            viewBinding.btComparePriceBall.isSelected = false
            viewBinding.cvButtonLeft.visibility = View.VISIBLE
            viewBinding.cvButtonRight.visibility = View.INVISIBLE
            SharedPreferenceUtil.getInstance(context).saveBoolean(
                "_open_float_ball",
                false
            )
        }
    }
}
