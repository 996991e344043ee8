/*
 * Binds the market tag layout, whose ConstraintLayout root holds a TextView with ID tag and an
 * ImageView with ID tag_coupon. inflate creates the views and hands the root to bind, which finds
 * both children or throws, naming the first one absent.
 */
package com.telriro.detail.databinding;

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

import com.telriro.detail.R;

public final class DetailMarketTagLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both view fields are final and set only by the private constructor after bind has found them,
   * so they are non-null for the binding's lifetime.
   */
  @NonNull
  public final TextView tag;

  @NonNull
  public final ImageView tagCoupon;

  private DetailMarketTagLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tag,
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
  public static DetailMarketTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailMarketTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams; attach is false so bind receives the new root, not
    // the parent.
    View root = inflater.inflate(R.layout.detail_market_tag_layout, parent, false);
    // Needs a non-null parent when true, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailMarketTagLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If tag is missing, the break happens before tag_coupon is looked up, so the message names
    // tag even when both are absent.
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DetailMarketTagLayoutBinding((ConstraintLayout) rootView, tag, tagCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
