/*
 * A full-screen overlay on an activity's decor view that shows a copied product's image and title,
 * with cancel and price-trend buttons and a close icon. show replaces any earlier overlay with the
 * same tag, stores the product and calls reload. Each button detaches the overlay with hide and
 * reports to Callback.
 */
package com.velberio.main.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.velberio.main.R
import com.velberio.main.databinding.MainDialogCopyUrlTwBinding
import com.velladex.base.model.Product
import com.velladex.base.util.ImageUtil

class CopyUrlOfTWDialog(context: Context) : ConstraintLayout(context) {

    private val TAG = CopyUrlOfTWDialog::class.java.name

    private val viewBinding: MainDialogCopyUrlTwBinding
    var callback: Callback? = null
    private var product: Product? = null

    init {
        View.inflate(context, R.layout.main_dialog_copy_url_tw, this)
        viewBinding = MainDialogCopyUrlTwBinding.bind(this)
        // Swallow clicks so they do not reach the views underneath
        setOnClickListener { }
        viewBinding.buttonCancel.setOnClickListener {
            hide()
            callback?.onClickCancel()
        }
        viewBinding.buttonPriceTrend.setOnClickListener {
            hide()
            callback?.onClickPriceTrend(this.product)
        }
        // Close reports to callback before detaching; the other buttons report afterwards.
        viewBinding.ivClose.setOnClickListener {
            callback?.onClickClose()
            hide()
        }
    }

    /**
     * Returns without effect when the view has no parent.
     */
    fun hide() {
        val parent = parent as? ViewGroup ?: return
        parent.removeView(this)
    }

    /**
     * If the decor view is not a FrameLayout nothing is attached, yet the product is still stored
     * and reloaded.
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
     * A null product leaves the views as they were. Both buttons stay visible in either mode; only
     * the tip, image and title change.
     */
    private fun reload() {
        product?.also {
            viewBinding.tvTip.visibility = View.GONE
            viewBinding.buttonCancel.visibility = View.VISIBLE
            viewBinding.buttonPriceTrend.visibility = View.VISIBLE
            viewBinding.image.visibility = View.VISIBLE
            viewBinding.tvTitle.visibility = View.VISIBLE

            ImageUtil.getInstance().setImageUrl(viewBinding.image, it.imageUrl)
            viewBinding.tvTitle.text = it.title

            // Exactly one of image and title is present: show the tip instead
            if ((!TextUtils.isEmpty(it.imageUrl) && TextUtils.isEmpty(it.title))
                || (!TextUtils.isEmpty(it.title) && TextUtils.isEmpty(it.imageUrl))) {
                // Reached when exactly one of imageUrl and title is empty, with null counting as
                // empty. For example, a title with no image shows only the tip.
                viewBinding.tvTip.visibility = View.VISIBLE
                viewBinding.image.visibility = View.GONE
                viewBinding.tvTitle.visibility = View.GONE
            }
        }
    }

    interface Callback {
        fun onClickPriceTrend(product: Product?)
        fun onClickCancel()
        fun onClickClose()
    }
}
