/*
 * Does for UrlProductAdapter.PricesViewHolder what the info binding does for the info row, but
 * with only the four price and badge views: each is looked up by id under the row view and written
 * into the holder, and unbind() clears them.
 */
package com.telriro.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.detail.DetailResources;

public class UrlProductAdapter$PricesViewHolder_ViewBinding implements Unbinder {
  private UrlProductAdapter.PricesViewHolder target;

  public UrlProductAdapter$PricesViewHolder_ViewBinding(UrlProductAdapter.PricesViewHolder target,
      View source) {
    this.target = target;

    target.priceText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_price, "field 'priceText'", TextView.class);
    target.couponIcon = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_coupon_icon, "field 'couponIcon'", ImageView.class);
    target.memberPriceText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_member_price_text, "field 'memberPriceText'", TextView.class);
    target.plusIcon = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_plus_icon, "field 'plusIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    UrlProductAdapter.PricesViewHolder target = this.target;
    // A second unbind() finds target already null and throws, because the reference is cleared
    // before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceText = null;
    target.couponIcon = null;
    target.memberPriceText = null;
    target.plusIcon = null;
  }
}
