/*
 * Wraps the core_item_bottom_price_trend_layout tree, which exposes no child views, so the binding
 * carries only its ConstraintLayout root. inflate builds the tree and passes it to bind, which
 * does no id lookups and only casts the root.
 */
package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velladex.core.R;

public final class CoreItemBottomPriceTrendLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  private CoreItemBottomPriceTrendLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreItemBottomPriceTrendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemBottomPriceTrendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_item_bottom_price_trend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreItemBottomPriceTrendLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, there is no missing-id path; this null check is the only
    // validation besides the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new CoreItemBottomPriceTrendLayoutBinding((ConstraintLayout) rootView);
  }
}
