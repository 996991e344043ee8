/*
 * Binds the user_worth_item_ing_product_layout layout together with a nested binding for its
 * product_layout child. The root ConstraintLayout is returned both by getRoot and by the container
 * field. bind checks the other children in order and delegates the product_layout subtree to
 * UserWorthItemNormalProductLayoutBinding.bind. A failure can therefore come from this level or
 * from the nested one.
 */
package com.velberio.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.app.user.R;
import com.velladex.base.widget.BJGTextView;

public final class UserWorthItemIngProductLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BJGTextView info;

  @NonNull
  public final View ingBottomDivider;

  /**
   * A full nested binding rather than a view; its getRoot returns the view found under the
   * product_layout id.
   */
  @NonNull
  public final UserWorthItemNormalProductLayoutBinding productLayout;

  @NonNull
  public final ConstraintLayout worthLayout;

  @NonNull
  public final View zhanwei;

  private UserWorthItemIngProductLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull BJGTextView info, @NonNull View ingBottomDivider,
      @NonNull UserWorthItemNormalProductLayoutBinding productLayout,
      @NonNull ConstraintLayout worthLayout, @NonNull View zhanwei) {
    this.rootView = rootView;
    this.container = container;
    this.info = info;
    this.ingBottomDivider = ingBottomDivider;
    this.productLayout = productLayout;
    this.worthLayout = worthLayout;
    this.zhanwei = zhanwei;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWorthItemIngProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added with addView after inflation, so a null parent
   * then throws a NullPointerException.
   */
  @NonNull
  public static UserWorthItemIngProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_worth_item_ing_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserWorthItemIngProductLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself cast, not a looked-up child, so container and getRoot()
      // return the same object. A root of another type throws ClassCastException before any
      // lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.info;
      BJGTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.ing_bottom_divider;
      View ingBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (ingBottomDivider == null) {
        break missingId;
      }

      id = R.id.product_layout;
      View productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }
      // The nested bind searches only inside productLayout. If an inner id is missing, it throws
      // its own NullPointerException naming that inner id, which escapes this method directly. For
      // example, a product view lacking price fails with price's name, not product_layout.
      UserWorthItemNormalProductLayoutBinding binding_productLayout = UserWorthItemNormalProductLayoutBinding.bind(productLayout);

      id = R.id.worth_layout;
      ConstraintLayout worthLayout = ViewBindings.findChildViewById(rootView, id);
      if (worthLayout == null) {
        break missingId;
      }

      id = R.id.zhanwei;
      View zhanwei = ViewBindings.findChildViewById(rootView, id);
      if (zhanwei == null) {
        break missingId;
      }

      // The root is cast a second time here; both the rootView and container arguments refer to
      // the same view.
      return new UserWorthItemIngProductLayoutBinding((ConstraintLayout) rootView, container, info,
          ingBottomDivider, binding_productLayout, worthLayout, zhanwei);
    }
    // Only reached for this level's own ids (info, ing_bottom_divider, product_layout,
    // worth_layout, zhanwei).
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
