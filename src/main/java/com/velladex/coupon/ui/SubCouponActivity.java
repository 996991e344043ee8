/*
 * Shows one coupon tab as a two-column product grid, with a three-option sort bar, pull-to-refresh
 * and load-more. initViews reads the tab key and title from the intent extras and shows the
 * loading page. initData then builds the sort bar and the grid, and only after that creates the
 * view model. Refresh, sort taps and load-more all go to the view model. Its products LiveData
 * fills the adapter, and its state LiveData switches the state page between empty, error and
 * loading. initViewModel passes tabKey, so it depends on initViews having read the extras first.
 */
package com.velladex.coupon.ui;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velladex.base.adapter.GWDBindProductAdapter;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.Product;
import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.util.BuriedPointKeys;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.DensityUtils;
import com.velladex.base.util.StatusBarUtils;
import com.velladex.base.viewmodel.CommonBaseViewModel;
import com.velladex.base.widget.GridSpacingItemDecoration;
import com.velladex.base.widget.RecyclerHelper;
import com.velladex.base.widget.StatePageView;
import com.velladex.coupon.R;
import com.velladex.coupon.adapter.CouponProductAdapter;
import com.velladex.coupon.adapter.SortAdapter;
import com.velladex.coupon.base.CouponBaseActivity;
import com.velladex.coupon.viewmodel.BJGCouponProudctViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity itself is the refresh, sort-click, product-click and load-more listener; each role
 * is registered in initViews or initData.
 */
