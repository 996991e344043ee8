/*
 * Connects FlowPermissionActivity's root view to its clear method, and detaches it again. The
 * constructor stores the activity, finds the required root view and sets a debouncing click
 * listener on it. unbind clears both references and can succeed only once.
 */
package com.velberio.main.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velberio.main.R;

public class FlowPermissionActivity_ViewBinding implements Unbinder {
  private FlowPermissionActivity target;

  private View flowPermissionRoot;

  public FlowPermissionActivity_ViewBinding(final FlowPermissionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_flow_permission_root, "method 'clear'");
    flowPermissionRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    flowPermissionRoot.setOnClickListener(null);
    flowPermissionRoot = null;
  }
}
