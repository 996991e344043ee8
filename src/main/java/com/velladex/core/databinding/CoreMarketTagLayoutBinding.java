/*
 * Binds the two views of core_market_tag_layout, a TextView and an ImageView, to public fields.
 * Both inflate overloads read the layout and pass its root to bind. bind looks up tag and then
 * tag_coupon, throws naming the first one it cannot find, and otherwise wraps the root, cast to
 * ConstraintLayout, together with both views.
 */
package com.velladex.core.databinding;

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

import com.velladex.core.R;

public final class CoreMarketTagLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tag;

  @NonNull
  public final ImageView tagCoupon;

  /**
   * Only bind calls this, once both lookups have succeeded, so neither field is ever null.
   */
  private CoreMarketTagLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tag,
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
  public static CoreMarketTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreMarketTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind must receive, while parent still
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.core_market_tag_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreMarketTagLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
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

      return new CoreMarketTagLayoutBinding((ConstraintLayout) rootView, tag, tagCoupon);
    }
    // If both views are missing, tag is the one named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
