/*
 * Holds the views of detail_item_taocoupon_imagepage: the ConstraintLayout root and the ImageView
 * detail_image_view. inflate builds the tree from the layout resource and calls bind, which finds
 * the ImageView and returns the binding, or throws if the ImageView is absent.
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

import com.telriro.detail.R;

public final class DetailItemTaocouponImagepageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailImageView;

  private DetailItemTaocouponImagepageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailImageView) {
    this.rootView = rootView;
    this.detailImageView = detailImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemTaocouponImagepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemTaocouponImagepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_item_taocoupon_imagepage, parent, false);
    // Passing false to inflate and then calling addView keeps the returned value the layout root
    // rather than the parent, and the root is what bind expects to receive.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemTaocouponImagepageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.detail_image_view;
      // findChildViewById returns null when no view under rootView carries this id, and that null
      // sends control to the exception below.
      ImageView detailImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailImageView == null) {
        break missingId;
      }

      return new DetailItemTaocouponImagepageBinding((ConstraintLayout) rootView, detailImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
