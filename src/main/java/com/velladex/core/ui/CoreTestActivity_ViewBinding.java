/*
 * Stores CoreTestActivity's CoreDetailLayout, found by id under source, in mDetailLayout.
 */
package com.velladex.core.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velladex.core.R;
import com.velladex.core.ball.CoreDetailLayout;

import butterknife.internal.Utils;

public class CoreTestActivity_ViewBinding implements Unbinder {
  @UiThread
  public CoreTestActivity_ViewBinding(CoreTestActivity target, View source) {
    // Throws if the id is absent or its view is not a CoreDetailLayout or a subclass.
    target.mDetailLayout = Utils.findRequiredViewAsType(source, R.id.code_detail_layout, "field 'mDetailLayout'", CoreDetailLayout.class);
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
