/*
 * Connects a CouponTabFragment's view fields and two click handlers to views found under a given
 * root view, and undoes that connection in unbind. The constructor looks up each required view by
 * id and stores it straight into the fragment's fields. It also gives the browse-history and
 * feedback icons click listeners that forward to the fragment's own methods. unbind clears those
 * fields and detaches the two listeners, so it only has work to do after the constructor has run.
 */
package com.velladex.coupon.ui;

import android.view.View;
import android.widget.ImageView;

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

public class CouponTabFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment's fields; setting it to null marks the binding as
   * released.
   */
  private CouponTabFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view later.
   */
  private View viewBrowseHistory;

  private View viewFeedBack;

  @UiThread
  public CouponTabFragment_ViewBinding(final CouponTabFragment target, View source) {
    this.target = target;
    // Each lookup fails at once if the source view lacks the id or the view has another type; the
    // quoted text names the field in that error.
    target.mRVProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRVProduct'", RecyclerView.class);
    target.mFilterRV = Utils.findRequiredViewAsType(source, R.id.filter_recycler_view, "field 'mFilterRV'", RecyclerView.class);
    target.mScrollTopView = Utils.findRequiredViewAsType(source, R.id.base_back_top_icon, "field 'mScrollTopView'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.coupon_smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRVSort = Utils.findRequiredViewAsType(source, R.id.sort_recycler_view, "field 'mRVSort'", RecyclerView.class);
    target.mFilterDivider = Utils.findRequiredView(source, R.id.filter_divider, "field 'mFilterDivider'");
    target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.coupon_appbar, "field 'mAppBar'", AppBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.base_browse_history_icon, "method 'onClickBrowseHistory'");
    viewBrowseHistory = view;
    // The debouncing listener drops further clicks that arrive right after one is handled, so a
    // double tap opens browse history once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBrowseHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_feed_back_icon, "method 'onClickFeedBack'");
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFeedBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponTabFragment target = this.target;
    // A second call finds target already null and returns without touching anything.
    if (target == null) return;
    this.target = null;

    target.mRVProduct = null;
    target.mFilterRV = null;
    target.mScrollTopView = null;
    target.mRefreshLayout = null;
    target.mRVSort = null;
    target.mFilterDivider = null;
    target.statePageView = null;
    target.mAppBar = null;

    // Removing the listener breaks the view's reference to the anonymous listener, which captures
    // the fragment.
    viewBrowseHistory.setOnClickListener(null);
    viewBrowseHistory = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
  }
}
