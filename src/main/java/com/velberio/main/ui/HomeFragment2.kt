/*
 * Runs a home screen with a URL query bar, entry shortcuts and a two-tab product pager whose
 * pull-to-refresh goes to whichever page is showing. onViewCreated wires every click handler and
 * observer first, and only then asks the view model whether to show the function dialog, so its
 * answer always has an observer. Tab clicks and page swipes both pass through onTabSelect, which
 * keeps the tab styling and the pager position in step. onResume restarts the scrolling notice,
 * refreshes the demo link and, after a short delay, starts or stops the floating core service
 * depending on overlay permission; onPause stops the scrolling.
 */
package com.velberio.main.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.velberio.main.R
import com.velberio.main.common.data.BaseFragmentData
import com.velberio.main.databinding.MainFragmentHomeBinding
import com.velberio.main.manager.FloatAutoManager
import com.velberio.main.ui.fragments10.BJGHomeSubFragment
import com.velberio.main.ui.fragments10.BaseProductFragment
import com.velberio.main.vm.HomeViewModel
import com.velberio.main.widget.BJGHomeDialog
import com.velladex.base.common.ConfigManager
import com.velladex.base.event.EventCode
import com.velladex.base.ui.BaseFragment
import com.velladex.base.ui.FlowPermissionActivity
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.ChannelUtil
import com.velladex.base.util.ToastUtil
import com.velladex.base.vm.BJGAppConfigViewModel
import com.velladex.base.widget.GooglePlayAutoDialog
import com.velladex.base.widget.dialog.DialogManager
import com.ralrovik.common.util.PermissionUtilNew
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.wyjson.router.GoRouter

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFragment2 : BaseFragment<MainFragmentHomeBinding>() {

    /**
     * Lazy, so requireContext() runs on first use; nothing touches it before onViewCreated or
     * onResume, when the fragment is attached.
     */
    private val floatAutoManager: FloatAutoManager by lazy { FloatAutoManager.getInstance(requireContext()) }
    /**
     * Uses childFragmentManager, so the two pages are owned by this fragment rather than by the
     * activity.
     */
    private val viewPagerAdapter: ViewPagerAdapter by lazy { ViewPagerAdapter(this, childFragmentManager) }
    private val viewModel by lazy { ViewModelProvider(this).get(HomeViewModel::class.java) }

    /**
     * A single dialog instance is created lazily and reused each time the view model asks for it.
     */
    private val functionDialog by lazy { BJGHomeDialog() }

    override fun createViewBinding(container: ViewGroup?): MainFragmentHomeBinding {
        return MainFragmentHomeBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Acts only when the flag emits true; the click listener is set again on every such
        // emission, replacing the previous one on the same dialog.
        viewModel.showFunctionDialogLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                // On confirm, both the open and the open-success events are recorded with the same
                // position data before the overlay permission request is started.
                functionDialog.setOnMainDialogClickListener{
                    val buriedData = HashMap<String, String>()
                    buriedData["position"] = "弹窗权限页"
                    BuriedPointProvider.buriedPointByParams(activity, BuriedPointProvider.BuiredPoints.FloatModel.OPEN_FLOAT, buriedData)
                    BuriedPointProvider.buriedPointByParams(activity, BuriedPointProvider.BuiredPoints.FloatModel.OPEN_FLOAT_SUCCESS, buriedData)
                    floatAutoManager.applyFloatPermission(null)
                }
                DialogManager.shared().show(functionDialog)
            }
        })

        viewModel.refreshLoadingFinishedLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null && it) {
                viewBinding.smartRefreshLayout.finishRefresh()
            }
        })

        viewBinding.ivScan.setOnClickListener {
            BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.Index.INDEX_SCAN_CLICK, null)
            // The router opens the capture screen only after camera permission is granted; a
            // denial shows a toast instead.
            PermissionUtilNew.getCameraPermission(requireActivity(), object : PermissionUtilNew.Callback {
                override fun onPermissionGetDone(success: Boolean) {
                    if (success) {
                        GoRouter.getInstance().build("/bjg_zxing/ui/capture").go()
                    } else {
                        ToastUtil.show(context, "要使用扫码功能请允许获取相机权限")
                    }
                }
            })
        }

        viewBinding.searchBarView.setOnClickListener {
            BuriedPointProvider.buriedPointByParams(activity, BuriedPointProvider.BuiredPoints.Index.INDEX_SEARCH_CLICK, null)
            GoRouter.getInstance().build("/bjg_search/search/home").go()
        }

        // instantiateItem returns the fragment the adapter already holds for that position, so
        // refresh() reaches the live page and not a new copy.
        viewBinding.smartRefreshLayout.setOnRefreshListener { (viewPagerAdapter.instantiateItem(viewBinding.viewPager, viewBinding.viewPager.currentItem) as BaseProductFragment).refresh() }

        viewBinding.topThreeStep.setOnClickListener {
            BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.Index.INDEX_USER_HELP_CLICK, null)
            GoRouter.getInstance().build("/bjg_help/help/step").go()
        }

        viewBinding.itemSameImage.setOnClickListener {
            startActivity(Intent(context, SameImageHomeActivity::class.java))
        }
        // On that market channel the entry is hidden, so its click handler is reachable only on
        // other channels.
        viewBinding.itemAutoPrice.visibility = if (ChannelUtil.isGoogleMarket()) View.GONE else View.VISIBLE
        viewBinding.itemAutoPrice.setOnClickListener{
            if (ChannelUtil.isGoogleMarket() && BJGAppConfigViewModel.shared().showGooglePlayAutoDialog()) {
                GooglePlayAutoDialog(requireActivity()).apply {
                    callback = (object : GooglePlayAutoDialog.Callback {
                        override fun onClickSubmit() {
                            BJGAppConfigViewModel.shared().toggleGooglePlayAutoDialog()
                            BuriedPointProvider.buriedPointByParams(this@HomeFragment2.context, BuriedPointProvider.BuiredPoints.Other.AUTO_LAYOUT_CLICK, null)
                            GoRouter.getInstance().build("/bjg_main/home/10/auto/act").go()
                        }
                    })
                    show()
                }
            } else {
                // The plain path records the click and opens the auto screen directly, with no
                // dialog.
                BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.Other.AUTO_LAYOUT_CLICK, null)
                GoRouter.getInstance().build("/bjg_main/home/10/auto/act").go()
            }
        }
        viewBinding.itemFloatBall.setOnClickListener{
            startActivity(Intent(context, FloatBallHomeActivity::class.java))
        }
        
        viewBinding.tabRank.setOnClickListener {
            BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.Index.INDEX_TAB_QUERY_SORT_CLICK, null)
            onTabSelect(0)
        }

        viewBinding.tabHistory.setOnClickListener {
            BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.Index.INDEX_TAB_SEARCH_HISTORY_CLICK, null)
            onTabSelect(1)
        }

        viewBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Reads the field itself rather than s; the clear button shows only while the field
            // has text.
            override fun afterTextChanged(s: Editable?) {
                val stringData = viewBinding.editText.text.toString()
                viewBinding.tvClearEdittext.visibility = if (TextUtils.isEmpty(stringData)) View.GONE else View.VISIBLE
            }

        })

        viewBinding.tvClearEdittext.setOnClickListener {
            // Clearing the field runs afterTextChanged again, which hides this same button.
            viewBinding.editText.setText(null)
        }

        // Fills the field with the configured demo URL when there is one, then reuses the submit
        // handler so both paths open the same route; with no demo URL it submits whatever is
        // already typed.
        viewBinding.layoutDemoUrl.setOnClickListener {
            BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.Index.INDEX_DEMO_LINK_CLICK, null)
            var url = ConfigManager.shared().configString(ConfigManager.Config.QueryDemo)
            if (!TextUtils.isEmpty(url)) {
                viewBinding.editText.setText(url)
            }
            viewBinding.tvSubmit.performClick()
        }

        viewBinding.tvSubmit.setOnClickListener {
            // An input that is blank after trimming falls back to the demo URL; if that is also
            // empty, the route still opens with an empty string.
            var url = viewBinding.editText.text.toString().trim()
            if (TextUtils.isEmpty(url)) {
                val demoUrl = ConfigManager.shared().configString(ConfigManager.Config.QueryDemo)
                if (!TextUtils.isEmpty(demoUrl)) {
                    url = demoUrl
                }
            }
            GoRouter.getInstance().build("/bjg_detail/product/all")
                .withString("_product_url", url)
                .withBoolean("_need_add_search_history", true)
                .withBoolean("_is_search_history", true)
                .go()
        }

        // The background fades in as the app bar collapses: alpha is off/max clamped to 0..1. For
        // example, with max 200 px and verticalOffset -50, off is 50, percent is 0.75 and alpha is
        // 0.25; any offset past max gives alpha 1.
        viewBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val max = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_96)
            val off = kotlin.math.abs(verticalOffset)
            var percent = 1.0f - 1.0f*off/max
            if (percent < 0) {
                percent = 0.0f
            }
            if (percent > 1) {
                percent = 1.0f
            }
            viewBinding.viewScrollBackground.alpha = 1 - percent
        })

        // The listener is attached before the adapter, and onTabSelect(0) runs after it, because
        // ViewPager ignores setCurrentItem while it has no adapter.
        viewBinding.viewPager.addOnPageChangeListener(ViewPagerPageChangeListener(this))
        viewBinding.viewPager.adapter = viewPagerAdapter
        // Calling onTabSelect here also sets the initial tab styling; onPageSelected may call it
        // again with the same position, and ViewPager does not re-select an item that is already
        // current, so the calls do not loop.
        onTabSelect(0)

        val stringList = ArrayList<String>()
        stringList.add(getString(R.string.main_10_home_notification))
        stringList.add(getString(R.string.main_home_scroll_text_2))
        viewBinding.notificationTv.setText(10f, 0, Color.parseColor("#A2A2A2"))
        viewBinding.notificationTv.setTextList(stringList)
        viewBinding.notificationTv.setTextStillTime(1800)
        viewBinding.notificationTv.setAnimTime(300)

        // Sticky observation delivers the last posted value even if it was sent before this view
        // existed, so the demo link is rebuilt as soon as the view starts observing.
        LiveEventBus.get<Boolean>(EventCode.HOME_DEMO_URL).observeSticky(viewLifecycleOwner) {
            initQueryDemo()
        }

        viewModel.checkFunctionDialog(requireContext())
    }

    /**
     * Shows the demo row only when a demo URL is configured, and colours the last two characters
     * of the formatted string.
     */
    private fun initQueryDemo() {
        val url = ConfigManager.shared().configString(ConfigManager.Config.QueryDemo)
        if (!TextUtils.isEmpty(url)) {
            viewBinding.layoutDemoUrl.visibility = View.VISIBLE

            val stringData = getString(R.string.main_home_try, url)
            val spannableString = SpannableString(stringData)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FFFF7800")), spannableString.length - 2, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            viewBinding.tvDemoLink.text = spannableString
        } else {
            viewBinding.layoutDemoUrl.visibility = View.GONE
        }
    }

    /**
     * Pushes the action bar below the status bar and adds the same height to view1's bottom margin
     * on top of the fixed dimension.
     */
    override fun marginTopHeight(statusBarHeight: Int) {
        super.marginTopHeight(statusBarHeight)
        var layoutParams: ConstraintLayout.LayoutParams = viewBinding.actionBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
        viewBinding.actionBar.layoutParams = layoutParams

        layoutParams = viewBinding.view1.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_58) + statusBarHeight
        viewBinding.view1.layoutParams = layoutParams
    }

    override fun onResume() {
        super.onResume()
        viewBinding.notificationTv.startAutoScroll()
        // Rebuilt on every resume so a changed config value shows without recreating the view.
        initQueryDemo()
        // Closes the permission-flow screen if it is still open when the user returns here.
        if (FlowPermissionActivity.instance != null) {
            FlowPermissionActivity.instance.finish()
        }
        
        // lifecycleScope belongs to the fragment, so the delayed check is cancelled if the
        // fragment is destroyed during the 800 ms wait.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(800)
            // With overlay permission the core service is started if needed and the tip view is
            // shown; without it the service is stopped.
            if (floatAutoManager.hasFloatPermission()) {
                floatAutoManager.startCoreServiceIfNeed()
                floatAutoManager.showAutoTipView()
            } else {
                floatAutoManager.stopCoreService()
            }
            // The saved close state is always the inverse of the current permission.
            floatAutoManager.saveFloatCloseState(!floatAutoManager.hasFloatPermission())
        }
    }

    override fun onPause() {
        super.onPause()
        viewBinding.notificationTv.stopAutoScroll()
    }

    /**
     * Only positions 0 and 1 change styling; any other value moves the pager but leaves the tabs
     * as they are.
     */
    private fun onTabSelect(position: Int) {
        viewBinding.viewPager.currentItem = position
        if (position == 0) {
            viewBinding.tabRank.isSelected = true
            viewBinding.tabHistory.isSelected = false
            viewBinding.tvTabRank.typeface = Typeface.DEFAULT_BOLD
            viewBinding.tvTabHistory.typeface = Typeface.DEFAULT
            viewBinding.viewRank.visibility = View.VISIBLE
            viewBinding.viewHistory.visibility = View.GONE
        } else if (position == 1) {
            viewBinding.tabRank.isSelected = false
            viewBinding.tabHistory.isSelected = true
            viewBinding.tvTabRank.typeface = Typeface.DEFAULT
            viewBinding.tvTabHistory.typeface = Typeface.DEFAULT_BOLD
            viewBinding.viewRank.visibility = View.GONE
            viewBinding.viewHistory.visibility = View.VISIBLE
        }
    }

    /**
     * Only the visible page is moved to RESUMED. Both pages are built once here, and getItem
     * returns those same instances; the refresh listener finds the live page through
     * instantiateItem. List order must
     * match positions 0 and 1 in onTabSelect.
     */
    private class ViewPagerAdapter(fragment: HomeFragment2, fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * The adapter holds the fragment through a WeakReference, so the adapter does not keep it
         * alive.
         */
        private val weakReference = WeakReference<HomeFragment2>(fragment)
        /**
         * The list is filled once in init and never changes, so getCount is always 2.
         */
        private val list = ArrayList<BaseProductFragment>()

        init {
            val sortFragment = BJGHomeSubFragment().apply { setData(BaseFragmentData.getSortFragmentData()) }
            list.add(sortFragment)

            val historyFragment = BJGHomeSubFragment().apply { setData(BaseFragmentData.getClipHistoryFragmentData()) }
            list.add(historyFragment)
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): BaseProductFragment {
            return list[position]
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged remove and re-add both pages instead of
         * keeping them in place.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    /**
     * A nested class, not an inner one, so the only link to the fragment is the weak reference,
     * and the pager cannot keep a destroyed fragment alive.
     */
    private class ViewPagerPageChangeListener(fragment: HomeFragment2): ViewPager.OnPageChangeListener {

        private val weakReference = WeakReference<HomeFragment2>(fragment)

        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // Does nothing once the fragment has been collected; otherwise swipes update the tab
            // styling the same way clicks do.
            weakReference.get()?.onTabSelect(position)
        }
    }
}
