package com.velladex.core.ball

import com.velladex.base.util.SharedPreferenceUtil
import com.velladex.core.ui.CoreAutoActivity
import com.velladex.core.util.BackgroundActManager
import com.velladex.core.widget.SpecialPermissionDialog
import io.reactivex.functions.Consumer

internal class AutoDemoAppConsumer(private val permissionDialog: SpecialPermissionDialog, private val manager: CoreFloatManager) : Consumer<Long> {
    override fun accept(t: Long) {
        // When permission is needed, shows the dialog and stores "_special_permission" as false.
        if (BackgroundActManager.getInstance().needPermission(CoreAutoActivity.instance)) {
            permissionDialog.attachToWindow("购买商品")
            SharedPreferenceUtil.getInstance(manager.context).saveBoolean("_special_permission", false)
        }
        // Both branches can run: a live activity is finished and the flag then overwritten with
        // true.
        if (CoreAutoActivity.instance != null) {
            CoreAutoActivity.instance.finish()
            CoreAutoActivity.instance = null
            SharedPreferenceUtil.getInstance(manager.context).saveBoolean("_special_permission", true)
        }
    }
}
