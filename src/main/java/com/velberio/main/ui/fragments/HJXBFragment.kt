/*
 * Shows one tab's products in a two-column staggered grid with pull-to-refresh and load-more,
 * driven by an HJXBViewModel. onCreate reads the tab and the all-tab flag from the arguments, and
 * that flag picks the view model's owner: the parent fragment for the all tab, this fragment
 * otherwise. onViewCreated builds the grid and turns user actions into view model intents. Two
 * coroutines then collect separate slices of the view model state: one feeds list data to the
 * adapter, the other drives the status page and the refresh indicators.
 */
package com.velberio.main.ui.fragments

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.velberio.main.adapter.HJXBGoodsAdapter
import com.velberio.main.databinding.FragmentHjxbBinding
import com.velberio.main.mvi.HJXBIntent
import com.velberio.main.mvi.ListUIState
import com.velberio.main.mvi.StatePageUiState
import com.velberio.main.vm.HJXBViewModel
import com.velberio.main.vm.HJXBViewModel.HotAlertResponse.HotAlertData
import com.velladex.base.ui.BaseFragment
import com.velladex.base.widget.StatePageView
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Keys shared by newInstance, which writes the bundle, and onCreate, which reads it back, so both
 * sides must use the same strings.
 */
private const val ARG_TAB = "tab"
private const val ARG_IS_ALL_TAB = "isAllTab"

class HJXBFragment : BaseFragment<FragmentHjxbBinding>() {
    var tab: HotAlertData.HJXBTab? = null
    lateinit var adapter: HJXBGoodsAdapter
    private var isAllTab = false

    /**
     * The owner is chosen once, on first access, so isAllTab must already be read from the
     * arguments by then. If there are no arguments, isAllTab stays false and this fragment owns
     * the view model. For the all tab, requireParentFragment throws if this fragment has no parent
     * fragment.
     */
    private val viewModel by lazy {
        if (isAllTab) {
            ViewModelProvider(requireParentFragment()).get(HJXBViewModel::class.java)
        } else {
            ViewModelProvider(this).get(HJXBViewModel::class.java)
        }
    }

    override fun createViewBinding(container: ViewGroup?): FragmentHjxbBinding
            = FragmentHjxbBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()
        initListeners()
    }

    private fun initRv() {
        viewBinding.goodRv.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        adapter = HJXBGoodsAdapter(viewBinding.goodRv.context)
        viewBinding.goodRv.adapter = adapter
        // Keeps a second set of offsets from stacking on the same RecyclerView.
        if (viewBinding.goodRv.itemDecorationCount == 0) {
            val spaceValue = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_6)
            val spaceValue2 = resources.getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_8)
            viewBinding.goodRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Each item gets half the gap on each side, so neighbouring columns end up one
                    // full gap apart. For example, a 6 px dimension gives 3 + 3 = 6 px between
                    // columns and 6 px below each item, while the outer edges get only 3 px.
                    outRect.left = spaceValue / 2
                    outRect.right = spaceValue / 2
                    outRect.bottom = spaceValue
                }
            })
        }
    }

    private fun initListeners() {
        viewBinding.statePageView.errorPage.setOnClickListener {
            viewModel.processIntent(HJXBIntent.NetErrorClickRefresh())
        }

        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel.processIntent(HJXBIntent.Refresh)
        }

        viewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.processIntent(HJXBIntent.LoadMore)
        }

        // observe
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged skips emissions where only other state fields changed, so the
            // same list is not applied twice.
            viewModel.state.map { it.listUIState }
                .distinctUntilChanged()
                .collect { state ->
                    if (state is ListUIState.ProductListGetDone) {
                        // The indicators are stopped and the data applied only when the list is
                        // non-null.
                        state.list?.let { pagedPdtList ->
                            viewBinding.refreshLayout.finishRefresh()
                            viewBinding.refreshLayout.finishLoadMore()
                            // The first page replaces the adapter's contents, and later pages are
                            // appended to it.
                            if (state.isFirstPage) {
                                adapter.dataList = pagedPdtList.productList
                            } else {
                                adapter.addData(pagedPdtList.productList)
                            }
                        }
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.map { it.statePageUiState }
                .distinctUntilChanged()
                .collect { state ->
                    when (state) {
                        is StatePageUiState.Initial -> {

                        }
                        is StatePageUiState.Loading -> {
                            viewBinding.statePageView.show(StatePageView.State.loading)
                        }
                        is StatePageUiState.Empty -> {

                        }
                        is StatePageUiState.NetException -> {
                            Log.d("cqxlearnNetException", "onResume: ${tab?.name}")

                            // Both the refresh and load-more indicators are stopped as well, so
                            // whichever one started the failed request does not keep spinning
                            // behind the error page.
                            viewBinding.statePageView.hide()
                            viewBinding.refreshLayout.finishRefresh()
                            viewBinding.refreshLayout.finishLoadMore()
                            viewBinding.statePageView.show(StatePageView.State.neterr)
                        }
                        is StatePageUiState.Hide -> {
                            viewBinding.statePageView.hide()
                        }
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, tab stays null and isAllTab stays false.
        arguments?.let {
            // From API 33 the typed overload is used. Older versions cast with as?, which yields
            // null if the stored value is not an HJXBTab.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                tab = it.getParcelable(ARG_TAB, HotAlertData.HJXBTab::class.java)
            } else {
                @Suppress("DEPRECATION")
                tab = it.getParcelable<Parcelable>(ARG_TAB) as? HotAlertData.HJXBTab
            }
            isAllTab = it.getBoolean(ARG_IS_ALL_TAB)
            // The shared view model of the all tab keeps whatever tab the parent set, so only a
            // per-tab view model gets this tab's aid.
            if (!isAllTab) {
                viewModel.tab = tab?.aid
            }
            Log.d("cqxlearnfragment", "onCreate: ${tab?.name}")
            Log.d("cqxlearnfragment", "onCreate: ${viewModel}")
        }
    }

    // The all tab uses the parent's view model and is not initialized here
    override fun onResume() {
        super.onResume()
        Log.d("cqxlearnfragment", "onResume: ${tab?.name}")
        // The hasProducts check stops every later resume from reloading a list that is already
        // filled.
        if (!viewModel.hasProducts && !isAllTab) {
            viewModel.processIntent(HJXBIntent.Init)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(tab: HotAlertData.HJXBTab?, isAllTab: Boolean) =
            HJXBFragment().apply {
                // The arguments bundle survives fragment recreation and is read back in onCreate.
                arguments = Bundle().apply {
                    putParcelable(ARG_TAB, tab)
                    putBoolean(ARG_IS_ALL_TAB, isAllTab)
                }
            }
    }
}
