/*
 * Supplies a ViewPager with a list of page fragments and forwards edit mode, delete and select-all
 * commands to the page at a given index. Only AllProductFragment and PriceDownProductFragment
 * pages react to these commands; any other fragment type is ignored.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the page on screen reaches the resumed state.
 */
package com.velberio.app.collection.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velberio.app.collection.ui.AllProductFragment;
import com.velberio.app.collection.ui.PriceDownProductFragment;

import java.util.ArrayList;
import java.util.List;

public class FavoritesPagerAdapter extends FragmentPagerAdapter {

    /**
     * Filled only through setFragments, which copies entries into this adapter's own list.
     */
    private List<Fragment> mFragments;
    private FragmentManager fm;

    public FavoritesPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fm = fm;
        this.mFragments = new ArrayList<>();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // Hands out the fragment stored at index i, first giving it arguments whose "Pos" entry is
        // that index.
        Fragment fragment = mFragments.get(i);
        Bundle bundle = new Bundle();
        bundle.putInt("Pos", i);
        fragment.setArguments(bundle);
        return mFragments.get(i);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Replaces the contents instead of keeping the caller's list, then refreshes the pager.
     */
    public void setFragments(List<Fragment> mFragments) {
        this.mFragments.clear();
        this.mFragments.addAll(mFragments);
        notifyDataSetChanged();
    }

    /**
     * An index outside the page list throws from List.get; the same holds for delete and
     * selectAll.
     */
    public void showEdit(int pos, boolean isEdit) {
        if (this.mFragments.get(pos) instanceof AllProductFragment) {
            ((AllProductFragment) this.mFragments.get(pos)).showEdit(isEdit);
        } else if (this.mFragments.get(pos) instanceof PriceDownProductFragment) {
            ((PriceDownProductFragment) this.mFragments.get(pos)).showEdit(isEdit);
        }
    }

    public void delete(int pos) {
        if (this.mFragments.get(pos) instanceof AllProductFragment) {
            ((AllProductFragment) this.mFragments.get(pos)).delete();
        } else if (this.mFragments.get(pos) instanceof PriceDownProductFragment) {
            ((PriceDownProductFragment) this.mFragments.get(pos)).delete();
        }
    }

    public void selectAll(int position, boolean selected) {
        if (this.mFragments.get(position) instanceof AllProductFragment) {
            ((AllProductFragment) this.mFragments.get(position)).selectAll(selected);
        } else if (this.mFragments.get(position) instanceof PriceDownProductFragment) {
            ((PriceDownProductFragment) this.mFragments.get(position)).selectAll(selected);
        }
    }

    /**
     * Finds a page by the tag FragmentPagerAdapter gives the fragments it adds, built from the
     * ViewPager id and the position. It returns null when no fragment holds that tag.
     */
    public Fragment getFragment(int viewId,int position){
        String tag = "android:switcher:" + viewId + ":" + position;
        return fm.findFragmentByTag(tag);
    }
}
