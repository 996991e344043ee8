/*
 * Holds typed references to the icon and title views of one user_item_tab_layout tree. Both
 * inflate overloads end in bind, which requires both children and throws naming the first one
 * absent.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;

public final class UserItemTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView userItemTabLayoutIv;

  @NonNull
  public final TextView userItemTabLayoutTitle;

  private UserItemTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView userItemTabLayoutIv, @NonNull TextView userItemTabLayoutTitle) {
    this.rootView = rootView;
    this.userItemTabLayoutIv = userItemTabLayoutIv;
    this.userItemTabLayoutTitle = userItemTabLayoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller attaches it
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment false and then calling addView keeps the returned root as the
    // inflated view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.user_item_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemTabLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // user_item_tab_layout_iv is looked up before user_item_tab_layout_title, so with both missing
    // the error names the iv id. findChildViewById searches below rootView, not rootView itself.
    missingId: {
      id = R.id.user_item_tab_layout_iv;
      ImageView userItemTabLayoutIv = ViewBindings.findChildViewById(rootView, id);
      if (userItemTabLayoutIv == null) {
        break missingId;
      }

      id = R.id.user_item_tab_layout_title;
      TextView userItemTabLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (userItemTabLayoutTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new UserItemTabLayoutBinding((ConstraintLayout) rootView, userItemTabLayoutIv,
          userItemTabLayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
