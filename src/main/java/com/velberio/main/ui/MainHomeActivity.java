/*
 * Home screen hosting up to three pages in a non-swipeable pager, each page with a custom tab
 * view: a home fragment always, then coupon and help fragments only when their routes resolve. Its
 * AppConfigViewModel is activity-scoped, so MainHomeFragment gets the same instance and reads the
 * config fetched in onCreate. The "_page" extra and a sticky "Core" EventBus event both move the
 * pager. Back presses are consumed: the first shows a toast, and a second within two seconds opens
 * the launcher.
 */
package com.velberio.main.ui;

import android.Manifest;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wyjson.router.GoRouter;
import com.velberio.main.R;
import com.velberio.main.viewmodel.AppConfigViewModel;
import com.velberio.main.viewmodel.HelpHomeViewModel;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.ui.CommonBaseFragment;
import com.velladex.base.util.SpUtil;
import com.velladex.base.widget.CommonViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/bjg_main/home/act")
public class MainHomeActivity extends MainHomeBaseActivity {

    private HomePagerAdapter pagerAdapter;
    private AppConfigViewModel appConfigViewModel;
    private HelpHomeViewModel helpHomeViewModel;


    @BindView(R.id.main_view_pager)
    CommonViewPager viewPager;
    @BindView(R.id.main_tabs)
    TabLayout mTabLayout;

    private MainHomeFragment homeFragment;
    private List<Fragment> fragments;


    private long lastBackPressMillis;

    private final long exitIntervalMillis = 2000;

    private int currentPage = -1;

    @Override
    protected int getLayoutRes() {
        return R.layout.main_activity_main_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Registered once the views are bound, since a
        // sticky "Core" event is delivered to toHelp during the register.
        EventBus.getDefault().register(this);
        appConfigViewModel = ViewModelProviders.of(this).get(AppConfigViewModel.class);
        appConfigViewModel.fetchConfig();
    }

    @Override
    protected void initView() {
        super.initView();
        // The list must be filled before the adapter exists, since getCount and getItem read it
        // directly.
        initFragments();
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setScrollable(false);
        // setupWithViewPager makes one tab per page, so the loop sees one to three tabs and gives
        // each the view from createTabView.
        mTabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(this, i));
            }
        }
        // Both permission callbacks store true, so the storage request is made only until the
        // first answer is recorded.
        if (!SpUtil.get(this).getBoolean("_write_ex_permission", false)) {
            requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        currentPage = getIntent().getIntExtra("_page", -1);
        // Page 0 already shows, so only 1 to count - 1 is applied. With two pages, a "_page" of 1
        // is used, while 2 or -1 is ignored.
        if (currentPage > 0 && currentPage < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(currentPage);
            // toHelp receives this event and moves to the last page whenever help resolves, so
            // with three pages a "_page" of 1 ends on page 2. EventBus keeps the sticky event for
            // later MessageEvent subscribers too.
            EventBus.getDefault().postSticky(new MessageEvent("Core", 0));
        }
        helpHomeViewModel = ViewModelProviders.of(this).get(HelpHomeViewModel.class);
    }

    private void initFragments() {
        // Order fixes the page indexes: home at 0, then coupon, then help last. A null route
        // result is skipped, so help sits at 1 when there is no coupon page.
        fragments = new ArrayList<>();
        homeFragment = new MainHomeFragment();
        fragments.add(homeFragment);
        Fragment couponFragment = loadCouponFragment();
        if (couponFragment != null) {
            fragments.add(couponFragment);
        }
        Fragment helpFragment = loadHelpFragment();
        if (helpFragment != null) {
            fragments.add(helpFragment);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        SpUtil.get(this).putBoolean("_write_ex_permission", true);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        SpUtil.get(this).putBoolean("_write_ex_permission", true);
    }


    /**
     * Pager adapter over the fragments list. getItem(i) returns the fragment at i and getCount()
     * returns the list size.
     */
    private class HomePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Subscribe(sticky = true)
    public void toHelp(MessageEvent event) {
        // The null check keeps events without a name from throwing; only "Core" is handled.
        if (event.event != null && event.event.equals("Core")) {
            if (loadHelpFragment() != null) {
                // Help is added last, so its page is count - 1: that is 2 with a coupon page and 1
                // without.
                viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
            }
        }
    }

    public View createTabView(Context context, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_item_home_tab_layout, mTabLayout, false);
        ImageView imageView = view.findViewById(R.id.main_image);
        TextView textView = view.findViewById(R.id.title);
        // Labels follow the initFragments order. At index 1, help replaces coupon when the coupon
        // route gives null, and index 2 exists only when both routes resolved.
        switch (i) {
            case 0:
                imageView.setImageResource(R.drawable.main_home_tabbar_home);
                textView.setText(getString(R.string.main_home_tabbar_home_title));
                break;
            case 1:
                if (loadCouponFragment() != null) {
                    imageView.setImageResource(R.drawable.main_home_tabbar_coupon);
                    textView.setText(getString(R.string.main_home_tabbar_coupon_title));
                } else {
                    imageView.setImageResource(R.drawable.main_home_tabbar_help);
                    textView.setText(getString(R.string.main_home_tabbar_help_title));
                }
                break;
            case 2:
                imageView.setImageResource(R.drawable.main_home_tabbar_help);
                textView.setText(getString(R.string.main_home_tabbar_help_title));
                break;
        }
        return view;
    }

    /**
     * 加载省钱券页面
     */
    private Fragment loadCouponFragment() {
        // A null route result leaves the page out; a CommonBaseFragment result is marked as shown
        // inside the home screen. Each call resolves the route again, including the calls made
        // from createTabView.
        Fragment couponFragment = (Fragment) GoRouter.getInstance().build("/bjg_coupon/fragment/coupon").go();
        if (couponFragment != null && couponFragment instanceof CommonBaseFragment) {
            ((CommonBaseFragment) couponFragment).setInHome(true);
        }
        return couponFragment;
    }

    /**
     * 加载帮助页面
     */
    private Fragment loadHelpFragment() {
        Fragment helpFragment = (Fragment) GoRouter.getInstance().build("/bjg_help/home/fragment").go();
        if (helpFragment != null && helpFragment instanceof CommonBaseFragment) {
            ((CommonBaseFragment) helpFragment).setInHome(true);
        }
        return helpFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 间隔内再次按返回键时回到桌面，而不是关闭页面
            long currentMillis = System.currentTimeMillis();
            // For example, presses at 10000 and 11500 ms are 1500 ms apart, which is not above
            // 2000, so the second press opens the launcher. Presses 3000 ms apart show the toast
            // again and restart the interval.
            if (currentMillis - lastBackPressMillis > exitIntervalMillis) {
                Toast.makeText(this, "再按一次返回键退出示例应用", Toast.LENGTH_LONG).show();
                lastBackPressMillis = currentMillis;
            } else {
                // The launcher comes to the front without finishing this activity. Returning true
                // consumes the key, so the default back handling never finishes it.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops sticky or later events from reaching toHelp after the views are
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }



}
