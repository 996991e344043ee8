/*
 * Binds a layout whose ConstraintLayout root has no required children, so the binding holds only
 * the root. The inflate overloads inflate the layout and pass it to bind, which rejects a null
 * root and casts it.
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

public final class RomSpecialEmuiLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RomSpecialEmuiLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RomSpecialEmuiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RomSpecialEmuiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rom_special_emui_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RomSpecialEmuiLayoutBinding bind(@NonNull View rootView) {
    // With no child lookup, this check is what turns a null root into a NullPointerException named
    // rootView instead of a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RomSpecialEmuiLayoutBinding((ConstraintLayout) rootView);
  }
}
