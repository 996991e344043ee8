/*
 * Binds detail_item_default_layout with no child lookups: the holder only keeps the inflated root,
 * as a plain View of any type.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriro.detail.R;

public final class DetailItemDefaultLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DetailItemDefaultLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it. Otherwise
    // passing parent only shapes the layout params.
    View root = inflater.inflate(R.layout.detail_item_default_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemDefaultLayoutBinding bind(@NonNull View rootView) {
    // No child lookup follows that could reject a null root, so this check is the only validation
    // bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DetailItemDefaultLayoutBinding(rootView);
  }
}
