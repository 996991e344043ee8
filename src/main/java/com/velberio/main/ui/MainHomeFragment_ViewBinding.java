/*
 * Binds MainHomeFragment's view fields and click handlers to the inflated layout, and undoes both
 * on unbind. Every lookup is required, so a layout missing any of these ids makes the constructor
 * throw with the field or method name. Click views are kept in this object's own fields because
 * unbind needs them to remove the listeners. The permission background is kept both as a fragment
 * field and here.
 */
package com.velberio.main.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velberio.main.R;

public class MainHomeFragment_ViewBinding implements Unbinder {
  private MainHomeFragment target;

  private View permissionBackgroundView;

  private View oneExampleView;

  private View nowApplyView;

  private View searchBarView;

  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.main_appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mHomeTopLayout = Utils.findRequiredViewAsType(source, R.id.main_home_top_layout, "field 'mHomeTopLayout'", ConstraintLayout.class);
    // This view is both the mIVPermissionBackrgound field and the clickServiceOpen trigger, so
    // performClick on the field in the fragment reaches this same listener.
    view = Utils.findRequiredView(source, R.id.main_permission_check_background_iv, "field 'mIVPermissionBackrgound' and method 'clickServiceOpen'");
    target.mIVPermissionBackrgound = view;
    permissionBackgroundView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickServiceOpen();
      }
    });
    target.mIVPermissionChecked = Utils.findRequiredView(source, R.id.main_permission_checked_view, "field 'mIVPermissionChecked'");
    target.mIVPermissionUnChecked = Utils.findRequiredView(source, R.id.main_permission_unchecked_view, "field 'mIVPermissionUnChecked'");
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.main_home_nestedscrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.main_home_status_bar, "field 'mViewStatusBar'");
    // main_one_example and main_now_apply get separate listeners that both call onClickOneExample.
    view = Utils.findRequiredView(source, R.id.main_one_example, "method 'onClickOneExample'");
    oneExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOneExample();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_now_apply, "method 'onClickOneExample'");
    nowApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOneExample();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_search_bar, "method 'intoSearch'");
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intoSearch();
      }
    });
  }

  @Override
  public void unbind() {
    MainHomeFragment target = this.target;
    // Clearing this.target first makes a repeated unbind throw; the local copy still lets the
    // fragment's fields be nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mHomeTopLayout = null;
    target.mIVPermissionBackrgound = null;
    target.mIVPermissionChecked = null;
    target.mIVPermissionUnChecked = null;
    target.mNestedScrollView = null;
    target.mViewStatusBar = null;

    // Listeners are removed through the views stored here, not through the fragment fields, which
    // are already null by this point.
    permissionBackgroundView.setOnClickListener(null);
    permissionBackgroundView = null;
    oneExampleView.setOnClickListener(null);
    oneExampleView = null;
    nowApplyView.setOnClickListener(null);
    nowApplyView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
