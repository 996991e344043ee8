/*
 * Binds the user_history_product_group_title_layout, whose ConstraintLayout root holds a single
 * required TextView. inflate builds the tree from the layout and bind finds that one view by id.
 * If the view is absent, bind throws with the view's resource name.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;

public final class UserHistoryProductGroupTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView userProductGroupTitle;

  private UserHistoryProductGroupTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userProductGroupTitle) {
    this.rootView = rootView;
    this.userProductGroupTitle = userProductGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHistoryProductGroupTitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHistoryProductGroupTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. Attaching, when requested, is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_history_product_group_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHistoryProductGroupTitleLayoutBinding bind(@NonNull View rootView) {
    // With only one view to find, bind checks it directly and needs no labeled block. The id is
    // still kept in a variable so the same value feeds both the lookup and the error message.
    int id = R.id.user_product_group_title;
    TextView userProductGroupTitle = ViewBindings.findChildViewById(rootView, id);
    if (userProductGroupTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to ConstraintLayout throws ClassCastException if the root is another type.
    return new UserHistoryProductGroupTitleLayoutBinding((ConstraintLayout) rootView,
        userProductGroupTitle);
  }
}
