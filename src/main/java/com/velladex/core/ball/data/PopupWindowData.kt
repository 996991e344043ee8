package com.velladex.core.ball.data

import com.velladex.base.model.Coupon
import com.velladex.base.model.Product
import com.velladex.base.model.QWProduct
import com.velladex.base.model.Rebate
import com.velladex.base.widget.chart.ChartData

/**
 * Mutable popup state; product, trend and same-product fields stay null until filled, and title
 * has a default label.
 */
data class PopupWindowData (
    var product: Product? = null,
    var showPriceTrend: Boolean = false,
    var priceTrendList: List<ChartData>? = null,
    var showCouponOrRebate: Boolean = false,
    var couponAndRebate: CouponAndRebate = CouponAndRebate(),
    var showSame: Boolean = false,
    var sameProduct: QWProduct? = null,
    var searchSimilarWithTitle: Boolean = false,
    var title: String? = "标题搜全网低价"
) {
    /**
     * Coupon and rebate are each optional independently.
     */
    data class CouponAndRebate(
        var coupon: Coupon? = null,
        var rebate: Rebate? = null
    )
}
