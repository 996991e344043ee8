/*
 * Binds the main_activity_flow_permission layout, whose ConstraintLayout root is also exposed as
 * mainFlowPermissionRoot. inflate creates the views and passes the root to bind. bind looks up the
 * card, the triangle and the two titles by id in order, and throws with the first missing id's
 * name if any is absent.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

public final class MainActivityFlowPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView mainFlowPermissionCardView;

  /**
   * Refers to the same object as rootView; bind takes it from the root rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout mainFlowPermissionRoot;

  /**
   * Typed as a plain View, so any view class with the main_triangle id satisfies the lookup.
   */
  @NonNull
  public final View mainTriangle;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  private MainActivityFlowPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView mainFlowPermissionCardView,
      @NonNull ConstraintLayout mainFlowPermissionRoot, @NonNull View mainTriangle,
      @NonNull TextView title1, @NonNull TextView title2) {
    this.rootView = rootView;
    this.mainFlowPermissionCardView = mainFlowPermissionCardView;
    this.mainFlowPermissionRoot = mainFlowPermissionRoot;
    this.mainTriangle = mainTriangle;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityFlowPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityFlowPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. addView below attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_flow_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityFlowPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.main_flow_permission_card_view;
      CardView mainFlowPermissionCardView = ViewBindings.findChildViewById(rootView, id);
      if (mainFlowPermissionCardView == null) {
        break missingId;
      }

      // No null check is needed: the root itself is used for this view, so it can never be the
      // missing one. A root that is not a ConstraintLayout throws ClassCastException here, before
      // the remaining lookups run.
      ConstraintLayout mainFlowPermissionRoot = (ConstraintLayout) rootView;

      id = R.id.main_triangle;
      View mainTriangle = ViewBindings.findChildViewById(rootView, id);
      if (mainTriangle == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      return new MainActivityFlowPermissionBinding((ConstraintLayout) rootView,
          mainFlowPermissionCardView, mainFlowPermissionRoot, mainTriangle, title1, title2);
    }
    // Because the root field takes no lookup, id can only be main_flow_permission_card_view,
    // main_triangle, title1 or title2 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
