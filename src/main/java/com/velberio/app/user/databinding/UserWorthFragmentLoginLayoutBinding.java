/*
 * Binds the views of the user_worth_fragment_login_layout layout under a ConstraintLayout root:
 * the CheckBox cb, the BJGTextView fields desc and title, the LinearLayout submit and the plain
 * View topView. Both inflate overloads end in bind, which resolves every child by id before the
 * private constructor stores them in public final fields.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.BJGTextView;

public final class UserWorthFragmentLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final BJGTextView desc;

  @NonNull
  public final LinearLayout submit;

  @NonNull
  public final BJGTextView title;

  @NonNull
  public final View topView;

  private UserWorthFragmentLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cb, @NonNull BJGTextView desc, @NonNull LinearLayout submit,
      @NonNull BJGTextView title, @NonNull View topView) {
    this.rootView = rootView;
    this.cb = cb;
    this.desc = desc;
    this.submit = submit;
    this.title = title;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWorthFragmentLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only to build layout params and never attaches itself; the root
   * is added with addView when attachToParent is true. In that case a null parent throws a
   * NullPointerException.
   */
  @NonNull
  public static UserWorthFragmentLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_worth_fragment_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cb, desc, submit, title and top_view in that order. On the first missing one, id still
   * holds its value, and the exception names it. For example, if desc is absent, submit, title and
   * top_view are never looked up.
   */
  @NonNull
  public static UserWorthFragmentLoginLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.desc;
      BJGTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.submit;
      LinearLayout submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      BJGTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new UserWorthFragmentLoginLayoutBinding((ConstraintLayout) rootView, cb, desc, submit,
          title, topView);
    }
    // The resource name gives the exact id the layout file lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
