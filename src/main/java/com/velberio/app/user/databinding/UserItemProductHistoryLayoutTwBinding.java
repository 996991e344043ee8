/*
 * Binds a LinearLayout row holding a plain top view and two included sub-layouts: the product
 * part, bound by UserHistoryProductTwLayoutBinding, and the title part, bound by
 * UserHistoryGroupTitleLayoutTwBinding. bind checks top_view first, then resolves each include and
 * delegates to its nested bind. A complete binding thus gives fields down to the inner views.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;

public final class UserItemProductHistoryLayoutTwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a bare View with no typed widget, since bind checks only that it is present.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final UserHistoryProductTwLayoutBinding userHistoryProduct;

  @NonNull
  public final UserHistoryGroupTitleLayoutTwBinding userHistoryTitle;

  private UserItemProductHistoryLayoutTwBinding(@NonNull LinearLayout rootView,
      @NonNull View topView, @NonNull UserHistoryProductTwLayoutBinding userHistoryProduct,
      @NonNull UserHistoryGroupTitleLayoutTwBinding userHistoryTitle) {
    this.rootView = rootView;
    this.topView = topView;
    this.userHistoryProduct = userHistoryProduct;
    this.userHistoryTitle = userHistoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemProductHistoryLayoutTwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemProductHistoryLayoutTwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the row itself rather than the parent, because attachment is done by
    // addView afterwards. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.user_item_product_history_layout_tw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemProductHistoryLayoutTwBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Lookup order is top_view, then product, then title, and the first failure stops the rest.
      // For example, with top_view present but no user_history_product, id is
      // R.id.user_history_product when the break fires.
      id = R.id.user_history_product;
      View userHistoryProduct = ViewBindings.findChildViewById(rootView, id);
      if (userHistoryProduct == null) {
        break missingId;
      }
      // If any of the nine required inner views is missing under the product include, this call
      // throws its own exception naming the inner id, not an id of this layout.
      UserHistoryProductTwLayoutBinding binding_userHistoryProduct = UserHistoryProductTwLayoutBinding.bind(userHistoryProduct);

      id = R.id.user_history_title;
      View userHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (userHistoryTitle == null) {
        break missingId;
      }
      UserHistoryGroupTitleLayoutTwBinding binding_userHistoryTitle = UserHistoryGroupTitleLayoutTwBinding.bind(userHistoryTitle);

      return new UserItemProductHistoryLayoutTwBinding((LinearLayout) rootView, topView,
          binding_userHistoryProduct, binding_userHistoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
