/*
 * Shows search results grouped by market: a header of market tabs, a view pager with one page per
 * market, and a side drawer listing product kinds to filter by. The intent extras read in
 * getLayoutRes set up the presenter and page adapter, and setListener then wires the views and
 * asks the presenter for markets. The presenter answers through onMarketsSuccess, onMarketError,
 * onKindSuccess and onAllProducts, which fill the tabs, pages and drawer. Kind choices in the
 * drawer become MessageEvent objects handed to the current market page. EventBus posts of the same
 * type switch the drawer adapter's status. Back navigation depends on type and the fromScan and
 * fromCategory flags.
 */
package com.telriro.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velladex.base.model.CateGory;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.QWProduct;
import com.velladex.base.ui.BJGFragment;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.LogUtil;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.util.ToastUtil;
import com.velladex.base.widget.CommonViewPager;
import com.velladex.base.widget.GWDHeaderTableLayout;
import com.velladex.base.widget.LinearSpacingItemDecoration;
import com.velladex.base.widget.StatePageView;
import com.ralrovik.common.util.PermissionUtilNew;
import com.telriro.search.adapter.KindAdapter;
import com.telriro.search.adapter.SearchPageAdapter;
import com.telriro.search.base.SearchBaseActivity;
import com.telriro.search.contract.SearchByMarketContract;
import com.telriro.search.model.HistoryItem;
import com.telriro.search.model.HistoryProvider;
import com.telriro.search.presenter.SearchResultHomePresenter;
import com.telriro.search.ui.fragment.SearchMarketFragment;
import com.telriro.search.ui.fragment.SearchProductFragment;
import com.wyjson.router.GoRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商场结果页
 */
public class SearchByMarketHomeActivity extends SearchBaseActivity implements SearchByMarketContract.SearchRelutHomeView, GWDHeaderTableLayout.OnItemTypeClickListener, KindAdapter.OnItemChildKindClickListener {
    public static final String SENDNON = "NONE";
    public static final String SENDNOTNON = "NOTNONE";
    /**
     * Used as the name of every MessageEvent this activity builds, so receivers can tell where an
     * event came from.
     */
    private static final String DOMAIN = "SearchByMarketHomeActivity";

    ConstraintLayout mAppBarLayout;
    ConstraintLayout msvActSearchTv;
    ConstraintLayout mClEditText;
    GWDHeaderTableLayout mHeaderTableLayout;
    CommonViewPager mViewPager;
    LinearLayout slipLayout;
    TextView mTVTitle;
    AppCompatImageView mIvPhoto;
    StatePageView statePageView;
    private String word;

    private SearchPageAdapter mAdapter;

