/*
 * MVP contract for coupon-product search. Presenter offers load, loadMore, setOrder and
 * toglePrice, matching the Model methods, and the Model answers through MVPResultListener with a
 * ProductResponse. The View receives the products or an error, always together with the page.
 */
package com.telriro.search.contract;

import com.velladex.base.model.TaoCouponProduct;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.mvp.MVPView;

import java.util.List;

public interface SearchCouponContract {

    interface Model {
        void load(String word, MVPResultListener<ProductResponse> listener);

        void loadMore(String word, MVPResultListener<ProductResponse> listener);

        void setOrder(String order);

        void toglePrice();

        int pageSize();


        boolean hasProducts();

        boolean hasMore();
    }

    interface Presenter {
        void load(String word);

        void loadMore(String word);

        void setOrder(String order);

        void toglePrice();
    }

    interface View extends MVPView {
        void onCouponProductsSuccess(List<TaoCouponProduct> products, int page);

        void onCouponProductsError(int page, int errorCode, String errorMessage);
    }

    /**
     * Coupon products returned by one request, paired with their page number.
     */
    class ProductResponse {
        public List<TaoCouponProduct> products;
        public int page;
    }

}
