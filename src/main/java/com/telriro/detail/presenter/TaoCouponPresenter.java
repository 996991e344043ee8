/*
 * Loads a coupon product's details through two independent model requests, one for price history
 * and one for shop plus description, and pushes each part to the attached view. Both requests
 * start in the same call without waiting for each other. getProduct reflects the input until a
 * history or shop result replaces it.
 */
package com.telriro.detail.presenter;

import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.mvp.CommonBasePresenter;
import com.telriro.detail.contract.ITaoCouponProductContract;
import com.telriro.detail.interfaces.ITaoCouponDescDataListener;
import com.telriro.detail.interfaces.ITaoCouponDetailDataListener;
import com.telriro.detail.interfaces.ITaoCouponShopDataListener;
import com.telriro.detail.model.TaoCouponModel;

public class TaoCouponPresenter extends CommonBasePresenter<ITaoCouponProductContract.View> implements ITaoCouponProductContract.Presenter {
    private ITaoCouponProductContract.Model model;
    /**
     * Starts as the product passed to getTaoCouponDetail, then is replaced by the history or shop
     * result, whichever arrives later while the view is attached.
     */
    private TaoCouponProduct product;
    public TaoCouponPresenter() {
        model = new TaoCouponModel();
    }

    @Override
    public void getTaoCouponDetail(TaoCouponProduct data) {
        // This is set before either request, so getProduct() returns the input until a result
        // arrives.
        product = data;
        model.requestHistoryPrice(data, new ITaoCouponDetailDataListener() {
            @Override
            public void onTaoCouponProductSuccess(TaoCouponProduct history) {
                if (isViewAttached()) {
                    // product is replaced only while attached; whichever of history or shop
                    // answers last decides what getProduct() returns. It is set before the view
                    // is told, so the view's callback already reads it from getProduct().
                    product = history;
                    getMvpView().onProductHistoryPrice(history);
                }
            }

            @Override
            public void onDataError(int code, String message) {
                if (isViewAttached()) {
                    // Only history errors are forwarded to the view.
                    getMvpView().onproductError(code, message);
                }
            }

            @Override
            public void onCompeleted() {

            }

            @Override
            public void onStart() {

            }
        });

        // This passes the field, not data: if the history listener has already replaced it, the
        // shop request receives the history result instead of the input.
        model.requestShopDesc(product, new ITaoCouponShopDataListener() {
            @Override
            public void onTaoCouponShopSuccess(TaoCouponProduct shop) {
                if (isViewAttached()) {
                    product = shop;
                    getMvpView().onProductShop(shop);
                }
            }

            @Override
            public void onCompeleted() {

            }

            @Override
            public void onDataError(int code, String message) {

            }

            @Override
            public void onStart() {

            }
        }, new ITaoCouponDescDataListener() {
            @Override
            public void onTaoCouponDescSuccess(TaoCouponProduct desc) {
                // The description result is shown but does not replace product.
                if (isViewAttached()) {
                    getMvpView().onProductDesc(desc);
                }
            }

            @Override
            public void onCompeleted() {

            }

            @Override
            public void onDataError(int code, String message) {

            }

            @Override
            public void onStart() {

            }
        });

    }

    public TaoCouponProduct getProduct() {
        return product;
    }
}
