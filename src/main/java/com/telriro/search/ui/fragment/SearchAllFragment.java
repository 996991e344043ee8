/*
 * Shows search results for one market from lists that are handed in before the fragment is set up,
 * instead of from a first network load. The caller must call setMarketAllKinds and setProducts
 * before initData. initData then copies those lists, together with the inherited word, market and
 * category, into the presenter at page 1. It renders the products as the first page, or the empty
 * page if there are none. Each page that is shown also starts one coupon request per product.
 */
package com.telriro.search.ui.fragment;

import android.view.View;

import com.velladex.base.common.PidManager;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.Product;
import com.velladex.base.model.QWProduct;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.LogUtil;
import com.wyjson.router.GoRouter;

import java.util.HashMap;
import java.util.List;

public class SearchAllFragment extends SearchMarketFragment {
    /**
     * Filter groups injected by setMarketAllKinds. They are read only during initData, so they
     * must be set before it runs; a null list is treated as no kinds.
     */
    private List<FilterItem> kinds;
    /**
     * Products injected by setProducts and shown as page 1. A null or empty list leads to the
     * empty page rather than a network load.
     */
    private List<QWProduct> products;

    @Override
    public void initData() {
        // The parent setup runs first. setPresentData then reads market.key, so market must
        // already have been read from the arguments by this point.
        super.initData();
        setPresentData();
        updateDataView();
    }

    @Override
    public void onMarketProduct(List<QWProduct> products, int page) {
        super.onMarketProduct(products, page);
        //主动获取优惠券
        for (QWProduct product : products) {
            // One coupon request per delivered product, on the first page and on every later page.
            // The inherited onProductCoupon refreshes a single adapter item when a coupon product
            // comes back.
            prductPresenter.onCoupon(product);
        }
    }

    private void setPresentData() {
        prductPresenter.setWord(word);
        prductPresenter.setMarketId(market.key);
        prductPresenter.setMarketAllKinds(kinds);
        prductPresenter.setProducts(products);
        // The page is set to 1 to match the page number that updateDataView passes to
        // onMarketProduct for the injected list.
        prductPresenter.setPage(1);
        if (category != null) {
            prductPresenter.setCateGory(category);
        }
    }

    private void updateDataView() {
        //首次加载，默认数据加载
        mRVProduct.setVisibility(View.GONE);
        if (products != null && !products.isEmpty()) {
            onMarketProduct(products, 1);
            onKinds(!(kinds == null || kinds.isEmpty()));
        } else {
            // A null or empty product list goes through the error path with code 1004. The parent
            // shows the empty page for that code instead of the network error page with its retry
            // button.
            onMarketProductError(1004, "", 1);
        }
    }

    @Override
    public void onItemProductClick(Product product) {
        // Clicks are ignored when the product is null or when AntiShake.check reports true for its
        // id. Only QWProduct instances open the detail page.
        if (product != null && !AntiShake.check(product.getId())) {
            if (product instanceof QWProduct) {
                HashMap<String, String> params = new HashMap<>(2);
                params.put("position", market.name);
                BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.SearchModel.Market.INTO_PRODUCT_DETAIL, params);
                // Unlike the parent, the source sent to the detail page is always FROM_SEARCH_ALL,
                // whatever the market key is.
                GoRouter.getInstance().build("/bjg_detail/product/search")
                        .withParcelable("_product_item", product)
                        .withString("_product_url", product.getUrl())
                        .withInt("_product_from", PidManager.FromType.FROM_SEARCH_ALL)
                        .withString("_posi", product.getPosi())
                        .withString("_product_market_name", market.name)
                        .go();
            }

        }
    }

    public void setMarketAllKinds(List<FilterItem> kinds) {
        LogUtil.d(TAG, "setMarketAllKinds: getMarket(),kinds注入数据成功");
        this.kinds = kinds;
    }

    public void setProducts(List<QWProduct> products) {
        this.products = products;
    }
}
