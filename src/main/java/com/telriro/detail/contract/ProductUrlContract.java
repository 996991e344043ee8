/*
 * Declares the MVP roles for looking up a product by URL, id or title. Presenter requests map onto
 * model methods that also take a RequestStep choosing between fetching everything or one step. The
 * view gets success or error callbacks tagged with a State, plus lists of market products tagged
 * with a ProductType.
 */
package com.telriro.detail.contract;

import com.velladex.base.model.Product;
import com.velladex.base.model.QWProduct;
import com.velladex.base.mvp.MVPView;

import java.util.List;

public interface ProductUrlContract {

    public enum ProductType{
        SELF,SIMILAR,TB_SIMILAR,AUTO_SELF,AUTO_SIMIlAR
    }
    enum State{
        ALL,PRODUCT_INFO,PRODUCT_COUPON,PRODUCT_HISTORY_PRICE,SAME_SIMILAR,PRODUCT_REBATE
    }
    enum RequestStep{
        ALL,ONE
    }

    interface Presenter{
        void requestProductUrl(String productUrl);
        void requestProductUrl(String from, String productUrl);
        void requestProductById(String productId, String from);
        void requestSimilarByTitle(String title, String from);
    }

    interface View extends MVPView {
        void getProductInfoSuccess(State state,Product product);
        void getProductDetailError(State state, int code, String msg);
        void onProductSnapGetDone(Product product);
        /**
         * The error is the fully qualified network Error type; the markets list comes paired with
         * the ProductType that says which kind of match it holds.
         */
        void getProductMarkets(ProductType type, List<QWProduct> markets, com.velladex.base.net.Error error);
    }

    interface Model{
        /**
         * The position argument comes before the URL, in the same order as the two-argument
         * requestProductUrl of the Presenter.
         */
        void requestProductUrl(RequestStep step,String posi, String productUrl);
        void requestProductById(RequestStep step, String id, String posi);
        void requestSimilarByTitle(String title, String posi);
    }
}
