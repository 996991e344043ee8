/*
 * Shows a tabbed coupon page: a header tab strip above a ViewPager whose pages come from
 * CouponPagerAdapter, plus a state page for loading, error and empty. The category list and load
 * state come from BJGCouponTabViewModel through two LiveData observers. The first onResume
 * registers them and calls loadOptions, and pull-to-refresh or the retry button calls loadOptions
 * again. Header clicks move the pager and page swipes move the header selection, so the two stay
 * in step. Tab pages live in the child fragment manager, so they can fetch this same view model by
 * scoping to their parent fragment.
 */
package com.velladex.coupon.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velladex.base.model.FilterItem;
import com.velladex.base.ui.BJGFragment;
import com.velladex.base.ui.CommonBaseFragment;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.CouponSearchEvents;
import com.velladex.base.util.DensityUtils;
import com.velladex.base.viewmodel.CommonBaseViewModel;
import com.velladex.base.widget.GWDHeaderTableLayout;
import com.velladex.base.widget.LoadMoreHelper;
import com.velladex.base.widget.StatePageView;
import com.velladex.coupon.R;
import com.velladex.coupon.adapter.CouponPagerAdapter;
import com.velladex.coupon.viewmodel.BJGCouponTabViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

/**
 * Registered with ARouter under this path; acts as its own load-more callback, header click
 * listener and refresh listener.
 */
