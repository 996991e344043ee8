/*
 * Forwards product lookups to one URLProductModel and relays its callbacks to the attached view.
 * Every request first pushes the current needEventBus flag into the model and starts at
 * RequestStep.ONE. Results that arrive after the view detaches are dropped, but the snapshot
 * handler still clears the product's switches on error.
 */
package com.telriro.detail.presenter;

import com.velladex.base.model.Product;
import com.velladex.base.model.QWProduct;
import com.velladex.base.mvp.CommonBasePresenter;
import com.telriro.detail.contract.ProductUrlContract;
import com.telriro.detail.model.URLProductModel;

import java.util.List;

public class ProductUrlPresenter extends CommonBasePresenter<ProductUrlContract.View>
        implements ProductUrlContract.Presenter {
    /**
     * The last product delivered by onProductInfoSuccess; it stays null until then and is not
     * updated while the view is detached.
     */
    private Product product;
    private boolean needEventBus;
    private URLProductModel urlProductModel;

    public ProductUrlPresenter() {
        urlProductModel = new URLProductModel();
        urlProductModel.setOnProductUrlModelCallBack(new URLProductModel.OnProductUrlModelCallBack() {
            @Override
            public void onProductInfoSuccess(ProductUrlContract.State state, Product data) {
                if (isViewAttached()) {
                    product = data;
                    getMvpView().getProductInfoSuccess(state, data);
                }
            }

            @Override
            public void onProductMarkets(ProductUrlContract.ProductType type, List<QWProduct> data, com.velladex.base.net.Error error) {
                if (isViewAttached()) {
                    getMvpView().getProductMarkets(type, data, error);
                }
            }

            @Override
            public void onProductSnapGetDone(Product product, Exception e) {
                // On a snapshot error the product is still passed on, but with its same-image and
                // worth switches turned off.
                if (e != null) {
                    product.setSameImageSwitch(false);
                    product.setWorthSwitch(false);
                }
                if (isViewAttached()) {
                    getMvpView().onProductSnapGetDone(product);
                }
            }

            /**
             * 拉取详情失败
             *
             * @param state:错误的步骤
             * @param code:错误的code，请先使用Case判断
             * @param message:错误信息
             */
            @Override
            public void onProductError(ProductUrlContract.State state, int code, String message) {
                if (isViewAttached()) {
                    getMvpView().getProductDetailError(state, code, message);
                }
            }
        });
    }

    public void setNeedEventBus(boolean needEventBus) {
        this.needEventBus = needEventBus;
    }

    @Override
    public void requestProductUrl(String url) {
        // from is passed through to the model as null.
        requestProductUrl(null, url);
    }

    @Override
    public void requestProductUrl(String from, String url) {
        // The flag is set on every request, so a change made through setNeedEventBus after
        // construction applies to the next call.
        urlProductModel.setNeedEventBus(needEventBus);
        urlProductModel.requestProductUrl(ProductUrlContract.RequestStep.ONE, from, url);
    }

    @Override
    public void requestProductById(String id, String from) {
        urlProductModel.setNeedEventBus(needEventBus);
        urlProductModel.requestProductById(ProductUrlContract.RequestStep.ONE, id, from);
    }

    @Override
    public void requestSimilarByTitle(String title, String from) {
        urlProductModel.setNeedEventBus(needEventBus);
        urlProductModel.requestSimilarByTitle(title, from);
    }

    public Product getProduct() {
        return product;
    }

    public void stopLoad() {
        // Stopping is left entirely to the model.
        urlProductModel.stopLoad();
    }
}
