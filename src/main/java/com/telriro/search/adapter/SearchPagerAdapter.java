package com.telriro.search.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telriro.search.base.BaseSearchFragment;
import com.telriro.search.ui.CouponProductFragment;
import com.telriro.search.ui.QWProductFragment;
import com.telriro.search.ui.ZDMProductFragment;

/**
 * The three result tabs of a search (whole web, worth buying, coupons), each given the search key.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] pages;

    public SearchPagerAdapter(FragmentManager fm, String searchKey) {
        super(fm);
        pages = new Fragment[]{new QWProductFragment(), new ZDMProductFragment(), new CouponProductFragment()};
        for (Fragment page : pages) {
            Bundle args = new Bundle();
            args.putString(BaseSearchFragment.SEARCH_KEY, searchKey);
            page.setArguments(args);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    public int getPageCount() {
        return getCount();
    }
}
