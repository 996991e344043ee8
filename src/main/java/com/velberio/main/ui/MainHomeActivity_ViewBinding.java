/*
 * Binds MainHomeActivity's viewPager and mTabLayout fields to the layout's views, checking each
 * view's type, and nulls both fields on unbind. A missing or mistyped view makes the constructor
 * fail, and a second unbind throws.
 */
package com.velberio.main.ui;

import com.google.android.material.tabs.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velberio.main.R;
import com.velladex.base.widget.CommonViewPager;

public class MainHomeActivity_ViewBinding implements Unbinder {
  private MainHomeActivity target;

  public MainHomeActivity_ViewBinding(MainHomeActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'viewPager'", CommonViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled.
    MainHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mTabLayout = null;
  }
}
