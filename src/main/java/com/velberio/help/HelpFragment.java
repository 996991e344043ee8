/*
 * Hosts the help screen: a tab bar over a swipeable pager holding three HelpDemoFragment pages,
 * where each page gets its help type from its position. After setupWithViewPager creates one tab
 * per page, every tab is given an inflated title view. Click handlers open the feedback route or
 * the store listing for this app. A subscription to LabelEvent jumps back to the first page. The
 * EventBus registration made in getLayoutId is undone in onDestroy.
 */
package com.velberio.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velladex.base.event.LabelEvent;
import com.velladex.base.ui.ButterKnifeFragment;
import com.velladex.base.util.DensityUtil;
import com.velladex.base.widget.CommonViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter resolves this fragment by the path string, so other modules can refer to the path
 * without importing the class.
 */
@Route(path = "/bjg_help/home/fragment")
public class HelpFragment extends ButterKnifeFragment {

    @BindView(R.id.help_tab_layout)
    TabLayout mTabLayout;
    //快速比价，链接比价，关键词查券
    @BindView(R.id.help_view_pager)
    CommonViewPager mViewPager;

    @BindView(R.id.help_appbar)
    AppBarLayout mAppBar;

    /**
     * Built in setupViewPager; its size is the adapter's page count and therefore the number of
     * tabs.
     */
    private List<HelpDemoFragment> demoFragments;
    private HelpPagerAdapter pagerAdapter;
    @Override
    protected int getLayoutId() {
        // The registration is paired with the unregister in onDestroy; toLink receives events only
        // between these two calls.
        EventBus.getDefault().register(this);
        return R.layout.help_home_fragment;
    }

    @Override
    public void setupStatusBar() {
        super.setupStatusBar();
        // On API 21 and above, the app bar gets top padding equal to the status bar height, which
        // keeps its content clear of an immersive status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mAppBar.setPadding(0, DensityUtil.getStatusBarHeight(getActivity().getApplicationContext()),0,0);
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The padding applies only in immersive mode; otherwise the status bar takes its own
        // space.
        if(isImmersiveStatusBar()){
            setupStatusBar();
        }
    }

    @Override
    protected void setupViewPager() {
        super.setupViewPager();
        // Three pages here give three tabs, one for each title case in createTabView.
        demoFragments = new ArrayList<>();
        demoFragments.add(new HelpDemoFragment());
        demoFragments.add(new HelpDemoFragment());
        demoFragments.add(new HelpDemoFragment());
        pagerAdapter = new HelpPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setScrollable(true);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // set after it or they would be replaced.
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(getActivity(), i));
            }
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * HelpFragment_ViewBinding wires this to help_feed_back_into and intoRate to help_rate.
     */
    @OnClick(R.id.help_feed_back_into)
    public void intoFeedBack(View v) {
        // Returns early on a rapid repeat click on the same view id, as an extra guard on top of
        // the binding's debounced listener.
        if(com.velladex.base.util.ClickUtil.isFastClick(v.getId())){
            return;
        }
        ARouter.getInstance().build("/bjg_help/feed/back").navigation();
    }

    @OnClick(R.id.help_rate)
    public void intoRate(){
        openMarket();
    }

    private void openMarket() {
        try {
            // Builds a market URI for this app's own package name; if no installed app can handle
            // it, the ActivityNotFoundException is caught and only its stack trace is printed.
            String url = "market://details?id=" + getContext().getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }

    private class HelpPagerAdapter extends FragmentPagerAdapter {

        public HelpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getDemoFragment(position);
        }

        /**
         * Returns the prebuilt fragment at this position and sets its arguments so that the type
         * equals the position; for example, position 2 gives type 2, the keyword page. A position
         * above 2 would leave the type at 0.
         */
        public HelpDemoFragment getDemoFragment(int position){
            HelpDemoFragment demoFragment = demoFragments.get(position);
            Bundle bundle = new Bundle();
            int type = 0;
            switch (position){
                case 0:
                    type = 0;
                    break;
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
            }
            bundle.putInt("_help_type",type);
            demoFragment.setArguments(bundle);
            return demoFragment;
        }

        @Override
        public int getCount() {
            return demoFragments.size();
        }
    }

    public View createTabView(Context context, int index){
        // Passing false keeps the view detached so that setCustomView can attach it, while
        // mTabLayout still supplies layout params for inflation.
        View view = LayoutInflater.from(context).inflate(R.layout.help_tab_layout, mTabLayout,false);
        TextView title = view.findViewById(R.id.help_title);
        // The indices match the page order in getDemoFragment: 0 is the touch-ball page, 1 is link
        // and 2 is keywords.
        switch(index){
            case 0:
                title.setText("快捷比价");
                break;
            case 1:
                title.setText("链接比价");
                break;
            case 2:
                title.setText("关键词查券");
                break;
        }
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toLink(LabelEvent labelEvent) {
        // The null check comes first so that equals is never called on a missing label; only the
        // label "Core" moves the pager, and ThreadMode.MAIN delivers the event on the UI thread,
        // which the pager requires.
        if(labelEvent.label!=null&&labelEvent.label.equals("Core")){
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that no event reaches toLink while the fragment is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