    /**
     * Defaults to 2 when the extra is absent; only the value 3 changes back navigation, sending
     * the user to SearchHomeActivity.
     */
    private int type;//跳转到搜索界面的类型
    private SearchResultHomePresenter presenter;
    private boolean fromCoupon;
    FrameLayout frameLayout;
    RecyclerView mRVKind;
    private boolean fromScan;
    private boolean fromCategory;
    private CateGory category;// 从分类搜索商场返回的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onMessageEvent receive posts; it is undone in onDestroy, so the pair
        // must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutRes() {
        // Intent extras are read here, not in onCreate, so word, flags, presenter and mAdapter
        // already exist when initView and setListener run.
        word = getIntent().getStringExtra("_search_title");
        type = getIntent().getIntExtra("_search_from_type", 2);
        category = getIntent().getParcelableExtra("_category_item");
        fromCoupon = getIntent().getBooleanExtra("_from_taobao", false);//从二次搜索界面到淘宝
        fromScan = getIntent().getBooleanExtra("_from_scan", false);//扫一扫从调到搜索
        fromCategory = getIntent().getBooleanExtra("_from_category", false);//分类搜索
        presenter = new SearchResultHomePresenter();
        addPresenter(presenter);
        // The page adapter gets the search word up front; its pages are filled later by
        // updateFragments once markets arrive.
        mAdapter = new SearchPageAdapter(getSupportFragmentManager(), word);
        StatusUtil.setStatusBarDarkMode(this, true);
        return com.telriro.search.R.layout.search_activity_by_market1;
    }

    @Override
    protected void initView() {
        super.initView();
        mAppBarLayout = findViewById(com.telriro.search.R.id.appbar);
        msvActSearchTv = findViewById(com.telriro.search.R.id.cl_act_search_TV_search);
        mClEditText = findViewById(com.telriro.search.R.id.cl_edit_text);
        mHeaderTableLayout = findViewById(com.telriro.search.R.id.search_header_table_layout);
        mViewPager = findViewById(com.telriro.search.R.id.search_view_pager);
        statePageView = findViewById(com.telriro.search.R.id.state_page_view);
        mTVTitle = findViewById(com.telriro.search.R.id.act_search_TV_search);
        mIvPhoto = findViewById(com.telriro.search.R.id.iv_photo);
        frameLayout = findViewById(com.telriro.search.R.id.fragment_framelayout);
        mRVKind = findViewById(com.telriro.search.R.id.kind_recycler_view);
        slipLayout = findViewById(com.telriro.search.R.id.search_slip_layout);
        // The drawer's reset button acts only when the visible page is a SearchProductFragment;
        // the instanceof check also rejects a null item.
        findViewById(com.telriro.search.R.id.kind_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment item = mAdapter.getItem(mViewPager.getCurrentItem());
                if (item != null && item instanceof SearchProductFragment) {
                    ((SearchProductFragment) item).onKindClick(false);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        // The app bar and the kind list are each pushed down by the status bar height, so their
        // content starts below the status bar.
        ConstraintLayout.LayoutParams appLp = (ConstraintLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        appLp.topMargin = LayoutUtils.statusBarHeight(getApplicationContext());
        mAppBarLayout.setLayoutParams(appLp);

        LinearLayout.LayoutParams rvLp = (LinearLayout.LayoutParams) mRVKind.getLayoutParams();
        rvLp.topMargin = LayoutUtils.statusBarHeight(getApplicationContext());
        mRVKind.setLayoutParams(rvLp);

        DrawerLayout.LayoutParams slipParams = (DrawerLayout.LayoutParams) slipLayout.getLayoutParams();
        // The drawer is the screen width minus 54dp; on a 1080px-wide screen where 54dp is 162px,
        // it is 918px wide.
        slipParams.width = LayoutUtils.screenWidth(this) - LayoutUtils.dpToPx(this, 54.0F);
        slipLayout.setLayoutParams(slipParams);

        mHeaderTableLayout.setOnItemTypeClickListener(this);
        mHeaderTableLayout.setDividerItemDecoration(new LinearSpacingItemDecoration(LayoutUtils.dpToPx(this, 10.0F), 0));

        mTVTitle.setText(word);

        // The pager stays hidden until onMarketsSuccess has data to show.
        mViewPager.setVisibility(View.GONE);
        mViewPager.setAdapter(mAdapter);
        kindAdapter = new KindAdapter(this);
        kindAdapter.setOnItemChildKindClickListener(this);
        mRVKind.setLayoutManager(new LinearLayoutManager(this));
        mRVKind.setAdapter(kindAdapter);

        mClEditText.setOnClickListener(view -> onSearchWordDelete());
        mIvPhoto.setOnClickListener(v -> {
            PermissionUtilNew.getCameraPermission(this, new PermissionUtilNew.Callback() {
                @Override
                public void onPermissionGetDone(boolean suc) {
                    if (suc) {
                        GoRouter.getInstance().build("/bjg_zxing/ui/capture").go();
                    } else {
                        ToastUtil.show(SearchByMarketHomeActivity.this
                                , "要使用扫码功能请允许获取相机权限");
                    }
                }
            });
        });
        // Swiping keeps the header tab selection in step with the page and logs a tab point; the
        // cast assumes the header's items are FilterItem objects in page order.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                mHeaderTableLayout.setSelected(i);
                onUploadPoint((FilterItem) mHeaderTableLayout.getFilterItems().get(i));
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The loading state stays up until onMarketsSuccess hides it or onMarketError replaces it.
        statePageView.show(StatePageView.State.loading);
        mHeaderTableLayout.setVisibility(View.VISIBLE);

        // The category is passed to the presenter only when the category flag is set and an item
        // was actually sent.
        if (fromCategory) {
            if (category != null) {
                presenter.setCateGory(category);
            }
        }

        // Results return through onMarketsSuccess or onMarketError.
        presenter.getMarkets(this.word);
        frameLayout.setVisibility(View.GONE);

        if (fromScan) {
            // a blank scanned word is not saved and skips the rest of the setup
            if (word == null || word.trim().length() == 0) {
                return;
            }
            // Only words that came from a scan are stored in search history, as title-type entries
            // stamped with the current time.
            HistoryProvider provider = new HistoryProvider(this);
            provider.saveHistory(new HistoryItem(word, word, HistoryItem.Type.TITLE, System.currentTimeMillis()));
        }
        findViewById(com.telriro.search.R.id.back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * After a network re-login the state page returns to loading and markets are fetched again;
     * the null checks cover calls made before the views or presenter exist.
     */
    @Override
    protected void reloginOfNetSuccess() {
        super.reloginOfNetSuccess();
        if (statePageView != null) {
            statePageView.show(StatePageView.State.loading);
        }
        if (presenter != null) {
            presenter.getMarkets(word);
        }
    }

    /**
     * Same refetch as after re-login, triggered by a data reload request.
     */
    @Override
    public void onReLoadData() {
        super.onReLoadData();
        if (statePageView != null) {
            statePageView.show(StatePageView.State.loading);
        }
        if (presenter != null) {
            presenter.getMarkets(word);
        }
    }

    /**
     * A failed reload shows the empty page with the base empty icon and the no-result tip.
     */
    @Override
    public void onReLoadDataFailed() {
        super.onReLoadDataFailed();
        if (statePageView == null) {
            return;
        }
        statePageView.show(StatePageView.State.empty);
        statePageView.getEmptyPage().imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_icon);
        statePageView.getEmptyPage().text1.setText(com.telriro.search.R.string.search_result_empty_tip);
    }

    /**
     * Each missing piece (pager, adapter, pages, a fragment at the current index, a BJGFragment
     * type) falls back to the base result. Otherwise the visible page is asked for its own current
     * fragment, so a nested page can answer.
     */
    @Override
    public BJGFragment getCurrentFragment() {
        if (mViewPager == null) {
            return super.getCurrentFragment();
        }
        if (mAdapter == null) {
            return super.getCurrentFragment();
        }
        if (mAdapter.getCount() <= 0) {
            return super.getCurrentFragment();
        }
        Fragment fragment = mAdapter.getItem(mViewPager.getCurrentItem());
        if (fragment == null) {
            return super.getCurrentFragment();
        }
        if (!(fragment instanceof BJGFragment)) {
            return super.getCurrentFragment();
        }

        return ((BJGFragment) fragment).getCurrentFragment();
    }

    /**
     * AntiShake.check returning true drops a repeated click on the same view id. For type 3 the
     * search home screen opens; otherwise the scanner reopens when fromScan is set, and search
     * home reopens in category mode when fromCategory is set. Both can fire at once, and the
     * activity always finishes.
     */
    public void onBack(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (type != 3) {
            if (fromScan) {
                GoRouter.getInstance().build("/bjg_zxing/ui/capture").go();
            }
            if (fromCategory) {
                GoRouter.getInstance().build("/bjg_search/search/home").withBoolean("_from_category", true)
                        .withString("_search_title", word).go();
            }
        } else {
            startActivity(new Intent(this, SearchHomeActivity.class));
        }
        finish();
    }

    /**
     * Tapping the search text area just closes this page, returning to whatever screen opened it.
     */
    public void onSearchWordDelete() {
        finish();
    }

    /**
     * Like onBack, but without the category route.
     */
    public void onBack2(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (type != 3) {
            if (fromScan) {
                GoRouter.getInstance().build("/bjg_zxing/ui/capture").go();
            }
        } else {
            startActivity(new Intent(this, SearchHomeActivity.class));
        }
        finish();
    }

    /**
     * Coming from a scan, the system back key reopens the scanner before finishing; otherwise
     * normal back handling applies.
     */
    @Override
    public void onBackPressed() {
        if (fromScan) {
            GoRouter.getInstance().build("/bjg_zxing/ui/capture").go();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onMarketsSuccess(List<FilterItem> data) {
        // The data list must not be null, because requireNonNull throws NullPointerException. An
        // empty list logs no tab point.
        mViewPager.setVisibility(View.VISIBLE);
        // setData runs before the empty check, so the header is cleared even when it is then
        // hidden.
        mHeaderTableLayout.setData(data);
        mHeaderTableLayout.setVisibility(data == null || data.isEmpty() ? View.GONE : View.VISIBLE);

        mAdapter.updateFragments(data,category);
        // The offscreen limit equals the market count, so every market page stays alive while the
        // user swipes between them.
        mViewPager.setOffscreenPageLimit(Objects.requireNonNull(data).size());

        // setFromCoupon returns the tab it picked, or -1, in which case the first tab is selected.
        int index = mHeaderTableLayout.setFromCoupon(fromCoupon);
        if (index == -1) {
            mHeaderTableLayout.setSelected(0);
        }
        statePageView.hide();

        // The success point is logged even for an empty list.
        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SearchModel.CLICK_SEARCH_BAR_SEARCH_RESULT_SUCCESS, null);
        if (!data.isEmpty()) {
            // The tab point names the picked market when the index is in range, else the first;
            // with index 5 and three markets, data.get(0) is logged.
            onUploadPoint(index != -1 && index < data.size() ? data.get(index) : data.get(0));
        }
    }

    KindAdapter kindAdapter;
    @Override
    public void onKindSuccess(List<FilterItem> kinds) {
        // A null list is ignored; otherwise the same kinds go to both the page adapter and the
        // drawer list.
        if (kinds != null) {
            mAdapter.setAllKinds(kinds);
            kindAdapter.setKinds(kinds);
        }
    }

    /**
     * Logs the market tab point with the market's key and name as the only two parameters.
     */
    private void onUploadPoint(FilterItem filter) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("marketId", filter.key);
        map.put("marketName", filter.name);
        BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SearchModel.CLICK_SEARCH_MARKET_TAB, map);
    }

    /**
     * Both the pager and the header are hidden first. Code 1004 is treated as an empty result and
     * logs the error point. Any other code shows the network error page, whose text2 retries the
     * market request.
     */
    @Override
    public void onMarketError(int code, String message) {
        mViewPager.setVisibility(View.GONE);
        mHeaderTableLayout.setVisibility(View.GONE);
        if (code != 1004) {
            statePageView.show(StatePageView.State.neterr);
            statePageView.getErrorPage().text2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statePageView.show(StatePageView.State.loading);
                    presenter.getMarkets(word);
                }
            });
        } else {
            statePageView.show(StatePageView.State.empty);
            statePageView.getEmptyPage().imageView.setImageResource(com.velladex.base.R.mipmap.base_empty_icon);
            statePageView.getEmptyPage().text1.setText(getString(com.telriro.search.R.string.search_result_empty_tip));
            BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SearchModel.CLICK_SEARCH_BAR_SEARCH_RESULT_ERROR, null);
        }
    }

    @Override
    public void onAllProducts(List<QWProduct> products) {
        // Products are only forwarded to the page adapter; nothing on screen is refreshed here.
        mAdapter.setAllProducts(products);

    }

    @Override
    public void onItemTypeClick(int recommendPosition) {
        // Moving the pager fires onPageSelected, which syncs the header and logs the tab point.
        mViewPager.setCurrentItem(recommendPosition);
    }

    @Override
    public void onItemChildKindClick(FilterItem parent, FilterItem child, int position) {
        // Nothing happens until the pager has a market at the current index.
        FilterItem selectedMarketItem = mAdapter.getMarket(mViewPager.getCurrentItem());
        if (selectedMarketItem == null) {
            return;
        }
        MessageEvent messageEvent = new MessageEvent(selectedMarketItem.key, DOMAIN, parent, child);
        // The event carries the whole checked list from the drawer, not just the clicked child.
        messageEvent.childList = kindAdapter.getCheckedList();
        onKindChecked(messageEvent);
    }

    public void kindReset() {
        LogUtil.d(TAG, "kindReset: 回调成功");
        FilterItem selectedMarketItem = mAdapter.getMarket(mViewPager.getCurrentItem());
        if (selectedMarketItem == null) {
            return;
        }

        // Null parent and child with an empty list tell the current market page that no kind is
        // selected.
        MessageEvent event = new MessageEvent(selectedMarketItem.key, DOMAIN, null, null);
        event.childList = new ArrayList<>();
        onKindChecked(event);
    }

    public void kindSure() {

    }

    /**
     * Only a SearchMarketFragment page receives kind changes; other page types ignore them.
     */
    private void onKindChecked(MessageEvent event) {
        Fragment fragment = mAdapter.getItem(mViewPager.getCurrentItem());
        if (fragment instanceof SearchMarketFragment) {
            ((SearchMarketFragment) fragment).onKindChecked(event);
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. A position of -1 sets the drawer
     * adapter's status to 0, any other position sets it to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getPosition() == -1) {
            kindAdapter.status = 0;
        } else {
            kindAdapter.status = 1;
        }
    }

    /**
     * Carries the market id, the sender's name, the clicked parent and child kinds and the checked
     * list. kinds and position are set only through setters, so position is 0 unless set.
     */
    public static class MessageEvent {
        public String siteId;
        public List<FilterItem> childList;
        public String name;
        public FilterItem parent;
        public FilterItem child;
        private List<FilterItem> kinds;
        private int position;

        public void setKinds(List<FilterItem> kinds) {
            this.kinds = kinds;
        }

        public List<FilterItem> getKinds() {
            return kinds;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public MessageEvent(String siteId, String name, FilterItem parent, FilterItem child) {
            this.siteId = siteId;
            this.name = name;
            this.parent = parent;
            this.child = child;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
