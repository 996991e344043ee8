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
    private int mGeneration;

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

    @Override
    public long getItemId(int position) {
        return ((long) mGeneration << 32) | position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void setFragments(List<Fragment> fragments) {
        if (!mFragments.isEmpty() && !mFragments.equals(fragments)) {
            mGeneration++;
        }
        mFragments.clear();
        mFragments.addAll(fragments);
        notifyDataSetChanged();
    }

    /**
     * The fragment the pager added for this page (FragmentPagerAdapter's tag), or null while that
     * page has not been created.
     */
    public Fragment getFragment(int viewId, int position) {
        return fm.findFragmentByTag("android:switcher:" + viewId + ":" + getItemId(position));
    }
}
