/*
 * Shows a full-screen loading overlay with an animated image over an activity's content. show
 * attaches it to the decor view and replaces any earlier overlay with the same class-name tag;
 * hide detaches it. show does nothing when the decor view is not a FrameLayout.
 */
package com.velberio.main.widget

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.velberio.main.R
import com.velberio.main.databinding.MainDialogCopyUrlLoadingBinding
import com.facebook.drawee.backends.pipeline.Fresco

class CopyUrlLoadingDialog(context: Context) : ConstraintLayout(context) {

    private val TAG = CopyUrlLoadingDialog::class.java.name
    private val viewBinding: MainDialogCopyUrlLoadingBinding

    init {
        View.inflate(context, R.layout.main_dialog_copy_url_loading, this)
        viewBinding = MainDialogCopyUrlLoadingBinding.bind(this)
        val controller = Fresco.newDraweeControllerBuilder()
            .setAutoPlayAnimations(true)
            .setUri(Uri.parse("res://" + context.packageName + "/" + com.velladex.base.R.drawable.loading1))
            .build()
        viewBinding.copyUrlDialogLoadingIcon.controller = controller
        // Swallow clicks so they do not reach the views underneath
        setOnClickListener { }
    }

    fun show(activity: Activity) {
        val parent = activity.window.decorView as? FrameLayout
        if (parent != null) {
            parent.findViewWithTag<View>(TAG)?.let {
                parent.removeView(it)
            }
            this.tag = TAG
            parent.addView(this, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
    }

    /**
     * Returns without effect when the view is not attached.
     */
    fun hide() {
        val parent = parent as? ViewGroup ?: return
        parent.removeView(this)
    }
}
