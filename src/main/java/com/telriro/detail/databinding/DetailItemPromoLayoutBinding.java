/*
 * Binds the detail_item_promo_layout layout, a ConstraintLayout root holding a BJGBuyPlanView and
 * a BJGTextView label, to typed fields. Both inflate overloads inflate without attaching,
 * optionally add the root to the given parent, and pass it to bind. bind looks up the buy plan
 * view and then the label, and it builds the instance only if both exist.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.telriro.detail.R;
import com.telriro.detail.widget.BJGBuyPlanView;

public final class DetailItemPromoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BJGBuyPlanView buyPlanView;

  @NonNull
  public final BJGTextView tvPromoLabel;

  private DetailItemPromoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BJGBuyPlanView buyPlanView, @NonNull BJGTextView tvPromoLabel) {
    this.rootView = rootView;
    this.buyPlanView = buyPlanView;
    this.tvPromoLabel = tvPromoLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemPromoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemPromoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the manual addView below is what attaches, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_item_promo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemPromoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the ID being searched before each lookup, so after a break the code below names
    // exactly the view that was absent. The buy plan view is checked first, so it is the one
    // reported when both are missing.
    missingId: {
      id = R.id.buy_plan_view;
      BJGBuyPlanView buyPlanView = ViewBindings.findChildViewById(rootView, id);
      if (buyPlanView == null) {
        break missingId;
      }

      id = R.id.tv_promo_label;
      BJGTextView tvPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoLabel == null) {
        break missingId;
      }

      // Reached only with both children found; the root must be a ConstraintLayout or this cast
      // throws.
      return new DetailItemPromoLayoutBinding((ConstraintLayout) rootView, buyPlanView,
          tvPromoLabel);
    }
    // Converts the saved ID to a resource name such as one ending in id/tv_promo_label and throws
    // instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
