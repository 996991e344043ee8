/*
 * Binds the main_home_history_rv_item layout, whose root is a LinearLayout holding a divider, two
 * image views and three text views. inflate creates the tree and passes it to bind. bind looks up
 * each of the six children by id in a fixed order and builds the holder only when all are present.
 * The fields stay fixed after construction, so one instance serves for the whole life of the
 * inflated view.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;

public final class MainHomeHistoryRvItemBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a LinearLayout, and bind casts the root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any widget class with the bottom_divider id satisfies the lookup.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * The first of the two image views, looked up by main_home_history_image.
   */
  @NonNull
  public final ImageView mainHomeHistoryImage;

  @NonNull
  public final TextView mainHomeHistoryMarkName;

  /**
   * The second image view, under its own id, main_home_history_market_icon.
   */
  @NonNull
  public final ImageView mainHomeHistoryMarketIcon;

  @NonNull
  public final TextView mainHomeHistoryPrice;

  /**
   * The last child looked up, so it is searched only after the other five have been found.
   */
  @NonNull
  public final TextView mainHomeHistoryTitle;

  private MainHomeHistoryRvItemBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView mainHomeHistoryImage,
      @NonNull TextView mainHomeHistoryMarkName, @NonNull ImageView mainHomeHistoryMarketIcon,
      @NonNull TextView mainHomeHistoryPrice, @NonNull TextView mainHomeHistoryTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.mainHomeHistoryImage = mainHomeHistoryImage;
    this.mainHomeHistoryMarkName = mainHomeHistoryMarkName;
    this.mainHomeHistoryMarketIcon = mainHomeHistoryMarketIcon;
    this.mainHomeHistoryPrice = mainHomeHistoryPrice;
    this.mainHomeHistoryTitle = mainHomeHistoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeHistoryRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHomeHistoryRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below, while a non-null parent still supplies
    // layout parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_home_history_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeHistoryRvItemBinding bind(@NonNull View rootView) {
    int id;
    // The id is updated before each of the six lookups, so the exception names the first absent
    // view. For example, if the first three are found but main_home_history_market_icon is
    // missing, the message names it, and price and title are never searched.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.main_home_history_image;
      ImageView mainHomeHistoryImage = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeHistoryImage == null) {
        break missingId;
      }

      id = R.id.main_home_history_mark_name;
      TextView mainHomeHistoryMarkName = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeHistoryMarkName == null) {
        break missingId;
      }

      id = R.id.main_home_history_market_icon;
      ImageView mainHomeHistoryMarketIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeHistoryMarketIcon == null) {
        break missingId;
      }

      id = R.id.main_home_history_price;
      TextView mainHomeHistoryPrice = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeHistoryPrice == null) {
        break missingId;
      }

      id = R.id.main_home_history_title;
      TextView mainHomeHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeHistoryTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all six lookups succeed, so a root of another
      // type throws a ClassCastException rather than the missing-view exception.
      return new MainHomeHistoryRvItemBinding((LinearLayout) rootView, bottomDivider,
          mainHomeHistoryImage, mainHomeHistoryMarkName, mainHomeHistoryMarketIcon,
          mainHomeHistoryPrice, mainHomeHistoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
