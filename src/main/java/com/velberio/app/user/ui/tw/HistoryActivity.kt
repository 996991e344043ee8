/*
 * Shows a product history list from HistoryViewModel in a RecyclerView grouped by groupTitle, with
 * a floating group header, an edit mode for selecting and deleting items, pull-to-refresh and
 * load-more. onStart asks the view model to refresh, and the LiveData observers then fill the
 * adapter and set the header's group. The scroll listener keeps the header showing the group of
 * the first visible item and slides it up as the next group arrives. In edit mode, the adapter
 * callback keeps the select-all state, the header's group checkbox and the delete label in step,
 * and a confirmed delete updates the list at once.
 */
package com.velberio.app.user.ui.tw

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velberio.app.user.R
import com.velberio.app.user.databinding.UserTwActivityHistoryBinding
import com.velberio.app.user.vm.HistoryViewModel
import com.velladex.base.bean.ProductBean
import com.velladex.base.exception.ExceptionManager
import com.velladex.base.ui.BaseActivity
import com.velladex.base.util.BuriedPointProvider
import com.velladex.base.util.StatusUtil
import com.velladex.base.widget.StatePageView
import com.wyjson.router.GoRouter

class HistoryActivity : BaseActivity<UserTwActivityHistoryBinding>() {

    private val viewModel: HistoryViewModel by lazy {
        ViewModelProvider(this).get(HistoryViewModel::class.java)
    }
    /**
     * One dialog instance is reused, and its callback is replaced on every delete tap.
     */
    private val deleteDialog: DeleteDialog by lazy {
        DeleteDialog(this)
    }
    private val adapter: HistoryAdapter by lazy {
        HistoryAdapter().apply {
            this.callback = (object : HistoryAdapter.Callback {
                // Opens the detail route with the converted product, its url, from code 2, posi
                // and a search-history flag that is true only when fromType is 4, then records a
                // click event.
                override fun onClickItemProduct(bean: ProductBean) {

                    val product = bean.toProduct()
                    GoRouter.getInstance().build("/bjg_detail/product/all/tw")
                        .withParcelable("_product_item", product)
                        .withString("_product_url", bean.url)
                        .withInt("_product_from", 2)
                        .withBoolean("_is_search_history", bean.fromType == 4)
                        .withString("_posi",bean.posi).go()

                    com.velladex.base.util.BuriedPointProvider.buriedPointByParams(
                            this@HistoryActivity,
                            com.velladex.base.util.BuriedPointProvider.BuiredPoints.TW.ClickHistoryItemProduct
                    )

                }

                override fun onEditStateChanged(isSelectedAll: Boolean, groupIsSelectedAll: Boolean, groupTitle: String, count: Int) {
                    viewBinding.tvAllSelected.isSelected = isSelectedAll
                    // Only the group currently shown in the floating header updates its checkbox,
                    // so changes to other groups are not reflected there.
                    if (groupTitle == this@HistoryActivity.groupTitle) viewBinding.userHistoryTitle.ivGroupSelected.isSelected = groupIsSelectedAll
                    // For example, 3 selected items give the label "刪除 3".
                    viewBinding.tvDeleted.text = if (count == 0) "刪除" else "刪除 $count"
                }
            })
        }
    }
    /**
     * Title of the group shown in the floating header, set by updateSuspensionBar and null until
     * data arrives.
     */
    private var groupTitle: String? = null
    /**
     * Position of the first visible item at the last header update.
     */
    private var mCurrentPosition = 0
    /**
     * Header height, read only when the scroll state changes, so it stays 0 until the first drag.
     */
    private var mSuspensionHeight = 0
    private var isEdit = false
        set(value) {
            field = value
            adapter.isEdit = field
            viewBinding.tvEdit.text = if (adapter.isEdit) "完成" else "編輯"
            viewBinding.tvDeleted.text = "刪除"
            viewBinding.tvAllSelected.isSelected = false
            viewBinding.bottomLayout.visibility = if (adapter.isEdit) View.VISIBLE else View.GONE
            viewBinding.bottomShadowView.visibility = viewBinding.bottomLayout.visibility
            viewBinding.userHistoryTitle.ivGroupSelected.visibility = if (!adapter.isEdit) View.GONE else View.VISIBLE
        }

