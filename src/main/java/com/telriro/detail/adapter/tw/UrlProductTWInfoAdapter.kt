/*
 * Shows one row of product information in a vlayout delegate list: the image, title, market name
 * and icon, a price for the market's site and, when there is one, a coupon. Assigning `product`
 * refreshes the row, and the row count is 0 until a product is set. The holder reads the product
 * through a weak reference to the adapter at bind time. A coupon tap is forwarded to `callback` as
 * `onGoCoupon` with the whole product.
 */
package com.telriro.detail.adapter.tw

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.velladex.base.model.Coupon
import com.velladex.base.model.Product
import com.velladex.base.util.ImageUtil
import com.telriro.detail.R
import com.telriro.detail.databinding.DetailTwAdapterUrlProductInfoBinding
import com.telriro.detail.widget.CouponTWView

import java.lang.ref.WeakReference

class UrlProductTWInfoAdapter(
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Host-side hook for coupon taps. It receives the product rather than the coupon.
     */
    interface Callback {
        fun onGoCoupon(product: Product)
    }

    var callback: Callback? = null

    var product: Product? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Create ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.detail_tw_adapter_url_product_info, parent, false)
        return InfoViewHolder(this, view)
    }

    /**
     * The row needs only a non-null product. Unlike the price trend row, it does not depend on any
     * list inside the product.
     */
    override fun getItemCount(): Int {
        if (product == null) {
            return 0
        }
        return 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InfoViewHolder) {
            holder.bindView()
        }
    }


    private class InfoViewHolder(adapter: UrlProductTWInfoAdapter, ItemView: View) :
        RecyclerView.ViewHolder(ItemView) {

        private var viewBinding: DetailTwAdapterUrlProductInfoBinding


        private var weakReference: WeakReference<UrlProductTWInfoAdapter>

        init {
            viewBinding = DetailTwAdapterUrlProductInfoBinding.bind(ItemView)
            weakReference = WeakReference(adapter)
        }


        //绑定View
        fun bindView() {
            // Returns early without binding if the adapter has been collected or `product` is
            // null.
            val adapter = weakReference.get() ?: return
            val item: Product = adapter.product ?: return
            ImageUtil.getInstance().setImageUrl(viewBinding.imageView, item.imageUrl)
            viewBinding.tvTitle.text = item.title
            viewBinding.tvMarketName.text = item.market?.shopSiteName
            ImageUtil.getInstance().setImageUrl(viewBinding.marketIcon, item.market?.iconUrl)

            // The price is formatted from the market's site id and the product's `originalPrice`.
            // A null market passes a null site id.
            viewBinding.priceTextView.setPriceFromSite(
                item.market?.id?.toString(),
                item.originalPrice
            )

            // With a coupon, the coupon view gets a listener, the coupon and the site id. Without
            // one, the coupon view is hidden.
            if (item.coupon != null) {
                viewBinding.couponView.callback = object : CouponTWView.Callback {
                    override fun onClickCoupon(coupon: Coupon) {
                        // The callback is looked up through the weak reference at tap time, so a
                        // callback assigned after binding still receives the tap. The tapped
                        // Coupon argument is not used.
                        weakReference.get()?.callback?.onGoCoupon(item)
                    }
                }
                viewBinding.couponView.coupon = item.coupon
                viewBinding.couponView.siteId = item.market?.id?.toString()
            } else {
                viewBinding.couponView.visibility = View.GONE
            }
        }
    }
}
