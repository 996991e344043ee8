/*
 * Shows a RecyclerView of products, each row with image, title, shop name, sales text, a price and
 * a flow of promotion tags. The adapter owns the product list, and replacing it or appending
 * through addList triggers a full refresh. Every row is an ItemViewHolder that looks its product
 * up by position each time it binds. View holders reach the adapter only through a weak reference,
 * and row clicks are forwarded to the adapter's current callback with the bound product.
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
import com.telriro.detail.databinding.DetailAdapterListProductBinding
import java.lang.ref.WeakReference
import java.util.ArrayList

class SameAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface Callback {
        fun onClickItemProduct(product: Product)
    }

    private val weakActivity: WeakReference<Activity>?
    var callback: Callback? = null

    /**
     * Assigning a new list replaces the data and redraws every row; changes made directly to the
     * list object are not shown until a notify call.
     */
    var list: ArrayList<QWProduct>? = null
        set(list) {
            field = list
            notifyDataSetChanged()
        }
    /**
     * Appends more products, creating the list when it is null; a null or empty argument does
     * nothing and triggers no refresh.
     */
    fun addList(moreList: ArrayList<QWProduct>?) {
        if (moreList != null && moreList.isNotEmpty()) {
            if (this.list == null) {
                // Goes through the setter, so this notifies once before the products are added and
                // once more afterwards.
                list = ArrayList<QWProduct>()
            }
            list!!.addAll(moreList)
            notifyDataSetChanged()
        }
    }

    init {
        weakActivity = WeakReference(activity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.detail_adapter_list_product, parent, false)
        return ItemViewHolder(this, view)
    }

    /**
     * Keeps the adapter weakly, so bindView and the click listener simply stop when the adapter
     * has been collected.
     */
    private class ItemViewHolder(adapter: SameAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val weakAdapter: WeakReference<SameAdapter>
        private val viewBinding: DetailAdapterListProductBinding

        init {
            weakAdapter = WeakReference<SameAdapter>(adapter)
            viewBinding = DetailAdapterListProductBinding.bind(itemView)
        }

        /**
         * Sets every view anew because holders are recycled; a missing adapter, list or
         * out-of-range position returns early and leaves the row's previous content untouched.
         */
        fun bindView(position: Int) {
            val adapter: SameAdapter? = weakAdapter.get()
            if (adapter == null) {
                return
            }
            val list = adapter.list
            if (list == null) {
                return
            }
            val product: QWProduct? = list.getOrNull(position)
            if (product == null) {
                return
            }
            ImageUtil.getInstance().setImageUrl(viewBinding.image, product.getImageUrl())
            viewBinding.tvTitle.setText(product.getTitle())
            // Promo label and original price start hidden and only become visible when a coupon or
            // promo price applies.
            viewBinding.ivPromoLabel.setVisibility(View.GONE)
            viewBinding.tvOrgPrice.setVisibility(View.GONE)
            viewBinding.priceTextView.setPrice(product.getPrice())
            viewBinding.tvOrgPrice.setText(GWDHelper.getPrice(product.getOriginalPrice()))
            viewBinding.tvMarketName.setText(if (product.getMarket() == null) null else product.getMarket()!!.getShopSiteName())
            viewBinding.tvDesc.setText(product.getSaleOrCommentCount())
            // Applies only when coupon price and original price are both present; the shown price
            // becomes the result of GWDHelper.subtract on them, and a null result keeps the plain
            // price.
            if (product.getCoupon() != null && product.getCoupon()!!.price != null && product.getOriginalPrice() != null) {
                val subtractPrice = GWDHelper.subtract(product.getOriginalPrice(), product.getCoupon()!!.price)
                if (subtractPrice != null) {
                    viewBinding.priceTextView.setPrice(subtractPrice)
                    viewBinding.ivPromoLabel.setVisibility(View.VISIBLE)
                    viewBinding.tvOrgPrice.setVisibility(View.VISIBLE)
                }
            }
            // Checked after the coupon, so a promo price overrides any coupon-derived price.
            if (product.getPromoPrice() != null) {
                viewBinding.priceTextView.setPrice(product.getPromoPrice())
                viewBinding.ivPromoLabel.setVisibility(View.VISIBLE)
                viewBinding.tvOrgPrice.setVisibility(View.VISIBLE)
            }
            // A new tag adapter is created on every bind, so tags from the recycled row's previous
            // product are dropped.
            val flowTagAdapter = FlowTagAdapter()
            viewBinding.flowLayout.setAdapter(flowTagAdapter)
            val promoInfos = product.getAllCurrentPromoInfos()
            if (promoInfos != null && !promoInfos.isEmpty()) {
                flowTagAdapter.clearAddAll(promoInfos)
                viewBinding.flowLayout.requestLayout()
            } else {
                // An empty list still clears tags left from an earlier product.
                flowTagAdapter.clearAddAll(ArrayList<PromoHistory.Info?>())
            }

            // The lambda captures this bind's product, and the callback is read at click time, so
            // a callback set after binding still receives the click.
            viewBinding.container.setOnClickListener(View.OnClickListener {
                val adapter: SameAdapter? = weakAdapter.get()
                if (adapter == null) {
                    return@OnClickListener
                }
                val callback = adapter.callback
                if (callback != null) {
                    callback.onClickItemProduct(product)
                }
            })
        }

        /**
         * Renders each promotion info as a tag: coupon tags show the coupon icon on a transparent
         * background, others use the promo background without the icon, and null entries are
         * styled as non-coupon tags with no text.
         */
        private class FlowTagAdapter : FlowLayoutAdapter<PromoHistory.Info?>() {
            override fun getItemLayoutID(position: Int, bean: PromoHistory.Info?): Int {
                return R.layout.detail_market_tag_layout
            }

            override fun bindDataToView(holder: FlowLayoutAdapter.ViewHolder, position: Int, bean: PromoHistory.Info?) {
                val tagTextView = holder.getView(R.id.tag) as TextView
                // Applies 5 dp horizontal padding on each bind, replacing whatever padding the
                // reused tag view had.
                tagTextView.setPadding(LayoutUtils.dpToPx(tagTextView.context, 5f), 0, LayoutUtils.dpToPx(tagTextView.context, 5f), 0)
                val tagLogoImageView = holder.getView(R.id.tag_coupon) as ImageView
                if (bean != null && bean.isCouponTag) {
                    tagTextView.setBackgroundColor(Color.TRANSPARENT)
                    tagLogoImageView.setVisibility(View.VISIBLE)
                } else {
                    tagLogoImageView.setVisibility(View.GONE)
                    tagTextView.setBackgroundResource(R.drawable.detail_tag_promo_background)
                }
                tagTextView.text = bean?.text
            }

            /**
             * Tag clicks are ignored.
             */
            override fun onItemClick(position: Int, bean: PromoHistory.Info?) {
            }
        }
    }

    // Returns 0 when there is no data.
    override fun getItemCount(): Int {
        val list: ArrayList<QWProduct>? = this.list
        if (list == null || list.isEmpty()) {
            return 0
        }
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created by onCreateViewHolder is an ItemViewHolder, so this check passes
        // for all rows.
        if (holder is ItemViewHolder) {
            holder.bindView(position)
        }
    }
}
