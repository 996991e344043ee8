/*
 * Wires MainClipActivity's cancel and confirm views to onClickCancle and onClickSure through
 * debouncing listeners, and keeps each view so unbind can detach it. Both ids must be in the bound
 * layout, or the constructor fails at the first missing one.
 */
package com.velberio.main.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velberio.main.R;

public class MainClipActivity_ViewBinding implements Unbinder {
  private MainClipActivity target;

  private View cancelView;

  private View sureView;

  public MainClipActivity_ViewBinding(final MainClipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_clip_layout_bottom_cancle, "method 'onClickCancle'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_clip_layout_bottom_sure, "method 'onClickSure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSure();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw; the listeners are then removed so the
    // views no longer call into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
