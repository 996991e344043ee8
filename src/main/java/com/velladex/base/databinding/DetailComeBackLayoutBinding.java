/*
 * Binds a layout whose root is a FrameLayout with no id-bearing child fields, so the binding
 * carries only the root view. The inflate overloads inflate the layout and pass it to bind, which
 * checks for null and casts the root.
 */
package com.velladex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velladex.base.R;

public final class DetailComeBackLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DetailComeBackLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailComeBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailComeBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_come_back_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailComeBackLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard against a null root. It
    // throws before the cast rather than creating a binding that holds a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DetailComeBackLayoutBinding((FrameLayout) rootView);
  }
}
