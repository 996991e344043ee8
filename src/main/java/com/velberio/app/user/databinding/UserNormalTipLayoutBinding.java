/*
 * Binds the user_normal_tip_layout, exposing its icon and title through typed fields. Either
 * inflate method or a direct bind call runs two id lookups, and the first one missing throws with
 * that id's name.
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

public final class UserNormalTipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView userNormalTipIcon;

  @NonNull
  public final TextView userNormalTipTitle;

  /**
   * Private so that instances come only from bind after both views were found.
   */
  private UserNormalTipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView userNormalTipIcon, @NonNull TextView userNormalTipTitle) {
    this.rootView = rootView;
    this.userNormalTipIcon = userNormalTipIcon;
    this.userNormalTipTitle = userNormalTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserNormalTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserNormalTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned; the parent, if given, still
    // supplies layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.user_normal_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNormalTipLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Both lookups share this block, so the throw below reports whichever id was assigned last
    // before the failure.
    missingId: {
      id = R.id.user_normal_tip_icon;
      ImageView userNormalTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (userNormalTipIcon == null) {
        break missingId;
      }

      id = R.id.user_normal_tip_title;
      TextView userNormalTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (userNormalTipTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new UserNormalTipLayoutBinding((ConstraintLayout) rootView, userNormalTipIcon,
          userNormalTipTitle);
    }
    // A missing icon, for example, produces a message ending in "id/user_normal_tip_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
