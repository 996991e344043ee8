/*
 * Deprecated router service for buy and coupon actions; products and coupons arrive as plain
 * Object, with an int selecting the type.
 */
package com.velberio.arouter.service;

import android.content.Context;

import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * 商详接口
 *
 *
 */
@Deprecated
public interface IBuyService extends IService {

    void onBuy(Context context, ProductState statActivity, Object product, int buyType);

    void onCoupon(Context context,Object couponObject,int couponType);

    enum ProductState {
        SELF, SAME, SIMILAR, TB_SIMILAR
    }

}
