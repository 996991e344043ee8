/*
 * Binds the user_history_product_layout, a ConstraintLayout root with six required views: a
 * RoundSimpleDraweeView, a PriceTextView, two ImageViews and two TextViews. inflate builds the
 * tree from the layout and hands the root to bind. bind finds each view by id in a fixed order and
 * stores all six in final fields. If any is missing, bind throws naming the first absent id, so a
 * returned binding never carries a null view.
 */
package com.velberio.app.user.databinding;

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

import com.velberio.app.user.R;
import com.velladex.base.widget.PriceTextView;
import com.velladex.base.widget.RoundSimpleDraweeView;

public final class UserHistoryProductLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundSimpleDraweeView userProductImage;

  @NonNull
  public final ImageView userProductMarketIcon;

  @NonNull
  public final TextView userProductMarketName;

  @NonNull
  public final PriceTextView userProductPrice;

  @NonNull
  public final ImageView userProductSelect;

  @NonNull
  public final TextView userProductTitle;

  /**
   * Private, so it is reached only from bind, with arguments in the lookup order.
   */
  private UserHistoryProductLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundSimpleDraweeView userProductImage, @NonNull ImageView userProductMarketIcon,
      @NonNull TextView userProductMarketName, @NonNull PriceTextView userProductPrice,
      @NonNull ImageView userProductSelect, @NonNull TextView userProductTitle) {
    this.rootView = rootView;
    this.userProductImage = userProductImage;
    this.userProductMarketIcon = userProductMarketIcon;
    this.userProductMarketName = userProductMarketName;
    this.userProductPrice = userProductPrice;
    this.userProductSelect = userProductSelect;
    this.userProductTitle = userProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHistoryProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHistoryProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only. Attaching is done by addView, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.user_history_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHistoryProductLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, and a null breaks to the throw below, leaving id on the first
    // missing view. Example: if image, market icon and market name are found but
    // user_product_price is absent, id ends as R.id.user_product_price and the three found views
    // are discarded.
    missingId: {
      id = R.id.user_product_image;
      RoundSimpleDraweeView userProductImage = ViewBindings.findChildViewById(rootView, id);
      if (userProductImage == null) {
        break missingId;
      }

      id = R.id.user_product_market_icon;
      ImageView userProductMarketIcon = ViewBindings.findChildViewById(rootView, id);
      if (userProductMarketIcon == null) {
        break missingId;
      }

      id = R.id.user_product_market_name;
      TextView userProductMarketName = ViewBindings.findChildViewById(rootView, id);
      if (userProductMarketName == null) {
        break missingId;
      }

      id = R.id.user_product_price;
      // The local is typed as PriceTextView. A view with this id of another class therefore causes
      // ClassCastException on assignment rather than a null break.
      PriceTextView userProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (userProductPrice == null) {
        break missingId;
      }

      id = R.id.user_product_select;
      ImageView userProductSelect = ViewBindings.findChildViewById(rootView, id);
      if (userProductSelect == null) {
        break missingId;
      }

      id = R.id.user_product_title;
      TextView userProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (userProductTitle == null) {
        break missingId;
      }

      return new UserHistoryProductLayoutBinding((ConstraintLayout) rootView, userProductImage,
          userProductMarketIcon, userProductMarketName, userProductPrice, userProductSelect,
          userProductTitle);
    }
    // Resolves the id to its resource name and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
