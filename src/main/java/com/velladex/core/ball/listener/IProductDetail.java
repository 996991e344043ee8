/*
 * Callbacks for the stages of loading a product: start, basic info, then coupon and price updates.
 * Failures arrive with the URL contract state and an error. Lists of similar and same products
 * each carry an isAuto flag.
 */
package com.velladex.core.ball.listener;

import com.velladex.base.model.Product;
import com.velladex.base.model.QWProduct;
import com.velladex.base.net.Error;
import com.telriro.detail.contract.ProductUrlContract;

import java.util.List;

public interface IProductDetail {

    void onProductInit();

    void onProductInfo(Product product);

    void onProductCoupon(Product product);

    void onProductPrice(Product product);

    void onProductError(ProductUrlContract.State state, Error error);

    void onProductsSimilars(List<QWProduct> qwProductList, boolean isAuto);

    void onProductsSame(List<QWProduct> qwProductList, boolean isAuto);

}
