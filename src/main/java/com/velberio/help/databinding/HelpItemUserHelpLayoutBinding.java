/*
 * Binds a layout with a ConstraintLayout root and holds a detail image, a plain View marker and a
 * title text as final fields. A parent passed to the three-argument inflate supplies layout params
 * without attaching the view unless asked. bind then checks each required child and builds the
 * holder, or throws naming the first missing one.
 */
package com.velberio.help.databinding;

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

import com.velberio.help.R;

public final class HelpItemUserHelpLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView helpItemUserHelpDetail;

  /**
   * Typed as plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View helpItemUserHelpPoint;

  @NonNull
  public final TextView helpItemUserHelpTitle;

  private HelpItemUserHelpLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView helpItemUserHelpDetail, @NonNull View helpItemUserHelpPoint,
      @NonNull TextView helpItemUserHelpTitle) {
    this.rootView = rootView;
    this.helpItemUserHelpDetail = helpItemUserHelpDetail;
    this.helpItemUserHelpPoint = helpItemUserHelpPoint;
    this.helpItemUserHelpTitle = helpItemUserHelpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemUserHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpItemUserHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root and not parent.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.help_item_user_help_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemUserHelpLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is detail, point, title. The first one that returns null decides which ID is
    // reported, and later IDs are not looked up at all.
    missingId: {
      id = R.id.help_item_user_help_detail;
      ImageView helpItemUserHelpDetail = ViewBindings.findChildViewById(rootView, id);
      if (helpItemUserHelpDetail == null) {
        break missingId;
      }

      id = R.id.help_item_user_help_point;
      View helpItemUserHelpPoint = ViewBindings.findChildViewById(rootView, id);
      if (helpItemUserHelpPoint == null) {
        break missingId;
      }

      id = R.id.help_item_user_help_title;
      TextView helpItemUserHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpItemUserHelpTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so every field of the new instance is
      // non-null.
      return new HelpItemUserHelpLayoutBinding((ConstraintLayout) rootView, helpItemUserHelpDetail,
          helpItemUserHelpPoint, helpItemUserHelpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
