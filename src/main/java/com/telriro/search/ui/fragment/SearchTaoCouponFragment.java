/*
 * Shows coupon product search results for the word passed in the arguments. It reuses the parent's
 * layout and list but fills the sort bar with the adapter's coupon title tabs.
 * SearchCouponPresenter is created and registered in getLayoutRes and starts loading in onResume
 * while a word exists and nothing is loaded yet. It reports back through onCouponProductsSuccess
 * or onCouponProductsError with the page number: page 1 replaces the list, later pages append, and
 * the adapter's load-more flag follows the presenter's hasMoreItem.
 */
package com.telriro.search.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velladex.base.R;
import com.velladex.base.model.Product;
import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.widget.StatePageView;
import com.telriro.search.adapter.NewMarketSortAdapter;
import com.telriro.search.contract.SearchCouponContract;
import com.telriro.search.presenter.SearchCouponPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wyjson.router.GoRouter;

import java.util.HashMap;
import java.util.List;

public class SearchTaoCouponFragment extends SearchProductFragment implements SearchCouponContract.View{

    private SearchCouponPresenter couponPresenter;
    /**
     * While false, a successful first page records the search-success event.
     */
    private boolean isSortClicked;
    private String sortName;
    /**
     * When 0, an empty first page hides the sort bar and a first-page error keeps it hidden.
     */
    private int sortSelectedPos;

    @Override
    protected int getLayoutRes() {
        // Each call creates a new presenter and registers it with addPresenter. The layout itself
        // is the parent's.
        couponPresenter = new SearchCouponPresenter();
        addPresenter(couponPresenter);
        return super.getLayoutRes();
    }

    @Override
    protected void updateSortItems() {
        super.updateSortItems();
        // Shows the sort bar and switches the sort adapter to the coupon tabs. initSortLayout does
        // the same and also gives the bar a vertical LinearLayoutManager.
        mRVSort.setVisibility(View.VISIBLE);
        mSortAdapter.setCouponTitleTab();
    }

    @Override
    protected void initSortLayout() {
        mRVSort.setVisibility(View.VISIBLE);
        mRVSort.setLayoutManager(new LinearLayoutManager(getContext()));
        mSortAdapter.setCouponTitleTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        // hasProducts keeps a return to this screen from reloading results it already holds. A
        // null word means the WORD argument was absent, so nothing is loaded.
        if(word != null && !couponPresenter.hasProducts()){
            statePageView.show(StatePageView.State.loading);
            couponPresenter.load(word);
        }
    }

    @Override
    public void onCouponProductsSuccess(List<TaoCouponProduct> products, int page) {
        // An empty first page is routed to the error path with code 1004, which shows the empty
        // page. The empty list is then still set on the adapter.
        if(page == 1){
            if(products.isEmpty()){
                onCouponProductsError(page, 1004, "");
            }
            mProductAdapter.setProducts(products);
            if (!isSortClicked) {
                BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.SearchModel.CLICK_SEARCH_BAR_SEARCH_RESULT_SUCCESS, null);
            }
        }else{
            mProductAdapter.addProduts(products);
        }
        // For an empty first page with sortSelectedPos 0, only the sort bar is hidden and the
        // refresh stopped. statePageView is not hidden, so the empty page set by
        // onCouponProductsError stays visible.
        if(page == 1 && products.isEmpty() && sortSelectedPos == 0) {
            mRVSort.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
        }else{
            mRVSort.setVisibility(View.VISIBLE);
            loader.isLoading(false);
            // Asks for the next page at once when a non-empty page is shorter than the presenter's
            // page size and the adapter holds fewer than 5 items. For example, with a page size of
            // 20, a first page of 3 items gives a count of 3, so loadMore runs.
            if(!products.isEmpty() && couponPresenter.getPageSize() > products.size() && mProductAdapter.getDataCount() < 5){
                loadMore();
            }
            mProductAdapter.setCanLoadMore(couponPresenter.hasMoreItem());
            statePageView.hide();
            mRefreshLayout.finishRefresh();
        }

    }

    @Override
    public boolean isHaveMore() {
        return couponPresenter.hasMoreItem();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Marks the loader busy before the request. Both the success and the error callbacks clear
        // the flag again.
        loader.isLoading(true);
        couponPresenter.loadMore(word);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A pull-to-refresh restarts through load rather than loadMore.
        couponPresenter.load(word);
    }

    @Override
    public void onItemProductClick(Product product) {
        super.onItemProductClick(product);
        // Opens the detail route with the product, its URL and a from-code of 9, then records the
        // detail-entry event with a position parameter.
        GoRouter.getInstance().build("/bjg_detail/product/search")
                .withParcelable("_product_item", product)
                .withString("_product_url", product.getUrl())
                .withInt("_product_from", 9)
                .go();
        HashMap<String, String> map = new HashMap<>();
        map.put("position", "搜索页面");
        BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.TaoBaoCouponModel.INTO_PRODUCT_DETAIL, map);
    }

    @Override
    public void onCouponProductsError(int page, int code, String msg) {
        // Code 1004, which the success path uses for an empty first page, shows the empty page and
        // records the error event. Any other code shows the network-error page, whose text2
        // retries through loadMore(word).
        if(page == 1){
            mRVSort.setVisibility(sortSelectedPos == 0 ? View.GONE : View.VISIBLE);
            mProductAdapter.setCanLoadMore(false);
            if(code != 1004) {
                statePageView.show(StatePageView.State.neterr);
                statePageView.getErrorPage().text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statePageView.show(StatePageView.State.loading);
                        couponPresenter.loadMore(word);
                    }
                });
            }else{
                statePageView.show(StatePageView.State.empty);
                statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.base_empty_icon);
                statePageView.getEmptyPage().text1.setText("抱歉，暂无搜索结果~");
                BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.SearchModel.CLICK_SEARCH_BAR_SEARCH_RESULT_ERROR, null);
            }

        }else{
            mProductAdapter.setCanLoadMore(couponPresenter.hasMoreItem());
            // When a later page fails, the list is anchored at the first visible item. If that
            // item is also the first fully visible one, the list steps back one. For example,
            // first=10 and last=10 scroll to 9, while first=10 and last=11 stay at 10.
            LinearLayoutManager layoutManager = ((LinearLayoutManager) mRVProduct.getLayoutManager());
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findFirstCompletelyVisibleItemPosition();
            if(first == last)
                first--;
            mRVProduct.scrollToPosition(first);
            layoutManager.scrollToPositionWithOffset(first, 0);
        }
        // Runs for first and later pages alike, so the loader never stays busy after a failure.
        loader.isLoading(false);
    }

    /**
     * DEFAULT clears the order, SALE sorts by sales and COUPON_PRICE toggles the price direction.
     * Any type shows loading and returns the list to the top.
     */
    @Override
    public void onCouponTabItemClick(int type) {
        // A type outside these three cases leaves the presenter's order unchanged but still shows
        // loading and scrolls to the top.
        switch (type){
            case NewMarketSortAdapter.SearchCouponTitleType.DEFAULT:
                couponPresenter.setOrder(null);
                break;
            case NewMarketSortAdapter.SearchCouponTitleType.SALE:
                couponPresenter.setOrder("sales");
                break;
            case NewMarketSortAdapter.SearchCouponTitleType.COUPON_PRICE:
                couponPresenter.toglePrice();
                break;
        }
        statePageView.show(com.velladex.base.widget.StatePageView.State.loading);
        mRVProduct.scrollToPosition(0);
    }
}
