package com.telriro.detail.ui;

import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.mvp.CommonBasePresenter;
import com.telriro.detail.contract.ITaoCouponProductContract;
import com.telriro.detail.interfaces.ITaoCouponDescDataListener;
import com.telriro.detail.interfaces.ITaoCouponDetailDataListener;
import com.telriro.detail.interfaces.ITaoCouponShopDataListener;
import com.telriro.detail.model.TaoCouponModel;

/**
 * Loads the coupon product's price history, shop and description through TaoCouponModel and
 * keeps the product the latest answer returned.
 */
public class ProductPresenter extends CommonBasePresenter<DetailView> {
    private final ITaoCouponProductContract.Model model;
    private TaoCouponProduct product;

    public ProductPresenter() {
        model = new TaoCouponModel();
    }

    public void load(TaoCouponProduct data) {
        product = data;
        model.requestHistoryPrice(data, new ITaoCouponDetailDataListener() {
            @Override
            public void onTaoCouponProductSuccess(TaoCouponProduct history) {
                if (isViewAttached()) {
                    product = history;
                    getMvpView().onPriceLoaded(history);
                }
            }

            @Override
            public void onDataError(int code, String message) {
                if (isViewAttached()) {
                    getMvpView().onError(code, message);
                }
            }

            @Override
            public void onCompeleted() {

            }

            @Override
            public void onStart() {

            }
        });

        // Shop and description errors leave those sections empty; only history errors reach the
        // view.
        model.requestShopDesc(data, new ITaoCouponShopDataListener() {
            @Override
            public void onTaoCouponShopSuccess(TaoCouponProduct shop) {
                if (isViewAttached()) {
                    product = shop;
                    getMvpView().onProductLoaded(shop);
                }
            }

            @Override
            public void onDataError(int code, String message) {

            }

            @Override
            public void onCompeleted() {

            }

            @Override
            public void onStart() {

            }
        }, new ITaoCouponDescDataListener() {
            @Override
            public void onTaoCouponDescSuccess(TaoCouponProduct desc) {
                if (isViewAttached()) {
                    getMvpView().onDescLoaded(desc);
                }
            }

            @Override
            public void onDataError(int code, String message) {

            }

            @Override
            public void onCompeleted() {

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
