/*
 * Wraps the new_main_home_hjxb_tab_item layout, whose root is a ConstraintLayout with no child
 * views bound. bind therefore only checks and casts the root, and inflate follows the same steps
 * as the other bindings.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velberio.main.R;

public final class NewMainHomeHjxbTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NewMainHomeHjxbTabItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMainHomeHjxbTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMainHomeHjxbTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.new_main_home_hjxb_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMainHomeHjxbTabItemBinding bind(@NonNull View rootView) {
    // Without this check, casting a null root would succeed and create a binding whose getRoot
    // returns null, since no child lookup touches rootView first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast requires the layout's root element to be a ConstraintLayout.
    return new NewMainHomeHjxbTabItemBinding((ConstraintLayout) rootView);
  }
}
