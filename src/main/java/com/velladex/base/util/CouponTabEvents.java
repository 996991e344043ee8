package com.velladex.base.util;

import com.velladex.base.util.BuriedPointProvider.BuiredPoints.TaoBaoCouponModel;
import com.velladex.base.util.BuriedPointProvider.Event;

/**
 * Events of the Taobao coupon tab pages.
 */
public interface CouponTabEvents {
    Event CLICK_SUBCATEGORY = TaoBaoCouponModel.TAO_BAO_FILTER_CLICK;
    Event CLICK_SORT = TaoBaoCouponModel.TAO_BAO_SORT;
    Event CLICK_PRODUCT = TaoBaoCouponModel.INTO_PRODUCT_DETAIL;
}
