/*
 * Binds UserHelpStepActivity's navigation bar and two buttons; the back icon closes the activity
 * and the other button hands its view to onClickBtn.
 */
package com.velberio.help.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.help.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserHelpStepActivity_ViewBinding implements Unbinder {
  @UiThread
  public UserHelpStepActivity_ViewBinding(final UserHelpStepActivity target, View source) {
    View view;
    // Cast to RelativeLayout; any other view type under this id makes the constructor throw.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.help_navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    // The quoted method name appears only in error text; the listener below calls finish()
    // directly rather than an activity handler.
    view = Utils.findRequiredView(source, R.id.help_back_icon, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_btn, "method 'onClickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