    override fun createViewBinding(): UserTwActivityHistoryBinding {
        return UserTwActivityHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Puts the action bar below the status bar, and reassigning layoutParams makes the new margin
     * take effect.
     */
    override fun marginTopHeight(statusBarHeight: Int) {
        super.marginTopHeight(statusBarHeight)
        viewBinding.actionBar.let {
            (it.layoutParams as ConstraintLayout.LayoutParams).topMargin = statusBarHeight
            it.layoutParams = it.layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BuriedPointProvider.buriedPointByParams(
                this,
                BuriedPointProvider.BuiredPoints.TW.IntoHistory
        )
        viewBinding.userHistoryTitle.root.setBackgroundColor(Color.WHITE)

        viewBinding.statePageView.apply {
            show(StatePageView.State.loading)
            // An empty listener makes the state page clickable, so taps on it are consumed.
            setOnClickListener { }
            emptyPage.imageView.setImageResource(R.mipmap.user_history_list_empty)
            emptyPage.text1.text = "暫無瀏覽歷史，趕緊去比價吧～"
            // Retry shows loading again and reloads the first page.
            errorPage.text2.setOnClickListener {
                viewBinding.statePageView.show(StatePageView.State.loading)
                viewModel.refresh()
            }
        }
        StatusUtil.setStatusBarDarkMode(this, true)
        viewBinding.tvEdit.setOnClickListener {
            isEdit = !isEdit
        }
        viewBinding.tvAllSelected.setOnClickListener {
            // Asks for the opposite of the current select-all state, and the shown state is then
            // updated through onEditStateChanged.
            adapter.toggleSelectedAll(!viewBinding.tvAllSelected.isSelected)
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mSuspensionHeight =viewBinding.userHistoryTitle.root.height
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager
                if(layoutManager is LinearLayoutManager){
                    val manager = layoutManager
                    //找到下个ItemView
                    val nextItemView = manager.findViewByPosition(mCurrentPosition + 1)
                    if (null != nextItemView) {
                        //下个分组标题接近时把悬浮栏向上推
                        val pos = manager.findFirstCompletelyVisibleItemPosition()
                        val item = adapter.getItem(pos)
                        // The header is pushed only while the first fully visible item starts a
                        // group. For example, with a header height of 80 and a next-item top of
                        // 30, y becomes -50 and the header slides up 50 px.
                        if(item?.isShowTitle == true){
                            if (nextItemView.top <= mSuspensionHeight) {
                                viewBinding.userHistoryTitle.root.y = -(mSuspensionHeight - nextItemView.top).toFloat()
                            } else {
                                viewBinding.userHistoryTitle.root.y=0f
                            }
                        }

                    }
                    // When a different item becomes first visible, the offset is cleared and the
                    // header switches to that item's group.
                    if (mCurrentPosition != manager.findFirstVisibleItemPosition()) {
                        mCurrentPosition = manager.findFirstVisibleItemPosition()
                        //切换更新固定Item

                        viewBinding.userHistoryTitle.root.y=0f

                        updateSuspensionBar(mCurrentPosition)
                    }
                }


            }
        })
        viewBinding.userHistoryTitle.ivGroupSelected.setOnClickListener {
            // Toggles every item of the header's group to the opposite of its current selection,
            // using "" when no group is set.
            adapter.toggleGroupProducts(groupTitle ?: "", !adapter.groupProductIsSelected(groupTitle ?: ""))
        }
        viewBinding.tvDeleted.setOnClickListener {
            // Nothing happens when the selection is null or empty.
            adapter.getSelectedList()?.takeIf {
                it.isNotEmpty()
            }?.run {
                deleteDialog.callback = (object : DeleteDialog.Callback {
                    override fun onClickSubmit() {
                        // The list changes locally straight away. Select-all drops the whole data
                        // set, and otherwise each selected item is removed and all rows are
                        // redrawn. Leaving edit mode then resets the labels.
                        viewModel.delete(this@run, viewBinding.tvAllSelected.isSelected)
                        if (viewBinding.tvAllSelected.isSelected) {
                            adapter.dataSources = null
                        } else {
                            this@run.forEach {
                                adapter.dataSources?.remove(it)
                            }
                            adapter.notifyDataSetChanged()
                        }
                        isEdit = false
                    }
                })
                // The dialog receives -1 for select-all, otherwise the number of selected items.
                deleteDialog.show(this@HistoryActivity, if (viewBinding.tvAllSelected.isSelected) -1 else adapter.getSelectedList()?.size ?: 0)
            }
        }


        // A refresh result replaces the data, re-enables load-more and points the header at the
        // first item's group.
        viewModel.refreshListLiveData.observe(this) {
            viewBinding.statePageView.hide()
            viewBinding.smartRefreshLayout.finishRefresh()
            viewBinding.smartRefreshLayout.resetNoMoreData()

            adapter.dataSources = it
            viewBinding.statePageView.hide()

            updateSuspensionBar(0)

        }
        // Appends a page of items.
        viewModel.loadMoreListLiveData.observe(this) {
            adapter.addProductList(it)
            viewBinding.smartRefreshLayout.finishLoadMore()
        }
        // A network error shows the network-error page, and any other error shows the empty page.
        viewModel.refreshErrorLiveData.observe(this) {
            it?.let {
                viewBinding.statePageView.hide()
                viewBinding.smartRefreshLayout.finishRefresh()
                if (ExceptionManager.isNetError(it)) {
                    viewBinding.statePageView.show(StatePageView.State.neterr)
                } else {
                    viewBinding.statePageView.show(StatePageView.State.empty)
                }
            }
        }
        viewModel.loadMoreErrorLiveData.observe(this) {
            it?.let {
                viewBinding.smartRefreshLayout.finishLoadMore()
                // After a load-more error, no further loading is offered until the next refresh.
                viewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        viewBinding.smartRefreshLayout.setOnLoadMoreListener { viewModel.loadMore() }

    }

    private fun updateSuspensionBar(position: Int) {
        // Hides the header when there is no data, otherwise makes it visible and takes its title
        // from the item at the given position.
        if (adapter.dataSources.isNullOrEmpty().not()) {
            if (position in 0..(adapter.dataSources?.size ?: 0)) {
                if (viewBinding.userHistoryTitle.root.visibility == View.GONE && adapter.dataSources.isNullOrEmpty().not()) {
                    viewBinding.userHistoryTitle.root.visibility = View.VISIBLE
                }
                groupTitle = adapter.getItem(position)?.groupTitle
                viewBinding.userHistoryTitle.tvGroupDate.text = adapter.getItem(position)?.groupTitle
            }
        } else {
            viewBinding.userHistoryTitle.root.visibility = View.GONE
        }

    }

    override fun onBackPressed() {
        // Back closes an open delete dialog before leaving the screen.
        if (deleteDialog.isShowing) deleteDialog.dismiss() else super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // The list is reloaded each time the screen becomes visible, which replaces the data
        // through the refresh observer.
        viewModel.refresh()
    }


}
