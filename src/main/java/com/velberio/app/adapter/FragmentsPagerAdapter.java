package com.velberio.app.adapter;

import androidx.fragment.app.FragmentManager;

import com.velberio.main.adapter.HomePagerAdapter;

/**
 * Pager over a fixed list of fragments: the same pager as {@link HomePagerAdapter}, under the name its caller uses.
 */
public class FragmentsPagerAdapter extends HomePagerAdapter {

    public FragmentsPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
