/*
 * Shows each direct subitem of the `sort` FilterItem as one list row and reports which row the
 * user picks. A row whose subitem has more than two subitems of its own gets the second layout
 * with a FilterToggleView; any other row gets the first layout with a single title. Both holders
 * keep only a weak reference to the adapter and read `sort` again at bind and click time. A pick
 * clears `sort`'s selected items, marks the tapped child with `toggleSelectItem`, rebinds every
 * row, and then passes the child to `callback`.
 */
package com.telriro.detail.adapter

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

class SortAdapter(activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var callback: Callback? = null

    interface Callback {
        fun onClickItemSortFilter(filter: FilterItem)
    }

    private val NORMAL = 1
    private val OTHER = 2
    private val weakActivity = WeakReference(activity)
    /**
     * Assigning a new tree rebinds every row, because both the row count and the row types come
     * from it.
     */
    var sort: FilterItem? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The type depends on the row's grandchildren. For example, a child with three subitems gets
     * OTHER, while a child with two, or with none, gets NORMAL.
     */
    override fun getItemViewType(position: Int): Int {
        val children = sort?.subitems
        val child: FilterItem? = children?.get(position)
        val subitems = child?.subitems?.size ?: 0
        if (subitems > 2) {
            return OTHER
        }
        return NORMAL
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == OTHER) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.detail_same_image_sort_layout2, parent, false
                )
            return OtherViewHolder(this, view)
        } else {
            val view: View =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.detail_same_image_sort_layout1, parent, false
                )
            return NormalViewHolder(this, view)
        }
    }

    override fun getItemCount(): Int {
        return sort?.subitems?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NormalViewHolder) {
            holder.bindView(position)
        } else if (holder is OtherViewHolder) {
            holder.bindView(position)
        }
    }

    private class NormalViewHolder(sortAdapter: SortAdapter, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val viewBinding: DetailSameImageSortLayout1Binding =
            DetailSameImageSortLayout1Binding.bind(itemView)
        private val weakSortAdapter = WeakReference(sortAdapter)
        /**
         * Returns early without binding if the adapter has been collected, `sort` or its subitems
         * are null, or the entry at this position is null.
         */
        fun bindView(position: Int) {
            val sortAdapter = weakSortAdapter.get() ?: return
            val sort = sortAdapter.sort ?: return
            val children = sort.subitems ?: return
            val child: FilterItem = children.get(position) ?: return
            viewBinding.tvTitle.text = child.name
            viewBinding.tvTitle.isSelected = weakSortAdapter.get()?.sort?.isSelectedOfItem(child)
                ?: false
            // A row that is not selected drops its child's inner selections, so they do not carry
            // over to the next time it is picked.
            if (weakSortAdapter.get()?.sort?.isSelectedOfItem(child) == false) {
                child.selectedItems.clear()
            }
            // A tap on the row that is already selected is ignored and fires no callback.
            // Otherwise the child is given a default inner choice: index 1 when it has at least
            // two subitems, index 0 when it has one, and none when it has none.
            viewBinding.tvTitle.setOnClickListener { v ->
                if (weakSortAdapter.get()?.sort?.isSelectedOfItem(child) == true) return@setOnClickListener
                weakSortAdapter.get()?.sort?.selectedItems?.clear()
                if ((child.subitems?.size ?: 0) > 1) {
                    child.toggleSelectItem(child.subitems[1], true)
                } else if ((child.subitems?.size ?: 0) > 0) {
                    child.toggleSelectItem(child.subitems.get(0), true)
                }
                weakSortAdapter.get()?.sort?.toggleSelectItem(child, true)
                // A full refresh rebinds the other rows, so the row picked before loses its
                // selected look and has its inner selections cleared at bind time.
                weakSortAdapter.get()?.notifyDataSetChanged()
                weakSortAdapter.get()?.callback?.onClickItemSortFilter(child)
            }
        }

    }

    private class OtherViewHolder(sortAdapter: SortAdapter, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val viewBinding: DetailSameImageSortLayout2Binding =
            DetailSameImageSortLayout2Binding.bind(itemView)
        private val weakSortAdapter = WeakReference(sortAdapter)
        /**
         * Has the same early-return guards as the normal row.
         */
        fun bindView(position: Int) {
            val sortAdapter = weakSortAdapter.get() ?: return
            val sort = sortAdapter.sort ?: return
            val children = sort.subitems ?: return
            val child: FilterItem = children.get(position) ?: return

            // The listener is replaced on every bind, so it always refers to this position's
            // child. The FilterItem it receives is ignored, and the row's child is what gets
            // reported.
            viewBinding.filterToggleView.callback = object : FilterToggleView.Callback {
                override fun onClickItemFilter(filter: FilterItem) {
                    weakSortAdapter.get()?.sort?.selectedItems?.clear()
                    weakSortAdapter.get()?.sort?.toggleSelectItem(child, true)
                    weakSortAdapter.get()?.notifyDataSetChanged()
                    weakSortAdapter.get()?.callback?.onClickItemSortFilter(child)
                }
            }
            // The toggle view is given the whole `sort` tree as its parent and this row's child as
            // its filter.
            viewBinding.filterToggleView.parent = weakSortAdapter.get()?.sort
            viewBinding.filterToggleView.filter = child
        }

    }
}
