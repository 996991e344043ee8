/*
 * Binds SearchByMarketHomeActivity to its layout in one pass. Eight views are looked up and cast
 * into the activity's fields, then three views get debounced click listeners that forward to the
 * activity's handlers. Every lookup throws on a missing or mistyped view, so the layout must
 * supply each id. This object keeps no state and unbind is empty, so the fields still point at the
 * views after unbind.
 */
package com.telriro.search.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velladex.base.widget.CommonViewPager;
import com.velladex.base.widget.GWDHeaderTableLayout;
import com.velladex.base.widget.StatePageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.telriro.search.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds nine fields and three click handlers; appbar, back and search_search_delete are the same
 * com.telriro.search.R ids used by SearchHomeActivity, so renaming one affects both bindings.
 */
public class SearchByMarketHomeActivity_ViewBinding implements Unbinder {
  @UiThread
  public SearchByMarketHomeActivity_ViewBinding(final SearchByMarketHomeActivity target,
      View source) {
    View view;
    // This binding casts appbar to ConstraintLayout, while SearchHomeActivity's binding casts the
    // same id to AppBarLayout. So the view under that id must be a ConstraintLayout in this
    // activity's layout and an AppBarLayout in the other.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", ConstraintLayout.class);
    target.mHeaderTableLayout = Utils.findRequiredViewAsType(source, R.id.search_header_table_layout, "field 'mHeaderTableLayout'", GWDHeaderTableLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_view_pager, "field 'mViewPager'", CommonViewPager.class);
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.act_search_TV_search, "field 'mTVTitle'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_framelayout, "field 'frameLayout'", FrameLayout.class);
    target.mRVKind = Utils.findRequiredViewAsType(source, R.id.kind_recycler_view, "field 'mRVKind'", RecyclerView.class);
    target.slipLayout = Utils.findRequiredViewAsType(source, R.id.search_slip_layout, "field 'slipLayout'", LinearLayout.class);
    // This listener sits on search_bar and passes the clicked view to onBack. The separate back id
    // is routed to onBack2 below.
    view = Utils.findRequiredView(source, R.id.search_bar, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    // onSearchWordDelete takes no argument, so the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.search_search_delete, "method 'onSearchWordDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchWordDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack2(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
