/*
 * Assigns the six bound view fields of a CouponProductFragment from views found under a given
 * root, and unbind sets them back to null. A binding can be cleared only once, because a second
 * unbind throws IllegalStateException.
 */
package com.telriro.search.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velladex.base.widget.StatePageView;
import com.telriro.search.SearchResources;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponProductFragment_ViewBinding implements Unbinder {
    private CouponProductFragment target;

    public CouponProductFragment_ViewBinding(CouponProductFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type throws, and the quoted field name appears in that
        // error message.
        target.mRVProduct = Utils.findRequiredViewAsType(source, SearchResources.SearchViewIds.search_recycler_view, "field 'mRVProduct'", RecyclerView.class);
        target.mIVToTop = Utils.findRequiredViewAsType(source, SearchResources.SearchViewIds.search_return_top, "field 'mIVToTop'", ImageView.class);
        target.mRVSort = Utils.findRequiredViewAsType(source, SearchResources.SearchViewIds.search_coupon_sort_recycler_view, "field 'mRVSort'", RecyclerView.class);
        target.mRVFilter = Utils.findRequiredViewAsType(source, SearchResources.SearchViewIds.search_filter_recycler_view, "field 'mRVFilter'", RecyclerView.class);
        target.statePageView =Utils.findRequiredViewAsType(source,SearchResources.SearchViewIds.state_page_view,"field 'statePageView'", StatePageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, SearchResources.SearchViewIds.search_smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CouponProductFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes the next unbind call fail at the null
        // check.
        this.target = null;

        target.mRVProduct = null;
        target.mIVToTop = null;
        target.mRVSort = null;
        target.mRVFilter = null;
        target.statePageView =null;
        target.mRefreshLayout = null;
    }
}
