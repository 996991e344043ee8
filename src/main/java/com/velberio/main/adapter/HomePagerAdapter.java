package com.velberio.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Page order and count follow setFragments.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final FragmentManager fm;

    public HomePagerAdapter(FragmentManager fm) {
        // Only the current page's fragment reaches the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fm = fm;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public void setFragments(List<Fragment> fragments) {
        mFragments.clear();
        mFragments.addAll(fragments);
        notifyDataSetChanged();
    }

    /**
     * The fragment the pager added for this page (FragmentPagerAdapter's tag), or null while that
     * page has not been created.
     */
    public Fragment getFragment(int viewId, int position) {
        return fm.findFragmentByTag("android:switcher:" + viewId + ":" + position);
    }
}
