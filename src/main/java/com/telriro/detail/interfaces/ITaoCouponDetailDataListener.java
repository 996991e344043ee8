/*
 * Data callback that adds success with the coupon product's details.
 */
package com.telriro.detail.interfaces;

import com.velladex.base.model.TaoCouponProduct;

public interface ITaoCouponDetailDataListener extends IDataListener {

    void onTaoCouponProductSuccess(TaoCouponProduct product);

}
