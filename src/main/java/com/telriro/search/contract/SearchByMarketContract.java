/*
 * MVP contract for searching products by market and filter. Models fetch markets, kinds and
 * products and report back through MVPResultListener or DataListener. ProductPresenter's actions
 * mostly mirror ProductModel's setters and toggles, and ProductModel returns each batch as
 * ProductData, which pairs the products with their page. View callbacks for products and errors
 * carry that page number, so a first load can be told apart from a later one.
 */
package com.telriro.search.contract;

import com.velladex.base.model.CateGory;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.QWProduct;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.mvp.MVPView;

import java.util.List;

public interface SearchByMarketContract {

    /**
     * String tags that name the selectable options: own-store, coupon, sort, filter, price tag and
     * promotion sort.
     */
    interface MarketFilter {
        String SELF = "self";
        String COUPON = "coupon";
        String SORT = "sort";
        String FILTER = "filter";
        String PRICE_TAG = "price_tag";
        String PROMO = "sort_promo";

    }

    /**
     * getMarkets comes in two forms: one delivers a full SearchMarkets bundle through
     * MVPResultListener, the other only the market FilterItem list through DataListener.
     */
    interface Model {
        void getMarkets(String word, MVPResultListener<SearchMarkets> listener);

        void getMarkets(String word, DataListener<List<FilterItem>> listener);

        void setCateGory(CateGory cateGory);
    }

    /**
     * Plain holder that groups market filters, kind filters and products from one search; its
     * public fields stay null unless they are set.
     */
    class SearchMarkets {
        public List<FilterItem> markets;
        public List<FilterItem> kinds;
        public List<QWProduct> products;
    }

    /**
     * Both the product callback and the error callback carry the page, so the view can replace its
     * list for the first page and append for later ones.
     */
    interface SearchResultView extends MVPView {
        void onMarketProduct(List<QWProduct> products, int page);

        void onMarketProductError(int errorCode, String errorMessage, int page);

        void onKindSuccess(List<FilterItem> kinds);

        void onProductCoupon(QWProduct product);
    }

    interface SearchResultHomePresenter {

        void setCateGory(CateGory cateGory);

        void getMarkets(String word);
    }

    /**
     * View for the market overview: it receives the market list, the kind list and the unfiltered
     * product list, or an error code and message when the markets fail to load.
     */
    interface SearchRelutHomeView extends MVPView {
        void onMarketsSuccess(List<FilterItem> markets);

        void onMarketError(int errorCode, String errorMessage);

        void onAllProducts(List<QWProduct> products);

        void onKindSuccess(List<FilterItem> kinds);
    }


    /**
     * load and loadMore take the search word and market id, while the sort, price-tag, coupon and
     * self methods change the filter state. hasMore and hasProducts expose the state that paging
     * and empty-list handling depend on.
     */
    interface ProductPresenter {

        void load(String word, String market_id);

        void loadMore(String word, String market_id);

        void setCateGory(CateGory cateGory);

        void getLocalKinds();

        void setKinds(List<FilterItem> kinds);

        void onCoupon(QWProduct product);

        void setMarketAllKinds(List<FilterItem> all_kinds);

        void setProducts(List<QWProduct> products);

        void setPriceSort(boolean isUp);

        void setPromoSort(boolean isUp);

        void togleCoupon();

        void toglePrcie();

        void setPriceTag(int index);

        void checkALL();

        void checkSaleCount();

        void togleSelf();

        boolean hasMore();

        boolean hasProducts();
    }

    /**
     * onStart and onCompleted bracket a request, and kinds can arrive separately through
     * onKindSuccess. onDataError includes the page that failed.
     */
    interface DataListener<T> {
        void onStart();
        void onCompleted();
        void onDataSuccess(T data);
        void onKindSuccess(List<FilterItem> kinds);
        void onDataError(int code, String message, int page);
    }

    /**
     * Holds the search state between loads through setters for word, market, sort, price tag, page
     * and toggles. getPageSize exposes the size used for each page.
     */
    interface ProductModel {
        void load(DataListener<ProductData> listener);

        void load(String word, String market_id,DataListener<ProductData> listener);

        void loadMore(String word, String market_id,DataListener<ProductData> listener);

        void setCateGory(CateGory cateGory);

        void getLocalKinds(DataListener<Object> objectDataListener);

        void setMarketAllKinds(List<FilterItem> all_kinds);

        void setKinds(List<FilterItem> kinds);

        void onCoupon(QWProduct product, MVPResultListener<QWProduct> listener);

        void setSort(String sortSales);

        void setPage(int page);

        void setWord(String word);

        void setProducts(List<QWProduct> products);

        void setMarketId(String market_id);

        void setPriceTag(int index);

        void setPriceSort(boolean isUpPrice);

        void setPromoSort(boolean isUpPromo);


        void togleCoupon();

        void toglePrice();

        void togleSelf();

        boolean hasMore();

        boolean hasProducts();

        int getPageSize();
    }

    /**
     * The products from one load together with the page they came from.
     */
    class ProductData{
        public List<QWProduct> products;
        public int page;

        public ProductData(List<QWProduct> products, int page) {
            this.products = products;
            this.page = page;
        }
    }
}
