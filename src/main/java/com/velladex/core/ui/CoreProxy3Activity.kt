/*
 * Transparent activity that turns intent extras into one action and then finishes. The checks run
 * in order. A same-product flag buys with SAME state. Otherwise a float-ball click opens the given
 * web URL. Otherwise a coupon flag runs the coupon flow. In every other case the rebate flow runs
 * after the rebate URL is tagged.
 */
package com.velladex.core.ui

import android.os.Bundle
import com.velladex.base.model.Product
import com.velladex.base.ui.NoClipBaseActivity
import com.velladex.base.util.RouteUtils
import com.velladex.core.R
import com.telriro.detail.interfaces.IProductDetailManager
import com.telriro.detail.provider.BuyManager

class CoreProxy3Activity : NoClipBaseActivity() {

    private var productUrl: String? = null

    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.core_transparent)

        val floatBallClick = intent.getBooleanExtra("_from_float_ball", false)
        val webUrl = intent.getStringExtra("_web_url")
        val isCoupon = intent.getBooleanExtra("_from_coupon", false)
        val product = intent.getParcelableExtra<Product>("_product")
        val position = intent.getStringExtra("position")
        intent.getIntExtra("_market_id", 0)
        val isSame = intent.getBooleanExtra("_same_product", false)

        this.window.decorView.setTag(R.id.core_window_key, true)

        productUrl = intent.getStringExtra("_product_url")

        // The same-product case wins over every other flag and returns early.
        if (isSame){
            BuyManager.getInstance().buy(this , product , IProductDetailManager.ProductState.SAME , "same_least" ,0, "float")
            finish()
            return
        }

        if (floatBallClick){
            RouteUtils.openUrl(this, webUrl)
        }else {
            if (isCoupon){
                // Set before the coupon call, so BuyManager receives the product with the flag
                // already changed.
                product?.coupon?.needTransform = true
                BuyManager.getInstance().coupon(this , product , "current_coupon" , position , IProductDetailManager.ProductState.SELF, 1)
            }else {
                var tempUrl : String? = null
                // Every "posi=float" is replaced, so "?posi=float&id=5" becomes
                // "?posi=float&p=tlj&id=5". A null product, rebate or url leaves tempUrl null.
                tempUrl = product?.rebate?.url?.replace("posi=float" , "posi=float&p=tlj")
                if (tempUrl != null) {
                    // The !! cannot throw, because tempUrl is only non-null when product was
                    // non-null.
                    product!!.rebate?.url = tempUrl
                }
                BuyManager.getInstance().rebate(this , product , IProductDetailManager.ProductState.SELF , 1)
            }
        }
        // Reached by every branch except the same-product one, which finishes on its own.
        finish()
    }
}
