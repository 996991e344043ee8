/*
 * Binds the flow-permission layout, whose root is a ConstraintLayout, to typed fields: a card
 * view, a plain View named mainTriangle and two text views. inflate builds the tree and delegates
 * to bind. bind looks up the four children in order, stops at the first absent one, and builds the
 * object only when all exist. mainFlowPermissionRoot and the private rootView hold the same
 * object, so either reaches the root.
 */
package com.velladex.base.databinding;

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

import com.velladex.base.R;

public final class BaseActivityFlowPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView mainFlowPermissionCardView;

  /**
   * The same reference that getRoot returns; it is never searched for by id.
   */
  @NonNull
  public final ConstraintLayout mainFlowPermissionRoot;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View mainTriangle;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  private BaseActivityFlowPermissionBinding(@NonNull ConstraintLayout rootView,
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
  public static BaseActivityFlowPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityFlowPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent only lends layout params.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.base_activity_flow_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityFlowPermissionBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, which names the last looked-up id.
    int id;
    missingId: {
      id = R.id.main_flow_permission_card_view;
      CardView mainFlowPermissionCardView = ViewBindings.findChildViewById(rootView, id);
      if (mainFlowPermissionCardView == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of an id lookup, so it can never be reported
      // missing; the cast throws ClassCastException if the layout root is not a ConstraintLayout.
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

      return new BaseActivityFlowPermissionBinding((ConstraintLayout) rootView,
          mainFlowPermissionCardView, mainFlowPermissionRoot, mainTriangle, title1, title2);
    }
    // The name is the full resource name, e.g. a message ending in id/title2 when only the second
    // title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
