/*
 * Runs a two-page favorites screen: an "all products" page and a "price down" page sit in a
 * ViewPager tied to a TabLayout with custom tab views, alongside a shared edit / select-all /
 * delete bottom bar and a banner asking the user to bind WeChat. Views are looked up in bindView,
 * and the pages, adapter and tabs are built in setListener. A sticky EventBus event picks the
 * starting page and the price-down badge count; it is stored in selectedPos/downCount so it still
 * takes effect if it arrives before the pager exists. Edit state lives here and is pushed to the
 * visible page through the adapter, while pages report deletions and editability back through
 * OnProductManagerListener. EventBus registration happens in getLayoutRes and is undone in
 * onDestroy.
 */
package com.velberio.app.collection;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velberio.app.collection.adapter.FavoritesPagerAdapter;
import com.velberio.app.collection.bean.CollectionProduct;
import com.velberio.app.collection.ui.AllProductFragment;
import com.velberio.app.collection.ui.PriceDownProductFragment;
import com.velberio.app.collection.ui.ProductFragment;
import com.velberio.app.user.R;
import com.velberio.arouter.service.IUserService;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.mvp.CommonBaseMVPFragment;
import com.velladex.base.ui.BJGFragment;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.widget.CommonViewPager;
import com.google.android.material.tabs.TabLayout;
import com.wyjson.router.GoRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the OnProductManagerListener for both child pages, so their deletions and editability
 * changes flow back into this host's shared bottom bar and edit button.
 */
public class FavoritesFragment extends CommonBaseMVPFragment implements ProductFragment.OnProductManagerListener {

