/*
 * Shows a rebate amount and reports taps on it. Assigning rebate either hides the whole view when
 * it is null or writes its formatted price and shows the view. A tap on the go-rebate child passes
 * the rebate held at that moment to callback, and nothing happens while rebate or callback is
 * null.
 */
package com.telriro.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velladex.base.model.Rebate
import com.velladex.base.util.GWDHelper
import com.telriro.detail.R
import com.telriro.detail.databinding.DetailRebateViewBinding

class RebateView : ConstraintLayout {
    private val viewBinding: DetailRebateViewBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // The layout is inflated straight into this view, so binding against this finds its
        // children.
        inflate(context, R.layout.detail_rebate_view, this)
        viewBinding = DetailRebateViewBinding.bind(this)

        // check rebate
        viewBinding.viewGoRebate.setOnClickListener {
            // The rebate is read when the tap happens, not when the listener is set up, so later
            // assignments are picked up.
            rebate?.let {
                callback?.onClickCoupon(it)
            }
        }
    }

    // setter and getter for rebate; setting reloads the view
    var rebate: Rebate? = null
        set(value) {
            field = value
            reload()
        }

    private fun reload() {
        if (rebate != null) {
            visibility = View.VISIBLE
            // The price is formatted with the pattern "0.##" before being shown.
            viewBinding.tvRebateValue.text = GWDHelper.formatPriceNum(rebate!!.price, "0.##")
        } else {
            visibility = View.GONE
        }
    }

    interface Callback {
        /**
         * 点击了返利.
         */
        fun onClickCoupon(rebate: Rebate)
    }

    // setter and getter for callback
    var callback: Callback? = null
}
