/*
 * First-run guide with two swipeable pages: GuideOneFragment, then GuideTwoFragment. The first
 * page calls back through onHowToUse to jump to the second. A page listener tracks whether the
 * user is dragging at the last page. While the activity is visible, the SecretManager consent
 * dialog is shown on resume and hidden on stop.
 */
package com.velberio.app;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velberio.app.adapter.FragmentsPagerAdapter;
import com.velberio.app.ui.GuideOneFragment;
import com.velberio.app.ui.GuideTwoFragment;
import com.velberio.main.manager.SecretManager;
import com.velladex.base.ui.CommonBaseActivity;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.util.UmengUtil;
import com.velladex.base.widget.CommonViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends CommonBaseActivity implements GuideOneFragment.OnGuideOneCallBack {

    CommonViewPager mViewPager;

    private List<Fragment> mFragments;

    private FragmentsPagerAdapter mPagerAdapter;

    private GuideOneFragment guideOneFragment;

    private SecretManager secretManager;

    @Override
    protected boolean canInit() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        mViewPager = findViewById(R.id.app_view_pager);
        StatusUtil.setStatusBarDarkMode(this,true);
        secretManager = SecretManager.getInstance(this);
        mViewPager.setScrollable(true);
        Log.e(TAG, "onCreate: "+getTestDeviceInfo(this)[0]+" - "+getTestDeviceInfo(this)[1]);
        setListener();
    }

    public static String[] getTestDeviceInfo(Context context) {
        return UmengUtil.getTestDeviceInfo(context);
    }

    /**
     * True only while the user drags with the pager on its last page.
     */
    private boolean isEnd;
    /**
     * Set by onPageScrollStateChanged and read by onPageScrolled.
     */
    private boolean dragging;
    private void setListener(){
        mFragments = new ArrayList<>();
        guideOneFragment = new GuideOneFragment();
        guideOneFragment.setOnGuideOneCallBack(this);
        mFragments.add(guideOneFragment);
        mFragments.add(new GuideTwoFragment());
        mPagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // The fragment list is given to the adapter after it is attached, and the pager reads
        // pages from that list.
        mPagerAdapter.setFragments(mFragments);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //防双次回调
                if(!isEnd){
                    isEnd = (position == mFragments.size() - 1) && dragging;
                }
                // 这种方式，会回调很多次，所以现在用这种方式控制
                isEnd = (position == mFragments.size() - 1) && dragging;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only SCROLL_STATE_DRAGGING counts; settling after a fling or being idle sets it
                // back to false.
                dragging = (state == ViewPager.SCROLL_STATE_DRAGGING);
            }
        });

    }

    @Override
    public void onHowToUse(View view) {
        // Index 1 is GuideTwoFragment, the second entry added in setListener.
        mViewPager.setCurrentItem(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes null as the dialog callback, unlike SplashActivity, which passes its own
        // implementation.
        secretManager.show(this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        secretManager.hide();
    }

}
