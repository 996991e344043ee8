/*
 * Connects CouponFragment's annotated fields to views in its inflated layout and sends taps on the
 * search area to clickSearchLayout; unbind clears the fields and the listener.
 */
package com.velladex.coupon.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velladex.base.widget.GWDHeaderTableLayout;
import com.velladex.base.widget.StatePageView;
import com.velladex.coupon.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private CouponFragment target;

    /**
     * Kept so unbind can remove its click listener.
     */
    private View view3;

    @UiThread
    public CouponFragment_ViewBinding(final CouponFragment target, View view) {
        this.target = target;
        target.mAppBar = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mHeaderTableLayout = Utils.findRequiredViewAsType(view, R.id.header_table_layout, "field 'mHeaderTableLayout'", GWDHeaderTableLayout.class);
        target.statePageView = Utils.findRequiredViewAsType(view, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.coupon_smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        View view3 = Utils.findRequiredView(view, R.id.coupon_search_layout, "method 'clickSearchLayout'");
        // The debouncing listener drops repeat taps that arrive in quick succession before calling
        // the fragment.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearchLayout();
            }
        });
        this.view3 = view3;
    }

    @Override
    public void unbind() {
        CouponFragment target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBar = null;
        target.mViewPager = null;
        target.mHeaderTableLayout = null;
        target.statePageView = null;
        target.mRefreshLayout = null;
        target.mToolbar = null;

        view3.setOnClickListener(null);
        view3 = null;
    }
}
