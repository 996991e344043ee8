/*
 * Displays search results for the keyword passed in "_search_key": a title, tabs over a ViewPager
 * of result pages, and a filter list in a side panel. initView binds the views, creates
 * activity-scoped TBAndTMViewModel and QWProductViewModel instances that child fragments can
 * share, and starts both searches with the keyword. Tapping a filter child updates the selected
 * items in QWProductViewModel and refreshes it. Each tab uses a custom view with a selected-state
 * text color and a sort indicator that is shown only on the selected tab.
 */
package com.telriro.search.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.velladex.base.model.FilterItem;
import com.velladex.base.util.DensityUtil;
import com.telriro.search.SearchResources;
import com.telriro.search.adapter.SearchFilterAdapter;
import com.telriro.search.adapter.SearchPagerAdapter;
import com.telriro.search.base.SearchBaseActivity;
import com.telriro.search.viewmodel.QWProductViewModel;
import com.telriro.search.viewmodel.TBAndTMViewModel;

import java.util.List;

@Route(path = "/bjg_search/search/result")
public class SearchResultActivity extends SearchBaseActivity implements SearchFilterAdapter.OnChildItemClickListener {

    @BindView(SearchResources.SearchViewIds.search_view_pager)
    ViewPager mViewPager;
    @BindView(SearchResources.SearchViewIds.search_drawer_layout)
    ConstraintLayout mNeedDrawerLayout;
    @BindView(SearchResources.SearchViewIds.search_filter_recycler_view)
    RecyclerView mRVFilter;
    @BindView(SearchResources.SearchViewIds.search_result_title)
    TextView mTVTitle;
    @BindView(SearchResources.SearchViewIds.search_tab)
    TabLayout mTabLayout;
    @BindView(SearchResources.SearchViewIds.appbar)
    AppBarLayout mAppBarLayout;

    /**
     * Filled by ARouter injection from the intent extra. If the extra is absent, the title and
     * both keyword searches receive null.
     */
    @Autowired(name = "_search_key")
    String searchKey;

    private SearchPagerAdapter pagerAdapter;
    private SearchFilterAdapter filterAdapter;

    private TBAndTMViewModel tbAndTmViewModel;
    private QWProductViewModel qwProductViewModel;

    /**
     * Index of the current page, updated by the page listener. It is read only while the tab views
     * are built, when it is 0, so the first tab starts out selected.
     */
    private int currentTab;

    @Override
    protected int getLayoutRes() {
        return SearchResources.SearchLayoutIds.search_activity_search_result;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Integer math sets the side panel to five sixths of the screen width. For example, a 1080
        // px screen gives 1080 * 5 / 6 = 900 px.
        mNeedDrawerLayout.getLayoutParams().width = DensityUtil.getScreenWidth(this) * 5 / 6;
        // Top padding equal to the status bar height keeps the app bar content below the status
        // bar.
        mAppBarLayout.setPadding(0, DensityUtil.getStatusBarHeight(getApplicationContext()), 0, 0);

        tbAndTmViewModel = ViewModelProviders.of(this).get(TBAndTMViewModel.class);
        qwProductViewModel = ViewModelProviders.of(this).get(QWProductViewModel.class);
        observeFilters();

        setupTabs();


        mRVFilter.setLayoutManager(new LinearLayoutManager(this));
        filterAdapter = new SearchFilterAdapter(this);
        filterAdapter.setListener(this);
        mRVFilter.setAdapter(filterAdapter);


    }


    @Override
    protected void setListener() {
    }

    private void observeFilters() {
        qwProductViewModel.getFilters().observe(this, new Observer<List<FilterItem>>() {
            @Override
            public void onChanged(List<FilterItem> filterItems) {
                filterAdapter.setData(filterItems);
            }
        });
        // Starts the QW search. Filters reach the side panel through the observer above, and
        // products reach any fragment that gets QWProductViewModel from this activity.
        qwProductViewModel.setKeyword(searchKey).refresh();
    }

    private void setupTabs() {
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), searchKey);
        mViewPager.setAdapter(pagerAdapter);
        // 设置缓存个数
        mViewPager.setOffscreenPageLimit(pagerAdapter.getPageCount());


        // Starts the TB search, whose products the fragments use as recommendations for empty
        // lists.
        tbAndTmViewModel.setKeyword(searchKey).refresh();

        mTVTitle.setText(searchKey);
        // This creates one tab per pager page, and the loop below then gives each tab its custom
        // view.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(this, i, currentTab == i));
            }
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
            }
        });
        // getCustomView is dereferenced directly, which relies on the loop above having set a
        // custom view on every tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(SearchResources.SearchViewIds.sort_view).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(SearchResources.SearchViewIds.sort_view).setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * The view is inflated without a parent, and its title gets bold text and a selected-state
     * color list. Indices 0 to 2 get fixed titles, and any other index keeps the layout's text.
     * The isSelected value sets both the view's selected state, which drives the text color, and
     * the sort indicator's visibility.
     */
    public View createTabView(Context context, int index, boolean isSelected) {
        View tabView;
        TextView title;
        tabView = LayoutInflater.from(context).inflate(SearchResources.SearchLayoutIds.search_item_tab_layout, null);
        title = tabView.findViewById(SearchResources.SearchViewIds.sort_tv);
        title.getPaint().setFakeBoldText(true);
        title.setTextColor(getTitleColorList(context));
        switch (index) {
            case 0:
                title.setText("全网比价");
                break;
            case 1:
                title.setText("值得买");
                break;
            case 2:
                title.setText("淘神券");
                break;
        }
        tabView.setSelected(isSelected);
        tabView.findViewById(SearchResources.SearchViewIds.sort_view).setVisibility(isSelected ? View.VISIBLE : View.GONE);
        return tabView;
    }


    private ColorStateList getTitleColorList(Context context) {
        int color;
        // API 23 and above use the getColor overload that takes a theme, passing null. Older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = context.getResources().getColor(SearchResources.SearchColorIds.search_titleText, null);
        } else {
            color = context.getResources().getColor(SearchResources.SearchColorIds.search_titleText);
        }
        return createTabColorList(context, color);
    }

    /**
     * Returns colorMain for the selected state and the given color otherwise.
     */
    private ColorStateList createTabColorList(Context context, int color) {
        int selectedColor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            selectedColor = context.getResources().getColor(SearchResources.SearchColorIds.colorMain, null);
        } else {
            selectedColor = context.getResources().getColor(SearchResources.SearchColorIds.colorMain);
        }
        int[] colors = new int[]{
                selectedColor,
                color
        };
        // ColorStateList takes the first matching entry, so the empty state set must come last
        // because it matches every state.
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{};
        return new ColorStateList(states, colors);
    }

    @OnClick(SearchResources.SearchViewIds.back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onChildItemClick(FilterItem pItem, FilterItem childItem, boolean selected) {
        childItem.keyPath = pItem.keyPath;
        // Logged at error level on every tap.
        Log.e("SearchResultActivity", "onChildItemClick: getProducts===" + childItem.key + "_" + childItem.name);

        if (!selected) {
            qwProductViewModel.selectItem(childItem);

            for (int i = 0; i < qwProductViewModel.getSelectedItems().size(); i++) {
                qwProductViewModel.updateFilter(qwProductViewModel.getSelectedItems().get(i));
            }
        } else {
            qwProductViewModel.deselectItem(childItem);
            childItem.key = "";
            qwProductViewModel.updateFilter(childItem);
        }

        qwProductViewModel.refresh();
    }

}
