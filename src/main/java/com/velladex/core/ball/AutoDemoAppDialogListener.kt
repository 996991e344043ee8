package com.velladex.core.ball

import com.velladex.base.event.MessageEvent
import com.velladex.core.widget.SpecialPermissionDialog
import org.greenrobot.eventbus.EventBus

/**
 * Cancel does nothing; apply posts a "CORE" MessageEvent on the default EventBus.
 */
internal class AutoDemoAppDialogListener : SpecialPermissionDialog.OnDialogListener{
    override fun onClickCancle() {}
    override fun onClickApply() {
        EventBus.getDefault().post(MessageEvent("CORE", "CORE", ""))
    }
}
