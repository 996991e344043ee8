/*
 * Binds the help home screen: one title field and three clickable rows, each forwarding its click
 * to a HelpHomeActivity method, with the feedback row also passing the tapped view.
 */
package com.velberio.help.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.help.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpHomeActivity_ViewBinding implements Unbinder {
  @UiThread
  public HelpHomeActivity_ViewBinding(final HelpHomeActivity target, View source) {
    View view;
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.help_home_title, "field 'mTVTitle'", TextView.class);
    // R.id.back is also bound by other screens, but the lookup searches only inside source, so it
    // finds this screen's back view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_home_rate_1, "method 'showMarket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMarket();
      }
    });
    // Only intoFeedBack receives the clicked view v; the other two handlers here take no argument.
    view = Utils.findRequiredView(source, R.id.help_home_rate_2, "method 'intoFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intoFeedBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
