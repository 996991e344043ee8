/*
 * Data callback that adds success with the coupon product's shop data.
 */
package com.telriro.detail.interfaces;

import com.velladex.base.model.TaoCouponProduct;

public interface ITaoCouponShopDataListener extends IDataListener{
    void onTaoCouponShopSuccess(TaoCouponProduct product);
}
