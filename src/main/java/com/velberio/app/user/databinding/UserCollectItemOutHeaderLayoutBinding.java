/*
 * Wraps the user_collect_item_out_header_layout layout, whose only bound view is its LinearLayout
 * root. Both inflate overloads funnel into bind, which performs no child lookups and just checks
 * and casts the root.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velberio.app.user.R;

public final class UserCollectItemOutHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UserCollectItemOutHeaderLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCollectItemOutHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCollectItemOutHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_collect_item_out_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCollectItemOutHeaderLayoutBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView in this class, so this explicit check is what turns a null
    // argument into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout raises a ClassCastException here.
    return new UserCollectItemOutHeaderLayoutBinding((LinearLayout) rootView);
  }
}
