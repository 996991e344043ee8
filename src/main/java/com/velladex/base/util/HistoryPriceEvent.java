package com.velladex.base.util;

import com.velladex.base.util.BuriedPointProvider.BuiredPoints.History_Price;
import com.velladex.base.util.BuriedPointProvider.Event;

/**
 * History-price query events: a query started inside the app.
 */
public interface HistoryPriceEvent {
    Event IN_APP_QUERY = History_Price.URL_PRODUCT_CLICK;
}
