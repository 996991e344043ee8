/*
 * Binds a LinearLayout row that includes two sub-layouts, a product part and a group title part,
 * each wrapped in its own binding. bind finds each included root by id and delegates to that
 * nested binding's bind. The outer object therefore exposes child bindings rather than raw views.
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

public final class UserItemProductHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both nested bindings are built fully before the outer constructor runs, so callers can reach
   * their views without further lookups.
   */
  @NonNull
  public final UserHistoryProductLayoutBinding userHistoryProduct;

  @NonNull
  public final UserHistoryProductGroupTitleLayoutBinding userHistoryTitle;

  private UserItemProductHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull UserHistoryProductLayoutBinding userHistoryProduct,
      @NonNull UserHistoryProductGroupTitleLayoutBinding userHistoryTitle) {
    this.rootView = rootView;
    this.userHistoryProduct = userHistoryProduct;
    this.userHistoryTitle = userHistoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemProductHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemProductHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_product_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemProductHistoryLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.user_history_product;
      View userHistoryProduct = ViewBindings.findChildViewById(rootView, id);
      if (userHistoryProduct == null) {
        break missingId;
      }
      // The nested bind runs before user_history_title is looked up. A view missing inside the
      // product part therefore throws with that inner id, even if the title is also absent.
      UserHistoryProductLayoutBinding binding_userHistoryProduct = UserHistoryProductLayoutBinding.bind(userHistoryProduct);

      id = R.id.user_history_title;
      View userHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (userHistoryTitle == null) {
        break missingId;
      }
      UserHistoryProductGroupTitleLayoutBinding binding_userHistoryTitle = UserHistoryProductGroupTitleLayoutBinding.bind(userHistoryTitle);

      // rootView must be a LinearLayout; a different root type fails this cast with
      // ClassCastException.
      return new UserItemProductHistoryLayoutBinding((LinearLayout) rootView,
          binding_userHistoryProduct, binding_userHistoryTitle);
    }
    // Only the two include ids reach this message; views missing inside them are reported by the
    // nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
