/*
 * Wraps the root of the user_worth_item_out_product_layout layout. It exposes no child views, so
 * the binding carries only the ConstraintLayout root returned by getRoot.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velberio.app.user.R;

public final class UserWorthItemOutProductLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private UserWorthItemOutProductLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWorthItemOutProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added through addView after inflation, so parent must
   * then be non-null.
   */
  @NonNull
  public static UserWorthItemOutProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_worth_item_out_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to resolve, bind only checks for a null root and then casts it. A root of any
   * other type throws ClassCastException instead.
   */
  @NonNull
  public static UserWorthItemOutProductLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UserWorthItemOutProductLayoutBinding((ConstraintLayout) rootView);
  }
}
