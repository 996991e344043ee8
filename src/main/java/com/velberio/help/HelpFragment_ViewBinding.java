/*
 * Binds the tab layout, pager and app bar of HelpFragment. It also attaches debounced click
 * listeners to the feedback and rate views, which call intoFeedBack and intoRate. Those two views
 * are kept so that unbind can detach the listeners and clear the fields.
 */
package com.velberio.help;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velladex.base.widget.CommonViewPager;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  /**
   * These are held only so that unbind can remove the click listeners; the fragment itself has no
   * fields for them.
   */
  private View feedBackView;

  private View rateView;

  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.help_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.help_view_pager, "field 'mViewPager'", CommonViewPager.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.help_appbar, "field 'mAppBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.help_feed_back_into, "method 'intoFeedBack'");
    feedBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
    // forwards the clicked view to intoFeedBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intoFeedBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_rate, "method 'intoRate'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // intoRate takes no parameter, so the clicked view is not passed on.
        target.intoRate();
      }
    });
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAppBar = null;

    // Removing the listeners drops their captured reference to the fragment before the view
    // references are cleared.
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    rateView.setOnClickListener(null);
    rateView = null;
  }
}
