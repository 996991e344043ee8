package com.velladex.base.util;

import com.velladex.base.util.BuriedPointProvider.BuiredPoints.ShareModel;
import com.velladex.base.util.BuriedPointProvider.BuiredPoints.TaoBaoCouponModel;
import com.velladex.base.util.BuriedPointProvider.Event;

/**
 * Events of the Taobao coupon sub pages and coupon product page.
 */
public interface BuriedPointKeys {
    Event PRODUCT_CLICK = TaoBaoCouponModel.INTO_PRODUCT_DETAIL;
    Event FILTER_CLICK = TaoBaoCouponModel.TAO_BAO_SORT;
    Event BUY = TaoBaoCouponModel.BUY_PRODUCT;
    Event SHARE = ShareModel.SHOW_SHARE_ACT;
}
