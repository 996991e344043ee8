/*
 * Shows a centered dialog that can't be cancelled, whose left and cancel buttons save the boolean
 * preference "_is_first_open_float_ball" as true and close it. The right button only runs the
 * optional callback, without closing the dialog or saving the flag. As a lifecycle observer it
 * dismisses itself when the observed owner stops or is destroyed, but only once it has been added
 * to that owner.
 */
package com.velladex.core.ball.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velladex.base.util.SharedPreferenceUtil
import com.velladex.core.databinding.CoreFloatGuideDialogBinding

class FloatGuideDialog(context: Context, private val callback: (() -> Unit)? = null) :
        AppCompatDialog(context), DefaultLifecycleObserver {

    private val viewBinding: CoreFloatGuideDialogBinding by lazy {
        CoreFloatGuideDialogBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<AppCompatDialog>.onCreate(savedInstanceState)
        // The transparent window background lets only the inflated layout show.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(viewBinding.root)
        setDialogSize()
        // Back presses and outside touches won't close it.
        setCancelable(false)
        initView()
    }

    override fun onStop(owner: LifecycleOwner) {
        dismiss()
    }

    private fun initView() {
        viewBinding.btnLeft.setOnClickListener {
            SharedPreferenceUtil.getInstance(context).saveBoolean("_is_first_open_float_ball", true)
            dismiss()
        }
        viewBinding.btnRight.setOnClickListener {
            callback?.invoke()
        }
        viewBinding.btnCancel.setOnClickListener {
            SharedPreferenceUtil.getInstance(context).saveBoolean("_is_first_open_float_ball", true)
            dismiss()
        }
    }

    // 80% of the screen width, wrapped height, centered
    private fun setDialogSize() {
        window?.apply {
            val layoutParams = attributes
            val deviceWidth = context.resources.displayMetrics.widthPixels
            // toInt truncates, so a 1079-pixel screen gives 863.2, hence 863.
            layoutParams.width = (deviceWidth * .8).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            // Reassigning attributes makes the window apply the changed parameters.
            attributes = layoutParams
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
    }
}
