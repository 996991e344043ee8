/*
 * Shows one coupon as a formatted amount with its label, or as a detail text when there is no
 * positive amount, and hides itself when coupon is null. Each assignment to coupon reruns reload.
 * A tap on the go-coupon area passes the current coupon to the callback when both are set.
 */
package com.telriro.detail.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velladex.base.model.Coupon
import com.velladex.base.util.GWDHelper
import com.telriro.detail.R
import com.telriro.detail.databinding.DetailCouponViewBinding

class CouponView : ConstraintLayout {
    private val TAG = "CouponView"

    private val viewBinding: DetailCouponViewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.detail_coupon_view, this)
        viewBinding = DetailCouponViewBinding.bind(this)

        viewBinding.viewGoCoupon.setOnClickListener {
            this.coupon?.let { coupon ->
                this.callback?.onClickCoupon(coupon)
            }
        }
    }

    var coupon: Coupon? = null
        set(value) {
            field = value
            reload()
        }

    var callback: Callback? = null

    interface Callback {
        fun onClickCoupon(coupon: Coupon)
    }

    private fun reload() {
        if (coupon == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        // Hiding all three texts before choosing one stops an earlier coupon's amount or detail
        // from lingering.
        viewBinding.tvCouponValue.visibility = View.GONE
        viewBinding.tvCouponLabel.visibility = View.GONE
        viewBinding.tvCouponDetail.visibility = View.GONE

        // Only a positive price shows the amount. Zero, negative or null falls back to detail, and
        // if detail is also empty nothing inside is shown.
        if (coupon!!.price != null && coupon!!.price!! > 0) {
            viewBinding.tvCouponValue.visibility = View.VISIBLE
            // The amount is formatted by GWDHelper with the "0.##" pattern, with no site currency
            // symbol.
            viewBinding.tvCouponValue.text = GWDHelper.formatPriceNum(coupon?.price, "0.##")
            viewBinding.tvCouponLabel.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(coupon?.detail)) {
            //无优惠券面额 显示 detail 文案
            viewBinding.tvCouponDetail.text = coupon?.detail
            viewBinding.tvCouponDetail.visibility = View.VISIBLE
        }
    }

}
