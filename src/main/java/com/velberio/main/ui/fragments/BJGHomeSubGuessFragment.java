/*
 * Shows a paged list of guessed products with pull-to-refresh, a state page for loading, empty and
 * error, and a back-to-top button. GuessUserPresenter loads data and answers through
 * onProductSuccess or onProductFailed; RecyclerViewLoader gets this fragment as its loading
 * listener and works through isHaveMore and loadMore, and the refresh layout calls onRefresh. The
 * presenter is created in getLayoutRes, so it exists before bindView, setListener and every
 * onResume, and each resume calls loadData again.
 */
package com.velberio.main.ui.fragments;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.main.R;
import com.velberio.main.adapter.GuessUserAdapter;
import com.velberio.main.contract.IGuessUserContract;
import com.velberio.main.presenter.GuessUserPresenter;
import com.velberio.main.widget.DividerSpaceItemDecoration;
import com.velberio.main.widget.ScrollLinearManager;
import com.velladex.base.model.Product;
import com.velladex.base.model.QWProduct;
import com.velladex.base.mvp.CommonBaseMVPFragment;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.widget.RecyclerViewLoader;
import com.velladex.base.widget.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wyjson.router.GoRouter;

import java.util.List;

public class BJGHomeSubGuessFragment extends CommonBaseMVPFragment implements IGuessUserContract.View,
        GuessUserAdapter.OnItemClickListener, RecyclerViewLoader.OnLoadingListener, OnRefreshListener, RecyclerViewLoader.OnClickTopListener {

    RecyclerView mGuessProductRv;
    SmartRefreshLayout mRefreshLayout;
    ImageView mBackTopView;
    StatePageView mStatePagerView;

    private GuessUserAdapter mGuessAdapter;
    private GuessUserPresenter mPresenter;

    private RecyclerViewLoader loader;

    @Override
    protected int getLayoutRes() {
        // Created here instead of in bindView so it is registered through addPresenter as soon as
        // the layout is requested.
        mPresenter = new GuessUserPresenter();
        addPresenter(mPresenter);
        return R.layout.main_fragment_base_product_layout;
    }

    @Override
    protected void bindView(View rootView) {
        super.bindView(rootView);
        mGuessProductRv = rootView.findViewById(R.id.main_home_sub_fragment_rv);
        mStatePagerView = rootView.findViewById(R.id.main_home_sub_fragment_state_pager_view);
        mBackTopView = rootView.findViewById(R.id.main_home_sub_fragment_back_top_view);
        mRefreshLayout = rootView.findViewById(R.id.main_home_sub_fragment_smart_refresh);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a network error, coming back to the screen swaps the error page for the loading
        // page before the reload.
        if (mStatePagerView.getState() == StatePageView.State.neterr) {
            mStatePagerView.show(StatePageView.State.loading);
        }
        loader.isLoading(true);
        mPresenter.loadData();
    }

    @Override
    protected void setListener() {
        mGuessAdapter = new GuessUserAdapter(getContext());
        mGuessAdapter.setOnItemClickListener(this);
        mGuessProductRv.setLayoutManager(new ScrollLinearManager(getContext(), true));
        // Passes a Rect whose bottom value is 8 dp to the divider decoration.
        mGuessProductRv.addItemDecoration(new DividerSpaceItemDecoration(new Rect(0, 0, 0, LayoutUtils.dpToPx(getContext(), 8))));
        mGuessProductRv.setAdapter(mGuessAdapter);
        // The list stays hidden behind the loading state until a first page arrives.
        mGuessProductRv.setVisibility(View.GONE);
        loader = RecyclerViewLoader.getInstance(mGuessProductRv);
        loader.setOnLoadingListener(this);
        loader.initShowTop(mBackTopView);
        loader.setOnClickTopListener(this);
        // Only pull-to-refresh is used from this layout; paging comes from RecyclerViewLoader.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setOnRefreshListener(this);
        mStatePagerView.show(StatePageView.State.loading);
    }

    @Override
    public void onProductSuccess(List<QWProduct> productList, int page) {
        mStatePagerView.hide();
        mGuessProductRv.setVisibility(View.VISIBLE);
        // Page 1 replaces the list, as after a refresh; any other page is appended.
        if (page == 1) {
            mGuessAdapter.setProducts(productList);
        } else {
            mGuessAdapter.addProducts(productList);
        }
        mGuessAdapter.setCanLoadMore(mPresenter.hasMore());
        // A non-empty page that still leaves fewer than 10 items asks for the next page at once; a
        // first page of 6 items triggers loadMore, and load-more stays off until that reply sets
        // it again from hasMore.
        if (productList.isEmpty() != true && mGuessAdapter.getItemCount() < 10) {
            loadMore();
            mGuessAdapter.setCanLoadMore(false);
        }
        mRefreshLayout.finishRefresh(0);
        loader.isLoading(false);
    }

    @Override
    public void onProductFailed(int errCode, String msg, int page) {
        // A failed later page keeps the list and steps it back one item from the first visible
        // position.
        if (page != 1) {
            mGuessProductRv.setVisibility(View.VISIBLE);
            mGuessAdapter.setCanLoadMore(mPresenter.hasMore());

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mGuessProductRv.getLayoutManager();
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            mGuessProductRv.scrollToPosition(firstPosition - 1);
            linearLayoutManager.scrollToPositionWithOffset(firstPosition - 1, 0);
        } else {
            mGuessProductRv.setVisibility(View.GONE);
            // Code 1004 shows the empty page; any other code shows the network error page, whose
            // second text calls loadData again when clicked.
            if (errCode == 1004) {
                mRefreshLayout.finishRefresh(0);
                mStatePagerView.show(StatePageView.State.empty);
                mStatePagerView.getEmptyPage().imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_icon);
                mStatePagerView.getEmptyPage().text1.setText("暂无数据");
            } else {
                mRefreshLayout.finishRefresh(0);
                mStatePagerView.show(StatePageView.State.neterr);
                mStatePagerView.getErrorPage().text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mStatePagerView.show(StatePageView.State.loading);
                        mPresenter.loadData();
                    }
                });
            }
        }
        loader.isLoading(false);
    }

    @Override
    public void onItemProductClick(Product product) {
        if (product == null) {
            return;
        }
        // Repeat clicks on the same product id are filtered through AntiShake.check.
        if (AntiShake.check(product.getId())) {
            return;
        }
        // Only QWProduct items open the detail page, passing the product, its getPosi value, its
        // URL and its detail-show flag.
        if (product instanceof QWProduct) {
            GoRouter.getInstance().build("/bjg_detail/product/all")
                    .withParcelable("_product_item", product)
                    .withString("_posi", product.getPosi())
                    .withString("_product_url", product.getUrl())
                    .withInt("_product_detail_show", ((QWProduct) product).getF_detail_show())
                    .go();
        }
    }

    @Override
    public boolean isHaveMore() {
        return mPresenter.hasMore();
    }

    @Override
    public void loadMore() {
        loader.isLoading(true);
        mPresenter.loadMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loader.isLoading(true);
        mPresenter.loadData();
    }

    @Override
    public void onClickTopListener() {
        // Expands the home app bar only when this fragment sits inside BJGHomeFragment; with any
        // other parent the click does nothing here.
        Fragment fragment = getParentFragment();
        if (fragment instanceof BJGHomeFragment) {
            ((BJGHomeFragment)fragment).appBarScrollTop();
        }
    }
}
