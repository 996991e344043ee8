/*
 * Binds the detail_worth_tip_layout layout to typed fields: two BJGTextView views and three image
 * views found by id under a ConstraintLayout root. inflate creates the view tree from the resource
 * and, if asked, adds it to the given parent before passing the root to bind. bind either returns
 * a fully populated binding or throws naming the first absent view.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.telriro.detail.R;

public final class DetailWorthTipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The assignment from findChildViewById casts to BJGTextView, so a view of another type under
   * the same id fails with a ClassCastException rather than returning null.
   */
  @NonNull
  public final BJGTextView worthButtonDetail;

  @NonNull
  public final BJGTextView worthButtonKnow;

  @NonNull
  public final ImageView worthIcon;

  @NonNull
  public final ImageView worthIcon1;

  @NonNull
  public final ImageView worthIcon2;

  private DetailWorthTipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJGTextView worthButtonDetail, @NonNull BJGTextView worthButtonKnow,
      @NonNull ImageView worthIcon, @NonNull ImageView worthIcon1, @NonNull ImageView worthIcon2) {
    this.rootView = rootView;
    this.worthButtonDetail = worthButtonDetail;
    this.worthButtonKnow = worthButtonKnow;
    this.worthIcon = worthIcon;
    this.worthIcon1 = worthIcon1;
    this.worthIcon2 = worthIcon2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailWorthTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailWorthTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while the layout's root
    // stays the returned view. addView then attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_worth_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailWorthTipLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Each lookup searches the views below rootView, not rootView itself. It returns null rather
    // than throwing when the id is absent, which lets every step fall through to the shared
    // exception below.
    missingId: {
      id = R.id.worth_button_detail;
      BJGTextView worthButtonDetail = ViewBindings.findChildViewById(rootView, id);
      if (worthButtonDetail == null) {
        break missingId;
      }

      id = R.id.worth_button_know;
      BJGTextView worthButtonKnow = ViewBindings.findChildViewById(rootView, id);
      if (worthButtonKnow == null) {
        break missingId;
      }

      id = R.id.worth_icon;
      ImageView worthIcon = ViewBindings.findChildViewById(rootView, id);
      if (worthIcon == null) {
        break missingId;
      }

      id = R.id.worth_icon1;
      ImageView worthIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (worthIcon1 == null) {
        break missingId;
      }

      id = R.id.worth_icon2;
      ImageView worthIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (worthIcon2 == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The root cast assumes the layout's
      // top-level element is a ConstraintLayout.
      return new DetailWorthTipLayoutBinding((ConstraintLayout) rootView, worthButtonDetail,
          worthButtonKnow, worthIcon, worthIcon1, worthIcon2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
