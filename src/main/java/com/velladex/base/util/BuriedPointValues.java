package com.velladex.base.util;

import com.velladex.base.util.BuriedPointProvider.BuiredPoints.CollectionModel;
import com.velladex.base.util.BuriedPointProvider.Event;

/**
 * Events the coupon product page sends besides BuriedPointKeys.
 */
public interface BuriedPointValues {
    Event COLLECT = CollectionModel.COLLECTION_SUCCESS;
}
