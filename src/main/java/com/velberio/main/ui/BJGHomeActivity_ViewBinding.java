/*
 * Binds BJGHomeActivity's pager and tab strip by id; nothing here links the tabs to the pages.
 */
package com.velberio.main.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.main.R;
import com.velladex.base.widget.CommonViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class BJGHomeActivity_ViewBinding implements Unbinder {
  @UiThread
  public BJGHomeActivity_ViewBinding(BJGHomeActivity target, View source) {
    // The view must be the base library's CommonViewPager; a plain ViewPager under this id fails
    // the cast.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'viewPager'", CommonViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
