/*
 * Binds the detail_item_promo_plan_item_new_layout layout, a LinearLayout root with seven required
 * children, to typed final fields: a divider, two plain TextViews, three BJGTextViews and a
 * PromoDetailView. Callers get an instance either from an inflate overload, which inflates,
 * optionally adds the root to a parent and then binds, or by calling bind on an existing root.
 * bind searches the seven IDs in a fixed order and throws on the first one it cannot find, so a
 * returned binding has every field set.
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

import com.velladex.base.widget.BJGTextView;
import com.telriro.detail.R;
import com.telriro.detail.widget.PromoDetailView;

public final class DetailItemPromoPlanItemNewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget methods from this field without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final BJGTextView couDanTv;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final BJGTextView intoPromoProduct;

  @NonNull
  public final PromoDetailView promoDetailView;

  @NonNull
  public final TextView promoPlan;

  @NonNull
  public final BJGTextView totalPrice;

  /**
   * Private, so instances come only from bind, after all seven lookups have succeeded.
   */
  private DetailItemPromoPlanItemNewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull BJGTextView couDanTv, @NonNull TextView currentPrice,
      @NonNull BJGTextView intoPromoProduct, @NonNull PromoDetailView promoDetailView,
      @NonNull TextView promoPlan, @NonNull BJGTextView totalPrice) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.couDanTv = couDanTv;
    this.currentPrice = currentPrice;
    this.intoPromoProduct = intoPromoProduct;
    this.promoDetailView = promoDetailView;
    this.promoPlan = promoPlan;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemPromoPlanItemNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemPromoPlanItemNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but the inflater never attaches it, so the
    // view returned is always the layout's root.
    View root = inflater.inflate(R.layout.detail_item_promo_plan_item_new_layout, parent, false);
    // A true attachToParent makes this addView call on parent, so parent must be non-null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemPromoPlanItemNewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten just before each search; breaking out leaves the ID of the first missing
    // view in order: bottom_divider, cou_dan_tv, current_price, into_promo_product,
    // promo_detail_view, promo_plan, then total_price.
    missingId: {
      id = R.id.bottom_divider;
      // findChildViewById returns null when no view below the root carries the ID, and that null
      // is the only signal the checks here act on.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cou_dan_tv;
      BJGTextView couDanTv = ViewBindings.findChildViewById(rootView, id);
      if (couDanTv == null) {
        break missingId;
      }

      id = R.id.current_price;
      TextView currentPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.into_promo_product;
      BJGTextView intoPromoProduct = ViewBindings.findChildViewById(rootView, id);
      if (intoPromoProduct == null) {
        break missingId;
      }

      id = R.id.promo_detail_view;
      PromoDetailView promoDetailView = ViewBindings.findChildViewById(rootView, id);
      if (promoDetailView == null) {
        break missingId;
      }

      id = R.id.promo_plan;
      TextView promoPlan = ViewBindings.findChildViewById(rootView, id);
      if (promoPlan == null) {
        break missingId;
      }

      id = R.id.total_price;
      BJGTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // All seven lookups have succeeded here; the root is cast to LinearLayout, so any other root
      // type throws ClassCastException.
      return new DetailItemPromoPlanItemNewLayoutBinding((LinearLayout) rootView, bottomDivider,
          couDanTv, currentPrice, intoPromoProduct, promoDetailView, promoPlan, totalPrice);
    }
    // For example, a layout without total_price yields a NullPointerException whose message ends
    // in id/total_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
