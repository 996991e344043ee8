package com.velladex.base.util;

import com.velladex.base.util.BuriedPointProvider.BuiredPoints.SearchModel;
import com.velladex.base.util.BuriedPointProvider.Event;

/**
 * Events of the coupon page's search bar.
 */
public interface CouponSearchEvents {
    Event CLICK_SEARCH = SearchModel.CLICK_SEARCH_BAR;
}
