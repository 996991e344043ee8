/*
 * Binds the user_collect_item_out_product_layout layout, a ConstraintLayout root holding one
 * required TextView, openFollow. Both inflate overloads pass their root to bind, which finds
 * openFollow by id or throws a NullPointerException naming the missing id.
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

public final class UserCollectItemOutProductLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView openFollow;

  private UserCollectItemOutProductLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView openFollow) {
    this.rootView = rootView;
    this.openFollow = openFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCollectItemOutProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCollectItemOutProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; it is added to parent below only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.user_collect_item_out_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCollectItemOutProductLayoutBinding bind(@NonNull View rootView) {

    int id;
    // With a single lookup, a break from this block can only mean openFollow was missing, and the
    // message after the block names that id.
    missingId: {
      id = R.id.open_follow;
      TextView openFollow = ViewBindings.findChildViewById(rootView, id);
      if (openFollow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the child is found first, so a
      // missing openFollow is reported before a wrong root type would be.
      return new UserCollectItemOutProductLayoutBinding((ConstraintLayout) rootView, openFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
