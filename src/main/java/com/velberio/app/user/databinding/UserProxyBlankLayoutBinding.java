/*
 * Binds user_proxy_blank_layout, which exposes no child views: bind only checks the root and wraps
 * it, so getRoot is all a caller gets.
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

public final class UserProxyBlankLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private UserProxyBlankLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProxyBlankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProxyBlankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.user_proxy_blank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProxyBlankLayoutBinding bind(@NonNull View rootView) {
    // There is no id lookup here to fail first, and casting null succeeds in Java, so without this
    // check a null root would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new UserProxyBlankLayoutBinding((ConstraintLayout) rootView);
  }
}