    /**
     * DEFAULT and DOWN serve as page indexes and tab indexes, so the fragment list built in
     * setListener must keep the all page at 0 and the price-down page at 1.
     */
    public static final int DEFAULT = 0;//默认展示全部
    public static final int DOWN = 1;//跳转降价
    CommonViewPager mViewPager;
    TabLayout mTabLayout;
    View mBottomLayout;
    TextView mEditText;
    TextView mTVAll;
    ViewGroup mBindWechatLayout;
    /**
     * Cached labels for the edit button: edit while browsing, comopeletd while in edit mode.
     */
    String edit, comopeletd;
    private AllProductFragment allProductFragment;
    private PriceDownProductFragment priceDownProductFragment;
    private FavoritesPagerAdapter mPagerAdapter;
    /**
     * Both values may be written by the sticky event before the pager and tabs exist; setListener
     * then applies them.
     */
    private int selectedPos,//已选中Tab控件位置
            downCount;//降价商品数量
    private boolean isEdit, //控制编辑状态
            isAll,//控制全选
            canEdit;//编辑删除功能头处理
    /**
     * Only the most recent canEdit report is kept, so pos and canEdit describe whichever page
     * reported last.
     */
    private int pos;//子tab标记位置


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        // Because the handler is sticky, the latest matching sticky event is delivered as soon as
        // this registration runs; onDestroy unregisters.
        EventBus.getDefault().register(this);
        return R.layout.user_favorites_fragment_layout;
    }

    @Override
    protected void bindView(View rootView) {
        super.bindView(rootView);
        mViewPager = rootView.findViewById(R.id.user_view_pager);
        mTabLayout = rootView.findViewById(R.id.user_tabs);
        mBottomLayout = rootView.findViewById(R.id.user_collection_bottom_layout);
        mEditText = rootView.findViewById(R.id.user_collection_edit);
        mTVAll = rootView.findViewById(R.id.user_collection_all);
        mBindWechatLayout = rootView.findViewById(R.id.bind_wechat_layout);
        edit = getString(R.string.user_edit);
        comopeletd = getString(R.string.user_compeleted);
        rootView.findViewById(R.id.close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickClose();
                    }
                });
        rootView.findViewById(R.id.tv_bind_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindWeChat();
            }
        });

        rootView.findViewById(R.id.user_collection_edit)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onEdit(view);
                    }
                });
        rootView.findViewById(R.id.user_collection_delete)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDelete(view);
                    }
                });
        rootView.findViewById(R.id.user_collection_all)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSelectedAll(view);
                    }
                });
        // Extra top spacing is applied only when the base class asks for an app bar.
        if (isInitAppBar()) {
            initAppBarHeight();
        }
    }

    @Override
    public void initAppBarHeight() {
        super.initAppBarHeight();
        // The tab row is pushed below the status bar by using its height as the top margin; the
        // cast requires the tab layout's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTabLayout.getLayoutParams();
        params.topMargin = LayoutUtils.statusBarHeight(getActivity().getApplicationContext());
        mTabLayout.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("----------------", "onResume: FavoritesFragment is onResume");
        // Rechecking on every resume lets the banner disappear after the user returns from the
        // bind screen.
        checkBindWechat();
    }

    private void checkBindWechat() {
        // When the user is not logged in, the banner's visibility is left as it is.
        if (hasLogin()) {
            IUserService userService = GoRouter.getInstance().getService(IUserService.class);
            if (userService != null) {
                userService.checkBindQR(new IUserService.OnBindQRCallback() {
                    @Override
                    public void onBindQRGetDone(boolean isBind, Exception e) {
                        // An error is treated as "bound", so a failed check hides the banner
                        // rather than showing the prompt.
                        isBind = e != null || isBind;
                        mBindWechatLayout.setVisibility(isBind ? View.GONE : View.VISIBLE);
                    }
                });
            }
        }
    }

    private boolean hasLogin() {
        IUserService userService = GoRouter.getInstance().getService(IUserService.class);
        return userService != null && userService.isLogin();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventMessage(MessageEvent event) {
        // The payload is "count,type"; for example "3,2" opens the price-down page, records
        // PRICE_DOWN_LIST and shows "+3", while "0,2" opens the all page and records ALL_LIST.
        // Without a comma, count stays 0 and type stays -1, so the all page opens with no
        // tracking.
        if (event.event.equals("_collection_price_down_count")) {
            int count = 0, type = -1;
            String msg = (String) event.obj;
            if (msg.contains(",")) {
                count = Integer.parseInt(msg.split(",")[0]);
                type = Integer.parseInt(msg.split(",")[1]);
            }
            if (count == 0) {
                selectedPos = DEFAULT;
                // Before bindView the pager is null, and only selectedPos is kept for setListener
                // to apply.
                if (mViewPager != null)
                    mViewPager.setCurrentItem(DEFAULT);
                if (type == 2) {
                    HashMap<String, String> params = new HashMap<>(2);
                    params.put("position", "底部菜单栏");
                    BuriedPointProvider.buriedPointByParams(getActivity(),
                            BuriedPointProvider.BuiredPoints.CollectionModel.ALL_LIST, params);
                }
            } else {
                selectedPos = DOWN;
                if (mViewPager != null)
                    mViewPager.setCurrentItem(DOWN);

                downCount = count;

                HashMap<String, String> params = new HashMap<>(2);
                params.put("position", "底部菜单栏");
                BuriedPointProvider.buriedPointByParams(getActivity(),
                        BuriedPointProvider.BuiredPoints.CollectionModel.PRICE_DOWN_LIST, params);
            }
            // This call does nothing before the tabs exist; setListener reapplies downCount once
            // they are built.
            setTabViewCount(DOWN, count);
        } else if ("com.velberio.app.IsLogin".equals(event.doMain)) {
            // A login event refreshes the banner and is then removed, so it is not delivered again
            // on a later registration.
            checkBindWechat();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void onReLoadDataFailed() {
        super.onReLoadDataFailed();
    }

    @Override
    public void onReLoadData() {
        super.onReLoadData();
    }

    @Override
    public BJGFragment getCurrentFragment() {
        // Each missing piece (pager, adapter, pages or a suitable fragment) falls back to the base
        // class's answer.
        if (mViewPager == null) {
            return super.getCurrentFragment();
        }

        if (mPagerAdapter == null) {
            return super.getCurrentFragment();
        }

        if (mPagerAdapter.getCount() <= 0) {
            return super.getCurrentFragment();
        }

        Fragment fragment = mPagerAdapter.getItem(mViewPager.getCurrentItem());
        if (fragment == null) {
            return super.getCurrentFragment();
        }

        if (fragment instanceof BJGFragment) {
            return (BJGFragment) fragment;
        }

        return super.getCurrentFragment();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The child pages are created once and kept across calls, while a new adapter is attached
        // each time.
        if (priceDownProductFragment == null) {
            priceDownProductFragment = new PriceDownProductFragment();
            priceDownProductFragment.setOnProductManagerListener(this);
        }

        if (allProductFragment == null) {
            allProductFragment = new AllProductFragment();
            allProductFragment.setOnProductManagerListener(this);
        }

        mPagerAdapter = new FavoritesPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

        // The order of this list fixes the page indexes that DEFAULT and DOWN refer to.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(allProductFragment);
        fragments.add(priceDownProductFragment);
        mPagerAdapter.setFragments(fragments);

        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // set after this call.
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                // Only the tab at selectedPos starts with the selected styling; later changes go
                // through the tab listener below.
                tab.setCustomView(getTabView(getActivity(), i, i == selectedPos));
            }
        }

        mViewPager.setCurrentItem(selectedPos);
        setTabViewCount(DOWN, downCount);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
                // Leaving a tab ends edit mode: the label is reset, the bar is hidden, and the
                // page being left (the unselected tab's position) is told to exit editing.
                if (isEdit) {
                    isEdit = false;
                    mEditText.setText(edit);
                    mBottomLayout.setVisibility(View.GONE);
                    mPagerAdapter.showEdit(tab.getPosition(), isEdit);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Showing the all page clears the price-down badge.
                if (position == DEFAULT) {
                    downCount = 0;
                    setTabViewCount(DOWN, downCount);
                }

                // The stored canEdit belongs to page pos, so it is applied only when that page
                // comes into view; otherwise the edit button keeps its current visibility.
                if (position == pos) {
                    mEditText.setVisibility(canEdit ? View.VISIBLE : View.GONE);
                }
                HashMap<String, String> params = new HashMap<>(2);
                if (position == DEFAULT) {
                    //顶部功能按钮 进入全部商品
                    params.put("position", "顶部功能按钮");
                    BuriedPointProvider.buriedPointByParams(getActivity(),
                            BuriedPointProvider.BuiredPoints.CollectionModel.ALL_LIST, params);
                } else if (position == DOWN) {
                    //顶部功能按钮 进入降价商品
                    params.put("position", "顶部功能按钮");
                    BuriedPointProvider.buriedPointByParams(getActivity(),
                            BuriedPointProvider.BuiredPoints.CollectionModel.PRICE_DOWN_LIST, params);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Inflates one custom tab. A selected tab gets size qb_px_17, bold text and a visible
     * underline, and any other tab gets qb_px_15, plain text and no underline. Positions other
     * than 0 and 1 get no title.
     */
    private View getTabView(Context mContext, int position, boolean selected) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.user_favorites_tab_item_layout, mTabLayout, false);
        TextView tv = v.findViewById(R.id.user_tab_title);
        View line = v.findViewById(R.id.user_tab_line);

        switch (position) {
            case DEFAULT:
                tv.setText(getString(R.string.user_all));
                break;
            case DOWN:
                tv.setText(getString(R.string.user_price_down));
                break;
            default:
                break;
        }

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(selected ? com.velladex.base.R.dimen.qb_px_17 : com.velladex.base.R.dimen.qb_px_15));
        tv.getPaint().setFakeBoldText(selected);
        line.setVisibility(selected ? View.VISIBLE : View.GONE);
        return v;
    }

    //修改角标
    private void setTabViewCount(int tabIndex, int count) {
        // The index is range-checked against the existing tabs. A count of 5 shows "+5", and zero
        // or a negative count hides the badge. Locale.ENGLISH keeps the digits ASCII.
        if (mTabLayout != null && tabIndex >= 0 && tabIndex < mTabLayout.getTabCount()) {
            TabLayout.Tab tab = mTabLayout.getTabAt(tabIndex);
            if (tab != null) {
                if (tab.getCustomView() != null) {
                    TextView tabCountTV = tab.getCustomView().findViewById(R.id.user_tab_count);
                    if (count > 0) {
                        tabCountTV.setVisibility(View.VISIBLE);
                        tabCountTV.setText(String.format(Locale.ENGLISH, "+%d", count));
                    } else {
                        tabCountTV.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Applies the same selected styling as getTabView, and also makes the title selectable.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view == null) return;
        TextView tv = view.findViewById(R.id.user_tab_title);
        tv.setTextIsSelectable(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_17));
        tv.getPaint().setFakeBoldText(true);
        View line = view.findViewById(R.id.user_tab_line);
        line.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses changeTabSelect to the unselected styling that getTabView uses.
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view == null) return;
        TextView tv = view.findViewById(R.id.user_tab_title);
        tv.setTextIsSelectable(false);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_15));
        tv.getPaint().setFakeBoldText(false);
        View line = view.findViewById(R.id.user_tab_line);
        line.setVisibility(View.GONE);
    }

    /**
     * ColorStateList picks the first state set that matches, so the selected entry comes first and
     * the empty set, which matches any state, acts as the fallback.
     */
    private ColorStateList getTabTextColor() {
        int[] colors = new int[]{Color.parseColor("#222222"), Color.parseColor("#333333")};

        int[] emptyState = new int[]{};
        int[] selectedState = new int[]{android.R.attr.state_selected};
        int[][] states = new int[][]{selectedState, emptyState};
        return new ColorStateList(states, colors);
    }


    /**
     * Hides the banner only until the next binding check on resume.
     */
    void onClickClose() {
        mBindWechatLayout.setVisibility(View.GONE);
    }

    void bindWeChat() {
        IUserService userService = GoRouter.getInstance().getService(IUserService.class);
        if (userService != null) {
            userService.intoBindQRActivity(getActivity());
        }
    }

    /**
     * Toggles edit mode. onDeleted and canEdit also call this to force an exit, relying on the
     * toggle turning isEdit off.
     */
    public void onEdit(View view) {
        isEdit = !isEdit;
        mEditText.setText(isEdit ? comopeletd : edit);
        mBottomLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mPagerAdapter.showEdit(mViewPager.getCurrentItem(), isEdit);

        //埋点
        if (isEdit) {
            BuriedPointProvider.buriedPointByParams(getActivity(),
                    BuriedPointProvider.BuiredPoints.CollectionModel.EIDT_LIST, null);
        }
    }

    public void onDelete(View view) {
        // When AntiShake.check reports true for this view id, the click is dropped.
        if (AntiShake.check(view.getId())) return;
        mPagerAdapter.delete(mViewPager.getCurrentItem());
    }

    public void onSelectedAll(View view) {
        isAll = !isAll;
        // The checkbox icon follows isAll, and the same flag is passed to the visible page.
        Drawable drawable = getResources().getDrawable(
                isAll ? R.mipmap.user_selected : R.mipmap.user_default);
        mTVAll.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mPagerAdapter.selectAll(mViewPager.getCurrentItem(), isAll);
    }

    //缓存处理
    @Override
    public void onDeleted(List<CollectionProduct> beans) {
        // Setting isEdit to true before calling onEdit makes the toggle land on false, so edit
        // mode always ends after a delete.
        isEdit = true;
        onEdit(mEditText);

        if (beans == null || beans.isEmpty()) return;

        // The page that performed the delete is skipped; every other ProductFragment gets
        // onDeleteCache so it can drop the same items.
        Fragment selectedFragment = mPagerAdapter.getFragment(
                mViewPager.getId(), mViewPager.getCurrentItem());

        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            Fragment fragment = mPagerAdapter.getFragment(mViewPager.getId(), i);
            if (selectedFragment != fragment && fragment instanceof ProductFragment) {
                ((ProductFragment) fragment).onDeleteCache(beans);
            }
        }
    }

    @Override
    public void canEdit(int pos, boolean canEdit) {
        this.pos = pos;
        this.canEdit = canEdit;
        // The edit button changes right away only when the reporting page is the one on screen;
        // onPageSelected applies it later otherwise.
        if (pos == mViewPager.getCurrentItem())
            mEditText.setVisibility(canEdit ? View.VISIBLE : View.GONE);

        // If the page becomes non-editable while edit mode is on, edit mode is ended through
        // onEdit.
        if (isEdit && !canEdit) {
            onEdit(mEditText);
            mBottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result on to the page currently shown.
        mPagerAdapter.getItem(mViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
