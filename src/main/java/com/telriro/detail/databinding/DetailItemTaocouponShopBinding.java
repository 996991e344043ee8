/*
 * Binds the detail_item_taocoupon_shop layout, which puts thirteen required views under a
 * ConstraintLayout root. They are a level icon, a score text and a title text for each of the
 * left, center and right groups, plus an image view, a market icon and name, and a spacer typed as
 * plain View. Callers inflate through one of the two inflate overloads or hand an existing root to
 * bind. bind resolves the thirteen ids in the order it lists them, returning a fully populated
 * binding or throwing as soon as one is absent.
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

public final class DetailItemTaocouponShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailCenterLevelIcon;

  @NonNull
  public final TextView detailCenterScoreText;

  @NonNull
  public final TextView detailCenterTitleText;

  @NonNull
  public final ImageView detailImageView;

  @NonNull
  public final ImageView detailLeftLevelIcon;

  @NonNull
  public final TextView detailLeftScoreText;

  @NonNull
  public final TextView detailLeftTitleText;

  @NonNull
  public final ImageView detailMarketIcon;

  @NonNull
  public final TextView detailMarketNameText;

  @NonNull
  public final ImageView detailRightLevelIcon;

  @NonNull
  public final TextView detailRightScoreText;

  @NonNull
  public final TextView detailRightTitleText;

  /**
   * Declared as plain View, so the lookup accepts whatever widget type the layout uses for
   * detail_space; callers get no type-specific methods on it.
   */
  @NonNull
  public final View detailSpace;

  /**
   * Parameters follow the same order as the lookups in bind. Many share a type, so swapping two
   * arguments of one type would compile yet bind the wrong views.
   */
  private DetailItemTaocouponShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailCenterLevelIcon, @NonNull TextView detailCenterScoreText,
      @NonNull TextView detailCenterTitleText, @NonNull ImageView detailImageView,
      @NonNull ImageView detailLeftLevelIcon, @NonNull TextView detailLeftScoreText,
      @NonNull TextView detailLeftTitleText, @NonNull ImageView detailMarketIcon,
      @NonNull TextView detailMarketNameText, @NonNull ImageView detailRightLevelIcon,
      @NonNull TextView detailRightScoreText, @NonNull TextView detailRightTitleText,
      @NonNull View detailSpace) {
    this.rootView = rootView;
    this.detailCenterLevelIcon = detailCenterLevelIcon;
    this.detailCenterScoreText = detailCenterScoreText;
    this.detailCenterTitleText = detailCenterTitleText;
    this.detailImageView = detailImageView;
    this.detailLeftLevelIcon = detailLeftLevelIcon;
    this.detailLeftScoreText = detailLeftScoreText;
    this.detailLeftTitleText = detailLeftTitleText;
    this.detailMarketIcon = detailMarketIcon;
    this.detailMarketNameText = detailMarketNameText;
    this.detailRightLevelIcon = detailRightLevelIcon;
    this.detailRightScoreText = detailRightScoreText;
    this.detailRightTitleText = detailRightTitleText;
    this.detailSpace = detailSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemTaocouponShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemTaocouponShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from the container
    // while still returning the layout root, which bind needs in order to find the children
    // beneath it.
    View root = inflater.inflate(R.layout.detail_item_taocoupon_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemTaocouponShopBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is reassigned before each lookup so that, on a break, it still holds the id that failed.
    // For example, if the layout lacks only detail_market_icon, seven lookups succeed and the
    // eighth breaks with id equal to R.id.detail_market_icon. The remaining five lookups are
    // skipped.
    missingId: {
      id = R.id.detail_center_level_icon;
      ImageView detailCenterLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailCenterLevelIcon == null) {
        break missingId;
      }

      id = R.id.detail_center_score_text;
      TextView detailCenterScoreText = ViewBindings.findChildViewById(rootView, id);
      if (detailCenterScoreText == null) {
        break missingId;
      }

      id = R.id.detail_center_title_text;
      TextView detailCenterTitleText = ViewBindings.findChildViewById(rootView, id);
      if (detailCenterTitleText == null) {
        break missingId;
      }

      id = R.id.detail_image_view;
      ImageView detailImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailImageView == null) {
        break missingId;
      }

      id = R.id.detail_left_level_icon;
      ImageView detailLeftLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailLeftLevelIcon == null) {
        break missingId;
      }

      id = R.id.detail_left_score_text;
      TextView detailLeftScoreText = ViewBindings.findChildViewById(rootView, id);
      if (detailLeftScoreText == null) {
        break missingId;
      }

      id = R.id.detail_left_title_text;
      TextView detailLeftTitleText = ViewBindings.findChildViewById(rootView, id);
      if (detailLeftTitleText == null) {
        break missingId;
      }

      id = R.id.detail_market_icon;
      ImageView detailMarketIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailMarketIcon == null) {
        break missingId;
      }

      id = R.id.detail_market_name_text;
      TextView detailMarketNameText = ViewBindings.findChildViewById(rootView, id);
      if (detailMarketNameText == null) {
        break missingId;
      }

      id = R.id.detail_right_level_icon;
      ImageView detailRightLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailRightLevelIcon == null) {
        break missingId;
      }

      id = R.id.detail_right_score_text;
      TextView detailRightScoreText = ViewBindings.findChildViewById(rootView, id);
      if (detailRightScoreText == null) {
        break missingId;
      }

      id = R.id.detail_right_title_text;
      TextView detailRightTitleText = ViewBindings.findChildViewById(rootView, id);
      if (detailRightTitleText == null) {
        break missingId;
      }

      id = R.id.detail_space;
      // The generic return of findChildViewById adapts to the declared type of the variable, here
      // the plain View that the field uses.
      View detailSpace = ViewBindings.findChildViewById(rootView, id);
      if (detailSpace == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, so every field of the new
      // binding refers to a view under this root.
      return new DetailItemTaocouponShopBinding((ConstraintLayout) rootView, detailCenterLevelIcon,
          detailCenterScoreText, detailCenterTitleText, detailImageView, detailLeftLevelIcon,
          detailLeftScoreText, detailLeftTitleText, detailMarketIcon, detailMarketNameText,
          detailRightLevelIcon, detailRightScoreText, detailRightTitleText, detailSpace);
    }
    // Converts the failing numeric id into its resource name so the exception message identifies
    // the view, for example a name ending in id/detail_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
