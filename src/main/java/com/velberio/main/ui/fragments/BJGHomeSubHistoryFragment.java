/*
 * Shows a capped list of recently viewed products on a home tab, backed by a history presenter
 * that is created when the layout is requested and asked to reload on every resume. The presenter
 * answers through historyListProduct or historyListError, which move the state page between
 * loading, empty and network-error views and fill the adapter. Tapping a product routes to a
 * product detail screen, while a null item opens the full history activity.
 */
package com.velberio.main.ui.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velberio.app.user.contract.IHistoryContract;
import com.velberio.app.user.presenter.HistoryListPresenter;
import com.velberio.app.user.ui.UserHistoryActivity;
import com.velberio.main.R;
import com.velberio.main.adapter.HomeHistoryAdapter;
import com.velberio.main.widget.DividerSpaceItemDecoration;
import com.velberio.main.widget.ScrollLinearManager;
import com.velladex.base.bean.ProductBean;
import com.velladex.base.mvp.CommonBaseMVPFragment;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wyjson.router.GoRouter;

import java.util.ArrayList;
import java.util.List;

public class BJGHomeSubHistoryFragment extends CommonBaseMVPFragment implements IHistoryContract.ListView,HomeHistoryAdapter.OnItemProductClickListener{

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mHistoryRv;
    StatePageView mStatePagerView;
    private HomeHistoryAdapter mHomeHistoryAdapter;
    private HistoryListPresenter mHistoryPresenter;
    /**
     * Default cap handed to the adapter when setListener builds it.
     */
    private int maxCount = 6;

    @Override
    protected int getLayoutRes() {
        // The presenter is registered here, before any views are bound, so it already exists when
        // onResume calls loadData.
        mHistoryPresenter = new HistoryListPresenter();
        addPresenter(mHistoryPresenter);
        return R.layout.main_fragment_base_product_layout;
    }

    @Override
    protected void bindView(View rootView) {
        super.bindView(rootView);
        mRefreshLayout = rootView.findViewById(R.id.main_home_sub_fragment_smart_refresh);
        mHistoryRv = rootView.findViewById(R.id.main_home_sub_fragment_rv);
        mStatePagerView = rootView.findViewById(R.id.main_home_sub_fragment_state_pager_view);
    }

    @Override
    protected void setListener() {
        mHomeHistoryAdapter = new HomeHistoryAdapter(getContext());
        mHomeHistoryAdapter.setOnItemProductClickListener(this);
        mHomeHistoryAdapter.setMaxCount(maxCount);
        mHistoryRv.setLayoutManager(new ScrollLinearManager(getContext(),true));
        // Puts an 8dp gap under each item, converted to pixels for the current screen density.
        mHistoryRv.addItemDecoration(new DividerSpaceItemDecoration(new Rect(0,0,0,LayoutUtils.dpToPx(getContext(),8.0F))));
        mHistoryRv.setAdapter(mHomeHistoryAdapter);
        // Over-scroll, pull-to-refresh and load-more are all turned off; reloads come only from
        // onResume and the retry button on the error page.
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        // Loading stays visible until the presenter first answers; historyListProduct hides it.
        mStatePagerView.show(StatePageView.State.loading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment returns to the foreground, so products viewed elsewhere
        // appear here.
        mHistoryPresenter.loadData();
    }

    @Override
    public void historyListProduct(List<ProductBean> list) {
        mStatePagerView.hide();
        // A null or empty result shows the empty page, and showEmpty also clears the adapter.
        if (list == null || list.isEmpty()){
            showEmpty();
            return;
        }
        mHomeHistoryAdapter.setProducts(list);
    }

    @Override
    public void historyListError(int code, String msg) {
        // Errors only change the page while the adapter holds no products, so a failed reload
        // leaves the previous list on screen. Code 1004 picks the empty page; any other code picks
        // the retry page.
        if (mHomeHistoryAdapter.isProductEmpty()){
            if (code == 1004) {
                showEmpty();
            }else{
                showError();
            }
        }
    }

    @Override
    public void onItemProductClick(ProductBean productBean) {
        // A null product is treated as a request for the full history screen.
        if (productBean == null) {
            onClickMoreHistory();
        } else {
            // Only from types 1, 2 and 3 navigate; any other value does nothing.
            switch (productBean.getFromType()) {
                case 1:
                case 2:
                case 3:
                    GoRouter.getInstance().build("/bjg_detail/product/all").
                            withInt("_product_from", 2).
                            withString("_posi",productBean.getPosi()).
                            withParcelable("_product_item", productBean.toProduct()).
                            withString("_product_url", productBean.getUrl()).go();
                    break;
            }
        }
    }

    public void onClickMoreHistory() {
        Intent intent = new Intent(getActivity(), UserHistoryActivity.class);
        startActivity(intent);
    }

    public void clearAdapterData(){
        mHomeHistoryAdapter.clear();
    }

    private void showEmpty(){
        mStatePagerView.show(StatePageView.State.empty);
        mStatePagerView.getEmptyPage().imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_icon);
        mStatePagerView.getEmptyPage().text1.setText("\u6682\u65e0\u5386\u53f2\u8bb0\u5f55");
        // Resetting the adapter to an empty list keeps isProductEmpty true, so later errors can
        // still switch the page.
        mHomeHistoryAdapter.setProducts(new ArrayList<>());
    }

    private void showError(){
        mStatePagerView.show(StatePageView.State.neterr);
        // The retry listener is set again on each call; it shows loading and then reloads through
        // the presenter.
        mStatePagerView.getErrorPage().text2.setOnClickListener(v -> {
            mStatePagerView.show(StatePageView.State.loading);
            mHistoryPresenter.loadData();
        });
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
