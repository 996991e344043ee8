/*
 * Assigns six view fields of a SearchResultActivity from views found under a given root and wires
 * the back view to onBack through a debounced click listener. unbind sets the fields to null,
 * removes that listener, and throws IllegalStateException if called a second time.
 */
package com.telriro.search.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriro.search.SearchResources;

public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity target;

    /**
     * Kept so unbind can detach the click listener, which holds a reference to the activity.
     */
    private View backView;

    public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, SearchResources.SearchViewIds.search_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTVTitle = Utils.findRequiredViewAsType(source, SearchResources.SearchViewIds.search_result_title, "field 'mTVTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, SearchResources.SearchViewIds.search_tab, "field 'mTabLayout'", TabLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, SearchResources.SearchViewIds.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mRVFilter = Utils.findRequiredViewAsType(source, SearchResources.SearchViewIds.search_filter_recycler_view, "field 'mRVFilter'", RecyclerView.class);
        target.mNeedDrawerLayout = Utils.findRequiredViewAsType(source, SearchResources.SearchViewIds.search_drawer_layout, "field 'mNeedDrawerLayout'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, SearchResources.SearchViewIds.back, "method 'onBack'");
        backView = view;
        // The debouncing listener filters rapid repeated clicks before calling doClick, so a quick
        // double tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.mTVTitle = null;
        target.mTabLayout = null;
        target.mAppBarLayout = null;
        target.mRVFilter = null;
        target.mNeedDrawerLayout = null;
        // Removing the listener before dropping the reference stops later clicks from reaching the
        // cleared activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
