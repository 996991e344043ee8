/*
 * Hosts the home screen's empty-state actions: a hint whose last four characters act as a link,
 * shortcuts to search, a demo product comparison, scanning and help pages, and a switch for the
 * floating price-comparison ball. The ball's on/off state lives in the "_open_float_ball"
 * preference, which onViewCreated and onResume both reset to false whenever floatAutoManager
 * reports no overlay permission, so the switch cannot show as on without it. A separate preference
 * file records whether the rating prompt was already clicked, and that prompt stays visible only
 * until its first click.
 */
package com.velberio.main.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.velberio.main.R
import com.velberio.main.databinding.NewMainHomeFragmentEmptyBinding
import com.velberio.main.manager.FloatAutoManager
import com.velberio.main.vm.HomeViewModel
import com.velladex.base.common.ConfigManager
import com.velladex.base.ui.BaseFragment
import com.velladex.base.ui.FlowPermissionActivity
import com.velladex.base.util.AppManager
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.MarketManager
import com.velladex.base.util.SharedPreferenceUtil
import com.velladex.base.util.ToastUtil
import com.ralrovik.common.util.PermissionUtilNew
import com.wyjson.router.GoRouter

class EmptyHomeFragment : BaseFragment<NewMainHomeFragmentEmptyBinding>() {

    /**
     * Created on first use because requireContext throws before the fragment is attached.
     */
    private val floatAutoManager: FloatAutoManager by lazy {
        FloatAutoManager.getInstance(requireContext())
    }

    private val First_CLick = "ClickTime"
    private val Key_First_Click = "FirstClick"
    /**
     * Read through the app-wide context because this initializer runs at construction, before the
     * fragment has a context of its own.
     */
    private val preferences: SharedPreferences =
        AppManager.shared().sharedContext().getSharedPreferences(First_CLick, Context.MODE_PRIVATE)
    /**
     * Captured once per fragment instance, so clicking the prompt updates the preference but not
     * this value; the click handler therefore hides the prompt views directly instead of relying
     * on it.
     */
    private val isFirstClick = preferences.getBoolean(Key_First_Click, true)

