/*
 * Shows one coupon category tab: a subcategory grid, a three-option sort row and a paged
 * two-column product grid with pull-to-refresh. Subcategories come from BJGCouponTabViewModel,
 * fetched from the parent fragment so it is shared with the tab host, and are looked up by this
 * tab's key. Products and load state come from a BJGCouponProudctViewModel scoped to this
 * fragment. bindView creates the sort options and both view models, setListener builds the
 * adapters from them, and each onResume registers the observers, starting the first product load
 * only while the product view model is on page 0. Sort and subcategory clicks change the order or
 * open a sub page and are logged as analytics events.
 */
package com.velladex.coupon.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velladex.base.adapter.GWDBindProductAdapter;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.Product;
import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.CouponTabEvents;
import com.velladex.base.util.DensityUtils;
import com.velladex.base.viewmodel.CommonBaseViewModel;
import com.velladex.base.widget.GridSpacingItemDecoration;
import com.velladex.base.widget.StatePageView;
import com.velladex.coupon.R;
import com.velladex.coupon.adapter.CouponProductAdapter;
import com.velladex.coupon.adapter.SortAdapter;
import com.velladex.coupon.adapter.TaoCouponSubcategoryAdapter;
import com.velladex.coupon.viewmodel.BJGCouponProudctViewModel;
import com.velladex.coupon.viewmodel.BJGCouponTabViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends TabProductFragment, which supplies the recycler helper, tab key and refresh and
 * product-click hooks used here.
 */
public class CouponTabFragment extends TabProductFragment implements SortAdapter.OnItemClickListener, TaoCouponSubcategoryAdapter.OnSubcategoryClickListener {

