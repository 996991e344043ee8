/*
 * Data callback that adds success with a coupon product's description.
 */
package com.telriro.detail.interfaces;

import com.velladex.base.model.TaoCouponProduct;

public interface ITaoCouponDescDataListener extends IDataListener{
    void onTaoCouponDescSuccess(TaoCouponProduct product);
}
