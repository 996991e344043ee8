/*
 * A pager adapter whose tab fragments are replaced as a whole by setFilters, one CouponTabFragment
 * per FilterItem. Item ids and positions are chosen so that after a replacement the ViewPager
 * drops the old fragments instead of reusing them.
 */
package com.velladex.coupon.adapter;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velladex.base.model.FilterItem;
import com.velladex.coupon.ui.CouponTabFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponPagerAdapter extends FragmentPagerAdapter {

    private List<CouponTabFragment> fragments = new ArrayList<>();
    private List<FilterItem> filterItems = new ArrayList<>();
    private long baseId = 0;

    public CouponPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFilters(List<FilterItem> filterItems) {
        this.filterItems.clear();
        this.filterItems.addAll(filterItems);

        // Moves the id base past every id handed out for the old set. For example, 3 old tabs had
        // ids 0–2, so a new set of 4 gets ids 3–6, and their fragment tags cannot match the old
        // ones.
        baseId += fragments.size();
        fragments.clear();

        for (FilterItem item : filterItems) {
            CouponTabFragment fragment = new CouponTabFragment();
            Bundle args = new Bundle();
            args.putString("_tab_key", item.key);
            // indexOf returns the first equal item, so duplicate filters would share the same
            // position argument.
            args.putInt("_pager_position", filterItems.indexOf(item));
            fragment.setArguments(args);
            fragments.add(fragment);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CouponTabFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments from a replaced set are no longer in the list, so they get POSITION_NONE and
        // the pager removes them.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
