package com.telriro.detail.ui;

import com.velladex.base.mvp.MVPView;

/**
 * The coupon product page's own callbacks; CouponPresenter reports its errors through onError.
 * The product parts and the collect state reach the page through ITaoCouponProductContract.View
 * and ICollectionContract.View.
 */
public interface DetailView extends MVPView {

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