public class SubCouponActivity extends CouponBaseActivity implements OnRefreshListener,
    SortAdapter.OnItemClickListener, GWDBindProductAdapter.OnItemProductClickListener, RecyclerHelper.LoadMoreListener {


  @BindView(R.id.recycler_view)
  RecyclerView mRVProduct;
  @BindView(R.id.sort_recycler_view)
  RecyclerView mRVSort;
  @BindView(R.id.coupon_smartRefreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.base_back_top_icon)
  ImageView mIVToTop;
  @BindView(R.id.coupon_title)
  TextView mTVTitle;
  @BindView(R.id.appbar)
  AppBarLayout mAppBarLayout;
  @BindView(R.id.state_page_view)
  StatePageView statePageView;

  private CouponProductAdapter productAdapter;
  private String tabKey;
  private String tabName;
  private RecyclerHelper recyclerHelper;

  private SortAdapter sortAdapter;
  /**
   * List order matches sort-bar positions, so a tapped position indexes both this list and
   * sortAdapter.
   */
  private List<FilterItem> filterItems;
  /**
   * Starts at 0, matching the item preselected in initSortBar, so tapping the first option on
   * entry does not reload.
   */
  private int selectedPosition;
  private BJGCouponProudctViewModel viewModel;


  /**
   * Fires on each new product list and ends any refresh or load-more in progress. It hides the
   * state page, clears the helper's loading flag so later scrolling can request another page, and
   * passes hasMore to the adapter for its footer.
   */
  private Observer<List<TaoCouponProduct>> createProductObserver() {
    return new Observer<List<TaoCouponProduct>>() {
      @Override
      public void onChanged(@Nullable List<TaoCouponProduct> products) {
        statePageView.hide();
        mRefreshLayout.setEnableLoadMore(true);
        // A page of 1 or less means a fresh list from a refresh or sort change, so the grid jumps
        // back to the top; later pages keep the scroll position.
        if (viewModel.getPage() <= 1) {
          SubCouponActivity.this.mRVProduct.scrollToPosition(0);
        }
        recyclerHelper.setLoading(false);
        productAdapter.setProducts(products);
        productAdapter.setHaveMore(viewModel.hasMore());
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.setEnableLoadMore(true);
      }
    };
  }

  /**
   * Only ISEMPTY, ISERROR and ISLOADING change the screen; any other state is ignored.
   */
  private Observer<CommonBaseViewModel.State> createStateObserver() {
    return new Observer<CommonBaseViewModel.State>() {
      @Override
      public void onChanged(
          @Nullable CommonBaseViewModel.State viewState) {
        // 1: empty result, 2: network error, 3: loading
        switch (viewState.state) {
          case CommonBaseViewModel.ISEMPTY:
            statePageView.show(StatePageView.State.empty);
            statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.base_empty_icon);
            statePageView.getEmptyPage().text1.setText("抱歉，暂无搜索商品");
            mRefreshLayout.finishRefresh(0);
            mRefreshLayout.setEnableLoadMore(true);
            break;
          case CommonBaseViewModel.ISERROR:
            mRefreshLayout.finishRefresh(0);
            // Load-more stays off after an error so scrolling does not fire page requests while
            // the error page is shown.
            mRefreshLayout.setEnableLoadMore(false);
            statePageView.show(StatePageView.State.neterr);
            statePageView.getErrorPage().setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Setting ISLOADING first routes back through this observer's loading case, so the
                // spinner replaces the error page before the refresh starts.
                viewModel.getStateLiveData().setValue(new CommonBaseViewModel.ViewState(CommonBaseViewModel.ISLOADING));
                viewModel.refresh();
              }
            });
            break;
          case CommonBaseViewModel.ISLOADING:
            statePageView.show(StatePageView.State.loading);
            break;
          default:
            break;
        }
      }
    };
  }

  /**
   * Grid of two columns, with full-width rows for the footer and bottom-type items.
   */
  private void initProductGrid() {
    productAdapter = new CouponProductAdapter(this, mRVProduct);
    productAdapter.setOnItemProductClickListener(this);

    GridLayoutManager manager = new GridLayoutManager(this, 2);
    // The footer row and items of view type 6 span the whole width
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // With an empty list every position, footer included, takes one column.
        if (productAdapter.getProducts().size() == 0) {
          return 1;
        } else if (position == productAdapter.getProducts().size()) {
          return 2;
        } else if (productAdapter.getItemViewType(position) == GWDBindProductAdapter.TYPE_BOTTOM) {
          return 2;
        }
        return 1;
      }
    });
    mRVProduct.setLayoutManager(manager);
    mRVProduct.setAdapter(productAdapter);
    // Adds 7 dp of spacing between the two columns, converted to pixels for the device density.
    mRVProduct.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(this, 7.0F), false));

  }


  @Override
  protected int getLayoutId() {
    return R.layout.coupon_activity_sub_coupon;
  }

  @Override
  protected void initViews() {
    super.initViews();
    // On API 21 and up the app bar gets top padding equal to the status bar height, so its content
    // starts below the status bar area.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      mAppBarLayout.setPadding(0, DensityUtils.getStatusBarHeight(getApplicationContext()), 0, 0);
    }
    StatusBarUtils.setLightStatusBar(this, true);
    // The helper watches the product list to call onLoadMore, consults hasMore, and drives the
    // back-to-top icon.
    recyclerHelper = RecyclerHelper.create(mRVProduct);
    recyclerHelper.setLoadMoreListener(this);
    recyclerHelper.attach();
    recyclerHelper.setBackTopView(mIVToTop);
    // When an extra is absent, the value is null and the title text is set from null.
    tabKey =  getIntent().getStringExtra("_tab_key");
    tabName =  getIntent().getStringExtra("_tab_name");
    mTVTitle.setText(tabName);
    statePageView.show(StatePageView.State.loading);
    // Load-more stays off until the first product list arrives and the observer turns it on.
    mRefreshLayout.setEnableLoadMore(false);
  }

  @OnClick(R.id.back)
  public void onBack(){
    onBackPressed();
  }

  @OnClick(R.id.base_browse_history_icon)
  public void onClickBrowseHistory(){
    ARouter.getInstance().build("/velberio_user/browserhisotry").navigation();
  }

  @OnClick(R.id.base_feed_back_icon)
  public void onClickFeedBack(){
    ARouter.getInstance().build("/bjg_help/feed/back").navigation();
  }

  /**
   * The sort bar and grid are built before the view model, so productAdapter and recyclerHelper
   * already exist when either observer fires.
   */
  @Override
  protected void initData() {
    mRefreshLayout.setOnRefreshListener(this);
    initSortBar();
    initProductGrid();
    initViewModel();
  }

  private void initSortBar() {
    filterItems = new ArrayList<>();
    // An empty key is the default recommended order; each key is what onItemClick passes to
    // setOrder.
    filterItems.add(new FilterItem("", "推荐"));
    filterItems.add(new FilterItem("sales", "销量"));
    filterItems.add(new FilterItem("price", "券后价"));

    sortAdapter = new SortAdapter(this, filterItems);
    sortAdapter.setOnItemClickListener(this);
    sortAdapter.selectItem(0);
    sortAdapter.setLargeText(true);
    // Three columns, one per sort option, so the bar is a single row.
    mRVSort.setLayoutManager(new GridLayoutManager(this, 3));
    mRVSort.setBackgroundColor(Color.parseColor("#FFFFFF"));
    mRVSort.setAdapter(sortAdapter);
  }

  private void initViewModel() {
    // Scoped to this activity, so the same view model and its data are returned after a
    // configuration change.
    viewModel = ViewModelProviders.of(this).get(BJGCouponProudctViewModel.class);
    viewModel.getProductsLiveData().observe(this, createProductObserver());
    viewModel.getStateLiveData().observe(this, createStateObserver());
    // The tab is set before the first refresh so the first request uses it.
    viewModel.setTab(tabKey);
    viewModel.refresh();
  }


  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // The loading flag stays set until the product observer clears it on the next list.
    recyclerHelper.setLoading(true);
    viewModel.refresh();
  }

  @Override
  public void onItemProductClick(Product product, GWDBindProductAdapter.State type) {
    switch (type){
      case PRODUCT_ITEM:
        ARouter.getInstance().build("/bjg_detail/tao_coupon/product/url")
                .withParcelable("_product", product)
                .withString("_from_page","二级页面").navigation();
        HashMap<String,String> params = new HashMap<>();
        params.put("position","二级页面");
        BuriedPointProvider.track(this, BuriedPointKeys.PRODUCT_CLICK,params);
        break;
      default:
        break;
    }
  }

  public int getPageType() {
    return 3;
  }

  @Override
  public boolean hasMore() {
    return viewModel.hasMore();
  }

  /**
   * A sort tap reloads only when it picks a different option. Example: from position 0, tapping 2
   * sets order "price", refreshes, and tracks a filter click with key "price". Tapping the current
   * option again just stores the same position.
   */
  @Override
  public void onItemClick(int position) {
    if (selectedPosition != position) {
      statePageView.show(StatePageView.State.loading);
      mRVProduct.scrollToPosition(0);
      viewModel.setOrder(sortAdapter.getItem(position).key);
      viewModel.refresh();

      HashMap<String,String> params = new HashMap<>();
      params.put("position","二级页面");
      params.put("FilterItem",sortAdapter.getItem(position).key);
      BuriedPointProvider.track(this, BuriedPointKeys.FILTER_CLICK,params);
    }
    selectedPosition = position;
  }

  @Override
  public void onLoadMore() {
    recyclerHelper.setLoading(true);
    viewModel.loadMore();
  }
}
