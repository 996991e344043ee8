/*
 * Lets the user toggle the floating ball with a checkbox that mirrors the overlay permission. A
 * click asks for the permission when it is missing and otherwise opens the permission window; a
 * checked change starts or stops the core service and saves the close state. onResume sets the
 * checkbox from the permission and, if it is still missing, checks again 800 ms later.
 */
package com.velberio.main.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.velberio.main.databinding.MainActivityFloatBallHomeBinding
import com.velberio.main.manager.FloatAutoManager
import com.velladex.base.ui.BaseActivity
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.StatusUtil
import com.wyjson.router.GoRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FloatBallHomeActivity : BaseActivity<MainActivityFloatBallHomeBinding>() {

    private val floatAutoManager: FloatAutoManager by lazy {
        FloatAutoManager.getInstance(this)
    }

    override fun createViewBinding(): MainActivityFloatBallHomeBinding {
      return MainActivityFloatBallHomeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusUtil.setStatusBarDarkMode(this, true)
        viewBinding.checkBox.setOnClickListener {
            if (!floatAutoManager.hasFloatPermission()) {
                floatAutoManager.applyFloatPermission(null)
            } else {
                floatAutoManager.jumpPermissionWindow()
            }
        }
        viewBinding.checkBox.setOnCheckedChangedListener { buttonView, isChecked ->
            if (isChecked) {
                floatAutoManager.startCoreServiceIfNeed()
            } else {
                floatAutoManager.stopCoreService()
            }
            // Saves the inverse: checking saves a close state of false, and unchecking saves true.
            floatAutoManager.saveFloatCloseState(!isChecked)
        }
        viewBinding.ivHelper.setOnClickListener {
            GoRouter.getInstance().build("/bjg_help/user/act").go()
            BuriedPointProvider.buriedPointByParams(
                this,
                BuriedPointProvider.BuiredPoints.Index.INDEX_USER_HELP_CLICK,
                null
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The checkbox follows the permission, not the saved close state.
        viewBinding.checkBox.isChecked = floatAutoManager.hasFloatPermission()
        if (!floatAutoManager.hasFloatPermission()) {
            // The permission state may update with a delay after returning from settings, so check again
            lifecycleScope.launch(Dispatchers.Main) {
                delay(800)
                viewBinding.checkBox.isChecked = floatAutoManager.hasFloatPermission()
            }
        }
    }
}
