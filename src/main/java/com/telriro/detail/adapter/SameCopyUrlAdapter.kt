/*
 * Shows products as RecyclerView rows, each with image, title, shop name, sales text, a price line
 * and a row of promotion tags. The owner assigns or appends to list, and each change triggers
 * notifyDataSetChanged. Each row's ItemViewHolder reads its product back from the adapter through
 * a weak reference. Row taps reach the optional callback as a Product, and a nested
 * FlowLayoutAdapter draws the tags.
 */
package com.telriro.detail.adapter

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
import com.telriro.detail.databinding.DetailAdapterListCopyUrlProductBinding

import java.lang.ref.WeakReference

class SameCopyUrlAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held through a WeakReference so this adapter does not keep the activity reachable.
     */
    private var weakActivity: WeakReference<Activity>? = null
    /**
     * The adapter keeps the very instance it is given, so later addList calls grow the caller's
     * list as well. Replacing the list redraws every row.
     */
    var list: ArrayList<QWProduct>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var callback: Callback? = null

    init {
        this.weakActivity = WeakReference(activity)
    }

    /**
     * A null or empty page changes nothing and causes no redraw. When list is null, it is first
     * replaced by an empty list through the setter, so that path notifies twice.
     */
    fun addList(moreList: ArrayList<QWProduct>?) {
        if (moreList != null && moreList.isNotEmpty()) {
            if (list == null) {
                list = ArrayList()
            }
            list?.addAll(moreList)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.detail_adapter_list_copy_url_product, parent, false)
        // The holder keeps only a weak link to this adapter and reads list at bind time instead of
        // holding its own copy.
        return ItemViewHolder(this, view)
    }

    /**
     * A null or empty list reports no rows.
     */
    override fun getItemCount(): Int {
        if (list.isNullOrEmpty()) {
            return 0;
        }
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.bindView(position)
        }
    }

    interface Callback {
        fun onClickItemProduct(product: Product)
    }

    private class ItemViewHolder internal constructor(
        adapter: SameCopyUrlAdapter,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val weakAdapter: WeakReference<SameCopyUrlAdapter>

        private val viewBinding: DetailAdapterListCopyUrlProductBinding

        init {
            this.weakAdapter = WeakReference(adapter)
            viewBinding = DetailAdapterListCopyUrlProductBinding.bind(itemView)
        }

        fun bindView(position: Int) {
            // Returns early and leaves the row's views as they were when the adapter is gone, list
            // is null or position is past the end.
            val adapter = weakAdapter.get() ?: return
            val list = adapter.list ?: return
            val product = list.getOrNull(position)
            if (product == null) {
                return
            }
            // 图片
            ImageUtil.getInstance().setImageUrl(viewBinding.image, product.imageUrl)
            // 标题
            viewBinding.tvTitle.text = product.title
            // 优惠标签
            viewBinding.ivPromoLabel.visibility = View.GONE
            // 原价
            viewBinding.tvOrgPrice.visibility = View.GONE
            // Each bind starts from the plain price with the label and original price hidden. Rows
            // are reused, so this reset clears whatever the previous product showed.
            viewBinding.priceTextView.setPrice(product.price)

            // Filled even while hidden, so the text is ready when a discount branch below makes it
            // visible.
            viewBinding.tvOrgPrice.setText(GWDHelper.getPrice(product.originalPrice))
            viewBinding.tvMarketName.text = product.market?.shopSiteName
            viewBinding.tvDesc.text = product.saleOrCommentCount

            // Needs a coupon with a price and an original price. If GWDHelper.subtract returns
            // null, the plain price stays and the label stays hidden.
            if (product.coupon != null && product.coupon?.price != null && product.originalPrice != null) {
                val couponPrice = GWDHelper.subtract(
                    product.originalPrice!!,
                    product.coupon!!.price
                )
                if (couponPrice != null) {
                    viewBinding.priceTextView.setPrice(couponPrice)
                    viewBinding.ivPromoLabel.visibility = View.VISIBLE
                    viewBinding.tvOrgPrice.visibility = View.VISIBLE
                }
            }
            // Runs after the coupon branch, so a product with both a usable coupon and a
            // promoPrice ends up showing promoPrice.
            if (product.promoPrice != null) {
                viewBinding.priceTextView.setPrice(product.promoPrice)
                viewBinding.ivPromoLabel.visibility = View.VISIBLE
                viewBinding.tvOrgPrice.visibility = View.VISIBLE
            }
            // 标签
            val tagAdapter = FlowTagAdapter()
            // A fresh tag adapter on each bind, so tags from the row's previous product are never
            // carried over.
            viewBinding.flowLayout.setAdapter(tagAdapter)
            val allTag = product.allCurrentPromoInfos
            // An empty list is still passed in the else branch, leaving no stale tags. Only the
            // non-empty case asks for a new layout pass.
            if (!allTag.isNullOrEmpty()) {
                tagAdapter.clearAddAll(allTag)
                viewBinding.flowLayout.requestLayout()
            } else {
                tagAdapter.clearAddAll(ArrayList())
            }

            // Reset on every bind so the listener captures this row's current product. The adapter
            // is looked up again at click time, so a click after it is collected does nothing.
            viewBinding.container.setOnClickListener {
                val adapterInner = weakAdapter.get()
                adapterInner?.callback?.onClickItemProduct(product)
            }
        }

        private class FlowTagAdapter internal constructor() :
            FlowLayoutAdapter<PromoHistory.Info?>() {
            override fun getItemLayoutID(position: Int, bean: PromoHistory.Info?): Int {
                return R.layout.detail_market_tag_layout
            }

            override fun bindDataToView(
                holder: FlowLayoutAdapter.ViewHolder,
                position: Int,
                bean: PromoHistory.Info?
            ) {
                // text
                val textView = holder.getView(R.id.tag) as TextView
                // Padding is 5 dp left and right and zero top and bottom, set on every bind.
                textView.setPadding(
                    LayoutUtils.dpToPx(textView.context, 5f),
                    0,
                    LayoutUtils.dpToPx(textView.context, 5f),
                    0
                )
                // couponView
                val couponView = holder.getView(R.id.tag_coupon) as ImageView

                // 优惠券标签
                if (bean != null && bean.isCouponTag) {
                    // Coupon tags lose the promo background and show the coupon icon. Both branches
                    // set icon and background, so a reused chip carries nothing over.
                    textView.setBackgroundColor(Color.TRANSPARENT)
                    couponView.visibility = View.VISIBLE
                } else {
                    // A null bean also lands here, so it draws as a plain promo chip with null
                    // text.
                    couponView.visibility = View.GONE
                    textView.setBackgroundResource(R.drawable.detail_tag_promo_background)
                }

                textView.setText(bean?.text)
            }

            override fun onItemClick(position: Int, bean: PromoHistory.Info?) {
            }
        }
    }
}
