/*
 * Wraps the detail_activity_url_product_layout view tree and exposes its back image, app bar,
 * bottom constraint layout and product recycler view as final public fields. Callers either use
 * inflate, which inflates the layout and hands its root to bind, or call bind directly on a root
 * they already hold. bind looks up each child by id and builds the instance only when all four are
 * found; otherwise it throws, naming the first id it could not find.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telriro.detail.R;

public final class DetailActivityUrlProductLayoutBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the given root to LinearLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppBarLayout detailAppbar;

  @NonNull
  public final ConstraintLayout detailBottomLayout;

  @NonNull
  public final RecyclerView detailProductRecyclerView;

  private DetailActivityUrlProductLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull AppBarLayout detailAppbar,
      @NonNull ConstraintLayout detailBottomLayout,
      @NonNull RecyclerView detailProductRecyclerView) {
    this.rootView = rootView;
    this.back = back;
    this.detailAppbar = detailAppbar;
    this.detailBottomLayout = detailBottomLayout;
    this.detailProductRecyclerView = detailProductRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailActivityUrlProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailActivityUrlProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params, and the
    // root is added by hand below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.detail_activity_url_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailActivityUrlProductLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      // Lookups run in a fixed order and id is overwritten before each one, so on leaving the
      // block id holds exactly the view that was not found and later views are never searched.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.detail_appbar;
      AppBarLayout detailAppbar = ViewBindings.findChildViewById(rootView, id);
      if (detailAppbar == null) {
        break missingId;
      }

      id = R.id.detail_bottom_layout;
      ConstraintLayout detailBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomLayout == null) {
        break missingId;
      }

      id = R.id.detail_product_recycler_view;
      RecyclerView detailProductRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailProductRecyclerView == null) {
        break missingId;
      }

      return new DetailActivityUrlProductLayoutBinding((LinearLayout) rootView, back, detailAppbar,
          detailBottomLayout, detailProductRecyclerView);
    }
    // For example, if back is found but detail_appbar is not, id still holds R.id.detail_appbar
    // and the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
