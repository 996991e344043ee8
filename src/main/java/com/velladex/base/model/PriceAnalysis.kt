/*
 * Plain data holder for price analysis: a tag and tips, promo days with date, price and display
 * text, and promo and page prices.
 */
package com.velladex.base.model

import java.util.ArrayList

class PriceAnalysis {

    class PromoDay {
        var date: String? = null
        var price: Double? = null
        var show: String? = null
    }

    var tag: String? = null
    var tipMap: Map<String,String>? = null
    var promoDays: ArrayList<PromoDay>? = null
    var promoPrice: Double? = null
    var pagePrice: Double? = null
    var tagTip: String? = null
}
