/*
 * Renders one coupon either as an amount with its label or as a detail text, and hides itself when
 * no coupon is set. Assigning siteId or coupon reruns reload, so the two can be set in either
 * order. The amount's currency symbol is looked up from siteId through the shared application
 * context. A tap on the go-coupon area passes the current coupon to the callback, and does nothing
 * while coupon or callback is null.
 */
package com.telriro.detail.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velladex.base.model.Coupon
import com.velladex.base.util.AppManager
import com.velladex.base.util.NumberHelper
import com.telriro.detail.R
import com.telriro.detail.databinding.DetailCouponViewTwBinding

class CouponTWView : ConstraintLayout {
    private val TAG = "CouponView"

    private val viewBinding: DetailCouponViewTwBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflation attaches the layout's children to this view, so the binding is made on this
        // afterwards.
        inflate(context, R.layout.detail_coupon_view_tw, this)
        viewBinding = DetailCouponViewTwBinding.bind(this)

        viewBinding.viewGoCoupon.setOnClickListener {
            this.coupon?.let { coupon ->
                this.callback?.onClickCoupon(coupon)
            }
        }
    }

    var siteId: String? = null
    set(value) {
        field = value
        reload()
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

        // Resetting all three texts first stops a previous coupon's amount or detail from staying
        // visible.
        viewBinding.tvCouponValue.visibility = View.GONE
        viewBinding.tvCouponLabel.visibility = View.GONE
        viewBinding.tvCouponDetail.visibility = View.GONE

        // A price of zero or below falls through to the detail text. With neither, the view stays
        // visible with all three texts hidden.
        if (coupon!!.price != null && coupon!!.price!! > 0) {
            viewBinding.tvCouponValue.visibility = View.VISIBLE
            viewBinding.tvCouponValue.setPrice(NumberHelper.getSymbolFromSite(AppManager.shared().sharedContext(), siteId), coupon?.price)
            viewBinding.tvCouponLabel.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(coupon?.detail)) {
            //无优惠券面额 显示 detail 文案
            viewBinding.tvCouponDetail.text = coupon?.detail
            viewBinding.tvCouponDetail.visibility = View.VISIBLE
        }
    }

}
