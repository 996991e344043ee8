package com.velberio.main.adapter;

import androidx.fragment.app.FragmentManager;

/**
 * The home tab's sub pages: the same pager as {@link HomePagerAdapter}, under the name its caller uses.
 */
public class HomeSubPagerAdapter extends HomePagerAdapter {

    public HomeSubPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
