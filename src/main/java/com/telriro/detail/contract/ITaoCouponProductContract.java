/*
 * Declares the presenter, model and view roles for a coupon product detail screen. The presenter
 * starts a detail load, the model fetches history price and shop data into listener callbacks, and
 * the view receives either an error or each filled-in part of the product.
 */
package com.telriro.detail.contract;

import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.mvp.MVPView;
import com.telriro.detail.interfaces.ITaoCouponDescDataListener;
import com.telriro.detail.interfaces.ITaoCouponDetailDataListener;
import com.telriro.detail.interfaces.ITaoCouponShopDataListener;

public interface ITaoCouponProductContract {
    interface Presenter {

        void getTaoCouponDetail(TaoCouponProduct mTaoCouponProduct);

    }

    interface Model {
        void requestHistoryPrice(TaoCouponProduct mTaoCouponProduct, ITaoCouponDetailDataListener mDataLister);

        /**
         * Takes two listeners, one for shop data and one for description data, so the two results
         * can reach the caller separately.
         */
        void requestShopDesc(TaoCouponProduct mTaoCouponProduct, ITaoCouponShopDataListener mDataLister, ITaoCouponDescDataListener mDescLister);
    }

    interface View extends MVPView {

        void onproductError(int code, String msg);

        void onProductHistoryPrice(TaoCouponProduct product);

        void onProductShop(TaoCouponProduct product);

        void onProductDesc(TaoCouponProduct product);
    }
}
