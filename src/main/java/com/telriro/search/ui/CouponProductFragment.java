/*
 * Displays a coupon product list with a three-option sort bar, a horizontal row of tag filters and
 * pull-to-refresh, all driven by a BJGCouponProductViewModel held at activity scope. Filter items
 * are observed from onCreate. Load state, products and the selected filter are observed only once
 * the fragment first becomes visible. Sort, filter, retry and pull-to-refresh all end in a refresh
 * call on that view model, which pushes the new list back through the product observer. A second
 * activity-scoped TBAndTMViewModel supplies products that are shown as recommendations when the
 * coupon list comes back empty, applied by whichever of the two observers runs second.
 */
package com.telriro.search.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velladex.base.adapter.GWDBindProductAdapter;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.Product;
import com.velladex.base.model.ProductDetail;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.DensityUtil;
import com.velladex.base.viewmodel.CommonBaseViewModel;
import com.velladex.base.widget.StatePageView;
import com.telriro.search.SearchResources;
import com.telriro.search.adapter.CouponFilterAdapter;
import com.telriro.search.adapter.CouponProductAdapter;
import com.telriro.search.base.BaseSearchFragment;
import com.telriro.search.widget.LinearSpacingItemDecoration;
import com.velladex.coupon.adapter.SortAdapter;
import com.telriro.search.viewmodel.BJGCouponProductViewModel;
import com.telriro.search.viewmodel.TBAndTMViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：优惠券商品列表
 */

