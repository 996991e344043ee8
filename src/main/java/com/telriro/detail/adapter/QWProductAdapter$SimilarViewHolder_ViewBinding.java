/*
 * Fills every view field of a QWProductAdapter.SimilarViewHolder from one inflated similar-product
 * row, which QWProductAdapter then fills with a MarketItem's image, prices, coupon or plus badge,
 * market, trend, sales and divider. The constructor does all lookups at once, so a layout that
 * lacks any of these ids fails when the holder is created, not when a row is bound. unbind only
 * drops the holder reference.
 */
package com.telriro.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.detail.DetailResources;

public class QWProductAdapter$SimilarViewHolder_ViewBinding implements Unbinder {
  private QWProductAdapter.SimilarViewHolder target;

  public QWProductAdapter$SimilarViewHolder_ViewBinding(QWProductAdapter.SimilarViewHolder target,
      View source) {
    this.target = target;

    // container and lineView are found as plain View with no class check, since the adapter only
    // sets their tag, click listener or visibility.
    target.container = Utils.findRequiredView(source, DetailResources.IdRes.detail_container, "field 'container'");
    target.imageView = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_image, "field 'imageView'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_title, "field 'titleText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_price, "field 'priceText'", TextView.class);
    target.plusPriceText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_plus_price, "field 'plusPriceText'", TextView.class);
    // Each view whose visibility the adapter toggles must be present here, even when it is hidden,
    // or the lookup throws.
    target.plusIconView = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_plus_icon, "field 'plusIconView'", ImageView.class);
    target.couponIconView = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_coupon_icon, "field 'couponIconView'", ImageView.class);
    target.couponBackgroundImage = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_coupon_background, "field 'couponBackgroundImage'", ImageView.class);
    target.couponText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_coupon_text, "field 'couponText'", TextView.class);
    target.marketIconView = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_market_icon, "field 'marketIconView'", ImageView.class);
    target.marketNameText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_market_name, "field 'marketNameText'", TextView.class);
    target.trendIcon = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_trend_icon, "field 'trendIcon'", ImageView.class);
    target.trendText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_trend_text, "field 'trendText'", TextView.class);
    target.extraText = Utils.findRequiredViewAsType(source, DetailResources.IdRes.detail_extra_text, "field 'extraText'", TextView.class);
    target.lineView = Utils.findRequiredView(source, DetailResources.IdRes.detail_line, "field 'lineView'");
  }

  @Override
  public void unbind() {
    // Throws on a second call, so each binding is cleared once; the view fields are left in place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
