/*
 * Binds a VelbeRioAppUpdateView by storing its log TextView and giving three views click handlers
 * that call hide, cancle and clickSure on the target.
 */
package com.velberio.update.weight;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.update.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VelbeRioAppUpdateView_ViewBinding implements Unbinder {
  @UiThread
  public VelbeRioAppUpdateView_ViewBinding(VelbeRioAppUpdateView target, View source) {
    target.mTVLog = Utils.findRequiredViewAsType(source, R.id.update_log_tv, "field 'mTVLog'", TextView.class);
    // A single local is reused for each clickable view, because these views are only needed to
    // attach a listener and are not stored on target.
    View view;
    view = Utils.findRequiredView(source, R.id.update_delete, "method 'delete'");
    // A debouncing listener drops a click that arrives before the previous click's posted
    // re-enable has run, so a fast double tap calls hide once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.hide();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_layout_cancle, "method 'cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_layout_sure, "method 'clickSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSure();
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
