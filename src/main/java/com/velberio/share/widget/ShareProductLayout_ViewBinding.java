/*
 * Wires a ShareProductLayout to its eleven child views under source, mostly TextView and ImageView
 * fields for product, price and market details, plus a custom chart view for price history.
 */
package com.velberio.share.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.share.R;

import butterknife.internal.Utils;

public class ShareProductLayout_ViewBinding implements Unbinder {
  /**
   * Every lookup is required: a missing id or a view of the wrong class makes Utils throw
   * IllegalStateException with the quoted field name in its message, and the remaining assignments
   * never run.
   */
  @UiThread
  public ShareProductLayout_ViewBinding(ShareProductLayout target, View source) {
    target.mIVTrend = Utils.findRequiredViewAsType(source, R.id.share_price_trend_image, "field 'mIVTrend'", ImageView.class);
    target.mTVTrend = Utils.findRequiredViewAsType(source, R.id.share_price_trend_tv, "field 'mTVTrend'", TextView.class);
    target.mIVProductIcon = Utils.findRequiredViewAsType(source, R.id.share_product_image, "field 'mIVProductIcon'", ImageView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.share_product_title, "field 'mTVTitle'", TextView.class);
    target.mTVPrice = Utils.findRequiredViewAsType(source, R.id.share_product_price, "field 'mTVPrice'", TextView.class);
    target.mTVCoupon = Utils.findRequiredViewAsType(source, R.id.share_product_coupon, "field 'mTVCoupon'", TextView.class);
    // The history id must resolve to a ShareProductDetailLineChartView or a subclass, not just any
    // chart view, or the type check throws.
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.share_product_history, "field 'mChartView'", ShareProductDetailLineChartView.class);
    target.mIVMarketIcon = Utils.findRequiredViewAsType(source, R.id.share_product_market_icon, "field 'mIVMarketIcon'", ImageView.class);
    target.mTVMarketName = Utils.findRequiredViewAsType(source, R.id.share_product_market_name, "field 'mTVMarketName'", TextView.class);
    target.mTVPlusPrice = Utils.findRequiredViewAsType(source, R.id.share_product_plus_price, "field 'mTVPlusPrice'", TextView.class);
    target.mTVPromoInfo = Utils.findRequiredViewAsType(source, R.id.share_product_promo_info, "field 'mTVPromoInfo'", TextView.class);
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
