/*
 * Binds BJGHomeFragment's header, pager and bottom bar. The constructor stores eight views in the
 * fragment's fields and attaches seven debounced click listeners that pass the tapped view to
 * fragment methods. Lookups run in order, so a missing or mistyped id throws IllegalStateException
 * and leaves the later fields unassigned.
 */
package com.velberio.main.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.velberio.main.R;
import com.velladex.base.widget.CheckBox;
import com.velladex.base.widget.CommonViewPager;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BJGHomeFragment_ViewBinding implements Unbinder {
  @UiThread
  public BJGHomeFragment_ViewBinding(final BJGHomeFragment target, View source) {
    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.main_home_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.main_home_title, "field 'mTVTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_checkbox, "field 'checkBox' and method 'onClickCheckBox'");
    target.checkBox = Utils.castView(view, R.id.main_checkbox, "field 'checkBox'", CheckBox.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckBox(v);
      }
    });
    // mCheckLayout is stored as a plain View with no cast, so any view type under this id is
    // accepted.
    target.mCheckLayout = Utils.findRequiredView(source, R.id.main_home_check_layout, "field 'mCheckLayout'");
    view = Utils.findRequiredView(source, R.id.main_home_auto_layout, "field 'mAutoLayout' and method 'onClickAutoLayout'");
    // Assigned without castView, so the field's type must accept a plain View; this one view both
    // fills the field and takes the listener.
    target.mAutoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAutoLayout(v);
      }
    });
    // main_common_view_pager differs from the activity's main_view_pager id, so this pager is a
    // separate view from the activity's.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_common_view_pager, "field 'mViewPager'", CommonViewPager.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.main_10_home_bottom_layout, "field 'mBottomLayout'", ConstraintLayout.class);
    // The search, scan and help entries get only a listener and no field.
    view = Utils.findRequiredView(source, R.id.main_home_search, "method 'onSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_home_scan_code, "method 'onScanCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanCode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_home_user_help, "method 'onIntoUserHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIntoUserHelp(v);
      }
    });
    // Sort and history tabs share onClickBottomTab: a tap on sort_tv passes that view as v and a
    // tap on history_tv passes the history view, so the shared handler can only branch on v.
    view = Utils.findRequiredView(source, R.id.main_10_home_sort_tv, "method 'onClickBottomTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottomTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_10_home_history_tv, "method 'onClickBottomTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottomTab(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
