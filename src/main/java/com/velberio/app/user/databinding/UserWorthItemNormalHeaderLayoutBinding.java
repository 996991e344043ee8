/*
 * Binds the user_worth_item_normal_header_layout layout, exposing edit and title as BJGTextView
 * and leida as an ImageView under a ConstraintLayout root. Either inflate overload hands the new
 * root to bind. bind resolves the three children in order and throws on the first missing one.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.BJGTextView;

public final class UserWorthItemNormalHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BJGTextView edit;

  @NonNull
  public final ImageView leida;

  @NonNull
  public final BJGTextView title;

  private UserWorthItemNormalHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJGTextView edit, @NonNull ImageView leida, @NonNull BJGTextView title) {
    this.rootView = rootView;
    this.edit = edit;
    this.leida = leida;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWorthItemNormalHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; attaching happens through addView and
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static UserWorthItemNormalHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_worth_item_normal_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides the message. If leida is absent, id is R.id.leida when the block
   * is left, so the exception names leida even if title is missing too.
   */
  @NonNull
  public static UserWorthItemNormalHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit;
      BJGTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.leida;
      ImageView leida = ViewBindings.findChildViewById(rootView, id);
      if (leida == null) {
        break missingId;
      }

      id = R.id.title;
      BJGTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new UserWorthItemNormalHeaderLayoutBinding((ConstraintLayout) rootView, edit, leida,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
