/*
 * Binds the user_history_group_title_layout_tw layout, which holds an AppCompatImageView and a
 * BJGTextView under a ConstraintLayout root. inflate produces the tree and bind finds both views
 * by id, keeping them in final fields. If either view is missing, bind throws, naming whichever id
 * is missing first.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.BJGTextView;

public final class UserHistoryGroupTitleLayoutTwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGroupSelected;

  @NonNull
  public final BJGTextView tvGroupDate;

  private UserHistoryGroupTitleLayoutTwBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGroupSelected, @NonNull BJGTextView tvGroupDate) {
    this.rootView = rootView;
    this.ivGroupSelected = ivGroupSelected;
    this.tvGroupDate = tvGroupDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHistoryGroupTitleLayoutTwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHistoryGroupTitleLayoutTwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root is returned. A requested attach is
    // done afterwards through addView.
    View root = inflater.inflate(R.layout.user_history_group_title_layout_tw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHistoryGroupTitleLayoutTwBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // iv_group_selected is looked up first, so if both views are absent the message names it and
    // not tv_group_date.
    missingId: {
      id = R.id.iv_group_selected;
      AppCompatImageView ivGroupSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupSelected == null) {
        break missingId;
      }

      id = R.id.tv_group_date;
      BJGTextView tvGroupDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDate == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new UserHistoryGroupTitleLayoutTwBinding((ConstraintLayout) rootView, ivGroupSelected,
          tvGroupDate);
    }
    // Maps the remaining id to its resource name and throws, so no binding holding a null view is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
