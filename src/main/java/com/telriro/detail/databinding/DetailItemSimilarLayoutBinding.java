/*
 * Binds the detail_item_similar_layout layout: a LinearLayout root containing a RecyclerView with
 * the id product_recycler_view. inflate creates the view tree and delegates to bind, which finds
 * the RecyclerView and packages it with the root, or throws naming the missing id.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;

public final class DetailItemSimilarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView productRecyclerView;

  private DetailItemSimilarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView productRecyclerView) {
    this.rootView = rootView;
    this.productRecyclerView = productRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemSimilarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's XML layout attributes into
    // LayoutParams, so those attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemSimilarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_item_similar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemSimilarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.product_recycler_view;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the supplied root is a LinearLayout; any other view type raises
      // ClassCastException here, after the lookup has already succeeded.
      return new DetailItemSimilarLayoutBinding((LinearLayout) rootView, productRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
