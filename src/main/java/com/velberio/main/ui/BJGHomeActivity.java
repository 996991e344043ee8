/*
 * Runs the app's main screen: a pager with four pages (a home container, the collection list, a
 * routed worth page and a routed mine page) under a tab bar with custom tab views. getLayoutRes
 * registers the activity with EventBus and publishes the static instance. setListener builds the
 * fragments and the pager, and loadExtraData then reads the launch intent to pick a tab, so it
 * needs the pager to exist first. EventBus events drive the home banner dialog, the mine-tab red
 * dot and tab switches, while the collection tip presenter feeds a price-drop badge. onStart
 * schedules a delayed clipboard check and a one-shot jump to permission settings; the pending
 * timers are kept in fields so repeat calls and onDestroy can dispose them.
 */
package com.velberio.main.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.velberio.app.collection.contract.ICollectionContract;
import com.velberio.app.collection.presenter.CollectionTipPresenter;
import com.velberio.app.user.ILoginActCallBack;
import com.velberio.arouter.service.IClipService;
import com.velberio.main.R;
import com.velberio.main.adapter.HomePagerAdapter;
import com.velberio.main.arouter.ClipServiceIMPL;
import com.velberio.main.contract.IMarketContract;
import com.velberio.main.model.BannerModel;
import com.velberio.main.model.ConfigModel;
import com.velberio.main.presenter.MarketPresenter;
import com.velberio.main.ui.fragments.BJGHomeFragment;
import com.velberio.main.ui.fragments.CollectionFragment;
import com.velberio.main.vm.MainViewModel;
import com.velberio.main.widget.HomeBannerDialog;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.manager.PageTabManager;
import com.velladex.base.ui.BJGFragment;
import com.velladex.base.ui.CommonBaseFragment;
import com.velladex.base.ui.IUIConfig;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.KeyboardUtil;
import com.velladex.base.util.LogUtil;
import com.velladex.base.util.RouteUtils;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.util.permission.rom.Rom;
import com.velladex.base.util.permission.rom.RomIdentifier;
import com.velladex.base.widget.CommonViewPager;
import com.velladex.base.widget.StatePageView;
import com.velladex.base.widget.dialog.DialogManager;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.material.tabs.TabLayout;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BJGHomeActivity extends MainHomeBaseActivity
        implements ILoginActCallBack, ICollectionContract.TipView, IMarketContract.View {
    /**
     * Tab indexes: FlOAT 0, COLLECTION 1 and MINE 3 match the order in which initFragments adds
     * pages (home, collection, worth, mine), and the worth page sits at index 2, which the code
     * writes as a literal.
     */
    public static final int FlOAT = 0,
            COUPON = -1,
            CATEGORY = -2,
            COLLECTION = 1,
            MINE = 3;
    /**
     * Request code that onActivityResult matches to show the login success toast before forwarding
     * the result.
     */
    private final int LOGIN_REQUEST_CODE = 100;
    /**
     * Set in getLayoutRes and onNewIntent; onDestroy clears it only while it still points at the
     * activity being destroyed, so an older instance torn down later does not wipe a newer one.
     */
    public static BJGHomeActivity instance;
    TabLayout mTabLayout;
    /**
     * Time of the last back press that showed the exit toast; onBackPressed compares it with
     * backDistance.
     */
    private long mBackLastPressTime;
    CommonViewPager viewPager;
    private HomePagerAdapter mPagerAdapter;
    private List<Fragment> mFragments;
    private CommonBaseFragment mHomeFragment;
    private CommonBaseFragment mFavoriteFragment;
    private CommonBaseFragment mMineFragment;
    private int showHjxb = -1;
    private IClipService iClipService;


    private StatePageView statePageView;
    private PageTabManager.HomeTab homeTab;
    private CollectionTipPresenter tipPresenter;
    /**
     * Pending timers for the clipboard check, the permission-settings jump and the delayed
     * price-drop event; each is disposed before it is replaced and again in onDestroy.
     */
    private Disposable delayClip, delayDispose, downDelayDispose;
    private MainViewModel mainViewModel;

    private MarketPresenter marketPresenter;
    private BannerModel bannerModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setStatusBarDarkMode(this, false);
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mainViewModel.isFirstIntoApp();
        mainViewModel.toggleFirstIntoApp();
    }

    @Override
    protected int getLayoutRes() {
        // Besides returning the layout, this sets up state that later steps read: initData calls
        // bannerModel.load(), so the model must exist by then.
        instance = this;
        bannerModel = new BannerModel();
        // onResume registers as well, and EventBus throws if the same subscriber registers twice,
        // hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.main_activity_bjg_home;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: initClip");
        instance = this;
        // Re-reading the extras lets a relaunch carrying "_default_tab" switch pages. Because
        // loadExtraData overwrites homeTab, an intent without that extra clears it.
        loadExtraData(intent);
        loadNewData();
    }

    private void loadNewData() {
        // The "_need_permission" flag is cleared before anything is started, so the settings jump
        // happens once per flag set even though onStart and onNewIntent both call this.
        if (SharedPreferenceUtil.getInstance(this).getBoolean("_need_permission", false)) {
            SharedPreferenceUtil.getInstance(getContext()).saveBoolean("_need_permission", false);
            // Drops a jump still waiting from an earlier call so that at most one settings page
            // opens.
            if (delayDispose != null) delayDispose.dispose();
            Rom rom = RomIdentifier.getRom();
            if (rom != null) {
                Intent intent;
                // For the first ROM case, a vendor permission editor is tried first.
                // queryIntentActivities confirms something can handle it; if nothing can, the code
                // breaks out to the generic app-details page below.
                switch (rom) {
                    case MIUI:
                        intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        intent.putExtra("extra_pkgname", getPackageName());
                        PackageManager packageManager = getPackageManager();
                        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent,
                                PackageManager.MATCH_DEFAULT_ONLY);
                        if (activities.size() > 0) {
                            // The start is delayed 100 ms and delivered on the main thread;
                            // returning here skips the generic fallback.
                            delayDispose = Observable.timer(100, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> startActivity(intent));
                            return;
                        }
                        break;
                    default:
                        break;
                }
            }

            // Fallback for every other ROM, for a null ROM and for an unresolved vendor intent:
            // the system app-details page for this package, built from a "package:" URI.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            delayDispose = Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> startActivity(intent));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerGet(BannerModel.MessageEvent e) {
        // This handler runs twice for one banner when the image is not cached. On the first pass
        // the disk-cache check misses and the image is downloaded. downloadHomeBannerImage then
        // posts the same tag again, and on the second pass the cache hits and the dialog is shown.
        if (e != null && e.tag != null && e.tag.equals("msg_banner_data_changed")) {
            //处理启动图类型
            bannerModel = (BannerModel) e.obj;
            if (bannerModel != null && bannerModel.check()) {
                String imageUrl = bannerModel.getHomeBannerImage();
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                Uri uri = Uri.parse(imageUrl);
                // isInDiskCache answers asynchronously; the subscriber runs on the UI thread
                // through UiThreadImmediateExecutorService, so the dialog can be created directly
                // in the callback.
                DataSource<Boolean> dataSource = imagePipeline.isInDiskCache(uri);
                dataSource.subscribe(new BaseDataSubscriber<Boolean>() {
                    @Override
                    protected void onNewResultImpl(DataSource<Boolean> dataSource) {
                        // Intermediate results are ignored; only a finished data source carries
                        // the final cached or not-cached answer.
                        if ((dataSource == null) || !dataSource.isFinished()) {
                            return;
                        }
                        boolean fileExist = dataSource.getResult();
                        if (!fileExist) {
                            //不存在本地，开始下载  fetchEncodedImage 方法作为预下载，预先把资源文件保存到本地
                            downloadHomeBannerImage(uri);
                        } else {
                            //存在，弹框处理
                            bannerModel.updateHomeBannerShowInfo();
                            String homeBannerClickUrl = bannerModel.getHomeBannerClickUrl();

                            HomeBannerDialog dialog = new HomeBannerDialog(imageUrl, homeBannerClickUrl);
                            // The callback holds the activity through WeakBannerClick, so a dialog
                            // kept by DialogManager does not keep the activity strongly reachable.
                            dialog.setCallback(new WeakBannerClick(BJGHomeActivity.this));
                            DialogManager.shared()
                                    .show(dialog);
                        }


                    }

                    @Override
                    protected void onFailureImpl(DataSource<Boolean> dataSource) {

                    }
                }, UiThreadImmediateExecutorService.getInstance());

            }
        }
    }

    /**
     * Uses fetchEncodedImage to pull the encoded bytes into Fresco's cache without decoding them.
     * When the fetch finishes it reposts the banner event so that onBannerGet runs again and now
     * finds the image cached. A failed fetch does nothing, so no dialog appears for that banner.
     */
    private void downloadHomeBannerImage(Uri uri) {
        ImageRequest request = ImageRequest.fromUri(uri);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<PooledByteBuffer>> dataSource = imagePipeline.fetchEncodedImage(request, this);
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {

            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                if (!dataSource.isFinished()) {
                    return;
                }
                //下载完成，这里通知给activity
                EventBus.getDefault().post(new BannerModel.MessageEvent("msg_banner_data_changed",
                        bannerModel));

            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    @Override
    protected void initView() {
        super.initView();
        StatusUtil.setStatusBarDarkModeNew(this, false);
        // Both presenters are handed to the base class through addPresenter; tipPresenter later
        // answers through onCollectionTip and is asked for data in onStart.
        tipPresenter = new CollectionTipPresenter();
        addPresenter(tipPresenter);

        marketPresenter = new MarketPresenter();
        addPresenter(marketPresenter);
    }

    /**
     * Dialog click handler that reaches the activity only through a WeakReference and does nothing
     * once the activity has been collected.
     */
    private class WeakBannerClick implements HomeBannerDialog.Callback {
        private WeakReference<BJGHomeActivity> weakThis;

        public WeakBannerClick(BJGHomeActivity cxt) {
            weakThis = new WeakReference<>(cxt);
        }


        @Override
        public void onHomeBannerClick(String url) {
            if (weakThis.get() == null) {
                return;
            }
            //判断是不是taobao .jd
            if (url.contains("taobao.com")) {
                RouteUtils.openUrl(weakThis.get(), url, url, "YOUR_TAOBAO_PID");
            } else if (url.contains("jd.com")) {
                RouteUtils.openUrl(weakThis.get(), url, url, null);
            } else {
                RouteUtils.webViewAct(weakThis.get(), url);
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        statePageView = findViewById(R.id.state_page_view);
        viewPager = findViewById(R.id.main_view_pager);
        mTabLayout = findViewById(R.id.main_tabs);
        mTabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(com.velladex.base.R.color.white)));

        // initViewPager reads mPagerAdapter and mFragments, so initFragments must run first;
        // showAutoTipView then needs the tabs that initViewPager creates.
        initFragments();
        initViewPager();

        boolean needAutoTip = getIntent().getBooleanExtra("_need_show_auto_tip", false);
        showAutoTipView(needAutoTip);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Any resume marks the app as no longer opened for the first time, and the red dot on the
        // mine tab is restored from the stored "_need_show_auto_tip" flag.
        SharedPreferenceUtil.getInstance(this).saveBoolean("_first_into_app", false);
        boolean needAutoTip = SharedPreferenceUtil.getInstance(this).getBoolean("_need_show_auto_tip", false);
        showAutoTipView(needAutoTip);
    }

    @Override
    protected void initData(Intent intent) {
        // loadExtraData moves the pager, so it relies on setListener having already built it.
        loadExtraData(intent);

        //进入首页就更新
        bannerModel.load();
        marketPresenter.getMarkets();
        ConfigModel.shared()
                .requestConfig();
    }

    /**
     * Whether the next clipboard check may open a copied link automatically; set from the intent
     * and reset after one use in initClip.
     */
    private boolean copyLinkAutoOpen;

    /**
     * A null intent keeps the previous homeTab. A non-null intent replaces it, and
     * getParcelableExtra gives null when "_default_tab" is missing.
     */
    private void loadExtraData(Intent intent) {
        if (intent != null) {
            copyLinkAutoOpen = intent.getBooleanExtra("_copy_link_auto_open", false);
            homeTab = intent.getParcelableExtra("_default_tab");
        }
        if (homeTab != null) {
            // Falls back to "1" when the tab carries no "down_count" value.
            String count = homeTab.get("down_count", "1");
            if (homeTab.getTab() == COLLECTION) {
                viewPager.setCurrentItem(COLLECTION);
            }
            // State 1 posts the price-drop count to the collection page after 500 ms, formatted as
            // count plus ",2"; for a down_count of "5" the message is "5,2". An earlier pending
            // post is disposed first, so two quick intents send one message.
            if (homeTab.getState() == 1) {
                if (downDelayDispose != null) {
                    downDelayDispose.dispose();
                }
                downDelayDispose = Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(x -> {
                            EventBus.getDefault()
                                    .post(new MessageEvent(count + ",2",
                                            "_collection_price_down_count"));
                        });
            }
            if (homeTab.getTab() == 2) {
                viewPager.setCurrentItem(2);
            }
        }
    }

    /**
     * The add order fixes the page indexes that the tab constants, getTabView and the literal 2
     * rely on: home 0, collection 1, worth 2, mine 3. The worth and mine pages come from GoRouter
     * paths and are cast to the expected types.
     */
    private void initFragments() {
        mPagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        mFragments = new ArrayList<>();

        // add home
        if (true) {
            mHomeFragment = getBJGHomeFragment();
            mFragments.add(mHomeFragment);
        }

        //add  collection
        if (true) {
            mFavoriteFragment = new CollectionFragment();
            mFragments.add(mFavoriteFragment);
        }

        //add worth
        if (true) {
            Fragment worth = (Fragment) GoRouter.getInstance()
                    .build("/velberio_user/mine/worth")
                    .go();
            mFragments.add(worth);
        }

        //add mine
        if (true) {
            mMineFragment = getMineFragment();
            mFragments.add(mMineFragment);
        }

        mPagerAdapter.setFragments(mFragments);
    }

    private void initViewPager() {
        viewPager.setAdapter(mPagerAdapter);
        // Setting the limit to the page count (4) keeps every page alive, so getCurrentFragment
        // and onActivityResult can always look up the current page through the adapter.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setScrollable(false);
        // setupWithViewPager creates one tab per adapter page; the loop then replaces each tab's
        // content with the inflated custom view for that index.
        mTabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(this, i));
            }
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Leaving the worth page (index 2) for any other tab clears the clip held by the
                // clip service. lastPageIndex starts at 0, so the first switch never clears it.
                if (lastPageIndex == 2 && lastPageIndex != position) {
                    //切换到了其它Tab
                    IClipService iClipService = GoRouter.getInstance().getService(IClipService.class);
                    if (iClipService != null) {
                        iClipService.clearClip();
                    }
                }
                lastPageIndex = position;
                if (position == -3) {
                    //切换到每日必领埋点
                    BuriedPointProvider.buriedPointByParams(getContext(),
                            BuriedPointProvider.BuiredPoints.MeiRi.IntoMeiRiBiLingFunction,
                            null);
                }

                //切换到worth tab
                if (position == 2) {
                    BuriedPointProvider.buriedPointByParams(getContext(),
                            BuriedPointProvider.BuiredPoints.Worth.IntoWorthFunction,
                            null);
                }

                // Entering the collection tab hides its badge and hands the stored price-drop
                // count to listeners as a sticky event, so a subscriber registering later still
                // receives it. Zeroing the count stops the same number from being resent on the
                // next visit.
                if (position == COLLECTION) {
                    resetTabView(COLLECTION);
                    if (priceDownCount > 0) {
                        EventBus.getDefault()
                                .postSticky(new MessageEvent(priceDownCount + ",2",
                                        "_collection_price_down_count"));
                        priceDownCount = 0;
                    }
                }

                // Entering the mine tab clears the red dot in two places: the event reaches
                // showAutoTip with false, and the stored flag is reset so onResume will not show
                // it again.
                if (position == MINE) {
                    //切换到我的
                    //消除小红点
                    EventBus.getDefault().post(new MessageEvent("_need_show_auto_tip", false, ""));
                    SharedPreferenceUtil.getInstance(BJGHomeActivity.this).saveBoolean("_need_show_auto_tip",
                            false);
                }

                // Maps the page index to the analytics label; a position that matches no case is
                // reported with an empty label.
                String valueString = "";
                switch (position) {
                    case FlOAT:
                        valueString = "首页";
                        break;
                    case COUPON:
                        valueString = "搜淘宝券";
                        break;
                    case CATEGORY:
                        valueString = "分类";
                        break;
                    case COLLECTION:
                        valueString = "收藏夹";
                        break;
                    case MINE:
                        valueString = "个人中心";
                        break;
                    case 2:
                        valueString = "价格保护";
                        break;
                    case -3:
                        valueString = "每日必领";
                        break;
                }
                HashMap<String, String> params = new HashMap<>(2);
                params.put("position", valueString);
                BuriedPointProvider.buriedPointByParams(BJGHomeActivity.this,
                        BuriedPointProvider.BuiredPoints.Other.APP_TAB_CLCIK,
                        params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // onPageSelected does not fire for the page shown at startup, so the home tab's click
        // event is recorded here once by hand.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("position", "首页");
        BuriedPointProvider.buriedPointByParams(this,
                BuriedPointProvider.BuiredPoints.Other.APP_TAB_CLCIK,
                params);
    }

    private int lastPageIndex = 0;

    @Override
    protected void onPause() {
        super.onPause();

        // The clip service is looked up lazily and cached in the field; if the router has none,
        // the lookup is simply retried on the next pause.
        if (iClipService == null) {
            iClipService = GoRouter.getInstance().getService(IClipService.class);
        }
        if (iClipService != null) {
            iClipService.hide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAutoTip(MessageEvent e) {
        // Every MessageEvent arrives here, and only those with doMain "_need_show_auto_tip" are
        // handled. The last tab is the mine tab, and e.obj must hold a Boolean. The stored flag is
        // cleared whichever value arrives.
        if (e.doMain != null && e.doMain.equals("_need_show_auto_tip")) {
            TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getTabCount() - 1);
            View customView = tab.getCustomView();
            if (customView != null) {
                View tipView = customView.findViewById(R.id.main_tip);
                if (tipView != null) {
                    boolean autoNeedShowTip = (boolean) e.obj;
                    SharedPreferenceUtil.getInstance(BJGHomeActivity.this).saveBoolean("_need_show_auto_tip",
                            false);
                    tipView.setVisibility(autoNeedShowTip ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAutoLayout(BJGHomeFragment.HomeMessageEvent e) {
        if (e != null && e.getTag() != null) {
            switch (e.getTag()) {
                case "_click_home_auto_layout":
                    // The switch to the mine page happens only when MINE is less than the number
                    // of child views currently attached to the pager.
                    if (MINE < viewPager.getChildCount()) {
                        viewPager.setCurrentItem(MINE);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start refreshes the price-drop count for the badge, schedules the clipboard check
        // and consumes any pending permission-settings request.
        tipPresenter.getCollectionTip();


        LogUtil.d("ClipServiceIMPL", "AAAAAAAAAAAAA");
        initClip();
        LogUtil.d("ClipServiceIMPL", "AAAABBBBBBBBB");
        loadNewData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Inflates against mTabLayout without attaching, so layout params are resolved but TabLayout
     * still owns placement. Each index gets its icon and title; an index with no case keeps the
     * layout's defaults.
     */
    public View getTabView(Context context, int position) {
        //使用自定义的tab layout 作为 tab 项
        View view = LayoutInflater.from(context)
                .inflate(R.layout.main_bjg_item_home_tab_layout, mTabLayout, false);
        ImageView image = view.findViewById(R.id.main_image);
        TextView textView = view.findViewById(R.id.title);
        switch (position) {
            case COLLECTION:  //收藏夹
                image.setImageResource(R.drawable.main_home_tabbar_like);
                textView.setText(getString(R.string.main_home_tabbar_like_title));
                break;
            case MINE:   //我的页面
                image.setImageResource(R.drawable.main_home_tabbar_mine);
                textView.setText(getString(R.string.main_home_tabbar_mine_title));
                break;
            case 2:
                image.setImageResource(R.drawable.main_home_tabbar_worth);
                textView.setText(getString(R.string.main_home_tabbar_worth_title));
                break;
            case FlOAT:
                image.setImageResource(R.drawable.main_home_tabbar_home);
                textView.setText(getString(R.string.main_home_tabbar_home_title_10));
                break;
            default:
                break;
        }

        return view;
    }

    /**
     * The selected state and the default state get the same color, so a ColorStateList built here
     * gives tab text that does not change when a tab is selected.
     */
    private ColorStateList getTabTextColor(Context context) {
        int bcolor = Color.parseColor("#383C43");
        int[] colors = new int[]{bcolor, bcolor};
        int[] states = new int[1];
        states[0] = android.R.attr.state_selected;
        return new ColorStateList(new int[][]{states, new int[0]}, colors);
    }

    private static final int HJXB_LOADING_TIMEOUT = 3000;
    /**
     * Double-back window in milliseconds used by onBackPressed.
     */
    private final long backDistance = 2000;
    private final AtomicBoolean isHomeResolved = new AtomicBoolean(false);
    private Disposable hjxbLoadingDispose;

    /**
     * This can only show the dot on the last (mine) tab. A false argument leaves it as it is;
     * hiding is done by showAutoTip and by selecting the mine page.
     */
    private void showAutoTipView(boolean show) {
        if (show && mTabLayout.getTabCount() > 0) {
            TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getTabCount() - 1);
            View customView = tab.getCustomView();
            if (customView != null) {
                View tipView = customView.findViewById(R.id.main_tip);
                if (tipView != null) {
                    tipView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Deprecated
    private CommonBaseFragment getCouponFragment() {
        return null;
    }

    /**
     * Routes by path through GoRouter and casts the result, so the registered target must be a
     * CommonBaseFragment.
     */
    private CommonBaseFragment getMineFragment() {
        return (CommonBaseFragment) GoRouter.getInstance()
                .build("/velberio_user/mine/fragment")
                .go();
    }

    private CommonBaseFragment getBJGHomeFragment() {
        return new HomeContainerFragment();
    }

    /**
     * Resolves the pager's current page through the adapter. When that page is a BJGFragment, the
     * lookup is passed on to its own getCurrentFragment, so the result can be a nested inner
     * fragment. A missing pager, adapter or page, or a non-BJGFragment page, gives null.
     */
    @Override
    public BJGFragment getCurrentFragment() {
        if (viewPager == null) {
            return null;
        }
        if (mPagerAdapter == null) {
            return null;
        }
        Fragment f = mPagerAdapter.getFragment(viewPager.getId(), viewPager.getCurrentItem());
        if (f == null) {
            return null;
        }
        if (!(f instanceof BJGFragment)) {
            return null;
        }

        return ((BJGFragment) f).getCurrentFragment();
    }

    @Override
    public void onBackPressed() {

        long currentTimeMillis = System.currentTimeMillis();
        // A press more than 2000 ms after the last toast only shows the toast again. With a toast
        // at t=0, a press at t=1500 takes the exit branch, while a press at t=2500 shows another
        // toast.
        if (currentTimeMillis - mBackLastPressTime > backDistance) {
            Toast.makeText(this, "再按一次返回键退出比价狗", Toast.LENGTH_LONG)
                    .show();
            mBackLastPressTime = currentTimeMillis;
        } else {
            Rom rom = RomIdentifier.getRom();
            if (rom != null) {
                switch (rom) {
                    case MIUI:
                    case ColorOS:
                    case FuntouchOS:
                        // On the three listed ROMs, unless "_special_permission" is stored as
                        // true, the app sends the user to the home screen instead of finishing, so
                        // this activity stays alive.
                        if (!SharedPreferenceUtil.getInstance(this).getBoolean("_special_permission", false)) {
                            // 回到桌面而不是退出
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            startActivity(intent);
                            return;
                        }
                        super.onBackPressed();
                        return;
                    default:
                        break;
                }
            }
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters the subscriber that getLayoutRes or onResume registered and cancels every
        // pending timer, so no delayed callback runs against a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (delayClip != null) delayClip.dispose();
        if (delayDispose != null) delayDispose.dispose();
        if (downDelayDispose != null) downDelayDispose.dispose();
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    protected boolean getDelayInit() {
        return true;
    }

    @Override
    protected boolean needUpdate() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current page is looked up once and receives every result. The login request code
        // additionally shows a toast when the result is RESULT_OK.
        Fragment fragment = mPagerAdapter.getFragment(viewPager.getId(), viewPager.getCurrentItem());
        switch (requestCode) {
            case LOGIN_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT)
                            .show();
                }
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN, a touch that KeyboardUtil judges to be outside the focused view clears
        // focus and hides the keyboard before normal dispatch. Other actions go to the window and
        // then to onTouchEvent, which is what Activity's own dispatch does for events that are not
        // a down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyboardUtil.isShouldHiddeKeyboard(view, event)) {
                view.clearFocus();
                KeyboardUtil.hideSoftInput(BJGHomeActivity.this);
            }
            return super.dispatchTouchEvent(event);
        }

        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public void onLogined() {
        ((CollectionFragment) mFavoriteFragment).showCollection();
    }

    /**
     * Latest price-drop count from the tip presenter; it is posted and reset to 0 when the
     * collection tab is selected.
     */
    private long priceDownCount;

    /**
     * Keeps the count for the next visit to the collection tab. While that tab is showing, the
     * badge stays hidden. Otherwise a count of 0 hides it, 7 shows "+7", and any count of 100 or
     * more shows "99+".
     */
    @Override
    public void onCollectionTip(long count) {
        priceDownCount = count;
        //刷新收藏夹显示
        TabLayout.Tab tab = mTabLayout.getTabAt(COLLECTION);
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView title = customView.findViewById(R.id.main_count);
            if (title != null) {
                if (viewPager.getCurrentItem() == COLLECTION) {
                    title.setVisibility(View.GONE);
                    return;
                }
                //降价个数
                title.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                if (count > 0) {
                    if (count >= 100) {
                        title.setText("99+");
                    } else {
                        title.setText("+" + count);
                    }
                }
            }
        }
    }

    /**
     * Hides the price-drop badge on the given tab; the tab at that index must exist, because
     * getTabAt's result is used without a null check.
     */
    private void resetTabView(int tabIndex) {
        TabLayout.Tab tab = mTabLayout.getTabAt(tabIndex);
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView title = customView.findViewById(R.id.main_count);
            if (title != null) {
                //降价个数
                title.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void close() {

    }

    /**
     * The check is skipped when the fragment currently shown, or the nested fragment inside it, is
     * a Home or Worth UI type. Otherwise an earlier pending check is cancelled and a new one runs
     * 600 ms later on the main thread, passing the intent's "_posi" extra and the auto-open flag.
     */
    private void initClip() {
        Log.d("ClipServiceIMPL", "initClip: clipAutoOpen:" + copyLinkAutoOpen);
        BJGFragment bjgFragment = getCurrentFragment();
        if (
                bjgFragment != null &&
                        bjgFragment instanceof IUIConfig &&
                        needInterceptorClipDialog((IUIConfig) bjgFragment)
        ) {
            //不需要弹窗
            Log.d(TAG, "initClip: 需要拦截剪切板  不弹弹窗");
            return;
        }
        LogUtil.d("ClipServiceIMPL", "initClip: A");
        if (delayClip != null) delayClip.dispose();
        LogUtil.d("ClipServiceIMPL", "initClip: B");
        delayClip = Observable.timer(600, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Intent intent = getIntent();
                        String posi = null;
                        if (intent != null) {
                            posi = intent.getStringExtra("_posi");
                        }
                        if (clipServiceIMPL == null) {
                            clipServiceIMPL = new ClipServiceIMPL();
                        }
                        LogUtil.d("ClipServiceIMPL", "initClip: ABC");
                        clipServiceIMPL.initClip(BJGHomeActivity.this, copyLinkAutoOpen, posi);
                        // 自动打开只生效一次
                        if (copyLinkAutoOpen) {
                            copyLinkAutoOpen = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Uses the innermost fragment's UI type when one is loaded and falls back to the container's
     * own type otherwise. Only Home and Worth return true; a null config or a null type returns
     * false.
     */
    private boolean needInterceptorClipDialog(IUIConfig config) {
        if (config == null) {
            return false;
        }

        BJGFragment currentFragment = config.getCurrentFragment();
        if (currentFragment != null) {
            //获取需要拦截页面
            IUIConfig.UIType uiType = currentFragment.getUIType();
            if (uiType == null) {
                return false;
            }
            return uiType == IUIConfig.UIType.Home || uiType == IUIConfig.UIType.Worth;
        } else {  //如果内部的多级fragment 还没有加载上，就获取在配置界面，进行拦截判断
            //获取需要拦截页面
            IUIConfig.UIType uiType = config.getUIType();
            if (uiType == null) {
                return false;
            }
            return uiType == IUIConfig.UIType.Home || uiType == IUIConfig.UIType.Worth;
        }
    }

    /**
     * Created on first use inside the clipboard timer and then reused for later checks.
     */
    private ClipServiceIMPL clipServiceIMPL;
}
