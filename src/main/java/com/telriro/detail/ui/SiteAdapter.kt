/*
 * Lists the subitems of one FilterItem as selectable titles and acts as a single-choice picker.
 * Setting site redraws everything. Tapping an unselected title clears the current selection and
 * selects that one. It then redraws so the old highlight goes away, and passes the item to
 * Callback.
 */
package com.telriro.detail.ui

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

    var callback: Callback? = null

    var site: FilterItem? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(
                R.layout.detail_image_same_site_layout,
                parent,
                false
            )
        return SiteViewHolder(this, itemView)
    }

    override fun getItemCount(): Int {
        // Zero rows when site or its subitems are null.
        return site?.subitems?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SiteViewHolder) {
            holder.bindView(position)
        }
    }

    private class SiteViewHolder(
        siteAdapter: SiteAdapter,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val weakSiteAdapter: WeakReference<SiteAdapter> = WeakReference(siteAdapter)
        private val viewBinding: DetailImageSameSiteLayoutBinding =
            DetailImageSameSiteLayoutBinding.bind(itemView)

        fun bindView(position: Int) {
            val adapter = weakSiteAdapter.get() ?: return
            val site = adapter.site ?: return
            val subList = site.subitems ?: return
            // Subitems may be null entries. Such a row is left unbound.
            val item = subList[position] ?: return
            viewBinding.tvTitle.text = item.name
            // Selection is shown through the view's selected state, read from the FilterItem on
            // each bind.
            viewBinding.tvTitle.isSelected = (site.isSelectedOfItem(item))
            viewBinding.tvTitle.setOnClickListener {
                // Tapping the already selected title does nothing, so the callback never fires
                // twice for the same choice.
                if (weakSiteAdapter.get()?.site?.isSelectedOfItem(item) == true) {
                    return@setOnClickListener
                }
                // Clearing before selecting keeps at most one item selected.
                weakSiteAdapter.get()?.site?.selectedItems?.clear()
                weakSiteAdapter.get()?.site?.toggleSelectItem(item, true)
                // A full redraw is needed because the previously selected row must also update.
                weakSiteAdapter.get()?.notifyDataSetChanged()
                weakSiteAdapter.get()?.callback?.onClickItemSiteFilter(item)
            }
        }
    }

    interface Callback {
        fun onClickItemSiteFilter(filter: FilterItem)
    }


}
