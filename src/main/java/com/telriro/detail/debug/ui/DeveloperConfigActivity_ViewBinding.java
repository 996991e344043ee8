/*
 * Binds the DeveloperConfigActivity layout's views to the activity's fields and later clears them.
 * The constructor looks up each view by id under source and writes it into the target, and unbind
 * nulls those same fields; it can succeed once per binding.
 */
package com.telriro.detail.debug.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telriro.detail.R;

import butterknife.internal.Utils;

public class DeveloperConfigActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so it also serves as the flag that the bindings
   * are still live.
   */
  private DeveloperConfigActivity target;

  @UiThread
  public DeveloperConfigActivity_ViewBinding(DeveloperConfigActivity target, View source) {
    this.target = target;
    // Each lookup throws at once if the id is absent from source or the view is not the given
    // class; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSandboxText = Utils.findRequiredViewAsType(source, R.id.sandbox, "field 'mSandboxText'", TextView.class);
    target.mVersionText = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersionText'", TextView.class);
    target.mDebugSwitch = Utils.findRequiredViewAsType(source, R.id.developer_debug_switch, "field 'mDebugSwitch'", SwitchCompat.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeveloperConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSandboxText = null;
    target.mVersionText = null;
    target.mDebugSwitch = null;
    target.mRecyclerView = null;
  }
}
