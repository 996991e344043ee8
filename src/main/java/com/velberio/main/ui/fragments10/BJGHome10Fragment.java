/*
 * Runs a home screen that shows a search bar, a scan entry, help entries and a rotating
 * notification line, and after a delayed start adds a two-page pager of sub-lists switched by
 * bottom tabs. bindView looks up the views and sets their margins while the app bar is pinned and
 * the pager is hidden. The first onResume schedules an 800 ms timer whose main-thread callback
 * builds the child pages, shows the bottom tabs, makes the app bar scrollable and attaches the
 * adapter. From then on the app bar offset listener sets the toolbar alpha and passes the collapse
 * state to the visible page. EventBus registration in onCreate is undone in onDestroy, which also
 * cancels the timer.
 */
package com.velberio.main.ui.fragments10;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velberio.main.R;
import com.velberio.main.adapter.HomeSubPagerAdapter;
import com.velberio.main.common.ManiConfig;
import com.velberio.main.common.data.BaseFragmentData;
import com.velberio.main.impl.ScanPermissionImpl;
import com.velberio.main.model.HomeModel;
import com.velberio.main.widget.VerticalTextview;
import com.velladex.base.behavior.AppBarState;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.mvp.CommonBaseMVPFragment;
import com.velladex.base.ui.BJGFragment;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.KeyboardUtil;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.widget.CommonViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BJGHome10Fragment extends CommonBaseMVPFragment {

    View mToolBarBg;
    ImageView mScanImageView;
    ImageView mSearchImageView;
    ConstraintLayout mAutoLayout;
    ImageView mLogoImageView;
    ImageView mIVLabelTopImage; // 页面顶部标签
    ImageView mIVHomeBGImage; // 页面布景图
    AppBarLayout mAppBarLayout;
    ConstraintLayout mTopView;

    CommonViewPager viewPager;

    View mStatusView;

    ViewGroup mSearchBarLayout;

    EditText mEditText;
    TextView mDemoView;
    TextView mSearchButton;

    ConstraintLayout mThreeStepLayout;

    VerticalTextview mNotificationTV;

    /**
     * Index of the highlighted bottom tab. It starts at 0, which matches the pager's first item,
     * so selectSubTab(0) does nothing until another tab has been chosen.
     */
    private int selectTab;
    /**
     * Pixel distance over which the toolbar fades in. It stays 0 until initViews runs, and the
     * offset listener ignores events while it is 0, which also keeps the alpha formula from
     * dividing by zero.
     */
    private int appBarScrollDistance;
    /**
     * Seeded in onCreate from the child fragment manager, which may already hold children the
     * framework restored, so initFragments reuses those instead of adding duplicates.
     */
    private List<Fragment> mFragments;
    private HomeSubPagerAdapter pagerAdapter;

    ConstraintLayout mBottomLayout;
    ViewGroup mContentLayout;

    /**
     * Updated only by the app bar offset listener and read by getAppBarState and
     * setParentAppBarState.
     */
    private AppBarState appBarState = AppBarState.EXPAND;
    /**
     * Handle of the pending start-up timer, disposed in onDestroy so its callback cannot touch
     * views after the fragment is gone.
     */
    private Disposable delayDispose;
    private boolean firstRequestDone;

    /**
     * Built lazily by initBottomViews(false): index 0 is the sort tab and index 1 the history tab,
     * the same order as the pager pages. selectSubTab dereferences both arrays, so they must exist
     * before any tab switch.
     */
    private View[] bgViews;
    private TextView[] titleViews;

    /**
     * Created on the first scan click. Permission callbacks are forwarded only once it exists.
     */
    private ScanPermissionImpl scanPermissionImpl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check prevents a second register call, which EventBus would reject with an
        // exception. Sticky events are delivered during register, before bindView has looked up
        // any views.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mFragments = getChildFragmentManager().getFragments();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.main_fragment_bjg_home_10_layout;
    }

    @Override
    protected void bindView(final View view) {
        super.bindView(view);
        // Only the view lookup runs here. Listeners come later in setListener, and the pager stays
        // empty until the delayed timer fires.
        StatusUtil.setStatusBarDarkMode(requireActivity(), false);

        mIVLabelTopImage = view.findViewById(R.id.label_icon);
        mIVHomeBGImage = view.findViewById(R.id.main_10_home_bg_image);
        mContentLayout = view.findViewById(R.id.content_layout);
        mStatusView = view.findViewById(R.id.main_10_status_bg);
        mSearchBarLayout = view.findViewById(R.id.search_bar_layout);
        mToolBarBg = view.findViewById(R.id.main_10_home_tool_bar_bg);
        mScanImageView = view.findViewById(R.id.main_10_home_scan_img);
        mLogoImageView = view.findViewById(R.id.main_10_home_logo_img);
        mTopView = view.findViewById(R.id.main_10_home_top_view);
        mAppBarLayout = view.findViewById(R.id.main_10_home_app_bar_layout);
        mEditText = view.findViewById(R.id.main_10_home_edit_text);
        mDemoView = view.findViewById(R.id.main_10_home_demo_view);
        mSearchButton = view.findViewById(R.id.main_10_home_search_button);
        mThreeStepLayout = view.findViewById(R.id.main_10_home_three_help_layout);
        mBottomLayout = view.findViewById(R.id.main_10_home_bottom_layout);

        viewPager = view.findViewById(R.id.main_10_common_view_pager);
        mNotificationTV = view.findViewById(R.id.notification_tv);

        mBottomLayout.setBackgroundColor(Color.WHITE);
        initViews();

        // Pins the app bar at full height with no scroll flags while the pager is hidden.
        // initFragments enables scrolling once the pages exist.
        setAppBarCanScroll(false);

        // Builds the two lines that the notification view rotates through: a string resource and a
        // fixed promotional line.
        ArrayList<String> listTv = new ArrayList<>();
        listTv.add(getString(R.string.main_10_home_notification));
        listTv.add("红包、优惠券覆盖全网近90%商品");
        mNotificationTV.setText(10, 0, Color.parseColor("#A2A2A2"));
        mNotificationTV.setTextList(listTv);
        // Hold time and animation time are given in milliseconds; the cycling itself starts in
        // onResume and stops in onPause.
        mNotificationTV.setTextStillTime(1800L);
        mNotificationTV.setAnimTime(300);
    }

    /**
     * Shows the hint "试试：<query>" when the config holds a demo query and hides it otherwise. It
     * runs on each resume and on the sticky config event, so a value that arrives after the first
     * load still appears.
     */
    private void initQueryDemo() {
        String query = ConfigManager.shared().configString(ConfigManager.Config.QueryDemo);
        if (!TextUtils.isEmpty(query)) {
            mDemoView.setVisibility(View.VISIBLE);
            mDemoView.setText(String.format("试试：%s", query));
        } else {
            mDemoView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // verticalOffset is 0 when fully expanded and grows more negative as the bar collapses,
        // down to -getTotalScrollRange().
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (appBarScrollDistance == 0) {
                // ignore
                return;
            }
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                appBarState = AppBarState.COLLAPSED;
            } else if (verticalOffset == 0) {
                appBarState = AppBarState.EXPAND;
            } else {
                appBarState = AppBarState.IDLE;
            }
            // Sends the state on every offset change, not only on transitions, so the current page
            // always has the latest state.
            setParentAppBarState();
            int top = Math.abs(verticalOffset);
            // Simplifies to alpha = top / distance. With distance 120 px and top 30: percent =
            // (120 - 30) / 120 = 0.75 and alpha = 0.25. At top 0 the toolbar is fully transparent,
            // and past 120 px the value exceeds 1 and is clamped.
            float percent = -(top - appBarScrollDistance) * 1.0f / appBarScrollDistance;
            float alpha = 1 - percent;
            setToolbarAlpha(alpha);
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setCurrentItem inside selectSubTab fires this callback again, but by then
                // selectTab already equals position, so the nested call returns at once.
                selectSubTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        rootView.findViewById(R.id.search_bar)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickSearch(v);
                    }
                });

        rootView.findViewById(R.id.main_10_home_scan_img)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickScanCode(v);
                    }
                });

        rootView.findViewById(R.id.main_10_home_auto_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickAutoLayout(v);
                    }
                });

        // The sort and history labels share one handler, which tells them apart by view id.
        rootView.findViewById(R.id.main_10_home_sort_tv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickBottomTab(v);
                    }
                });

        rootView.findViewById(R.id.main_10_home_history_tv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickBottomTab(v);
                    }
                });

        rootView.findViewById(R.id.main_10_home_demo_view)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickDemoView(v);
                    }
                });

        rootView.findViewById(R.id.main_10_home_search_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickSearchButton(v);
                    }
                });


        // The tip text and the surrounding help layout open the same help page.
        rootView.findViewById(R.id.find_coupon_three_tip_tv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickThreeHelp(v);
                    }
                });

        rootView.findViewById(R.id.main_10_home_three_help_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickThreeHelp(v);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusUtil.setStatusBarDarkModeNew(this, false);


        // Runs only once per fragment instance (see firstRequestDone), so later resumes do not
        // rebuild the pager.
        onDelayDataSuccess();
        // Auto-scroll is started on every resume and stopped in onPause, so the rotation runs only
        // while the fragment is resumed.
        mNotificationTV.startAutoScroll();
        initQueryDemo();
    }

    @Override
    public void onPause() {
        super.onPause();
        mNotificationTV.stopAutoScroll();
    }

    public void onClickSearch(View view) {
        // Returns early when AntiShake.check reports this view id. Otherwise it logs the click and
        // opens the search home route.
        if (AntiShake.check(view.getId())) {
            return;
        }
        BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.Index.INDEX_SEARCH_CLICK, null);
        GoRouter.getInstance().build("/bjg_search/search/home").go();
    }

    public void onClickScanCode(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Index.INDEX_SCAN_CLICK, null);

        // The handler is bound to REQUEST_SCAN_CODE. The permission result comes back through
        // permissionSuccess or permissionFail, since this fragment is passed as the callback.
        if (scanPermissionImpl == null) {
            scanPermissionImpl = new ScanPermissionImpl(getContext(), ManiConfig.RequestCodeConfig.REQUEST_SCAN_CODE);
        }
        permissionUtil.requestPermission(ManiConfig.PermissionConfig.ScanPermissions, ManiConfig.RequestCodeConfig.REQUEST_SCAN_CODE, this);
    }

    @Override
    public void permissionSuccess(int requestCode) {
        // The null check covers a permission result that arrives before any scan click has created
        // the handler.
        if (scanPermissionImpl != null) {
            scanPermissionImpl.permissionSuccess(requestCode);
        }
    }

    @Override
    public void permissionFail(int requestCode) {
        if (scanPermissionImpl != null) {
            scanPermissionImpl.permissionFail(requestCode);
        }
    }

    public void onClickAutoLayout(View view) {
        if (AntiShake.check(view)) {
            return;
        }

        BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Other.AUTO_LAYOUT_CLICK, null);
        GoRouter.getInstance()
                .build("/bjg_main/home/10/auto/act").go();
    }

    public void onClickBottomTab(View view) {
        if (AntiShake.check(view)) {
            return;
        }
        int id = view.getId();
        // Maps the sort label to page 0 and the history label to page 1. Any other id only passes
        // the AntiShake check and then does nothing.
        if (id == R.id.main_10_home_sort_tv) {
            BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Index.INDEX_TAB_QUERY_SORT_CLICK, null);
            selectSubTab(0);
        } else if (id == R.id.main_10_home_history_tv) {
            BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Index.INDEX_TAB_SEARCH_HISTORY_CLICK, null);
            selectSubTab(1);
        }
    }

    public void onClickDemoView(View view) {
        if (AntiShake.check(view)) {
            return;
        }
        BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Index.INDEX_DEMO_LINK_CLICK, null);

        String query = ConfigManager.shared().configString(ConfigManager.Config.QueryDemo);
        // If the config has no demo query, the edit text keeps whatever the user typed, and the
        // search below uses that text.
        if (!TextUtils.isEmpty(query)) {
            mEditText.setText(query);
        }
        clearEditFocus();
        // Reuses the search button flow, so the demo query goes to the same product route as a
        // typed one.
        onClickSearchButton(mSearchButton);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHomeModelMessageGetDone(HomeModel.MessageEvent message) {
        // Registration in onCreate can deliver this event before bindView; mDemoView is then null
        // and the hint is filled by initQueryDemo in onResume instead.
        if (message == null) {
            return;
        }
        if (HomeModel.MessageEvent.QueryDemo == message.getCode() && mDemoView != null) {
            initQueryDemo();
        }
        // Removing the sticky event stops EventBus from delivering it again at the next
        // registration.
        EventBus.getDefault().removeStickyEvent(message);
    }

    public void onClickSearchButton(View view) {
        if (AntiShake.check(view)) {
            return;
        }
        // Uses the trimmed input, falls back to the demo query when the input is empty, and
        // otherwise passes the empty string on unchanged.
        String url = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            String query = ConfigManager.shared().configString(ConfigManager.Config.QueryDemo);
            if (!TextUtils.isEmpty(query)) {
                url = query;
            }
        }
        // Both history flags are set to true, so every search started here, typed or demo, is
        // passed on as a history search.
        GoRouter.getInstance().build("/bjg_detail/product/all")
                .withString("_product_url", url)
                .withBoolean("_need_add_search_history", true)
                .withBoolean("_is_search_history", true)
                .go();
    }

    public void onClickThreeHelp(View view) {
        if (AntiShake.check(view)) {
            return;
        }
        BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Index.INDEX_USER_HELP_CLICK, null);
        GoRouter.getInstance().build("/bjg_help/help/step").go();
    }

    private void initViews() {

        // init layout top margin
        ConstraintLayout.LayoutParams searchBarLayoutParams = (ConstraintLayout.LayoutParams) mSearchBarLayout.getLayoutParams();

        // Pushes the search bar below the status bar, since the layout draws under it.
        searchBarLayoutParams.topMargin = LayoutUtils.statusBarHeight(getContext());
        mSearchBarLayout.setLayoutParams(searchBarLayoutParams);

        // When needMarginTop returns true, the background image, the label and the content each
        // move down by the status bar height. The label moves by only half of it: with a 72 px bar
        // it gets 36 px plus qb_px_78.
        if (needMarginTop()) {
            ConstraintLayout.LayoutParams bgImageParams = (ConstraintLayout.LayoutParams) mIVHomeBGImage.getLayoutParams();
            bgImageParams.height = LayoutUtils.statusBarHeight(getContext()) + getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_247);
            mIVHomeBGImage.setLayoutParams(bgImageParams);

            ConstraintLayout.LayoutParams labelTopImageParams = (ConstraintLayout.LayoutParams) mIVLabelTopImage.getLayoutParams();
            labelTopImageParams.topMargin = LayoutUtils.statusBarHeight(getContext()) / 2 + getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_78);
            mIVLabelTopImage.setLayoutParams(labelTopImageParams);

            ConstraintLayout.LayoutParams contentLayoutParams = (ConstraintLayout.LayoutParams) mContentLayout.getLayoutParams();
            contentLayoutParams.topMargin = LayoutUtils.statusBarHeight(getContext()) + getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_208);
            mContentLayout.setLayoutParams(contentLayoutParams);
        }


        // Read from a dimension resource, so the fade distance scales with screen density. The
        // offset listener depends on it being set here before any scroll.
        appBarScrollDistance = getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_60);

        // The collapsed toolbar height: 45 dp plus the status bar, for example 135 + 72 = 207 px
        // at density 3. Under EXIT_UNTIL_COLLAPSED the bar stops collapsing at this height.
        int minHeight = LayoutUtils.dpToPx(getContext(), 45) + LayoutUtils.statusBarHeight(getContext());
        mTopView.setMinimumHeight(minHeight);

        // Tabs and pager start hidden. Because of this, neither tab clicks nor page swipes can
        // reach selectSubTab before the arrays exist.
        initBottomViews(true);
    }

    private void initBottomViews(boolean needHideBottom) {
        if (needHideBottom) {
            mBottomLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            // The null checks make repeated calls reuse the arrays instead of looking the views up
            // again.
            if (bgViews == null) {
                View sortView = rootView.findViewById(R.id.main_10_home_sort_view);
                View historyView = rootView.findViewById(R.id.main_10_home_history_view);
                bgViews = new View[2];
                bgViews[0] = sortView;
                bgViews[1] = historyView;
            }
            if (titleViews == null) {
                TextView sortTitleView = rootView.findViewById(R.id.main_10_home_sort_tv);
                TextView historyTitleView = rootView.findViewById(R.id.main_10_home_history_tv);
                titleViews = new TextView[2];
                titleViews[0] = sortTitleView;
                titleViews[1] = historyTitleView;
            }
        }
    }

    /**
     * Must run before initViewPager, which reads pagerAdapter. The bottom views are built first,
     * so the tab arrays exist before the pager can fire onPageSelected.
     */
    private void initFragments() {
        initBottomViews(false);
        setAppBarCanScroll(true);
        pagerAdapter = new HomeSubPagerAdapter(getChildFragmentManager());
        // Creates a sort page and a clip-history page only when no restored children exist. Either
        // way, the same list is handed to the new adapter.
        if (mFragments == null || mFragments.isEmpty()) {
            mFragments = new ArrayList<>();

            BaseProductFragment fragment = new BJGHomeSubFragment();
            fragment.setData(BaseFragmentData.getSortFragmentData());
            mFragments.add(fragment);

            BaseProductFragment clipHistoryFragment = new BJGHomeSubFragment();
            clipHistoryFragment.setData(BaseFragmentData.getClipHistoryFragmentData());
            mFragments.add(clipHistoryFragment);
        }
        pagerAdapter.setFragments(mFragments);
    }

    private void initViewPager() {
        viewPager.setScrollable(true);
        // Set to the adapter's page count, so with two pages both stay attached while swiping.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
    }

    private void setToolbarAlpha(float alpha) {
        // Only the upper bound needs clamping. top is an absolute value, so the formula never
        // gives a negative alpha.
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        mToolBarBg.setAlpha(alpha);
        mLogoImageView.setAlpha(alpha);
        mStatusView.setAlpha(alpha);
    }

    /**
     * WRAP_CONTENT with SCROLL | EXIT_UNTIL_COLLAPSED lets the first child scroll off down to its
     * minimum height. MATCH_PARENT with flags 0 pins the bar over the whole area. Only the first
     * child's flags change.
     */
    public void setAppBarCanScroll(boolean scroll) {
        ViewGroup.LayoutParams params = mAppBarLayout.getLayoutParams();
        if (scroll) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mAppBarLayout.setLayoutParams(params);
        View view = mAppBarLayout.getChildAt(0);
        if (view != null) {
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) view.getLayoutParams();
            if (!scroll) {
                layoutParams.setScrollFlags(0);
            } else {
                layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            }
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public BJGFragment getCurrentFragment() {
        // Falls back to the parent's result while the pager is not built, or when the current page
        // is missing or is not a BJGFragment.
        if (pagerAdapter == null) {
            return super.getCurrentFragment();
        }
        Fragment f = pagerAdapter.getFragment(viewPager.getId(), viewPager.getCurrentItem());
        if (f == null) {
            return super.getCurrentFragment();
        } else if (!(f instanceof BJGFragment)) {
            return super.getCurrentFragment();
        } else {
            return (BJGFragment) f;
        }
    }

    public AppBarState getAppBarState() {
        return appBarState;
    }

    private void setParentAppBarState() {
        if (pagerAdapter != null) {
            Fragment f = pagerAdapter.getFragment(viewPager.getId(), viewPager.getCurrentItem());
            // Only BaseProductFragment pages receive the state; other page types are skipped.
            if (f instanceof BaseProductFragment) {
                ((BaseProductFragment) f).setSubAppBarState(appBarState);
            }
        }
    }

    private void selectSubTab(int index) {
        // Rejects negative indices and values above 2. A repeat of the current index returns
        // early, so swipes and clicks do not loop.
        if (index < 0 || index > 2) {
            return;
        }
        if (selectTab == index) {
            return;
        }
        selectTab = index;
        viewPager.setCurrentItem(selectTab);
        // The chosen tab shows its background view at 15 sp bold. The other tab hides it and drops
        // to 13 sp normal.
        for (int i = 0; i < bgViews.length; i++) {
            if (i == index) {
                bgViews[i].setVisibility(View.VISIBLE);
            } else {
                bgViews[i].setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < titleViews.length; i++) {
            if (i == index) {
                titleViews[i].setTextSize(15);
                titleViews[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                titleViews[i].setTextSize(13);
                titleViews[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    public void onDelayDataSuccess() {
        // firstRequestDone stays true for the life of the instance, so the timer is scheduled at
        // most once.
        if (firstRequestDone) {
            return;
        }
        // The flag is set before the timer is scheduled, so a resume that comes before the timer
        // fires does not schedule a second build.
        firstRequestDone = true;
        if (delayDispose != null) {
            delayDispose.dispose();
        }
        // The timer runs on a new thread, and its result is observed on the main thread because
        // initFragments and initViewPager change views.
        delayDispose = Observable.timer(800, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    initFragments();
                    initViewPager();
                });
    }


    private void clearEditFocus() {
        // 清除焦点
        KeyboardUtil.hideSoftInput(getContext());
        mEditText.clearFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a timer that has not fired yet, so the pager is not built for a destroyed
        // fragment.
        if (delayDispose != null) {
            delayDispose.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void appBarScrollTop() {
        // Expands the bar with animation. The offset listener then reports EXPAND and fades the
        // toolbar back to transparent.
        mAppBarLayout.setExpanded(true, true);
    }
}
