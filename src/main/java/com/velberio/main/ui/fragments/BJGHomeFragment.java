/*
 * Runs the home screen: a collapsing app bar with search, scan, help and a floating-window switch,
 * above a two-page pager with its own bottom tabs. bindView binds views and hides the pager,
 * setListener wires clicks and scroll callbacks, and initData attaches an empty pager adapter and
 * starts a permission check through HomeModel. Each resume starts an 800 ms timer that syncs the
 * switch with the floating-window permission, then fills the pager with a sort page and a
 * clip-history page and shows the bottom tabs. Pager swipes and bottom tab clicks both go through
 * selectSubTab, and app bar scroll state is pushed to whichever sub page is current.
 */
package com.velberio.main.ui.fragments;

import android.Manifest;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velberio.main.R;
import com.velberio.main.adapter.HomeSubPagerAdapter;
import com.velberio.main.common.ManiConfig;
import com.velberio.main.common.data.BaseFragmentData;
import com.velberio.main.databinding.MainFragmentBjgHomeLayoutBinding;
import com.velberio.main.impl.ScanPermissionImpl;
import com.velberio.main.manager.FloatAutoManager;
import com.velberio.main.model.HomeModel;
import com.velberio.main.ui.fragments10.BJGHomeSubFragment;
import com.velberio.main.ui.fragments10.BaseProductFragment;
import com.velberio.main.widget.BJGHomeDialog;
import com.velladex.base.behavior.AppBarState;
import com.velladex.base.mvp.CommonBaseMVPFragment;
import com.velladex.base.ui.BJGFragment;
import com.velladex.base.ui.FlowPermissionActivity;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.util.permission.FloatWindowManager;
import com.velladex.base.widget.CheckBox;
import com.velladex.base.widget.CommonViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BJGHomeFragment extends CommonBaseMVPFragment implements CheckBox.OnCheckedChangedListener, HomeModel.OnHomeCallBackListener, BJGHomeDialog.OnMainDialogClickListener {
    /**
     * Tag carried by the HomeMessageEvent that onClickAutoLayout posts on the default EventBus.
     */
    public static final String CLICK_HOME_AUTO_LAYOUT = "_click_home_auto_layout";

    private static final String TAG = "BJGHomeFragment";

    private MainFragmentBjgHomeLayoutBinding viewBinding;
    /**
     * Bottom tab bar, looked up in bindView and kept hidden until initBottomData runs.
     */
    ConstraintLayout mBottomLayout;
    AppBarLayout mAppBarLayout;
    CoordinatorLayout mCoordinatorLayout;
    TextView mTVTitle;
    CheckBox checkBox;
    View mCheckLayout;
    View mAutoLayout;
    CommonViewPager mViewPager;

    private HomeSubPagerAdapter mSubPagerAdapter;

    private FloatAutoManager floatAutoManager;
    private HomeModel homeModel;

    private FlowPermissionActivity flowPermissionActivity;

    /**
     * Handle of the pending 800 ms resume timer; it is disposed on pause and before each new
     * timer, so at most one is pending.
     */
    private Disposable delayDispose;

    /**
     * Index of the highlighted sub tab; it starts at 0, matching the first pager page, and lets
     * selectSubTab skip repeated selections.
     */
    private int selectTab;
    /**
     * Per-tab indicator views and titles, index 0 for sort and 1 for history to match pager
     * positions; null until initBottomViews(false) fills them.
     */
    private View[] bgViews;
    private TextView[] titleViews;

    private ScanPermissionImpl scanPermissionImpl;
    /**
     * Permissions requested before scanning: only the camera.
     */
    private String[] needsPermission;
    {
        needsPermission = new String[]{ Manifest.permission.CAMERA };
    }
    /**
     * Request code sent with the camera request; permissionSuccess and permissionFail pass
     * whatever code comes back on to scanPermissionImpl.
     */
    private int requestCode = ManiConfig.RequestCodeConfig.REQUEST_SCAN_CODE;

    /**
     * Last app bar state from the offset listener, forwarded to the current sub page; it stays
     * EXPAND until the first offset callback.
     */
    private AppBarState appBarState = AppBarState.EXPAND;

    /**
     * When a delayed message arrives, re-reads the floating-window permission and updates the
     * switch; onResume posts one a second after resuming without the permission, and onPause drops
     * any that is pending.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewBinding.mainCheckbox.setChecked(floatAutoManager.hasFloatPermission());
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.main_fragment_bjg_home_layout;
    }

    @Override
    protected void bindView(View rootView) {
        // Turns status bar dark mode off while the view is built; onResume turns it on again on
        // every resume.
        StatusUtil.setStatusBarDarkMode(requireActivity(), false);
        viewBinding = MainFragmentBjgHomeLayoutBinding.bind(rootView);
        if (this.rootView == null) {
            this.rootView = rootView;
        }
        // Must be found before initBottomViews(true) below, which hides it.
        mBottomLayout = rootView.findViewById(R.id.main_10_home_bottom_layout);
        super.bindView(rootView);
        // Pushes the coordinator layout down by the status bar height so the app bar starts below
        // the status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.coordinatorLayout.getLayoutParams();
        layoutParams.topMargin = LayoutUtils.statusBarHeight(getContext());
        viewBinding.coordinatorLayout.setLayoutParams(layoutParams);

        initBottomViews(true);

        // Created here because setListener registers the dialog listener on it and initData calls
        // checkPermission, so both need bindView to have run first.
        homeModel = new HomeModel(getActivity());

    }

    @Override
    protected void setListener() {
        super.setListener();
        viewBinding.mainCheckbox.setOnCheckedChangedListener(this);
        homeModel.setOnMainDialogClickListener(this);
        // verticalOffset is 0 when fully expanded and grows negative while collapsing; with a
        // scroll range of 300, -300 gives COLLAPSED, -120 gives IDLE and 0 gives EXPAND. With a
        // range of 0, an offset of 0 already counts as COLLAPSED, because that test comes first.
        viewBinding.mainHomeAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                appBarState = AppBarState.COLLAPSED;
            } else if (verticalOffset == 0) {
                appBarState = AppBarState.EXPAND;
            } else {
                appBarState = AppBarState.IDLE;
            }
            setParentAppBarState();
        });
        // Swipes reach selectSubTab here; the setCurrentItem call made by a tab click also fires
        // onPageSelected, which then returns early because selectTab already holds that position.
        viewBinding.mainCommonViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectSubTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewBinding.mainCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCheckBox(v);
            }
        });
        viewBinding.mainHomeAutoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAutoLayout(v);
            }
        });
        viewBinding.mainHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearch(v);
            }
        });
        viewBinding.mainHomeScanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScanCode(v);
            }
        });
        viewBinding.mainHomeUserHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIntoUserHelp(v);
            }
        });
        // Both bottom tabs share one handler, which tells them apart by view id.
        rootView.findViewById(R.id.main_10_home_sort_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBottomTab(v);
            }
        });
        rootView.findViewById(R.id.main_10_home_history_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBottomTab(v);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusUtil.setStatusBarDarkMode(requireActivity(), true);
        // Drops a timer left from an earlier resume so initBottomData does not run twice.
        if (delayDispose != null) {
            delayDispose.dispose();
        }
        // After 800 ms, on the main thread, syncs the switch and rebuilds the pager pages; each
        // resume that lasts that long replaces the pager's fragments with new instances.
        delayDispose = Observable.timer(800, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // floatAutoManager is usually first created here, unless a checkbox click came
                    // first. On the very first resume the check below is skipped, and the checkbox
                    // callbacks expect this timer to have fired.
                    if (floatAutoManager == null) {
                        floatAutoManager = FloatAutoManager.getInstance(getContext());
                    }
                    viewBinding.mainCheckbox.setChecked(floatAutoManager.hasFloatPermission());
                    initBottomData();
                });
        // Closes the permission tip activity if one is still open when the home screen comes back.
        if (FlowPermissionActivity.instance != null) {
            FlowPermissionActivity.instance.finish();
        }
        // On later resumes the manager already exists, so the switch is synced at once and,
        // without the permission, checked again one second later through mHandler.
        if (floatAutoManager != null) {
            viewBinding.mainCheckbox.setChecked(floatAutoManager.hasFloatPermission());
            if (!floatAutoManager.hasFloatPermission()) {
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because the timer is cancelled here, a pause within 800 ms of resuming skips
        // initBottomData until the next resume.
        if (delayDispose != null) {
            delayDispose.dispose();
        }
        // Drops any pending permission re-check that onResume posted.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter starts empty; the timer in onResume supplies the two pages through
        // initBottomData.
        mSubPagerAdapter = new HomeSubPagerAdapter(getChildFragmentManager());
        viewBinding.mainCommonViewPager.setAdapter(mSubPagerAdapter);
        // A limit of 3 keeps both pages alive while swiping between them.
        viewBinding.mainCommonViewPager.setOffscreenPageLimit(3);
        viewBinding.mainCommonViewPager.setScrollable(true);

        homeModel.checkPermission();
        // Registers a new FlowPermissionActivity object with FloatWindowManager as its permission
        // tip activity.
        flowPermissionActivity = new FlowPermissionActivity();
        FloatWindowManager.getInstance().setPermissionTipAct(flowPermissionActivity);
    }

    // 点击切换选择按钮
    public void onClickCheckBox(View view) {
        // Creates the manager on demand when the switch is clicked before the resume timer fires;
        // without the permission it asks for it, otherwise it opens the permission window.
        homeModel.clear();
        if (floatAutoManager == null) {
            floatAutoManager = FloatAutoManager.getInstance(getContext());
        }
        if (!floatAutoManager.hasFloatPermission()) {
            floatAutoManager.applyFloatPermission(null);
        } else {
            floatAutoManager.jumpPermissionWindow();
        }
    }

    /**
     * Posts a HomeMessageEvent tagged CLICK_HOME_AUTO_LAYOUT; clicks for which AntiShake.check
     * returns true are ignored.
     */
    public void onClickAutoLayout(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        EventBus.getDefault().post(new HomeMessageEvent(CLICK_HOME_AUTO_LAYOUT));
    }

    // 搜索
    public void onSearch(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Opens the search page through GoRouter, then records the search click.
        GoRouter.getInstance().build("/bjg_search/search/home").go();
        BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.Index.INDEX_SEARCH_CLICK, null);
    }

    // 打开扫码
    public void onScanCode(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Index.INDEX_SCAN_CLICK, null);
        // The scan helper is made once and kept so permissionSuccess and permissionFail can hand
        // the result to it; before the first scan click those callbacks do nothing.
        if (scanPermissionImpl == null) {
            scanPermissionImpl = new ScanPermissionImpl(getContext(), ManiConfig.RequestCodeConfig.REQUEST_SCAN_CODE);
        }
        permissionUtil.requestPermission(needsPermission, requestCode, this);
    }

    // 打开用户帮助页面
    public void onIntoUserHelp(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        GoRouter.getInstance().build("/bjg_help/user/act").go();
        BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.Index.INDEX_USER_HELP_CLICK, null);
    }

    // 点击底部tab
    public void onClickBottomTab(View view) {
        // Unlike the other buttons, this check is given the view itself instead of its id.
        if (AntiShake.check(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.main_10_home_sort_tv) {
            BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Index.INDEX_TAB_QUERY_SORT_CLICK, null);
            selectSubTab(0);
        } else if (id == R.id.main_10_home_history_tv) {
            BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Index.INDEX_TAB_SEARCH_HISTORY_CLICK, null);
            selectSubTab(1);
        }
    }

    // 加载底部数据
    private void initBottomData() {
        // Shows the bottom bar and pager and caches the tab views before the pages are set.
        initBottomViews(false);
        List<Fragment> list = new ArrayList<>();
        // Page 0 is the sort list and page 1 the clip-history list, matching the indexes used by
        // bgViews, titleViews and onClickBottomTab.
        BaseProductFragment sortFragment = new BJGHomeSubFragment();
        sortFragment.setData(BaseFragmentData.getSortFragmentData());
        list.add(sortFragment);
        BaseProductFragment clipFragment = new BJGHomeSubFragment();
        clipFragment.setData(BaseFragmentData.getClipHistoryFragmentData());
        list.add(clipFragment);
        mSubPagerAdapter.setFragments(list);
    }

    // 悬浮窗权限设置的回调
    @Override
    public void OnCheckedChanged(View v, boolean isChecked) {
        // Checking shows the auto tip view and the auto layout; unchecking hides the layout and
        // stops the core service. Either way the opposite of the checked state is saved as the
        // close state, so a checked switch saves false.
        if (isChecked) {
            floatAutoManager.showAutoTipView();
            viewBinding.mainHomeAutoLayout.setVisibility(View.VISIBLE);
        } else {
            viewBinding.mainHomeAutoLayout.setVisibility(View.GONE);
            floatAutoManager.stopCoreService();
        }
        floatAutoManager.saveFloatCloseState(!isChecked);
    }

    @Override
    public void onOpen() {
        // Both buried points are recorded with the same position map before the permission request
        // is made.
        HashMap<String, String> map = new HashMap<>();
        map.put("position", "弹窗权限页");
        BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.FloatModel.OPEN_FLOAT, map);
        //通过按钮打开
        BuriedPointProvider.buriedPointByParams(getActivity(), BuriedPointProvider.BuiredPoints.FloatModel.OPEN_FLOAT_SUCCESS, map);
        floatAutoManager.applyFloatPermission(null);
    }

    @Override
    public void onNeedShowDialog() {

    }

    @Override
    public void permissionSuccess(int requestCode) {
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

    // 初始化底部布局、TAB的视图
    private void initBottomViews(boolean isLoading) {
        // true hides the bottom bar and pager while the pages load; false shows them and looks up
        // the tab views once, caching them for selectSubTab.
        if (isLoading) {
            mBottomLayout.setVisibility(View.GONE);
            viewBinding.mainCommonViewPager.setVisibility(View.GONE);
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
            viewBinding.mainCommonViewPager.setVisibility(View.VISIBLE);
            if (bgViews == null) {
                View sortView = rootView.findViewById(R.id.main_10_home_sort_view);
                View clipView = rootView.findViewById(R.id.main_10_home_history_view);
                bgViews = new View[2];
                bgViews[0] = sortView;
                bgViews[1] = clipView;
            }
            if (titleViews == null) {
                TextView sortTitleView = rootView.findViewById(R.id.main_10_home_sort_tv);
                TextView clipTitleView = rootView.findViewById(R.id.main_10_home_history_tv);
                titleViews = new TextView[2];
                titleViews[0] = sortTitleView;
                titleViews[1] = clipTitleView;
            }
        }
    }

    // 选中子TAB
    private void selectSubTab(int position) {
        // Rejects negative positions before anything is changed.
        if (position < 0 || position > 2) {
            return;
        }
        // Because selectTab starts at 0, selecting the first tab before any other does nothing
        // here and leaves the tab views as they are.
        if (selectTab == position) {
            return;
        }
        selectTab = position;
        viewBinding.mainCommonViewPager.setCurrentItem(position);
        // The selected tab shows its indicator and a 15 sp bold title; the others hide their
        // indicator and use 13 sp normal text.
        for (int i = 0; i < bgViews.length; i ++) {
            if (i == position) {
                bgViews[i].setVisibility(View.VISIBLE);
            } else {
                bgViews[i].setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < titleViews.length; i ++) {
            if (i == position) {
                titleViews[i].setTextSize(15);
                titleViews[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                titleViews[i].setTextSize(13);
                titleViews[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    private void setParentAppBarState() {
        // Offset callbacks that arrive before initData creates the adapter are dropped.
        if (mSubPagerAdapter == null) {
            return;
        }
        // Only the page on screen receives the state; a page swiped to later keeps what it last
        // received until the app bar moves again.
        Fragment fragment = mSubPagerAdapter.getFragment(viewBinding.mainCommonViewPager.getId(), viewBinding.mainCommonViewPager.getCurrentItem());
        if (fragment instanceof BaseProductFragment) {
            ((BaseProductFragment)fragment).setSubAppBarState(appBarState);
        }
    }

    @Override
    public BJGFragment getCurrentFragment() {
        // Falls back to the base class whenever the adapter, pager or page is missing or the page
        // is not a BJGFragment.
        if (mSubPagerAdapter == null) {
            return super.getCurrentFragment();
        }
        if (viewBinding.mainCommonViewPager == null) {
            return super.getCurrentFragment();
        }
        Fragment fragment = mSubPagerAdapter.getFragment(viewBinding.mainCommonViewPager.getId(), viewBinding.mainCommonViewPager.getCurrentItem());
        if (fragment == null) {
            return super.getCurrentFragment();
        }
        if (fragment instanceof BJGFragment) {
            return (BJGFragment) fragment;
        }
        return super.getCurrentFragment();
    }

    /**
     * Event posted on the default EventBus; it carries only a tag string.
     */
    public static class HomeMessageEvent {
        private String tag;

        public HomeMessageEvent(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * Animates the app bar to fully expanded; the guess sub page calls this from its
     * onClickTopListener.
     */
    public void appBarScrollTop() {
        viewBinding.mainHomeAppBarLayout.setExpanded(true, true);
    }
}
