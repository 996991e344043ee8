/*
 * Shows a filter's name with two arrow indicators. On each tap it moves the filter's selection
 * between its second and third subitems and reports the newly chosen subitem through the callback.
 * The tap handler changes the FilterItem itself: it clears selectedItems, selects one subitem,
 * then mirrors that choice in ivTop (index 1) or ivBottom (index 2). reload redraws from the data
 * whenever filter is assigned. It uses parent to reset both the view and the filter's selection
 * when the parent does not select this filter.
 */
package com.telriro.detail.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.velladex.base.model.FilterItem
import com.telriro.detail.R
import com.telriro.detail.databinding.DetailFilterToggleViewBinding

class FilterToggleView : ConstraintLayout {
    private val viewBinding: DetailFilterToggleViewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.detail_filter_toggle_view, this)
        viewBinding = DetailFilterToggleViewBinding.bind(this)

        setOnClickListener {
            this.filter?.let { f ->
                if (f.selectedItems == null || f.selectedItems.isEmpty()) {
                    // With no selection yet, the first tap picks index 1 and lights ivTop.
                    // subitems must be non-null here or the !! throws.
                    if (f.subitems!!.size > 2) {
                        run {
                            f.selectedItems.clear()
                            f.toggleSelectItem(f.subitems!![1], true)
                            viewBinding.ivTop.isSelected = true
                            viewBinding.ivBottom.isSelected = false
                            callback?.onClickItemFilter(f.subitems!![1])
                        }
                    } else {
                        if (f.subitems!!.size > 2 && f.isSelectedOfItem(f.subitems!![1])){
                            f.selectedItems.clear()
                            f.toggleSelectItem(f.subitems!![2], true)
                            viewBinding.ivTop.isSelected = false
                            viewBinding.ivBottom.isSelected = true
                            callback?.onClickItemFilter(f.subitems!![2])
                        }else if (f.subitems!!.size > 2 && f.isSelectedOfItem(f.subitems!![2])) {
                            f.selectedItems.clear()
                            f.toggleSelectItem(f.subitems!![1], true)
                            viewBinding.ivTop.isSelected = true
                            viewBinding.ivBottom.isSelected = false
                            callback?.onClickItemFilter(f.subitems!![1])
                        }
                    }
                    // The title is marked selected after this branch whatever the subitem count.
                    viewBinding.tvTitle.isSelected = true
                } else {
                    // Once a selection exists, taps alternate between index 1 and index 2, so
                    // three taps from empty give 1, 2, 1. Reading index 2 needs at least three
                    // subitems. If neither is selected, only the title is highlighted.
                    if (f.isSelectedOfItem(f.subitems!![1])) {
                        f.selectedItems.clear()
                        f.toggleSelectItem(f.subitems!![2], true)
                        viewBinding.ivTop.isSelected = false
                        viewBinding.ivBottom.isSelected = true
                        callback?.onClickItemFilter(f.subitems!![2])
                    } else if (f.isSelectedOfItem(f.subitems!![2])) {
                        f.selectedItems.clear()
                        f.toggleSelectItem(f.subitems!![1], true)
                        viewBinding.ivTop.isSelected = true
                        viewBinding.ivBottom.isSelected = false
                        callback?.onClickItemFilter(f.subitems!![1])
                    }
                    viewBinding.tvTitle.isSelected = true
                }
            }
        }
    }

    /**
     * 所属的 filter
     */
    var parent: FilterItem? = null

    /**
     * filter 数据
     */
    var filter: FilterItem? = null
        set(value) {
            field = value
            // reload reads parent, and assigning parent alone redraws nothing, so parent has to be
            // set before filter.
            reload()
        }

    var callback: Callback? = null

    interface Callback {
        fun onClickItemFilter(filter: FilterItem)
    }

    private fun reload() {
        // The title is cleared first so a null filter leaves it blank. In that case the indicators
        // are not touched.
        viewBinding.tvTitle.text = ""

        filter?.let { filterItem ->
            if (parent != null && !parent!!.isSelectedOfItem(filterItem)) {
                // When the parent does not select this filter, every indicator is switched off and
                // the filter's own selectedItems is emptied, so the data loses its direction as
                // well.
                viewBinding.tvTitle.isSelected = false
                viewBinding.ivTop.isSelected = false
                viewBinding.ivBottom.isSelected = false
                filterItem.selectedItems.clear()
            } else {
                when {
                    // No selection, or fewer than three subitems, leaves the indicators as they
                    // were. This also keeps the indexing below in range.
                    filterItem.selectedItems == null || filterItem.selectedItems.isEmpty() || (filterItem.subitems?.size ?: 0) < 3 -> {
                    }
                    filterItem.isSelectedOfItem(filterItem.subitems!![1]) -> {
                        viewBinding.ivTop.isSelected = true
                        viewBinding.ivBottom.isSelected = false
                        viewBinding.tvTitle.isSelected = true
                    }
                    filterItem.isSelectedOfItem(filterItem.subitems!![2]) -> {
                        viewBinding.ivTop.isSelected = false
                        viewBinding.ivBottom.isSelected = true
                        viewBinding.tvTitle.isSelected = true
                    }
                    else -> {
                        // A selection that is neither index 1 nor index 2 switches all three
                        // indicators off.
                        viewBinding.ivTop.isSelected = false
                        viewBinding.ivBottom.isSelected = false
                        viewBinding.tvTitle.isSelected = false
                    }
                }
            }
            viewBinding.tvTitle.text = filterItem.name
        }
    }
}
