/*
 * Connects a SubCouponActivity's seven view fields and three click handlers to views found under a
 * given root view. The constructor looks up each view by id and stores it in the activity. It
 * gives the back, browse-history and feedback views debounced listeners that call the matching
 * activity methods. No view or activity reference is kept, and unbind has an empty body, so the
 * fields and listeners stay as they are after unbind.
 */
package com.velladex.coupon.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velladex.base.widget.StatePageView;
import com.velladex.coupon.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubCouponActivity_ViewBinding implements Unbinder {
  @UiThread
  public SubCouponActivity_ViewBinding(final SubCouponActivity target, View source) {
    // The source view must contain every id below with the stated type, or construction fails at
    // that lookup.
    target.mRVProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRVProduct'", RecyclerView.class);
    target.mRVSort = Utils.findRequiredViewAsType(source, R.id.sort_recycler_view, "field 'mRVSort'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.coupon_smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIVToTop = Utils.findRequiredViewAsType(source, R.id.base_back_top_icon, "field 'mIVToTop'", ImageView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'mTVTitle'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
    View view;
    // The same local variable is reused for each clickable view; none is stored, so no listener
    // here can be detached later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_browse_history_icon, "method 'onClickBrowseHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBrowseHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_feed_back_icon, "method 'onClickFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFeedBack();
      }
    });
  }

  /**
   * Does nothing; fields and listeners stay in place after this call.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
