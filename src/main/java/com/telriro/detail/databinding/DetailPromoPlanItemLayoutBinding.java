/*
 * Binds the promo plan item layout: a LinearLayout root with two plain Views, three TextViews and
 * a PromoDetailView. inflate produces the root and passes it to bind. bind looks up all six
 * children in field order and builds the binding only if none is missing; otherwise it throws,
 * naming the first absent ID. The divider ID is also used by the head binding, which is fine
 * because each binding resolves IDs under its own root.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;
import com.telriro.detail.widget.PromoDetailView;

public final class DetailPromoPlanItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottomDivider and divider are typed as plain View, so any view class under those IDs is
   * accepted.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView buyPlanTv;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView perPriceTv;

  /**
   * The field named promoTextTv is of type PromoDetailView, not TextView. The view under
   * promo_text_tv must be that class, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PromoDetailView promoTextTv;

  @NonNull
  public final TextView totalPriceTv;

  private DetailPromoPlanItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView buyPlanTv, @NonNull View divider,
      @NonNull TextView perPriceTv, @NonNull PromoDetailView promoTextTv,
      @NonNull TextView totalPriceTv) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.buyPlanTv = buyPlanTv;
    this.divider = divider;
    this.perPriceTv = perPriceTv;
    this.promoTextTv = promoTextTv;
    this.totalPriceTv = totalPriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPromoPlanItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPromoPlanItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the new root; the parent only contributes LayoutParams.
    View root = inflater.inflate(R.layout.detail_promo_plan_item_layout, parent, false);
    // True with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPromoPlanItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // With both per_price_tv and total_price_tv missing, the break after per_price_tv fires first,
    // so that ID is reported.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.buy_plan_tv;
      TextView buyPlanTv = ViewBindings.findChildViewById(rootView, id);
      if (buyPlanTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.per_price_tv;
      TextView perPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (perPriceTv == null) {
        break missingId;
      }

      id = R.id.promo_text_tv;
      PromoDetailView promoTextTv = ViewBindings.findChildViewById(rootView, id);
      if (promoTextTv == null) {
        break missingId;
      }

      id = R.id.total_price_tv;
      TextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new DetailPromoPlanItemLayoutBinding((LinearLayout) rootView, bottomDivider,
          buyPlanTv, divider, perPriceTv, promoTextTv, totalPriceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
