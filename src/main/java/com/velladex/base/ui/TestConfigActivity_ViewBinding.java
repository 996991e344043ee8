/*
 * Binds TestConfigActivity's four info TextViews and its clear button, then gives four views
 * debounced click handlers that each call the matching target method with the clicked view. The
 * clear button is both stored as a field and given a listener; the three copy views only get
 * listeners.
 */
package com.velladex.base.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velladex.base.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestConfigActivity_ViewBinding implements Unbinder {
  /**
   * target is final so the anonymous listeners below can capture it.
   */
  @UiThread
  public TestConfigActivity_ViewBinding(final TestConfigActivity target, View source) {
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.test_config_title, "field 'titleTv'", TextView.class);
    target.deviceTokenTv = Utils.findRequiredViewAsType(source, R.id.umeng_device_tv, "field 'deviceTokenTv'", TextView.class);
    target.pushDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.umeng_push_device_tv, "field 'pushDeviceIdTv'", TextView.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing id reports both uses in
    // one error message.
    view = Utils.findRequiredView(source, R.id.clear_auto_script, "field 'clearAutoButton' and method 'clearAutoScript'");
    // castView reuses the view already found and throws if it is not a Button; the listener is
    // then attached to that same view.
    target.clearAutoButton = Utils.castView(view, R.id.clear_auto_script, "field 'clearAutoButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clearAutoScript(clickedView);
      }
    });
    // From here on, each copy view is looked up only to attach a listener, reusing the same local.
    view = Utils.findRequiredView(source, R.id.copy_umeng_device_id, "method 'onClickCopyUmengId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCopyUmengId(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_umeng_push_device_id, "method 'onClickCopyUmengPushId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCopyUmengPushId(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_user_id, "method 'onClickCopyUserId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCopyUserId(clickedView);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