    @BindView(R.id.coupon_appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.filter_divider)
    View mFilterDivider;
    @BindView(R.id.filter_recycler_view)
    RecyclerView mFilterRV;
    @BindView(R.id.recycler_view)
    RecyclerView mRVProduct;//商品RecyclerView
    @BindView(R.id.sort_recycler_view)
    RecyclerView mRVSort;
    @BindView(R.id.coupon_smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;//下拉刷新控件
    @BindView(R.id.base_back_top_icon)
    ImageView mScrollTopView;
    @BindView(R.id.state_page_view)
    StatePageView statePageView;

    private TaoCouponSubcategoryAdapter filterAdapter;
    private CouponProductAdapter productAdapter;
    private SortAdapter sortAdapter;
    private GridSpacingItemDecoration gridDecoration;

    /**
     * Sort options, built in bindView and handed to the sort adapter in setListener.
     */
    private List<FilterItem> sortItems;

    /**
     * Index of the chosen sort option; 0 matches the adapter's initial selection.
     */
    private int selectedIndex;

    private BJGCouponTabViewModel tabViewModel;//头部viewModel
    private BJGCouponProudctViewModel productViewModel;//商品viewModel

    /**
     * Looks up this tab's subcategory list in the shared options map and opens SubCouponActivity
     * with the name and key of the entry at subPosition; position is not used. The event label
     * joins tab key and name, so a tab key "women" and name "dress" give "women-dress".
     */
    @Override
    public void onSubcategoryClick(int position, int subPosition) {
        Map<String, List<FilterItem>> map = tabViewModel.getOptionsMap();
        List<FilterItem> items = map.get(getTabKey());
        FilterItem item = items.get(subPosition);
        Intent intent = new Intent(getActivity(), SubCouponActivity.class);
        intent.putExtra("_tab_name", item.name);
        intent.putExtra("_tab_key", item.key);
        startActivity(intent);

        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("所属分类", getTabKey() + "-" + item.name);
        BuriedPointProvider.onEvent(getActivity(), CouponTabEvents.CLICK_SUBCATEGORY, attributes);
    }

    private Observer<List<TaoCouponProduct>> createProductObserver() {
        return new Observer<List<TaoCouponProduct>>() {
            @Override
            public void onChanged(@Nullable List<TaoCouponProduct> products) {
                // Ends any load-more in progress before the new list is shown; the refresh ends below.
                mRefreshLayout.finishLoadMore();//刷新/加载更多
                statePageView.hide();
                mRVProduct.setVisibility(View.VISIBLE);
                // Page 1 means the first page has just arrived, so the header is made collapsible
                // again.
                if (productViewModel.getPage() == 1) {
                    setAppBarScrollable(true);
                }
                // Clears the loading flag set by onRefresh or onLoadMore so the helper can request
                // the next page.
                getRecyclerHelper().setLoading(false);
                productAdapter.setProducts(products);
                // Tells the adapter whether more pages follow, from the view model's hasMore.
                productAdapter.setHaveMore(productViewModel.hasMore());
                // Ends a pull-to-refresh immediately once the list is shown.
                mRefreshLayout.finishRefresh(0);
            }
        };
    }

    private Observer<CommonBaseViewModel.State> createStateObserver() {
        return new Observer<CommonBaseViewModel.State>() {
            @Override
            public void onChanged(final CommonBaseViewModel.State state) {
                // Only error, loading and empty states are handled; others leave the page as it
                // is.
                switch (state.state) {

                    case CommonBaseViewModel.ISERROR://加载失败
                        mRefreshLayout.finishRefresh(0);
                        statePageView.show(StatePageView.State.neterr);
                        // Here the whole error page takes the tap, showing loading and refreshing
                        // products with the current tab and order.
                        statePageView.getErrorPage().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                statePageView.show(StatePageView.State.loading);
                                productViewModel.refresh();
                            }
                        });
                        break;
                    case CommonBaseViewModel.ISLOADING://加载中
                        statePageView.show(StatePageView.State.loading);
                        break;
                    case CommonBaseViewModel.ISEMPTY://无数据
                        statePageView.show(StatePageView.State.empty);
                        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.base_empty_icon);
                        statePageView.getEmptyPage().text1.setText("抱歉，暂无搜索商品");
                        mRefreshLayout.finishRefresh(0);
                        break;
                }
            }
        };
    }

    private Observer<Map<String, List<FilterItem>>> createFilterObserver() {
        return new Observer<Map<String, List<FilterItem>>>() {
            @Override
            public void onChanged(@Nullable Map<String, List<FilterItem>> filters) {
                // With an entry for this tab, its list fills the subcategory grid and the divider
                // shows; otherwise the grid is emptied and the divider hidden.
                if (filters.containsKey(getTabKey())) {
                    mFilterDivider.setVisibility(View.VISIBLE);
                    filterAdapter.setItems(filters.get(getTabKey()));
                } else {
                    mFilterDivider.setVisibility(View.GONE);
                    filterAdapter.setItems(new ArrayList<FilterItem>());
                }
            }
        };
    }

    private void initFilterView() {
        // Four subcategories per row.
        mFilterRV.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        filterAdapter = new TaoCouponSubcategoryAdapter(getActivity());
        filterAdapter.setOnSubcategoryClickListener(this);
        mFilterRV.setAdapter(filterAdapter);
    }

    private void initProductView() {
        productAdapter = new CouponProductAdapter(getActivity(), mRVProduct);
        productAdapter.setOnItemProductClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        //最后一项（FooterView的位置）及类型为6的项占两列，其余各占一列
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (productAdapter.getProducts().size() == 0) {
                    return 1;
                }
                if (position == productAdapter.getProducts().size()) {
                    return 2;
                }
                if (productAdapter.getItemViewType(position) == GWDBindProductAdapter.TYPE_BOTTOM) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRVProduct.setLayoutManager(layoutManager);
        mRVProduct.setAdapter(productAdapter);
        // The decoration is added only once, so repeat calls do not stack spacing; 2 columns with
        // 7dp gaps.
        if (gridDecoration == null) {
            gridDecoration = new GridSpacingItemDecoration(2, DensityUtils.dp2px(getActivity(), 7), false);
            mRVProduct.addItemDecoration(gridDecoration);
        }
    }

    /**
     * Needs bindView to have created productViewModel, since it is used below without a check.
     */
    private void bindViewModels() {
        if (tabViewModel == null) {
            // Scoped to the parent fragment, so this is the same instance the tab host uses, not a
            // new one per tab.
            tabViewModel = ViewModelProviders.of(getParentFragment()).get(BJGCouponTabViewModel.class);
        }
        tabViewModel.getOptionsLiveData().observe(this, createFilterObserver());
        // Page 0 means no load has happened yet, so the tab key is set and a refresh started only
        // then; later calls just observe.
        if (productViewModel != null && productViewModel.getPage() == 0 && getTabKey() != null) {
            productViewModel.setTab(getTabKey());
            productViewModel.refresh();
        }
        // LiveData hands its current value to a newly active observer, so a list already loaded is
        // shown again after resume.
        productViewModel.getProductsLiveData().observe(this, createProductObserver());
        productViewModel.getStateLiveData().observe(this, createStateObserver());
    }

    /**
     * Flags 0 pin the header's first child; scroll plus exit-until-collapsed lets it scroll off
     * until collapsed. setLayoutParams is needed for the new flags to take effect.
     */
    private void setAppBarScrollable(boolean scrollable) {
        if (mAppBar == null) {
            return;
        }
        View v = mAppBar.getChildAt(0);
        if (v != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) v.getLayoutParams();
            if (!scrollable) {
                params.setScrollFlags(0);
            } else {
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            }
            v.setLayoutParams(params);
        }
    }

    //---------------------------- LifyCycle Start -----------------------------

    @Override
    protected void bindView(View contentView) {
        super.bindView(contentView);
        ButterKnife.bind(this, contentView);
        statePageView.show(StatePageView.State.loading);
        mRefreshLayout.setOnRefreshListener(this);//刷新监听绑定
        // Hooks the product list into the base class's load-more helper, which calls hasMore and
        // onLoadMore.
        bindRecyclerView(mRVProduct);//支持loadMore
        getRecyclerHelper().setScrollTopView(mScrollTopView);//用来显示是否置顶显示

        // Sort options in grid order; setListener builds the sort adapter from this list, so the
        // list must exist before setListener runs.
        sortItems = new ArrayList<>();
        // Each key is passed to setOrder when its option is chosen; the empty key belongs to the
        // first, initially selected option.
        sortItems.add(new FilterItem("", "推荐"));
        sortItems.add(new FilterItem("sales", "销量"));
        sortItems.add(new FilterItem("price", "券后价"));
        // Fetched from the parent fragment, so this fragment must be attached as a child;
        // bindViewModels reuses the instance.
        tabViewModel = ViewModelProviders.of(getParentFragment()).get(BJGCouponTabViewModel.class);
        // Scoped to this fragment, so products and page number last as long as this fragment does.
        productViewModel = ViewModelProviders.of(this).get(BJGCouponProudctViewModel.class);
        // Loading is shown only while no products are held yet.
        if (productViewModel.getProductsLiveData().getValue() == null || productViewModel.getProductsLiveData().getValue().isEmpty()) {
            statePageView.show(StatePageView.State.loading);
        }
    }

    @Override
    protected void setListener() {
        // Built from sortItems, so bindView must run first; item 0 is selected to match
        // selectedIndex.
        sortAdapter = new SortAdapter(getActivity(), sortItems);
        sortAdapter.setLargeText(false);
        sortAdapter.setOnItemClickListener(this);
        sortAdapter.selectItem(0);
        // Three columns, one per sort option.
        mRVSort.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRVSort.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mRVSort.setAdapter(sortAdapter);
        initProductView();
        initFilterView();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.coupon_fragment_coupon_product_layout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Marks the helper busy before refreshing; the product observer clears it and ends the
        // refresh.
        super.onRefresh(refreshLayout);
        getRecyclerHelper().setLoading(true);
        productViewModel.refresh();
    }

    @Override
    public void onItemClick(int position) {
        // Only a change of option reloads: the list is scrolled to the top and hidden behind the
        // loading page, the order key is set and products refresh. Tapping the second option while
        // the first is chosen sets order "sales"; tapping it again does nothing.
        if (selectedIndex != position) {
            statePageView.show(StatePageView.State.loading);
            mRVProduct.scrollToPosition(0);
            mRVProduct.setVisibility(View.GONE);
            productViewModel.setOrder(sortAdapter.getItem(position).key);
            productViewModel.refresh();

            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("position", "一级页面");
            attributes.put("FilterItem", sortAdapter.getItem(position).key);
            BuriedPointProvider.onEvent(getActivity(), CouponTabEvents.CLICK_SORT, attributes);
        }
        // Updated even without a change, keeping it equal to the last tap.
        selectedIndex = position;
    }

    @Override
    public void onItemProductClick(Product product, GWDBindProductAdapter.State type) {
        super.onItemProductClick(product, type);
        // Only product items navigate to the coupon detail route, passing the product and source
        // page; other types get only the base handling.
        switch (type) {
            case PRODUCT_ITEM: {
                ARouter.getInstance().build("/bjg_detail/tao_coupon/product/url")
                        .withParcelable("_product", product)
                        .withString("_from_page", "一级页面")
                        .navigation();

                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("position", "一级页面");
                BuriedPointProvider.onEvent(getActivity(), CouponTabEvents.CLICK_PRODUCT, attributes);
                break;
            }
        }
    }

    /**
     * Shows the empty page with the shared icon and message, without touching refresh state;
     * ignored before views are bound.
     */
    public void showEmpty() {
        if (statePageView == null) {
            return;
        }
        statePageView.show(StatePageView.State.empty);
        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.base_empty_icon);
        statePageView.getEmptyPage().text1.setText("抱歉，暂无搜索商品");
    }

    public void onReload() {
        bindViewModels();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; observers are registered each time but the first load starts only
        // while the page is 0.
        bindViewModels();
    }

    @Override
    public boolean hasMore() {
        // Reads the product view model, which exists once bindView has run.
        return productViewModel.hasMore();
    }

    @Override
    public void onLoadMore() {
        // Marks the helper busy so it does not request the same page twice; the product observer
        // clears it.
        getRecyclerHelper().setLoading(true);
        productViewModel.loadMore();
    }

    public void expandHeader() {
        // Expands the app bar with animation.
        mAppBar.setExpanded(true, true);
    }

    @OnClick(R.id.coupon_browse_history)
    public void onClickBrowseHistory() {
        // Opens the browsing history page through ARouter.
        ARouter.getInstance().build("/velberio_user/browserhisotry").navigation();
    }

    @OnClick(R.id.coupon_feed_back)
    public void onClickFeedBack() {
        // Opens the feedback page through ARouter.
        ARouter.getInstance().build("/bjg_help/feed/back").navigation();
    }
}
