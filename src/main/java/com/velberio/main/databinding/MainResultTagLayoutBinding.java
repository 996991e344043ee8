/*
 * Binds a small tag layout made of a text view and an image view under a ConstraintLayout root.
 * The inflate overloads inflate without attaching, attach only on request, then hand the root to
 * bind. bind finds both children or throws naming the first id it could not find.
 */
package com.velberio.main.databinding;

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

import com.velberio.main.R;

public final class MainResultTagLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tag;

  /**
   * Read from the XML id tag_coupon.
   */
  @NonNull
  public final ImageView tagCoupon;

  private MainResultTagLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tag,
      @NonNull ImageView tagCoupon) {
    this.rootView = rootView;
    this.tag = tag;
    this.tagCoupon = tagCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainResultTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainResultTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching keeps the returned view as the layout root. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_result_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainResultTagLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_coupon;
      ImageView tagCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tagCoupon == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a ConstraintLayout for this cast.
      return new MainResultTagLayoutBinding((ConstraintLayout) rootView, tag, tagCoupon);
    }
    // If tag is missing, tag_coupon is never checked, so the message names tag even if both are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
