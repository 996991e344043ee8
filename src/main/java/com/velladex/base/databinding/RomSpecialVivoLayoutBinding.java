/*
 * Wraps the root view of R.layout.rom_special_vivo_layout, a ConstraintLayout with no bound child
 * views, so callers can inflate the layout or bind an already inflated view and reach it through
 * getRoot.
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

public final class RomSpecialVivoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RomSpecialVivoLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RomSpecialVivoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RomSpecialVivoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params; the manual addView below
    // then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rom_special_vivo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RomSpecialVivoLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a ConstraintLayout makes this cast throw ClassCastException.
    return new RomSpecialVivoLayoutBinding((ConstraintLayout) rootView);
  }
}
