/*
 * Shows product cards for a list of QWProduct in a RecyclerView and reports a tapped card through
 * Callback. Setting list or calling addList redraws the whole list. Each ItemViewHolder reads the
 * adapter's current list at bind time through a weak reference, fills in the card, picks a price
 * from the base, coupon and promo data, and lays out promotion tags with a nested FlowTagAdapter.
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
import com.telriro.detail.databinding.DetailAdapterListProductBinding

import java.lang.ref.WeakReference

class SameAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var callback: Callback? = null

    private val weakActivity: WeakReference<Activity> = WeakReference(activity)

    /**
     * The caller's ArrayList is stored as is, not copied, so addList later appends into that same
     * object.
     */
    var list: ArrayList<QWProduct>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Null or empty input does nothing. When list is still null, a new ArrayList is first assigned
     * through the setter, which notifies once, and the append then notifies again.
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
                R.layout.detail_adapter_list_product,
                parent,
                false
            )
        return ItemViewHolder(this, itemView)
    }

    /**
     * With a null or empty list the single reported row is bound at position 0, where bindView
     * finds no product.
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
        adapter: SameAdapter,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val weakAdapter: WeakReference<SameAdapter> = WeakReference(adapter)

        private val viewBinding: DetailAdapterListProductBinding =
            DetailAdapterListProductBinding.bind(itemView)

        fun bindView(position: Int) {
            // A cleared adapter, a null list or a position past the end returns before any view is
            // written.
            val adapter = weakAdapter.get() ?: return
            val list = adapter.list ?: return
            val product = list.getOrNull(position) ?: return
            ImageUtil.getInstance().setImageUrl(viewBinding.image, product.imageUrl)
            viewBinding.tvTitle.text = product.title
            //原价标签
            viewBinding.ivPromoLabel.visibility = View.GONE
            // Holders are reused, and the branches below only ever make these views visible, so
            // without this reset a previous product's labels would stay shown.
            viewBinding.tvOrgPrice.visibility = View.GONE
            // The plain price is only the default; the coupon and promo branches below may
            // overwrite it, and the last write wins.
            viewBinding.priceTextView.setPrice(product.price)
            viewBinding.tvOrgPrice.text = GWDHelper.getPrice(product.originalPrice)
            viewBinding.tvMarketName.text = product.market?.shopSiteName
            viewBinding.tvDesc.text = product.saleOrCommentCount
            // Runs only when the coupon, its price and the original price are all present, and
            // changes the display only if GWDHelper.subtract returns non-null.
            if ((product.coupon != null) && (product.coupon?.price != null) && (product.originalPrice != null)) {
                val price = GWDHelper.subtract(product.originalPrice, product.coupon?.price)
                price?.let {
                    viewBinding.priceTextView.setPrice(price)
                    viewBinding.ivPromoLabel.visibility = View.VISIBLE
                    viewBinding.tvOrgPrice.visibility = View.VISIBLE
                }
            }
            // Applied after the coupon price, so a product with both shows promoPrice.
            product.promoPrice?.let { promoPrice ->
                viewBinding.priceTextView.setPrice(promoPrice)
                viewBinding.ivPromoLabel.visibility = View.VISIBLE
                viewBinding.tvOrgPrice.visibility = View.VISIBLE
            }
            // Each bind attaches a new FlowTagAdapter instead of reusing the one from the holder's
            // previous product.
            val flowTagAdapter = FlowTagAdapter()
            viewBinding.flowLayout.setAdapter(flowTagAdapter)
            val promoInfos = product.allCurrentPromoInfos
            if (!promoInfos.isNullOrEmpty()) {
                flowTagAdapter.clearAddAll(promoInfos)
                viewBinding.flowLayout.requestLayout()
            } else {
                flowTagAdapter.clearAddAll(ArrayList())
            }
            // The adapter is looked up at tap time, so a callback assigned after binding is still
            // reached. The QWProduct is passed on as a Product.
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
                val tvTag = holder.getView(R.id.tag) as TextView
                tvTag.setPadding(
                    LayoutUtils.dpToPx(tvTag.context, 5f), 0,
                    LayoutUtils.dpToPx(tvTag.context, 5f), 0
                )
                val ivTag = holder.getView(R.id.tag_coupon) as ImageView
                // Both branches set the background and the icon visibility because tag views may
                // be reused. A null info gets the promo style and no text.
                if (info != null && info.isCouponTag) {
                    tvTag.setBackgroundColor(Color.TRANSPARENT)
                    ivTag.visibility = View.VISIBLE
                } else {
                    ivTag.visibility = View.GONE
                    tvTag.setBackgroundResource(R.drawable.detail_tag_promo_background)
                }
                tvTag.text = info?.text
            }

            /**
             * Taps on a tag do nothing.
             */
            override fun onItemClick(position: Int, bean: PromoHistory.Info?) {
            }

        }
    }

    interface Callback {
        fun onClickItemProduct(product: Product)
    }

}
