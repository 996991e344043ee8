/*
 * Shows the subitems of one FilterItem as selectable site titles. Setting site redraws every row,
 * and each SiteViewHolder reads site back through a weak reference when binding and when clicked.
 * A tap on an unselected title clears the selection and selects the tapped item. It then redraws
 * all rows and reports the item to the callback.
 */
package com.telriro.detail.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velladex.base.model.FilterItem
import com.telriro.detail.R
import com.telriro.detail.databinding.DetailImageSameSiteLayoutBinding

import java.lang.ref.WeakReference

class SiteAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Its subitems are the rows, and its selection decides which title is drawn as selected.
     */
    var site: FilterItem? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var callback: Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.detail_image_same_site_layout, parent, false)
        return SiteViewHolder(this, view)
    }

    override fun getItemCount(): Int {
        // Zero when site or its subitems is null. Otherwise there is one row per subitem, null
        // entries included.
        return if (site == null || site!!.subitems == null) 0 else site!!.subitems!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SiteViewHolder) {
            holder.bindView(position)
        }
    }

    interface Callback {
        fun onClickItemSiteFilter(filter: FilterItem)
    }

    private class SiteViewHolder internal constructor(
        siteAdapter: SiteAdapter,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val weakSiteAdapter: WeakReference<SiteAdapter>

        private val viewBinding: DetailImageSameSiteLayoutBinding

        init {
            this.weakSiteAdapter = WeakReference(siteAdapter)
            this.viewBinding = DetailImageSameSiteLayoutBinding.bind(itemView)
        }

        fun bindView(position: Int) {
            // Returns early when the adapter is gone, site or subitems is null, or the entry at
            // position is null.
            val siteAdapter = weakSiteAdapter.get() ?: return
            val site = siteAdapter.site ?: return
            val list = site.subitems
            if (list == null) {
                return
            }
            val filterItem = list.get(position)
            if (filterItem == null) {
                return
            }
            viewBinding.tvTitle.text = filterItem.name
            // Recomputed on each bind, so a reused row only reflects the current item's selection.
            viewBinding.tvTitle.setSelected(weakSiteAdapter.get() != null && weakSiteAdapter.get()!!
                .site != null && weakSiteAdapter.get()!!.site!!.isSelectedOfItem(filterItem))

            viewBinding.tvTitle.setOnClickListener(View.OnClickListener {
                val currentAdapter = weakSiteAdapter.get()
                // Tapping the already selected item is ignored, with no redraw and no callback.
                if (currentAdapter != null && currentAdapter.site != null && currentAdapter.site!!
                        .isSelectedOfItem(filterItem)
                ) {
                    return@OnClickListener
                }
                // Clearing before toggling stops earlier picks from staying selected next to the
                // new one.
                if (weakSiteAdapter.get() != null && weakSiteAdapter.get()!!.site != null && weakSiteAdapter.get()!!.site!!.selectedItems != null) {
                    weakSiteAdapter.get()!!.site!!.selectedItems!!.clear()
                }
                if (weakSiteAdapter.get() != null) {
                    weakSiteAdapter.get()!!.site?.toggleSelectItem(filterItem, true)
                }

                if (weakSiteAdapter.get() != null) {
                    // A full redraw, because the previously selected row elsewhere also has to
                    // lose its selected state.
                    weakSiteAdapter.get()!!.notifyDataSetChanged()
                }
                // Runs after the model and rows are updated, so the callback sees the new
                // selection.
                if (weakSiteAdapter.get() != null && weakSiteAdapter.get()!!.callback != null) {
                    weakSiteAdapter.get()!!.callback!!.onClickItemSiteFilter(filterItem)
                }
            })
        }
    }
}
