package com.telriro.detail.ui;

import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.mvp.MVPView;

/**
 * The coupon product page as its presenters see it: ProductPresenter reports the loaded parts of
 * the product, CollectionPresenter the collect state and its changes.
 */
public interface DetailView extends MVPView {

    /**
     * The shop and the product's images have arrived.
     */
    void onProductLoaded(TaoCouponProduct product);

    void onPriceLoaded(TaoCouponProduct product);

    void onDescLoaded(TaoCouponProduct product);

    /**
     * message carries the collection id when the product is collected.
     */
    void onCollectStatus(boolean isCollected, String message);

    void onCollectFailed(int resultCode, String errorMessage);

    void onUncollectFailed(int resultCode, String errorMessage);

    void onCollectSuccess();

    void onUncollectSuccess(boolean isSuccess);

    void onShareSuccess(String title);

    void onLoginCallback(int resultCode, String token);

    void onError(int reason, String errorMessage);

    void onPageVisible(boolean isShowOnScreen);

    default void onRefresh() {
    }

    default void onReload() {
    }

    void onRetry();

    void onTagClick(String value);

    void onItemClick(Object item);
}
