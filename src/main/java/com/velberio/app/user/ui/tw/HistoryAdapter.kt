/*
 * Shows a RecyclerView list of products grouped by a group title, with an edit mode in which
 * single items or whole groups can be checked. Each row binds one ProductBean from dataSources,
 * and a row shows a group header only when its title differs from the row before, so items with
 * equal titles must sit next to each other. Selection is held in the beans' own checked flags,
 * which the adapter and its view holders share. Each selection change reports the whole-list
 * state, the group state and the selected count through Callback.onEditStateChanged, then redraws
 * every row.
 */
package com.velberio.app.user.ui.tw

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velberio.app.user.R
import com.velberio.app.user.databinding.UserItemProductHistoryLayoutTwBinding
import com.velladex.base.bean.ProductBean
import com.velladex.base.util.ImageUtil
import java.lang.ref.WeakReference

class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    /**
     * Leaving edit mode clears every bean's checked flag before the redraw, so selections never
     * carry into the next edit session; entering edit mode keeps existing flags.
     */
    var isEdit: Boolean = false
        set(value) {
            field = value
            if (!value) dataSources?.forEach { it.setChecked(false) }
            notifyDataSetChanged()
        }


    /**
     * The adapter keeps the given list object itself, so a later addProductList appends into the
     * caller's list.
     */
    var dataSources : ArrayList<ProductBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Returns null rather than an empty list when there is no data; with data but nothing checked
     * it returns an empty list.
     */
    fun getSelectedList(): ArrayList<ProductBean>? {
        return if(dataSources.isNullOrEmpty()) null else {
            ArrayList<ProductBean>().apply {
                dataSources?.forEach {
                    if(it.isChecked()) add(it)
                }
            }
        }
    }

    /**
     * The reported group title is the first item's, or an empty string for an empty list, and the
     * group flag passed on is simply the requested state; for an empty list the callback still
     * fires with false and a count of 0.
     */
    fun toggleSelectedAll(isSelectedAll: Boolean) {
        var groupTitle = if(dataSources.isNullOrEmpty()) "" else dataSources?.get(0)?.getGroupTitle() ?: ""
        dataSources?.forEach {
            it.setChecked(isSelectedAll)
        }
        callback?.onEditStateChanged(isSelectedAll(), isSelectedAll, groupTitle, selectedCount())
        notifyDataSetChanged()
    }


    /**
     * Null or empty input is ignored; when no list exists yet, assigning one through the setter
     * triggers an extra redraw before the append.
     */
    fun addProductList(list: ArrayList<ProductBean>?) {
        if (list.isNullOrEmpty().not()) {
            if (dataSources == null) dataSources = ArrayList()
            dataSources?.addAll(list!!)
            notifyDataSetChanged()
        }
    }


    interface Callback {
        fun onClickItemProduct(productBean: ProductBean)
        fun onEditStateChanged(isSelectedAll: Boolean,  groupIsSelectedAll: Boolean, groupTitle: String, count: Int)
    }

    /**
     * Holds the adapter only weakly; if it has been collected, bindView leaves the row as it was.
     */
    private class ItemViewHolder(adapter: HistoryAdapter, itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val weakReference = WeakReference(adapter)
        private val viewBinding = UserItemProductHistoryLayoutTwBinding.bind(itemView)

        fun bindView(position: Int) {
            val historyAdapter = weakReference.get()
            historyAdapter?.dataSources?.also {
                val bean = it[position]
                if (bean != null) {
                    ImageUtil.getInstance().setImageUrl(
                        viewBinding.userHistoryProduct.imageView,
                        bean.getImageUrl()
                    )

                    // This first divider rule only covers the last row; for any other row the
                    // next-item check further down overrides it.
                    viewBinding.userHistoryProduct.bottomDivider.visibility =
                        if (position == historyAdapter.dataSources?.size?.minus(1)) View.GONE else View.VISIBLE

                    viewBinding.userHistoryProduct.viewStock.visibility =
                        if (bean.isStkout()) View.VISIBLE else View.GONE

                    viewBinding.userHistoryProduct.tvStockTag.visibility =
                        if (bean.isStkout()) View.VISIBLE else View.GONE

                    // For titles A, A, B the headers show at positions 0 and 2, and topView is
                    // shown at 2 but hidden at 1; position 0 leaves topView as the recycled view
                    // had it.
                    if (position == 0) {
                        viewBinding.userHistoryTitle.root.visibility = View.VISIBLE
                        bean.setShowTitle(true)
                    } else {
                        val previousProduct = historyAdapter.dataSources?.get(position - 1)
                        previousProduct?.also { previousBean ->
                            if (previousBean.getGroupTitle() == bean.getGroupTitle()) {
                                viewBinding.userHistoryTitle.root.visibility = View.GONE
                                bean.setShowTitle(false)
                                viewBinding.topView.visibility = View.GONE
                            } else {
                                viewBinding.userHistoryTitle.root.visibility = View.VISIBLE
                                bean.setShowTitle(true)
                                viewBinding.topView.visibility = View.VISIBLE
                            }
                        }
                    }
                    // The divider stays visible only when the next row is in the same group, so
                    // the last row of each group has none.
                    val nextProduct =
                        historyAdapter.dataSources?.run {
                            if (position != this.size - 1) {
                                this[position + 1]
                            } else {
                                null
                            }
                        }
                    nextProduct?.also { nextBean ->
                        if (nextBean.getGroupTitle() == bean.getGroupTitle()) {
                            viewBinding.userHistoryProduct.bottomDivider.visibility = View.VISIBLE
                        } else {
                            viewBinding.userHistoryProduct.bottomDivider.visibility = View.GONE
                        }
                    }

                    viewBinding.userHistoryTitle.tvGroupDate.text = bean.getGroupTitle()
                    viewBinding.userHistoryProduct.tvTitle.text = bean.getTitle()
                    viewBinding.userHistoryProduct.priceTextView.setPriceFromSite(
                        bean.getMarketId()?.toString(),
                        bean.getPrice()
                    )
                    viewBinding.userHistoryProduct.tvMarketName.text = bean.getMarketName()

                    // Outside edit mode binding also unchecks the bean, so stale flags are cleared
                    // as rows are drawn.
                    if (historyAdapter != null && historyAdapter.isEdit) {
                        viewBinding.userHistoryProduct.ivSelected.visibility = View.VISIBLE
                        viewBinding.userHistoryTitle.ivGroupSelected.visibility = View.VISIBLE
                    } else {
                        viewBinding.userHistoryProduct.ivSelected.visibility = View.GONE
                        viewBinding.userHistoryTitle.ivGroupSelected.visibility = View.GONE
                        bean.setChecked(false)
                    }

                    viewBinding.userHistoryProduct.ivSelected.isSelected = bean.isChecked()
                    // The header's check mark is on only when every item with this group title is
                    // checked.
                    viewBinding.userHistoryTitle.ivGroupSelected.isSelected =
                        historyAdapter?.groupProductIsSelected(bean.getGroupTitle()) ?: false

                    // 点击分组事件
                    viewBinding.userHistoryTitle.root.setOnClickListener {
                        // If the whole group is already checked, a header tap unchecks it;
                        // otherwise it checks every item in the group.
                        if (historyAdapter != null && historyAdapter.isEdit) {
                            val groupIsSelectedAll: Boolean =
                                historyAdapter.groupProductIsSelected(bean.getGroupTitle())
                            historyAdapter.toggleGroupProducts(
                                bean.getGroupTitle(),
                                !groupIsSelectedAll
                            )
                        }

                    }

                    // In edit mode a row tap flips its own flag, redraws all rows and reports the
                    // new counts; outside edit mode it is passed on as a product click.
                    viewBinding.root.setOnClickListener {
                        if (historyAdapter != null && historyAdapter.isEdit) {
                            bean.setChecked(!bean.isChecked())
                            historyAdapter.notifyDataSetChanged()

                            val groupIsSelectedAll: Boolean =
                                historyAdapter.groupProductIsSelected(bean.getGroupTitle())
                            historyAdapter.callback?.onEditStateChanged(
                                historyAdapter.isSelectedAll(),
                                groupIsSelectedAll,
                                bean.getGroupTitle(),
                                historyAdapter.selectedCount()
                            )
                        } else {
                            historyAdapter?.callback?.onClickItemProduct(bean)
                        }
                    }

                }
            }
        }
    }


    var callback: Callback? = null

    /**
     * Every row inflates the same layout, since viewType is ignored and each row may carry both a
     * header and a product.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(
            R.layout.user_item_product_history_layout_tw, parent, false
        )
        return ItemViewHolder(this, layoutView)
    }

    override fun getItemCount(): Int {
        return dataSources?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder)
            holder.bindView(position)
    }

    /**
     * Returns null only when there is no list; an out-of-range position throws from ArrayList.get.
     */
    fun getItem(position: Int): ProductBean? {
        return dataSources?.get(position)
    }

    // 处理分组全选逻辑
    fun toggleGroupProducts(groupTitle: String, isSelected: Boolean) {
        // Every bean with a matching title gets the same flag, then the resulting states go to the
        // callback before the redraw.
        dataSources?.forEach {
            if (it.getGroupTitle() == groupTitle) {
                it.setChecked(isSelected)
            }
        }
        callback?.onEditStateChanged(isSelectedAll(), groupProductIsSelected(groupTitle), groupTitle, selectedCount())
        notifyDataSetChanged()
    }

    fun groupProductIsSelected(groupTitle: String): Boolean {
        // A title that matches no item counts as fully selected whenever the list is non-empty,
        // since all() finds no unchecked member; an empty or null list gives false.
        return dataSources.isNullOrEmpty().not() && dataSources?.all { it.getGroupTitle() != groupTitle || it.isChecked() } == true
    }

    private fun isSelectedAll(): Boolean {
        // An empty or null list is never treated as fully selected.
        return dataSources.isNullOrEmpty().not() && dataSources?.all { it.isChecked() } == true
    }

    private fun selectedCount(): Int {
        var selectedCount = 0
        // Counts checked beans across all groups; 0 when there is no list.
        dataSources?.forEach {
            if(it.isChecked()) selectedCount ++
        }
        return selectedCount
    }

}
