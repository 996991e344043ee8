/*
 * Binds the clip view's two bottom buttons through debounced listeners. The left one is stored in
 * mTVLeft and calls onCancle, the right one only calls onSure, and a missing id throws during
 * construction.
 */
package com.velberio.main.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.main.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BJGClipView_ViewBinding implements Unbinder {
  @UiThread
  public BJGClipView_ViewBinding(final BJGClipView target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.main_clip_layout_bottom_left, "field 'mTVLeft' and method 'onCancle'");
    target.mTVLeft = Utils.castView(view, R.id.main_clip_layout_bottom_left, "field 'mTVLeft'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancle();
      }
    });
    // The right button is looked up only for its listener; no field holds it.
    view = Utils.findRequiredView(source, R.id.main_clip_layout_bottom_right, "method 'onSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSure();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
