/*
 * Binds UserHelperActivity's image view and title, and routes the back view's click to the
 * activity's onBackPressed().
 */
package com.velberio.help.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.help.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserHelperActivity_ViewBinding implements Unbinder {
  @UiThread
  public UserHelperActivity_ViewBinding(final UserHelperActivity target, View source) {
    View view;
    target.mIVGif = Utils.findRequiredViewAsType(source, R.id.help_act_user_iv, "field 'mIVGif'", ImageView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.help_user_helper_title, "field 'mTVTitle'", TextView.class);
    // This back click goes through onBackPressed(), so any override of that method in the activity
    // runs on tap.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
