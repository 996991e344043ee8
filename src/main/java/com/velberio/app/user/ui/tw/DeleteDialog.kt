/*
 * Shows a delete-confirmation overlay that is a plain view rather than a platform Dialog. show
 * attaches it full-screen to the activity's decor FrameLayout and fills in the message. dismiss
 * removes it from whatever parent holds it. isShowing tracks these two calls, and Submit closes
 * the overlay before notifying callback.
 */
package com.velberio.app.user.ui.tw

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.velberio.app.user.R
import com.velberio.app.user.databinding.UserDeleteDialogBinding

class DeleteDialog : ConstraintLayout {

    companion object {
        private const val TAG = "com.velberio.app.user.ui.tw:DeleteDialog"
    }

    private val viewBinding: UserDeleteDialogBinding

    var callback: Callback? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.user_delete_dialog, this)
        viewBinding = UserDeleteDialogBinding.bind(this)
        // The empty listener consumes taps on the overlay, so they neither reach views underneath
        // nor close it.
        setOnClickListener { }
        viewBinding.tvDeleteDialogCancel.setOnClickListener {
            dismiss()
        }
        viewBinding.tvDeleteDialogSubmit.setOnClickListener {
            dismiss()
            // dismiss runs first, so the callback sees isShowing as false.
            callback?.onClickSubmit()
        }
    }

    var isShowing = false
        private set

    /**
     * If the decor view is not a FrameLayout, nothing is added and isShowing keeps its old value.
     */
    fun show(activity: Activity, count: Int) {
        (activity.window?.decorView as? FrameLayout)?.run {
            // Removing any view already tagged with TAG keeps at most one overlay attached. This
            // also detaches this same instance when show is called twice, so addView does not get
            // a view that still has a parent.
            findViewWithTag<View>(TAG)?.let {
                removeView(it)
            }
            this@DeleteDialog.tag = TAG
            addView(this@DeleteDialog, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT))
            // A negative count selects the delete-all wording. Otherwise the number is inserted,
            // for example 3 produces a message about 3 records.
            viewBinding.tvDesc.text = "確定要刪除" + (if (count < 0) "全部" else "這" + count + "條") + "瀏覽記錄？"
            isShowing = true
        }
    }

    fun dismiss() {
        (parent as? ViewGroup)?.let {
            it.removeView(this)
            isShowing = false
        }
    }

    interface Callback {
        fun onClickSubmit()
    }
}
