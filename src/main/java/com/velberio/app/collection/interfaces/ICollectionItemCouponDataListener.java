/*
 * Listener that receives a list row's position with its coupon-updated CollectionProduct.
 */
package com.velberio.app.collection.interfaces;

import com.velberio.app.collection.bean.CollectionProduct;

public interface ICollectionItemCouponDataListener extends IDataListener{
    void onCouponData(int position, CollectionProduct product);
}
