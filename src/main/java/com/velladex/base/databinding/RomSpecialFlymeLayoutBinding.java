/*
 * Binds a layout made up only of a ConstraintLayout root with no required child views. Inflation
 * flows through bind, which throws a NullPointerException for a null root and otherwise casts and
 * wraps it.
 */
package com.velladex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velladex.base.R;

public final class RomSpecialFlymeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RomSpecialFlymeLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RomSpecialFlymeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RomSpecialFlymeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only provides layout params and
    // addView attaches the root, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.rom_special_flyme_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RomSpecialFlymeLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RomSpecialFlymeLayoutBinding((ConstraintLayout) rootView);
  }
}