public class CouponProductFragment extends BaseSearchFragment implements GWDBindProductAdapter.OnItemProductClickListener,
        CouponFilterAdapter.CouponFilterListener,SortAdapter.OnItemClickListener, OnRefreshListener {


    @BindView(SearchResources.SearchViewIds.search_coupon_sort_recycler_view)
    RecyclerView mRVSort;
    @BindView(SearchResources.SearchViewIds.search_filter_recycler_view)
    RecyclerView mRVFilter;
    @BindView(SearchResources.SearchViewIds.search_recycler_view)
    RecyclerView mRVProduct;

    @BindView(SearchResources.SearchViewIds.search_return_top)
    ImageView mIVToTop;

    @BindView(SearchResources.SearchViewIds.state_page_view)
    StatePageView statePageView;

    @BindView(SearchResources.SearchViewIds.search_smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private CouponProductAdapter productAdapter;
    private CouponFilterAdapter filterAdapter;
    private SortAdapter sortAdapter;

    private BJGCouponProductViewModel couponViewModel;
    /**
     * The filter item the view model last reported as selected. The filter observer matches it by
     * name to restore the highlighted chip. It stays null until the selected-filter observer has
     * fired.
     */
    private FilterItem selectedFilter;
    private List<FilterItem> sortItems;
    /**
     * Index into sortItems of the active sort. It starts at 0, matching sortAdapter.selectItem(0)
     * in initData, so tapping the first option before any other does not reload.
     */
    private int selectedSortIndex;

    /**
     * These two flags track which data has arrived: the product list (this flag) or the TB list
     * (hasTbData). Whichever arrives second hands the TB products to the adapter as
     * recommendations, for an empty product list. Neither flag is ever reset.
     */
    private boolean hasProductData;
    private boolean hasTbData;
    /**
     * Ensures the three visibility-bound observers are registered only once. Each call builds new
     * observer instances, so registering again on every show would run each update several times.
     */
    private boolean visibleObserversAdded;

    private TBAndTMViewModel tbAndTmViewModel;

    @Override
    protected int getLayoutId() {
        return SearchResources.SearchLayoutIds.search_fragment_coupon_prduct_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The loading page stays up until the first product list arrives and the product observer
        // hides it.
        statePageView.show(StatePageView.State.loading);
        bindRecyclerView(mRVProduct);
        getLoadMoreHelper().setBackTopView(mIVToTop);

        // This must be built before initData, which passes the list to the SortAdapter.
        sortItems = new ArrayList<>();
        // Each key is passed to couponViewModel.setOrder when its item is tapped. The first option
        // sends an empty key.
        sortItems.add(new FilterItem("", "推荐"));
        sortItems.add(new FilterItem("sales", "销量"));
        sortItems.add(new FilterItem("price", "券后价"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so any fragment or activity that asks the same
        // activity for BJGCouponProductViewModel gets this same instance.
        couponViewModel = ViewModelProviders.of(getActivity()).get(BJGCouponProductViewModel.class);
        couponViewModel.getFilterItemsLiveData().observe(this, createFilterObserver());
    }


    @Override
    protected void setVisibilityChanged(boolean isVisibility) {
        super.setVisibilityChanged(isVisibility);
        // Registration waits until the fragment first becomes visible, and needs onCreate to have
        // already set couponViewModel.
        if (isVisibility && couponViewModel != null && !visibleObserversAdded) {
            visibleObserversAdded = true;
            couponViewModel.getLoadState().observe(this, createStateObserver());
            couponViewModel.getProductsLiveData().observe(this, createProductObserver());
            couponViewModel.getSelectedFilterLiveData().observe(this, new Observer<FilterItem>() {
                @Override
                public void onChanged(FilterItem item) {
                    selectedFilter = item;
                }
            });
        }
    }

    /**
     * Each emission replaces the adapter data with the whole list, clears the load-more flag and
     * updates hasMore from the view model. A pull-to-refresh in progress is finished with no
     * delay. If the new list is empty and TB data has already arrived, the TB products are shown
     * as recommendations.
     */
    private Observer<List<Product>> createProductObserver() {
        return new Observer<List<Product>>() {
            @Override
            public void onChanged(List<Product> products) {
                // Hides whichever loading, empty or error page the state observer last showed.
                statePageView.hide();
                getLoadMoreHelper().setLoading(false);
                hasProductData = true;
                productAdapter.setData(products);
                productAdapter.setHasMore(couponViewModel.isMoreAvailable());
                if (productAdapter.getData().size() == 0 && hasTbData) {
                    productAdapter.setRecommendData(tbAndTmViewModel.getProducts());
                }
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh(0);
                }
            }
        };
    }


    private Observer<List<FilterItem>> createFilterObserver() {
        return new Observer<List<FilterItem>>() {
            @Override
            public void onChanged(List<FilterItem> filterItems) {
                // Null or empty lists hide the row before the adapter is touched. The branches
                // below reach the same visibility after the selection is restored.
                mRVFilter.setVisibility(filterItems == null || filterItems.size() == 0 ? View.GONE : View.VISIBLE);
                if (filterItems != null){
                    filterAdapter.setData(filterItems);
                    // With a remembered selection, the first item with an equal name is selected
                    // and scrolled to. For example, items [全部, A, B] with selectedFilter named B
                    // select position 2. If no name matches, the adapter's selection is left as it
                    // was. Without a remembered selection, position 0 is selected.
                    if (selectedFilter != null) {
                        for (int i = 0; i < filterItems.size(); i++) {
                            if (selectedFilter.name.equals(filterItems.get(i).name)) {
                                filterAdapter.setSelectedPosition(i);
                                mRVFilter.scrollToPosition(i);
                                break;
                            }
                        }
                    } else {
                        mRVFilter.scrollToPosition(0);
                        filterAdapter.setSelectedPosition(0);
                    }
                    mRVFilter.setVisibility(filterItems.size() == 0 ? View.GONE : View.VISIBLE);
                }else {
                    mRVFilter.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Maps load codes to the state page. Empty shows the empty icon and message. Error shows the
     * network-error page with a retry button. Loading hides the filter row and shows the loading
     * page. Any other code changes nothing, and the product observer later hides the page.
     */
    private Observer<CommonBaseViewModel.LoadState> createStateObserver() {
        return new Observer<CommonBaseViewModel.LoadState>() {
            @Override
            public void onChanged(CommonBaseViewModel.LoadState loadState) {
                switch (loadState.code) {
                    case CommonBaseViewModel.ISEMPTY:
                        statePageView.show(StatePageView.State.empty);
                        statePageView.getEmptyPage().imageView.setImageResource(SearchResources.SearchDrawableIds.base_empty_icon);
                        statePageView.getEmptyPage().text1.setText("抱歉，暂无搜索商品");
                        break;
                    case CommonBaseViewModel.ISERROR:
                        statePageView.show(StatePageView.State.neterr);
                        // A fresh listener replaces the previous one each time the error page is
                        // shown.
                        statePageView.getErrorPage().retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Setting the loading state first makes this same observer swap
                                // the error page for the loading page before the request starts.
                                couponViewModel.getLoadState().setValue(new CommonBaseViewModel.LoadState(CommonBaseViewModel.ISLOADING));
                                couponViewModel.refresh();
                            }
                        });
                        break;
                    case CommonBaseViewModel.ISLOADING:
                        mRVFilter.setVisibility(View.GONE);
                        statePageView.show(StatePageView.State.loading);
                        break;
                    default:
                        break;
                }
            }
        };
    }


    @Override
    protected void initData() {
        mRefreshLayout.setOnRefreshListener(this);

        // The product list scrolls vertically. Its adapter reports item taps to onItemProductClick
        // and requests more pages through the base class load-more listener.
        mRVProduct.setLayoutManager(new LinearLayoutManager(getActivity()));
        productAdapter = new CouponProductAdapter(getActivity());
        productAdapter.setOnItemClickListener(this);
        productAdapter.setLoadMoreListener(getLoadMoreListener());
        mRVProduct.setAdapter(productAdapter);

        mRVFilter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The chips get 7 dp passed to the spacing decoration plus 7 dp of horizontal padding at
        // both ends, each converted to pixels for the current screen density.
        mRVFilter.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.dp2px(getActivity(), 7.0F), 0, true));
        mRVFilter.setPadding(DensityUtil.dp2px(getActivity(), 7.0F), 0, DensityUtil.dp2px(getActivity(), 7.0F), 0);
        filterAdapter = new CouponFilterAdapter(getActivity());
        filterAdapter.setListener(this);
        mRVFilter.setAdapter(filterAdapter);

        sortAdapter =new SortAdapter(getActivity(),sortItems);
        sortAdapter.setOnItemClickListener(this);
        // The first sort option starts selected, which agrees with the default selectedSortIndex
        // of 0.
        sortAdapter.selectItem(0);

        // Three columns for three sort options, so all of them sit in a single row.
        mRVSort.setLayoutManager(new GridLayoutManager(getActivity(),3));
        mRVSort.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mRVSort.setAdapter(sortAdapter);

        observeTbData();
    }


    private void observeTbData() {
        // Shared at activity scope, so this is the same TBAndTMViewModel instance that the host
        // activity obtains from itself and refreshes with the search keyword.
        tbAndTmViewModel = ViewModelProviders.of(getActivity()).get(TBAndTMViewModel.class);
        tbAndTmViewModel.getProductsLiveData().observe(this, new Observer<List<ProductDetail>>() {
            @Override
            public void onChanged(List<ProductDetail> productDetails) {
                hasTbData = true;
                // Recommendations are applied only once the product list exists and is empty.
                // Otherwise the product observer picks them up through getProductList.
                if (hasProductData && productAdapter.getData().size() == 0) {
                    productAdapter.setRecommendData(productDetails);
                }
            }
        });
    }


    /**
     * Reports the view model's own paging flag to the base class load-more logic.
     */
    @Override
    public boolean hasMore() {
        return couponViewModel.isMoreAvailable();
    }


    @Override
    public void onLoadMore() {
        // The loading flag is cleared again by the product observer when the next list arrives.
        getLoadMoreHelper().setLoading(true);
        couponViewModel.loadMore();
    }

    @Override
    public int getPreloadCount() {
        return 3;
    }

    /**
     * Only a change of sort position reloads. It scrolls to the top, shows the loading page, sets
     * the order key and refreshes, then logs SORT_CLICK with that key. For example, moving from 0
     * to 2 sends order "price", while tapping 2 again does nothing. The index is stored in both
     * cases.
     */
    @Override
    public void onItemClick(int position) {
        if (selectedSortIndex != position) {
            mRVProduct.scrollToPosition(0);
            couponViewModel.getLoadState().setValue(new CommonBaseViewModel.LoadState(CommonBaseViewModel.ISLOADING));
            couponViewModel.setOrder(sortAdapter.getItem(position).key).refresh();

            HashMap<String, String> properties = new HashMap<>();
            properties.put("position", "搜索页面");
            properties.put("FilterItem", sortAdapter.getItem(position).key);
            BuriedPointProvider.onEvent(getActivity(), BuriedPointProvider.EventGroup.Search.SORT_CLICK, properties);
        }
        selectedSortIndex = position;
    }

    @Override
    public void onFilterItemClick(int position) {
        // The position indexes the view model's current filter list directly, so it must match the
        // list the adapter was last given.
        FilterItem item = couponViewModel.getFilterItemsLiveData().getValue().get(position);
        mRVProduct.scrollToPosition(0);
        couponViewModel.getLoadState().setValue(new CommonBaseViewModel.LoadState(CommonBaseViewModel.ISLOADING));
        // Publishing the item updates selectedFilter through its observer, so a later filter list
        // restores this chip.
        couponViewModel.getSelectedFilterLiveData().setValue(item);

        // The item named 全部 sends an empty tag, and every other item sends its own name. For
        // example, tapping 全部 calls setTag("").
        String queryKey = !item.name.equals("全部") ? item.name : "";
        couponViewModel.setTag(queryKey).refresh();
    }

    @Override
    public void onItemProductClick(Product item, GWDBindProductAdapter.State type) {
        String fromPage = "搜索页面";
        switch (type) {
            case PRODUCT_ITEM:
                ARouter.getInstance().build("/bjg_detail/tao_coupon/product/url")
                        .withParcelable("Product", item)
                        .withString("_from_page", fromPage)
                        .navigation();
                HashMap<String, String> properties = new HashMap<>();
                properties.put("position", fromPage);
                BuriedPointProvider.onEvent(getActivity(), BuriedPointProvider.EventGroup.Search.PRODUCT_CLICK, properties);
                break;
        }
    }

    /**
     * Unlike sort and filter changes, pull-to-refresh does not set the loading state, so the list
     * stays visible. The product observer ends the refresh animation.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        couponViewModel.refresh();
    }
}
