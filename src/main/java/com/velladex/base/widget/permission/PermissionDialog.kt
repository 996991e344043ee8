package com.velladex.base.widget.permission

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.velladex.base.R
import com.velladex.base.util.StatusUtil

/**
 * Top banner attached directly to the activity's decor view, sliding in from above and back out
 * over 200 ms.
 */
abstract class PermissionDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), IPermissionDialog {

    private var isShowing = false
    private val TAG = "com.velladex.base.widget.permission.PermissionDialog:" + tag()
    private val duration = 200L

    abstract fun tag(): String


    override fun show(activity: Activity) {
        super.show(activity)
        // Repeated show() while visible is ignored.
        if (isShowing) return
        // If the decor view is not a FrameLayout nothing is shown and isShowing stays false.
        val root = activity.window.decorView as? FrameLayout ?: return
        isShowing = true
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.topMargin = StatusUtil.getStatusBarHeight(activity) + resources.getDimensionPixelSize(R.dimen.qb_px_20)
        // Drops an earlier banner with the same subclass tag, such as another instance, so only
        // one is on screen.
        val view = root.findViewWithTag<View>(TAG)
        view?.let {
            root.removeView(it)
            if (it !== this) (it as? PermissionDialog)?.isShowing = false
        }
        tag = TAG
        root.addView(this, params)
        // Starts one full own height above its final spot and slides down to it.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f)
        animation.duration = duration
        startAnimation(animation)
    }

    override fun dismiss() {
        super.dismiss()
        // A second dismiss() is ignored.
        if (!isShowing) return
        isShowing = false
        val animation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f)
        animation.duration = duration
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // Removal waits for the slide-out to finish; if already detached there is nothing
                // to remove.
                val root = parent as? ViewGroup ?: return
                root.removeView(this@PermissionDialog)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        startAnimation(animation)
    }

    fun isShowing() = isShowing
}
