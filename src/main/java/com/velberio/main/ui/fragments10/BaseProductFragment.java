/*
 * Runs a generic product list that is pulled down to refresh, loads more as it scrolls, and swaps
 * to a state page when it is loading, empty or failed. getLayoutRes builds the presenter from the
 * subclass's model type, bindView wires the views, the adapter and the loader, and onResume starts
 * the loading. The presenter answers through onDataSuccess and onDataFailed. These fill the
 * adapter through IBaseProdcutAdapter, update the state page, and tell the activity's
 * HomeViewModel that refresh loading has finished. The data config drives all of this. setData or
 * saved state must supply it before onResume, and before bindView unless the subclass provides it.
 */
package com.velberio.main.ui.fragments10;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.main.R;
import com.velberio.main.adapter.IBaseProdcutAdapter;
import com.velberio.main.common.data.BaseFragmentData;
import com.velberio.main.contract.IBaseContract;
import com.velberio.main.model.sub.SearchHistoryModel;
import com.velberio.main.model.sub.SortModel;
import com.velberio.main.presenter.BaseProductPresenter;
import com.velberio.main.ui.fragments.BJGHomeFragment;
import com.velberio.main.vm.HomeViewModel;
import com.velladex.base.behavior.AppBarState;
import com.velladex.base.model.Product;
import com.velladex.base.model.QWProduct;
import com.velladex.base.mvp.CommonBaseMVPFragment;
import com.velladex.base.provider.IProductService;
import com.velladex.base.widget.RecyclerViewLoader;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wyjson.router.GoRouter;

import java.util.List;

/**
 * 通用商品列表Fragment
 */
public abstract class BaseProductFragment extends CommonBaseMVPFragment implements IBaseContract.BaseProductFragmentView<QWProduct>, RecyclerViewLoader.OnLoadingListener, RecyclerViewLoader.OnClickTopListener, OnRefreshListener {

    protected BaseProductPresenter mPresenter;
    protected RecyclerView.Adapter mAdapter;
    /**
     * Holds mAdapter cast to IBaseProdcutAdapter, or null when the adapter does not implement it;
     * in that case both data callbacks return early and the list is never filled.
     */
    protected IBaseProdcutAdapter iAdapter;
    protected RecyclerViewLoader loader;

    protected BaseFragmentData data;
    private final String DATA = "data";

    /**
     * Separates the first onResume, which shows the loading page and does a full load, from later
     * resumes.
     */
    protected boolean firstRequest = true;


    RecyclerView mRv;

    /**
     * 状态页面
     */
    StatePageView mStatePageView;
    /**
     * 下拉、上拉
     */
    SmartRefreshLayout mRefreshLayout;

    /**
     * 悬浮布局
     */
    ViewGroup mListFloatLayout;

    /**
     * 返回顶部
     */
    ImageView mScrollTopView;

    private HomeViewModel homeViewModel;

