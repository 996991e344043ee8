/*
 * Shows the subitems of a sort FilterItem as rows in a RecyclerView: a plain title row for
 * subitems with at most two children, and a FilterToggleView row for subitems with more. Both view
 * holders read the adapter's shared `sort` through weak references. On a click, a holder clears
 * the sort's selection, selects the tapped subitem, redraws every row and passes the subitem to
 * Callback. Assigning `sort` redraws the whole list.
 */
package com.telriro.detail.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velladex.base.model.FilterItem
import com.telriro.detail.R
import com.telriro.detail.databinding.DetailSameImageSortLayout1Binding
import com.telriro.detail.databinding.DetailSameImageSortLayout2Binding
import com.telriro.detail.widget.FilterToggleView

import java.lang.ref.WeakReference

class SortAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val weakActivity: WeakReference<Activity> = WeakReference(activity)
    var sort: FilterItem? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var callback: Callback? = null
    /**
     * View type codes: NORMAL picks layout1 with NormalViewHolder, and OTHER picks layout2 with
     * OtherViewHolder.
     */
    private val NORMAL = 1
    private val OTHER = 2

    override fun getItemViewType(position: Int): Int {
        val item = sort?.subitems?.get(position)
        val size = item?.subitems?.size ?: 0
        // For example, a subitem with 3 children gets OTHER, while one with 2 children, none, or a
        // null list gets NORMAL.
        return if (size > 2) OTHER else NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutID = if (viewType == OTHER) R.layout.detail_same_image_sort_layout2 else R.layout.detail_same_image_sort_layout1
        return if (viewType == OTHER) {
            OtherViewHolder(this, LayoutInflater.from(parent.context).inflate(layoutID, parent, false))
        } else {
            NormalViewHolder(this, LayoutInflater.from(parent.context).inflate(layoutID, parent, false))
        }
    }

    override fun getItemCount(): Int {
        // The inner return leaves getItemCount directly with the list size, so a null sort or null
        // subitems gives 0.
        return sort?.subitems?.let {
            return it.size
        } ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NormalViewHolder) {
            holder.bindView(position)
        } else if (holder is OtherViewHolder) {
            holder.bindView(position)
        }
    }

    /**
     * Holds the adapter weakly, so a binding or click after the adapter is gone does nothing.
     */
    private class NormalViewHolder(sortAdapter: SortAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val weakSortAdapter: WeakReference<SortAdapter> = WeakReference(sortAdapter)
        private val viewBinding: DetailSameImageSortLayout1Binding = DetailSameImageSortLayout1Binding.bind(itemView)
        fun bindView(position: Int) {
            weakSortAdapter.get()?.sort?.subitems?.get(position)?.let { item ->
                viewBinding.tvTitle.text = item.name
                viewBinding.tvTitle.isSelected = weakSortAdapter.get()?.sort?.isSelectedOfItem(item) == true
                val sort = weakSortAdapter.get()?.sort
                // An unselected row drops its child selection, so reselecting it later starts from
                // the default child set in the click handler.
                if (weakSortAdapter.get() != null && sort != null && !sort.isSelectedOfItem(item)) {
                    item.selectedItems.clear()
                }
                viewBinding.tvTitle.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Tapping the row that is already selected does nothing and does not call
                        // the callback.
                        if (weakSortAdapter.get()?.sort?.isSelectedOfItem(item) == true) return
                        weakSortAdapter.get()?.sort?.selectedItems?.clear()
                        // The second subitem becomes the default when there are at least two,
                        // otherwise the first, if there is one.
                        if (item.subitems.size > 1) {
                            item.toggleSelectItem(item.subitems[1], true)
                        } else if (item.subitems.isNotEmpty()) {
                            item.toggleSelectItem(item.subitems[0], true)
                        }
                        weakSortAdapter.get()?.sort?.toggleSelectItem(item, true)
                        // The whole list is redrawn because the row that was selected before must
                        // lose its selected state and clear its children when it is rebound.
                        weakSortAdapter.get()?.notifyDataSetChanged()
                        weakSortAdapter.get()?.callback?.onClickItemSortFilter(item)
                    }
                })
            }
        }
    }

    /**
     * Unlike the normal row, this one has no guard against an already selected subitem and sets no
     * default child; FilterToggleView handles the choice of child.
     */
    private class OtherViewHolder(sortAdapter: SortAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val weakSortAdapter: WeakReference<SortAdapter> = WeakReference(sortAdapter)
        private val viewBinding: DetailSameImageSortLayout2Binding = DetailSameImageSortLayout2Binding.bind(itemView)

        fun bindView(position: Int) {
            weakSortAdapter.get()?.sort?.subitems?.get(position)?.let { item ->
                viewBinding.filterToggleView.callback = object : FilterToggleView.Callback {
                    override fun onClickItemFilter(filter: FilterItem) {
                        weakSortAdapter.get()?.sort?.selectedItems?.clear()
                        weakSortAdapter.get()?.sort?.toggleSelectItem(item, true)
                        weakSortAdapter.get()?.notifyDataSetChanged()
                        // The callback receives the row's subitem, not the `filter` that
                        // FilterToggleView passed in.
                        weakSortAdapter.get()?.callback?.onClickItemSortFilter(item)
                    }
                }
                // The toggle view gets the whole sort as `parent` and this row's subitem as
                // `filter`, after its callback is already in place.
                viewBinding.filterToggleView.parent = weakSortAdapter.get()?.sort
                viewBinding.filterToggleView.filter = item
            }
        }
    }

    /**
     * Called after the adapter has updated the sort's selection and asked for a redraw.
     */
    interface Callback {
        fun onClickItemSortFilter(filter: FilterItem)
    }
}