    private val viewModel: HomeViewModel by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    override fun createViewBinding(container: ViewGroup?): NewMainHomeFragmentEmptyBinding {
       return NewMainHomeFragmentEmptyBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The last four characters of the hint act as a link that triggers the demo search
        val sp = SpannableString(getString(R.string.support_jd_taobao_pdd))
        // The link forwards to the compare button's click handler, so both open the same demo
        // product page. The span range needs the string to be at least four characters long; with
        // fewer, sp.length - 4 is negative.
        sp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewBinding.btCompareSearch.performClick()
            }
        }, sp.length - 4, sp.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // Without LinkMovementMethod the TextView does not deliver touches to the ClickableSpan.
        viewBinding.tvHint.movementMethod =(LinkMovementMethod.getInstance())
        sp.setSpan(UnderlineSpan(), sp.length - 4, sp.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        sp.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF7800")),
            sp.length - 4,
            sp.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        viewBinding.tvHint.text = sp

        viewBinding.tvShopSearch.setOnClickListener {
            BuriedPointProvider.buriedPointByParams(
                activity,
                BuriedPointProvider.BuiredPoints.Index.INDEX_SEARCH_CLICK,
                null
            )
            GoRouter.getInstance().build("/bjg_search/search/home").go()
        }

        viewBinding.btCompareSearch.setOnClickListener {
            // The demo product URL comes from ConfigManager, and _product_from_default and both
            // search-history flags are passed as true to the product page.
            val url = ConfigManager.shared().configString(ConfigManager.Config.QueryDemo)
            GoRouter.getInstance()
                .build("/bjg_detail/product/all")
                .withString("_product_url", url)
                .withBoolean("_product_from_default", true)
                .withBoolean("_need_add_search_history", true)
                .withBoolean("_is_search_history", true)
                .go()
        }

        viewBinding.tvCompareBall.setOnClickListener {
            startActivity(Intent(activity, FloatBallHelpActivity::class.java))
        }

        // Clears the saved on-state before it is read below, so a missing overlay permission
        // always shows the switch as off.
        if (!floatAutoManager.hasFloatPermission()) {
            SharedPreferenceUtil.getInstance(context).saveBoolean("_open_float_ball", false)
        }

        viewBinding.btComparePriceBall.isSelected =
            SharedPreferenceUtil.getInstance(context).getBoolean("_open_float_ball", false)
        // Selected means on, so a click stops the service and saves false. When the switch is off,
        // the click starts the service and saves true only if overlay permission exists; otherwise
        // it opens the float-ball help page and leaves the state unchanged.
        viewBinding.btComparePriceBall.setOnClickListener {
            if (viewBinding.btComparePriceBall.isSelected) {
                // cvButtonLeft is visible when the ball is off and cvButtonRight when it is on;
                // after each branch exactly one of the two is visible.
                viewBinding.cvButtonLeft.visibility = View.VISIBLE
                viewBinding.cvButtonRight.visibility = View.INVISIBLE
                floatAutoManager.stopCoreService()
                SharedPreferenceUtil.getInstance(context).saveBoolean("_open_float_ball", false)
                viewBinding.btComparePriceBall.isSelected =
                    !viewBinding.btComparePriceBall.isSelected
                BuriedPointProvider.buriedPointByParams(
                    context,
                    BuriedPointProvider.BuiredPoints.FloatBall.CloseFloatBallInHome
                )
            } else {
                if (floatAutoManager.hasFloatPermission()) {
                    viewBinding.cvButtonLeft.visibility = View.INVISIBLE
                    viewBinding.cvButtonRight.visibility = View.VISIBLE
                    floatAutoManager.startCoreServiceIfNeed()
                    SharedPreferenceUtil.getInstance(context).saveBoolean("_open_float_ball", true)
                    viewBinding.btComparePriceBall.isSelected =
                        !viewBinding.btComparePriceBall.isSelected
                    BuriedPointProvider.buriedPointByParams(
                        context,
                        BuriedPointProvider.BuiredPoints.FloatBall.OpenFloatBallInHome
                    )
                } else {
                    GoRouter.getInstance().build("/bjg_help/help/floatball").go()
                }
            }
        }

        viewBinding.ivHomePhoto.setOnClickListener {
            // Scanning opens only after the camera permission callback reports granted; a denial
            // shows a toast and stays on this screen.
            PermissionUtilNew.getCameraPermission(requireActivity(), object : PermissionUtilNew.Callback {
                override fun onPermissionGetDone(granted: Boolean) {
                    if (granted) {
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
        // A first click opens this app's store listing, stores false so later fragment instances
        // start with the prompt hidden, and hides all four prompt views at once.
        if (isFirstClick) {
            viewBinding.remarkView.setOnClickListener {
                MarketManager.startMarket(requireContext(), requireActivity().packageName)
                val edit = preferences.edit()
                edit.putBoolean(Key_First_Click, false)
                edit.apply()
                viewBinding.remarkView.visibility = View.GONE
                viewBinding.ivDog.visibility = View.GONE
                viewBinding.tvRemark.visibility = View.GONE
                viewBinding.ivGoToShop.visibility = View.GONE
            }
        }else{
            viewBinding.remarkView.visibility = View.GONE
            viewBinding.ivDog.visibility = View.GONE
            viewBinding.tvRemark.visibility = View.GONE
            viewBinding.ivGoToShop.visibility = View.GONE
        }
        viewModel.checkFunctionDialog(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Any FlowPermissionActivity still referenced by its static instance is finished whenever
        // this screen comes back to the foreground.
        if (FlowPermissionActivity.instance != null) {
            FlowPermissionActivity.instance.finish()
        }
        // Re-syncs the switch on every return, because the permission can change while this screen
        // is not in front. With permission, the saved flag decides the state and restarts the
        // service if it is on; without it, the switch, both button visibilities and the saved flag
        // are all forced to off.
        if (floatAutoManager.hasFloatPermission()) {
            viewBinding.btComparePriceBall.isSelected = SharedPreferenceUtil.getInstance(context).getBoolean("_open_float_ball", false)
            if (viewBinding.btComparePriceBall.isSelected) {
                floatAutoManager.startCoreServiceIfNeed()
            }
            viewBinding.cvButtonLeft.visibility = if (viewBinding.btComparePriceBall.isSelected) View.INVISIBLE else View.VISIBLE
            viewBinding.cvButtonRight.visibility = if (viewBinding.btComparePriceBall.isSelected) View.VISIBLE else View.INVISIBLE
        } else {
            viewBinding.btComparePriceBall.isSelected = false
            viewBinding.cvButtonLeft.visibility = View.VISIBLE
            viewBinding.cvButtonRight.visibility = View.INVISIBLE
            SharedPreferenceUtil.getInstance(context).saveBoolean("_open_float_ball", false)
        }
    }
}
