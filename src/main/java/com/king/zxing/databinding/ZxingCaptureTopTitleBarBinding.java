/*
 * Binds zxing_capture_top_title_bar, whose root LinearLayout is itself the action bar. bind
 * therefore performs no child lookups and cannot report a missing view; its only failures are a
 * null or non-LinearLayout root.
 */
package com.king.zxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.king.zxing.R;

public final class ZxingCaptureTopTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  private ZxingCaptureTopTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZxingCaptureTopTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZxingCaptureTopTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation ignores attachment; the root is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.zxing_capture_top_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZxingCaptureTopTitleBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // actionBar and rootView are the same object; the cast throws ClassCastException if the root
    // is not a LinearLayout.
    LinearLayout actionBar = (LinearLayout) rootView;

    return new ZxingCaptureTopTitleBarBinding((LinearLayout) rootView, actionBar);
  }
}
