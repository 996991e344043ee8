/*
 * Builds a settings screen that shows the app version and asks SettingViewModel for update data.
 * When update data arrives, the version line becomes an upgrade prompt. Rows open the app store,
 * the help screen, or UserWebViewActivity with a title and URL passed as extras. Clearing the
 * cache goes through ClearCacheDialog, which is a view added over the window's decor view rather
 * than a real dialog. Its confirm callback clears the cache through the view model, shows a tip
 * and hides the tip one second later. Because the dialog is a plain view, the back press is
 * intercepted so it can remove the dialog first.
 */
package com.velberio.app.setting

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.velberio.app.help.HelperActivityOfTW
import com.velberio.app.user.R
import com.velberio.app.user.databinding.UserActivitySettingTwBinding
import com.velberio.app.user.databinding.UserDialogClearCacheTwBinding
import com.velberio.app.vm.SettingViewModel
import com.velberio.app.webview.UserWebViewActivity
import com.velberio.app.widget.NormalTipDialog
import com.velladex.base.ui.BaseActivity
import com.velladex.base.util.AppUtils
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.StatusUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingTWActivity : BaseActivity<UserActivitySettingTwBinding>() {

    private val viewModel by lazy { ViewModelProvider(this)[SettingViewModel::class.java] }
    private val normalTipDialog by lazy { NormalTipDialog(this) }
    private val clearCacheDialog  by lazy { ClearCacheDialog(this) }
    /**
     * Holds the pending auto-hide of the tip, so that a later clear can cancel it before starting
     * its own timer.
     */
    private var hideTipJob: Job? = null

    override fun createViewBinding(): UserActivitySettingTwBinding {
        return UserActivitySettingTwBinding.inflate(layoutInflater)
    }

    /**
     * Uses the status bar height handed in by BaseActivity as the action bar's top margin, which
     * keeps the bar below the status bar.
     */
    override fun marginTopHeight(statusBarHeight: Int) {
        super.marginTopHeight(statusBarHeight)
        viewBinding.actionBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = statusBarHeight
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusUtil.setStatusBarDarkMode(this, true)
        BuriedPointProvider.buriedPointByParams(
            this@SettingTWActivity, BuriedPointProvider.BuiredPoints.TW.IntoSetting
        )
        // Both lines read the same version name. The second line is the up-to-date label, and it
        // stays unless update data arrives.
        viewBinding.tvAppVersion.text = "v${AppUtils.getVersionName(this)}"
        viewBinding.tvVersionDesc.text = "已是最新V${AppUtils.getVersionName(this)}"

        // Only a non-null value changes the label, and it then shows codeName from the update
        // data. A null value leaves the up-to-date text in place.
        viewModel.appUpdateDataLiveData.observe(this) {
            if (it != null) {
                viewBinding.tvVersionDesc.text = "可升级至V${it.codeName}"
            }
        }
        viewModel.checkUpdate()

        viewBinding.silGrateLayout.setOnClickListener {
            goAppMarket()
        }

        viewBinding.silHelperLayout.setOnClickListener {
            startActivity(Intent(this@SettingTWActivity, HelperActivityOfTW::class.java))
        }

        viewBinding.silClause1Layout.setOnClickListener {
            // The title and URL are sent as string extras under the "_web_view_title" and
            // "_web_view_load_url" keys, and the second clause row below uses the same keys.
            Intent(this@SettingTWActivity, UserWebViewActivity::class.java).let {
                it.putExtra("_web_view_title", getString(R.string.user_licence))
                it.putExtra("_web_view_load_url", "https://m.pricecheck.example/H5/licence")
                startActivity(it)
                BuriedPointProvider.buriedPointByParams(
                    this@SettingTWActivity, BuriedPointProvider.BuiredPoints.UserModel.USER_LICENCE, null
                )
            }
        }

        viewBinding.silClause2Layout.setOnClickListener {
            Intent(this@SettingTWActivity, UserWebViewActivity::class.java).let {
                it.putExtra("_web_view_title", getString(R.string.user_secret_licence))
                it.putExtra("_web_view_load_url", "https://m.pricecheck.example/H5/help/licence")
                startActivity(it)
                BuriedPointProvider.buriedPointByParams(
                    this@SettingTWActivity, BuriedPointProvider.BuiredPoints.UserModel.USER_LICENCE, null
                )
            }
        }

        viewBinding.silClearCacheLayout.setOnClickListener {
            // The callback is assigned again on every click and replaces the previous one on the
            // single lazily created dialog.
            clearCacheDialog.callback = object  : ClearCacheDialog.Callback {
                override fun onClickSubmit() {
                    viewModel.clearCache(this@SettingTWActivity)
                    // Hiding first resets a tip that is still on screen from an earlier clear
                    // before the new message is shown.
                    if (normalTipDialog.isShown) {
                        normalTipDialog.hide()
                    }
                    normalTipDialog.show("清理成功")
                    BuriedPointProvider.buriedPointByParams(
                        this@SettingTWActivity, BuriedPointProvider.BuiredPoints.UserModel.SETTING_CLEAR_CACHE, null
                    )
                    // Cancelling the old job stops an earlier timer from hiding the new tip too
                    // soon. For example, if a second clear comes 0.6 s after the first, the first
                    // timer would hide its tip at 1.0 s, only 0.4 s after it appeared.
                    hideTipJob?.cancel()
                    hideTipJob = lifecycleScope.launch(Dispatchers.Main) {
                        delay(1000)
                        normalTipDialog.hide()
                    }
                }
            }
            clearCacheDialog.show(this@SettingTWActivity)
        }

        viewBinding.updateAppLayout.setOnClickListener {
            // Opens the store only once update data has arrived. Until then, this click does nothing
            // here.
            if (viewModel.appUpdateDataLiveData.value != null) {
                goAppMarket()
            }
        }
    }

    private fun goAppMarket() {
        try {
            val uri = Uri.parse("market://details?id=$packageName")
            val goMarket = Intent(Intent.ACTION_VIEW, uri)
            startActivity(goMarket)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * ClearCacheDialog is a view on the decor view and not a separate window, so without this
     * check a back press would skip it and leave the screen. While it is showing, the first back
     * press only removes it.
     */
    override fun onBackPressed() {
        if (clearCacheDialog.isShowing) {
            clearCacheDialog.dismiss()
            return
        }
        super.onBackPressed()
    }

    /**
     * Full-screen overlay view that acts as a confirmation dialog. It is shown by adding itself to
     * an activity's decor view and hidden by removing itself from its parent.
     */
    class ClearCacheDialog(context : Context) :
        ConstraintLayout(context) {
        /**
         * Only show and dismiss change this flag, and only when they actually add or remove the
         * view.
         */
        var isShowing: Boolean = false
            private set
        var callback : Callback? = null

        interface Callback {
            fun onClickSubmit()
        }

        /**
         * Tag used to find an earlier overlay in the decor view. Its value is the activity's
         * simple name.
         */
        private val TAG : String = SettingTWActivity::class.java.simpleName

        init {
            inflate(context, R.layout.user_dialog_clear_cache_tw, this)

            val binding = UserDialogClearCacheTwBinding.bind(this)

            // A click on the overlay itself, outside the content, closes it.
            setOnClickListener {
                dismiss()
            }

            // Swallow clicks on the content so they don't dismiss the dialog
            binding.contentView.setOnClickListener {

            }
            binding.tvCancel.setOnClickListener {
                dismiss()
            }
            // The overlay is removed before the callback runs, so the dialog is already gone when
            // the callback's tip appears.
            binding.tvSure.setOnClickListener {
                dismiss()
                callback?.onClickSubmit()
            }
        }

        fun show(activity: Activity) {
            val decorView = activity.window.decorView
            // If the decor view is not a FrameLayout, nothing is added and isShowing stays false.
            if (decorView is FrameLayout) {
                val tempView = decorView.findViewWithTag<View>(TAG)
                // Removing the earlier tagged view leaves only one overlay on the decor view. If
                // that view is this same instance, it is removed and then added again on top.
                if (tempView != null) {
                    decorView.removeView(tempView)
                }
                tag = TAG
                decorView.addView(
                    this,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                )
                isShowing = true
            }
        }

        /**
         * If the view is not attached to a ViewGroup, nothing happens and isShowing keeps its
         * current value.
         */
        fun dismiss() {
            val decorView = parent
            if (decorView is ViewGroup) {
               decorView.removeView(this)
                isShowing = false
            }
        }
    }

}