    /**
     * Saves data so that onCreate can restore it after the fragment is recreated, since setData is
     * not called again in that case.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (data != null) {
            outState.putParcelable(DATA, data);
        }
    }

    @Override
    protected int getLayoutRes() {
        // A new presenter is created and registered each time the layout is requested. Its model
        // type is fixed at that moment from getModelType.
        mPresenter = new BaseProductPresenter(getModelType());
        addPresenter(mPresenter);

        return R.layout.main_fragment_base_product_layout;
    }

    protected abstract int getModelType();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        mRv = view.findViewById(R.id.main_home_sub_fragment_rv);
        mStatePageView = view.findViewById(R.id.main_home_sub_fragment_state_pager_view);
        mRefreshLayout = view.findViewById(R.id.main_home_sub_fragment_smart_refresh);

        mListFloatLayout = view.findViewById(com.velladex.base.R.id.base_list_float_layout);
        mScrollTopView = view.findViewById(com.velladex.base.R.id.base_back_top_icon);
        view.findViewById(com.velladex.base.R.id.base_browse_history_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBrowseHistory();
            }
        });
        view.findViewById(com.velladex.base.R.id.base_feed_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFeedBack();
            }
        });

        mAdapter = getAdapter();
        if (mAdapter instanceof IBaseProdcutAdapter) {
            iAdapter = (IBaseProdcutAdapter) mAdapter;
        }

        // Sets the float layout's starting visibility from the parent's app bar state;
        // setSubAppBarState keeps it in step after that.
        if (getParentFragment() instanceof BJGHome10Fragment && data.isVisibleListFloat) {
            BJGHome10Fragment home10Fragment = (BJGHome10Fragment) getParentFragment();
            AppBarState state = home10Fragment.getAppBarState();
            mListFloatLayout.setVisibility(state == AppBarState.COLLAPSED ? View.VISIBLE : View.GONE);
        }

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);
        // The loader drives load-more through isHaveMore and loadMore, and the back-to-top button
        // through onClickTopListener.
        loader = RecyclerViewLoader.getInstance(mRv);
        loader.initShowTop(mScrollTopView);
        loader.setOnLoadingListener(this);
        loader.setOnClickTopListener(this);

        mRefreshLayout.setDragRate(1);
        // Whether pull-to-refresh and load-more are allowed comes only from data, and
        // onDataSuccess puts refresh back to data.refreshEnable after loading turns it off.
        mRefreshLayout.setEnableLoadMore(data.loadMoreEnable);
        mRefreshLayout.setEnableRefresh(data.refreshEnable);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

    protected abstract RecyclerView.Adapter getAdapter();

    @Override
    public void onResume() {
        super.onResume();
        // The search history list reloads on every resume, while other lists load once and
        // afterwards refresh only when data.isVisibleRequest is set.
        if (data.modeType == SearchHistoryModel.TYPE) {
            if (firstRequest) {
                firstRequest = false;
                mStatePageView.show(StatePageView.State.loading);
            }
            mPresenter.loadData();
        } else {
            if (firstRequest) {
                firstRequest = false;
                mStatePageView.show(StatePageView.State.loading);
                // Pull-to-refresh is turned off during the first load so that a drag cannot start
                // a second request; onDataSuccess turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                mPresenter.loadData();
            } else if (data.isVisibleRequest) {
                // An empty page is swapped for the loading page before the refresh, so the user
                // sees the request running.
                if (mStatePageView.getState() == StatePageView.State.empty) {
                    mStatePageView.show(StatePageView.State.loading);
                }
                onRefresh(mRefreshLayout);
            }
        }
    }


    @Override
    public boolean isHaveMore() {
        return mPresenter.hasMore();
    }

    @Override
    public void loadMore() {
        mPresenter.loadMore();
        // Marks the loader as busy so it does not ask for another page until a callback clears the
        // flag.
        loader.isLoading(true);
    }

    @Override
    public void onReLoadData() {
        super.onReLoadData();
        loadData();
    }

    @Override
    public void onReLoadDataFailed() {
        super.onReLoadDataFailed();
        // 通知刷新加载已结束
        homeViewModel.getRefreshLoadingFinishedLiveData().setValue(true);
        showEmptyView("暂无数据", "暂无查询记录，快去查价格吧");
    }

    @Override
    public void onClickTopListener() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BJGHome10Fragment) {
            ((BJGHome10Fragment) parentFragment).appBarScrollTop();
        } else if (parentFragment instanceof BJGHomeFragment) {
            ((BJGHomeFragment) parentFragment).appBarScrollTop();
        }
    }

    public void onClickBrowseHistory() {
        GoRouter.getInstance().build("/velberio_user/browserhisotry").go();
    }

    public void onClickFeedBack() {
        GoRouter.getInstance().build("/bjg_help/feed/back").go();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    private void loadData() {
        mPresenter.loadData();
    }

    @Override
    public void onDataSuccess(List<QWProduct> list, int page) {
        // 通知刷新加载已结束
        homeViewModel.getRefreshLoadingFinishedLiveData().setValue(true);
        if (iAdapter == null) {
            return;
        }

        mStatePageView.hide();

        // The load-more flag is taken from the presenter before the list is updated.
        iAdapter.setCanLoadMore(mPresenter.hasMore());
        if (page == 1) {
            // 刷新
            iAdapter.setProducts(list);
        } else {
            // 加载更多
            iAdapter.addProducts(list);
        }

        // Pulls more pages on its own while the list holds fewer than 10 items and fewer than
        // data.productLimit, unless the limit is -1. For example, with a limit of 5 and a first
        // page of 3 items, the count is 3, which is under both 10 and 5, so loadMore runs at once.
        // An empty page stops this chain.
        if (!list.isEmpty()) {
            if (mAdapter.getItemCount() < 10 && data.productLimit != -1) {
                if (mAdapter.getItemCount() < data.productLimit) {
                    loadMore();
                    // Load-more is turned off while the automatic request is pending; the next
                    // onDataSuccess sets it again from hasMore().
                    iAdapter.setCanLoadMore(false);
                }
            }
        }

        // For SortModel lists, coupon data is requested for each new item, and the adapter updates
        // that item when its callback returns, even if the callback carries an error.
        if (list != null && !list.isEmpty() && getModelType() == SortModel.TYPE) {
            for (QWProduct item : list) {
                IProductService iProductService = GoRouter.getInstance().getService(IProductService.class);
                if (iProductService != null) {
                    iProductService.getProductCoupon(item, item.getUrl(), null, item.getPosi(), null, new IProductService.OnCouponCallback() {
                        @Override
                        public void onProductCouponRebateGetDone(Product item, Exception error) {
                            iAdapter.updateProduct(item);
                        }
                    });
                }
            }
        }
        // Stops the refresh animation and clears the loader flag. It also restores
        // pull-to-refresh, which the first load or a failed-load branch may have turned off.
        mRefreshLayout.finishRefresh(0);
        loader.isLoading(false);
        mRefreshLayout.setEnableRefresh(data.refreshEnable);
    }

    @Override
    public void onDataFailed(String msg, int errCode, int page) {
        // 通知刷新加载已结束
        homeViewModel.getRefreshLoadingFinishedLiveData().setValue(true);
        if (iAdapter == null) {
            return;
        }

        // When a later page fails, the list scrolls back to one row above the first visible row;
        // for example, if the first visible position is 8, it scrolls to position 7 with no
        // offset.
        if (page != 1) {
            iAdapter.setCanLoadMore(mPresenter.hasMore());
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
            int position = layoutManager.findFirstVisibleItemPosition() - 1;
            mRv.scrollToPosition(position);
            layoutManager.scrollToPositionWithOffset(position, 0);
        } else {
            mRefreshLayout.finishRefresh(0);
            // The state page only changes on a first-page failure with an empty list. In that case
            // 1002 shows the error page and turns off pull-to-refresh, 1004 shows the empty page,
            // and any other code leaves the state page as it is.
            if (mAdapter.getItemCount() <= 0) {
                if (errCode == 1002) {
                    showError();
                    mRefreshLayout.setEnableRefresh(false);
                } else if (errCode == 1004) {
                    showEmptyView("暂无数据", "暂无查询记录，快去查价格吧");
                }
            }
        }

        loader.isLoading(false);
    }

    protected void showEmptyView(String title, String label) {
        // The guard lets subclasses call this before bindView has found the state page.
        if (mStatePageView == null) {
            return;
        }
        mStatePageView.show(StatePageView.State.empty);
        mStatePageView.getEmptyPage().imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_ic);
        mStatePageView.getEmptyPage().text1.setText(title);
        mStatePageView.getEmptyPage().text2.setText(label);
    }

    protected void showError() {
        mStatePageView.show(StatePageView.State.neterr);
        // Tapping retry on the error page shows the loading page and refreshes. That path goes
        // through onRefresh, so it works even with pull-to-refresh turned off.
        mStatePageView.getErrorPage().text2.setOnClickListener(v -> {
            mStatePageView.show(StatePageView.State.loading);
            onRefresh(mRefreshLayout);
        });
    }

    public void setData(BaseFragmentData data) {
        this.data = data;
    }

    /**
     * Called when the parent's app bar changes state, so that the float layout is shown only while
     * the app bar is collapsed; it needs data to be set and the views to be bound.
     */
    public void setSubAppBarState(AppBarState state) {
        if (data.isVisibleListFloat) {
            mListFloatLayout.setVisibility(state == AppBarState.COLLAPSED ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over data given by setData before the fragment was recreated.
        if (savedInstanceState != null && savedInstanceState.getParcelable(DATA) != null) {
            data = savedInstanceState.getParcelable(DATA);
        }
    }

    public void refresh() {
        // Skips loading when the fragment is not attached, because the presenter and the views may
        // not exist yet.
        if (isAdded()){
            loadData();
        }
    }
}
