/*
 * A full-screen overlay attached to an activity's decor view, not a Dialog, that shows either a
 * copied product's image and title or a tip with cancel and query buttons. show attaches it,
 * stores the product and calls reload to choose which controls are visible. Each button detaches
 * it with hide and reports to Callback, passing the stored product where the method takes one.
 */
package com.velberio.main.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.velberio.main.R
import com.velberio.main.databinding.MainDialogCopyUrlBinding
import com.velladex.base.model.Product
import com.velladex.base.util.ImageUtil

class CopyUrlDialog : ConstraintLayout {
    /**
     * The shorter constructors delegate here, so the init block runs once per instance whichever
     * constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    private val TAG = CopyUrlDialog::class.java.name

    private val viewBinding: MainDialogCopyUrlBinding
    var callback: Callback? = null
    private var product: Product? = null

    init {
        View.inflate(context, R.layout.main_dialog_copy_url, this)
        // Swallow clicks so they do not reach the views underneath
        setOnClickListener { }
        viewBinding = MainDialogCopyUrlBinding.bind(this)
        // This button reports onClickCancel, not a product callback.
        viewBinding.buttonSameImage.setOnClickListener {
            hide()
            callback?.onClickCancel()
        }
        viewBinding.buttonPriceTrend.setOnClickListener {
            hide()
            callback?.onClickPriceTrend(this.product)
        }
        viewBinding.buttonCancel.setOnClickListener {
            hide()
            callback?.onClickCancel()
        }
        viewBinding.buttonQuery.setOnClickListener {
            hide()
            callback?.onClickQuery(this.product)
        }
        // Unlike the other buttons, close reports to callback before detaching.
        viewBinding.ivClose.setOnClickListener {
            callback?.onClickClose()
            hide()
        }
    }

    /**
     * Any earlier overlay tagged with this class name is removed first, so repeated calls leave
     * one overlay. If the decor view is not a FrameLayout nothing is attached, but the product is
     * still stored and reloaded.
     */
    fun show(activity: Activity, product: Product?) {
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
        this.product = product
        reload()
    }

    /**
     * With a null product nothing changes and the views keep their previous state. Otherwise
     * product mode is set first, with image, title, same-image and price-trend visible.
     */
    private fun reload() {
        product?.also {
            viewBinding.tvTip.visibility = View.GONE
            viewBinding.buttonCancel.visibility = View.GONE
            viewBinding.buttonQuery.visibility = View.GONE
            viewBinding.buttonSameImage.visibility = View.VISIBLE
            viewBinding.buttonPriceTrend.visibility = View.VISIBLE
            viewBinding.image.visibility = View.VISIBLE
            viewBinding.tvTitle.visibility = View.VISIBLE

            ImageUtil.getInstance().setImageUrl(viewBinding.image, it.imageUrl)
            viewBinding.tvTitle.text = it.title

            // Exactly one of image and title is present: show the tip instead
            if ((!TextUtils.isEmpty(it.imageUrl) && TextUtils.isEmpty(it.title))
                || (!TextUtils.isEmpty(it.title) && TextUtils.isEmpty(it.imageUrl))) {
                // Reached when exactly one of imageUrl and title is empty, with TextUtils.isEmpty
                // counting null as empty. An image with an empty title lands here; both set, or
                // both empty, keeps product mode.
                viewBinding.tvTip.visibility = View.VISIBLE
                viewBinding.image.visibility = View.GONE
                viewBinding.tvTitle.visibility = View.GONE
                viewBinding.buttonCancel.visibility = View.VISIBLE
                viewBinding.buttonQuery.visibility = View.VISIBLE
                viewBinding.buttonSameImage.visibility = View.GONE
                viewBinding.buttonPriceTrend.visibility = View.GONE
            }
        }
    }

    /**
     * Returns without effect when the view is not attached.
     */
    fun hide() {
        val parent = parent as? ViewGroup ?: return
        parent.removeView(this)
    }

    interface Callback {
        @Deprecated("1.6.1版本删除，不使用")
        fun onClickSameImage(product: Product?)
        fun onClickPriceTrend(product: Product?)
        fun onClickCancel()
        fun onClickQuery(product: Product?)
        fun onClickClose()
    }
}
