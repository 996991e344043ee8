/*
 * Connects the eight view fields of UrlProductAdapter.InfoViewHolder to views in a row layout, and
 * releases them again. The constructor looks up each id under the given source view and writes it
 * straight into the holder's package-private fields, so the holder and this class must stay in the
 * same package. unbind() then nulls those fields and may be called only once.
 */
package com.telriro.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.detail.DetailResources;

public class UrlProductAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private UrlProductAdapter.InfoViewHolder target;

  public UrlProductAdapter$InfoViewHolder_ViewBinding(UrlProductAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type, so the row layout must contain all eight ids with these view
    // classes.
    target.imageView = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_image, "field 'imageView'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_title, "field 'titleText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_price, "field 'priceText'", TextView.class);
    target.couponIcon = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_coupon_icon, "field 'couponIcon'", ImageView.class);
    target.memberPriceText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_member_price_text, "field 'memberPriceText'", TextView.class);
    target.plusIcon = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_plus_icon, "field 'plusIcon'", ImageView.class);
    target.orgPrice = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_org_price_text, "field 'orgPrice'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_buy, "field 'tvBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    UrlProductAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleText = null;
    target.priceText = null;
    target.couponIcon = null;
    target.memberPriceText = null;
    target.plusIcon = null;
    target.orgPrice = null;
    target.tvBuy = null;
  }
}
