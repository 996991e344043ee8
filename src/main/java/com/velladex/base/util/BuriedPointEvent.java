package com.velladex.base.util;

import com.velladex.base.util.BuriedPointProvider.BuiredPoints.History_Price;
import com.velladex.base.util.BuriedPointProvider.Event;

/**
 * The history-price page's events under the names its screen uses.
 */
public interface BuriedPointEvent {
    Event SHOW_COUPON = History_Price.CouponShow;
    Event SHOW_DETAIL = History_Price.URL_PRODUCT_RESULT_SUCCESS;
    Event SHOW_REBATE_JD = History_Price.JDRebateShow;
    Event SHOW_REBATE_TB = History_Price.TaoBaoRebateShow;
    Event FILTER_SELF = History_Price.URL_PRODUCT_MARKET_SELF;
    Event FILTER_TB = History_Price.URL_PRODUCT_ONLY_TAOBAO;
    Event BUY_JD = History_Price.JDRebateLink;
    Event BUY_TB = History_Price.TaoBaoRebateLink;
    Event PROMO_PLAN = History_Price.URL_PRODUCT_PROMO_PLAN_CLICK;
}
