/*
 * Binds a list-item layout made of a divider, an image, a background view and a title text under a
 * ConstraintLayout root. Either inflate overload ends in bind, so every path runs the same
 * lookups. bind checks the four children in a fixed order and returns a binding only when all are
 * present. Otherwise it throws naming the first absent id.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.BJGTextView;

public final class MainTwHomeAdapterItemMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both divider and marketBackground are plain View references, so any view class with those ids
   * satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  /**
   * Filled from the XML id market_background.
   */
  @NonNull
  public final View marketBackground;

  @NonNull
  public final BJGTextView tvTitle;

  private MainTwHomeAdapterItemMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView imageView, @NonNull View marketBackground,
      @NonNull BJGTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageView = imageView;
    this.marketBackground = marketBackground;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTwHomeAdapterItemMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTwHomeAdapterItemMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the layout root rather than the parent. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.main_tw_home_adapter_item_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTwHomeAdapterItemMarketBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reuses the id name image_view, here as an ImageView. The R.id value is package-wide, but
      // the lookup searches only under this root.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.market_background;
      View marketBackground = ViewBindings.findChildViewById(rootView, id);
      if (marketBackground == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BJGTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. A root that is not a
      // ConstraintLayout fails this cast.
      return new MainTwHomeAdapterItemMarketBinding((ConstraintLayout) rootView, divider, imageView,
          marketBackground, tvTitle);
    }
    // id still holds the last id tried, which is the one that failed, e.g. R.id.market_background
    // if divider and image_view were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
