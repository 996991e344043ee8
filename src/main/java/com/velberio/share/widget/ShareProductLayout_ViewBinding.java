package com.velberio.share.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.share.R$id;

import r.ViewFinder;

/**
 * Assigns eleven fields of ShareProductLayout directly, so none of them may be private. Each id
 * must exist in the view passed as source.
 */
public class ShareProductLayout_ViewBinding implements Unbinder {
  @UiThread
  public ShareProductLayout_ViewBinding(ShareProductLayout target, View source) {
    target.mIVTrend = ViewFinder.findRequiredViewAsType(source, R$id.share_price_trend_image, "field 'mIVTrend'", ImageView.class);
    target.mTVTrend = ViewFinder.findRequiredViewAsType(source, R$id.share_price_trend_tv, "field 'mTVTrend'", TextView.class);
    target.mIVProductIcon = ViewFinder.findRequiredViewAsType(source, R$id.share_product_image, "field 'mIVProductIcon'", ImageView.class);
    target.mTVTitle = ViewFinder.findRequiredViewAsType(source, R$id.share_product_title, "field 'mTVTitle'", TextView.class);
    target.mTVPrice = ViewFinder.findRequiredViewAsType(source, R$id.share_product_price, "field 'mTVPrice'", TextView.class);
    target.mTVCoupon = ViewFinder.findRequiredViewAsType(source, R$id.share_product_coupon, "field 'mTVCoupon'", TextView.class);
    // The chart field holds the custom ShareProductDetailLineChartView, which has its own binding
    // class for its inner chart and price labels.
    target.mChartView = ViewFinder.findRequiredViewAsType(source, R$id.share_product_history, "field 'mChartView'", ShareProductDetailLineChartView.class);
    target.mIVMarketIcon = ViewFinder.findRequiredViewAsType(source, R$id.share_product_market_icon, "field 'mIVMarketIcon'", ImageView.class);
    target.mTVMarketName = ViewFinder.findRequiredViewAsType(source, R$id.share_product_market_name, "field 'mTVMarketName'", TextView.class);
    target.mTVPlusPrice = ViewFinder.findRequiredViewAsType(source, R$id.share_product_plus_price, "field 'mTVPlusPrice'", TextView.class);
    target.mTVPromoInfo = ViewFinder.findRequiredViewAsType(source, R$id.share_product_promo_info, "field 'mTVPromoInfo'", TextView.class);
  }

  /**
   * unbind does nothing: the fields keep their views and are not cleared.
   */
  @Override
  @UiThread
  public void unbind() {
  }
}
