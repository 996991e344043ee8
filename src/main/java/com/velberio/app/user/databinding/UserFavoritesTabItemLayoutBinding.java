/*
 * Binds the user_favorites_tab_item_layout, whose ConstraintLayout root holds two TextViews and a
 * plain View. inflate creates the tree and passes its root to bind. bind finds the three views by
 * id and either stores them in final fields or fails with the name of the first one that is
 * absent.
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

public final class UserFavoritesTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView userTabCount;

  @NonNull
  public final View userTabLine;

  @NonNull
  public final TextView userTabTitle;

  private UserFavoritesTabItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userTabCount, @NonNull View userTabLine, @NonNull TextView userTabTitle) {
    this.rootView = rootView;
    this.userTabCount = userTabCount;
    this.userTabLine = userTabLine;
    this.userTabTitle = userTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFavoritesTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFavoritesTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching is done by addView, so bind still
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.user_favorites_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFavoritesTabItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view's id. user_tab_title
    // is checked only after user_tab_count and user_tab_line have been found.
    missingId: {
      id = R.id.user_tab_count;
      TextView userTabCount = ViewBindings.findChildViewById(rootView, id);
      if (userTabCount == null) {
        break missingId;
      }

      id = R.id.user_tab_line;
      View userTabLine = ViewBindings.findChildViewById(rootView, id);
      if (userTabLine == null) {
        break missingId;
      }

      id = R.id.user_tab_title;
      TextView userTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTabTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new UserFavoritesTabItemLayoutBinding((ConstraintLayout) rootView, userTabCount,
          userTabLine, userTabTitle);
    }
    // Resolves the leftover id to its resource name for the message. Throwing here means no
    // binding with a null field is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
