/*
 * Same product-card list as SameAdapter, inflating detail_adapter_list_xhs_product instead. It
 * differs in one way: a row with no product is actively blanked rather than left as it was. The
 * list setter and addList trigger a full redraw. Binding reads the adapter's list weakly, and the
 * price shown is the last of base, coupon and promo that applies. A tap is forwarded to Callback
 * as a Product.
 */
package com.telriro.detail.ui

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velladex.base.model.Product
import com.velladex.base.model.PromoHistory
import com.velladex.base.model.QWProduct
import com.velladex.base.util.GWDHelper
import com.velladex.base.util.ImageUtil
import com.velladex.base.util.LayoutUtils
import com.velladex.base.widget.flow.FlowLayoutAdapter
import com.telriro.detail.R
import com.telriro.detail.databinding.DetailAdapterListXhsProductBinding

import java.lang.ref.WeakReference

class SameXhsAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var callback: Callback? = null

    private val weakActivity: WeakReference<Activity> = WeakReference(activity)

    /**
     * Holds a reference to the caller's list. Mutating it elsewhere without setting it again is
     * not followed by a notify.
     */
    var list: ArrayList<QWProduct>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Does nothing for null or empty input. Otherwise it creates the list if needed, appends, and
     * redraws.
     */
    fun addList(moreList: ArrayList<QWProduct>?) {
        if (!moreList.isNullOrEmpty()) {
            if (list == null) {
                list = ArrayList()
            }
            list!!.addAll(moreList)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(
                R.layout.detail_adapter_list_xhs_product,
                parent,
                false
            )
        return ItemViewHolder(this, itemView)
    }

    /**
     * When list is null or empty, one row is still reported, and bindView turns it into an empty
     * placeholder.
     */
    override fun getItemCount(): Int {
        // one blank item when there is nothing to show
        return if (list.isNullOrEmpty()) 1 else list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.bindView(position)
        }
    }

    private class ItemViewHolder(
        adapter: SameXhsAdapter,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * A weak reference, so a holder does not keep the adapter alive. If the adapter is gone,
         * bindView returns with no change.
         */
        private val weakAdapter: WeakReference<SameXhsAdapter> = WeakReference(adapter)

        private val viewBinding: DetailAdapterListXhsProductBinding =
            DetailAdapterListXhsProductBinding.bind(itemView)

        fun bindView(position: Int) {
            val adapter = weakAdapter.get() ?: return
            val list = adapter.list
            // A null list and an out-of-range position both give a null product and take the
            // placeholder path.
            val product = list?.getOrNull(position)
            if (product == null) {
                // placeholder row: clear whatever a recycled holder still shows
                viewBinding.image.setImageDrawable(null)
                viewBinding.tvTitle.text = null
                // INVISIBLE rather than GONE keeps the price's space in the row. The real-product
                // path sets it back to VISIBLE.
                viewBinding.priceTextView.visibility = View.INVISIBLE
                viewBinding.ivPromoLabel.visibility = View.GONE
                viewBinding.tvOrgPrice.visibility = View.GONE
                viewBinding.tvOrgPrice.text = null
                viewBinding.tvMarketName.text = null
                viewBinding.tvDesc.text = null
                // An empty tag adapter drops any tags left from the holder's previous product.
                viewBinding.flowLayout.setAdapter(FlowTagAdapter())
                // Removing the listener means tapping a placeholder reaches no callback.
                viewBinding.container.setOnClickListener(null)
                return
            }
            // Needed because this holder may last have been used as a placeholder, which hid the
            // price.
            viewBinding.priceTextView.visibility = View.VISIBLE
            ImageUtil.getInstance().setImageUrl(viewBinding.image, product.imageUrl)
            viewBinding.tvTitle.text = product.title
            //原价标签
            viewBinding.ivPromoLabel.visibility = View.GONE
            // Reset on every bind. After this, only a coupon or promo price can show the label and
            // the original price again.
            viewBinding.tvOrgPrice.visibility = View.GONE
            viewBinding.priceTextView.setPrice(product.price)
            viewBinding.tvOrgPrice.text = GWDHelper.getPrice(product.originalPrice)
            viewBinding.tvMarketName.text = product.market?.shopSiteName
            viewBinding.tvDesc.text = product.saleOrCommentCount
            // All three values must be present. Example: a product with a coupon but no
            // originalPrice keeps its plain price and hidden labels.
            if ((product.coupon != null) && (product.coupon?.price != null) && (product.originalPrice != null)) {
                val price = GWDHelper.subtract(product.originalPrice, product.coupon?.price)
                price?.let {
                    viewBinding.priceTextView.setPrice(price)
                    viewBinding.ivPromoLabel.visibility = View.VISIBLE
                    viewBinding.tvOrgPrice.visibility = View.VISIBLE
                }
            }
            // Overrides any coupon result, since it is written last.
            product.promoPrice?.let { promoPrice ->
                viewBinding.priceTextView.setPrice(promoPrice)
                viewBinding.ivPromoLabel.visibility = View.VISIBLE
                viewBinding.tvOrgPrice.visibility = View.VISIBLE
            }
            val flowTagAdapter = FlowTagAdapter()
            viewBinding.flowLayout.setAdapter(flowTagAdapter)
            val promoInfos = product.allCurrentPromoInfos
            // requestLayout is called only when tags were added. For no tags an empty list is
            // still passed in.
            if (!promoInfos.isNullOrEmpty()) {
                flowTagAdapter.clearAddAll(promoInfos)
                viewBinding.flowLayout.requestLayout()
            } else {
                flowTagAdapter.clearAddAll(ArrayList())
            }
            // The callback is read when the row is tapped, not when it is bound.
            viewBinding.container.setOnClickListener {
                weakAdapter.get()?.callback?.onClickItemProduct(product)
            }
        }

        private class FlowTagAdapter : FlowLayoutAdapter<PromoHistory.Info?>() {

            override fun getItemLayoutID(position: Int, info: PromoHistory.Info?): Int {
                return R.layout.detail_market_tag_layout
            }

            override fun bindDataToView(
                holder: FlowLayoutAdapter.ViewHolder,
                position: Int,
                info: PromoHistory.Info?
            ) {
                // 5dp of horizontal padding is applied in code on each bind, with no vertical
                // padding.
                val tvTag = holder.getView(R.id.tag) as TextView
                tvTag.setPadding(
                    LayoutUtils.dpToPx(tvTag.context, 5f), 0,
                    LayoutUtils.dpToPx(tvTag.context, 5f), 0
                )
                val ivTag = holder.getView(R.id.tag_coupon) as ImageView
                // A coupon tag shows its icon over a transparent background. Any other tag,
                // including a null entry, hides the icon and uses the promo background.
                if (info != null && info.isCouponTag) {
                    tvTag.setBackgroundColor(Color.TRANSPARENT)
                    ivTag.visibility = View.VISIBLE
                } else {
                    ivTag.visibility = View.GONE
                    tvTag.setBackgroundResource(R.drawable.detail_tag_promo_background)
                }
                tvTag.text = info?.text
            }

            override fun onItemClick(position: Int, bean: PromoHistory.Info?) {
            }

        }
    }

    interface Callback {
        fun onClickItemProduct(product: Product)
    }

}