@Route(path = "/bjg_coupon/fragment/coupon")
public class CouponFragment extends CommonBaseFragment implements LoadMoreHelper.Callback, GWDHeaderTableLayout.OnItemTypeClickListener, OnRefreshListener {

    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.header_table_layout)
    GWDHeaderTableLayout mHeaderTableLayout;
    @BindView(R.id.coupon_smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;//下拉刷新控件
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.state_page_view)
    StatePageView statePageView;

    /**
     * Scoped to this fragment and created on the first bindViewModel.
     */
    private BJGCouponTabViewModel tabViewModel;
    private CouponPagerAdapter pagerAdapter;
    /**
     * Set on the first onResume so later resumes do not call bindViewModel again.
     */
    private boolean loaded;
    /**
     * Read in bindView; when true the app bar is padded for the status bar.
     */
    private boolean standalone;

    /**
     * Has effect only when called before the view is bound, as CouponProductActivity does before
     * committing.
     */
    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }

    //绑定回调
    private void bindViewModel() {
        if (tabViewModel == null) {
            tabViewModel = ViewModelProviders.of(this).get(BJGCouponTabViewModel.class);
        }
        // Both observers are bound to this fragment's lifecycle, so they stop receiving once it is
        // destroyed.
        tabViewModel.getCategoryLiveData().observe(this, createFilterObserver());
        tabViewModel.getStateLiveData().observe(this, createStateObserver());//数据层状态变化给UI层
        // Results reach the UI only through the observers registered just above, so they are
        // attached first.
        tabViewModel.loadOptions();
    }

    private Observer<List<FilterItem>> createFilterObserver() {
        return new Observer<List<FilterItem>>() {
            @Override
            public void onChanged(@Nullable List<FilterItem> filterItems) {
                // The state page is hidden in both branches; the empty branch shows it again right
                // after.
                statePageView.hide();
                if (filterItems != null && !filterItems.isEmpty()) {
                    mHeaderTableLayout.setVisibility(View.VISIBLE);
                    mHeaderTableLayout.setData(filterItems);
                    // Highlights the first tab; the pager is not moved here, so it keeps its
                    // current page.
                    mHeaderTableLayout.setSelected(0);
                    pagerAdapter.setFilters(filterItems);
                    // A limit equal to the tab count keeps every created page alive; with 6
                    // categories, swiping across all six never destroys one.
                    mViewPager.setOffscreenPageLimit(filterItems.size());
                    mViewPager.setVisibility(View.VISIBLE);
                    // Ends a pull-to-refresh at once; load-more stays off at this level, matching
                    // hasMore returning false.
                    mRefreshLayout.finishRefresh(0);
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    // A null or empty list hides both the tabs and the pager and leaves only the
                    // empty page.
                    statePageView.show(StatePageView.State.empty);
                    mHeaderTableLayout.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.GONE);
                }
            }
        };
    }

    private Observer<CommonBaseViewModel.State> createStateObserver() {
        return new Observer<CommonBaseViewModel.State>() {
            @Override
            public void onChanged(@Nullable CommonBaseViewModel.State state) {
                // Only the three listed states are handled; any other value leaves the UI
                // unchanged.
                switch (state.state) {
                    case CommonBaseViewModel.ISERROR://加载失败
                        mRefreshLayout.finishRefresh(0);
                        mRefreshLayout.setEnableLoadMore(false);
                        statePageView.show(StatePageView.State.neterr);
                        statePageView.getErrorPage().retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Posting ISLOADING first makes this same observer switch to the
                                // loading page before the reload starts.
                                tabViewModel.getStateLiveData().setValue(new CommonBaseViewModel.State(CommonBaseViewModel.ISLOADING));
                                tabViewModel.loadOptions();
                            }
                        });
                        break;
                    case CommonBaseViewModel.ISLOADING://加载中
                        mRefreshLayout.setEnableLoadMore(false);
                        statePageView.show(StatePageView.State.loading);
                        break;
                    case CommonBaseViewModel.ISEMPTY://无数据
                        mRefreshLayout.finishRefresh(0);
                        statePageView.show(StatePageView.State.empty);
                        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.base_empty_icon);
                        statePageView.getEmptyPage().text1.setText("抱歉，暂无搜索商品");
                        // This is the only branch that turns load-more on.
                        mRefreshLayout.setEnableLoadMore(true);
                }
            }
        };
    }


    /**
     * Asks the adapter for the page at the pager's current position; the count check keeps an
     * empty adapter from being queried.
     */
    private void prepareCurrentItem(boolean isKeepCurrentItem) {
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            pagerAdapter.getItem(mViewPager.getCurrentItem());
        }
    }

    //---------------------------- LifyCycle Start -----------------------------

    @Override
    protected void setListener() {
        // Load-more starts off; only the empty state enables it.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        //商品类目
        mHeaderTableLayout.setDividerWidth(DensityUtils.dp2px(getActivity(), 22));
        mHeaderTableLayout.setRVHeight(DensityUtils.dp2px(getActivity(), 43));
        mHeaderTableLayout.setPadding(DensityUtils.dp2px(getActivity(), 10), 0, 0, 0);
        // The child fragment manager makes each tab page a child of this fragment.
        pagerAdapter = new CouponPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mHeaderTableLayout.setOnItemTypeClickListener(this);
        // Keeps the header selection in step with swipes; header clicks go the other way through
        // onItemTypeClick.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mHeaderTableLayout.setSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick(R.id.coupon_search_layout)
    public void clickSearchLayout() {
        //转入搜索界面
        ARouter.getInstance().build("/bjg_search/search/home")
                .withBoolean("_from_taobao", true)
                .navigation();
        // After navigation, records the click with a position attribute through the analytics
        // provider.
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("position", "搜淘宝券");
        BuriedPointProvider.onEvent(getActivity(), CouponSearchEvents.CLICK_SEARCH, attributes);
    }

    @Override
    public void onItemTypeClick(int position) {
        // The pager is null before views are bound or after unbind; clicks are ignored while there
        // are no pages.
        if (mViewPager == null) return;
        if (pagerAdapter.getCount() > 0) {
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * Returns the tab fragment on the visible page, falling back to this fragment when the pager,
     * adapter, pages or that fragment is missing; super is called on each fallback but its result
     * is not returned.
     */
    @Override
    public BJGFragment getCurrentFragment() {
        if (mViewPager == null) {
            super.getCurrentFragment();
            return this;
        }
        if (pagerAdapter == null) {
            super.getCurrentFragment();
            return this;
        }
        if (pagerAdapter.getCount() <= 0) {
            super.getCurrentFragment();
            return this;
        }
        CouponTabFragment fragment = pagerAdapter.getItem(mViewPager.getCurrentItem());
        if (fragment == null) {
            super.getCurrentFragment();
            return this;
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header layout is released only if it was bound.
        if (mHeaderTableLayout != null) {
            mHeaderTableLayout.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Replaces the arguments with a bundle holding the status bar height; bindView checks for
        // this key, so a view recreated after a pause gets the status bar padding too.
        Bundle bundle = new Bundle();
        bundle.putFloat("_statusbar_height", DensityUtils.getStatusBarHeight(getActivity().getApplicationContext()));//状态栏高度
        setArguments(bundle);
        prepareCurrentItem(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        /*****控件适配*******/
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // ImmersionBar is set up on every resume: dark status bar text and a white navigation bar.
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarColor(R.color.white);
        immersionBar.init();
        if (!loaded) {
            loaded = true;
            bindViewModel();
        }
        prepareCurrentItem(true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.coupon_fragment_coupon_layout;
    }

    /**
     * Top padding equals the status bar height so the app bar content sits below it.
     */
    public void fitStatusBar() {
        mAppBar.setPadding(0, DensityUtils.getStatusBarHeight(getActivity().getApplicationContext()), 0, 0);
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void loadMore() {
        // Reached only when load-more is enabled, which happens in the empty state.
        tabViewModel.loadMore();
    }

    /**
     * Shows loading, then runs bindViewModel, which registers the observers and reloads options;
     * the loaded flag is left as is.
     */
    public void onReload() {
        if (statePageView != null) {
            statePageView.show(StatePageView.State.loading);
        }
        bindViewModel();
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


    //---------------------------- LifyCycle End -----------------------------
    @Override
    protected void bindView(View view) {
        super.bindView(view);
        ButterKnife.bind(this, view);
        // Fits the status bar either when the page is standalone or when an earlier onPause
        // stored the height key in the arguments.
        if (standalone || (getArguments() != null && getArguments().containsKey("_statusbar_height"))) {
            fitStatusBar();
        }

        // The loading page stays until the first category result or state change replaces it.
        statePageView.show(StatePageView.State.loading);
    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator is stopped by the observers, not here.
        tabViewModel.loadOptions();
    }

    public int getTabIndex() {
        return 3;
    }
}
