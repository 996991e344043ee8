package com.velladex.base.model;

import com.velladex.base.model.provider.ProductInfoProvider;
import com.velladex.base.net.ApiError;
import com.velladex.base.net.http.response.ApiException;

import java.util.List;

/**
 * Loads a product's info by its URL through ProductInfoProvider and hands it to the listener as a
 * ProductDetail: to onFloatInfo when loading for the float ball ("float"), to onDefaultInfo for
 * the app ("default"), to onProductInfo otherwise. A failed load reports ApiError 101 when the
 * server had no usable product (bad or empty data, 1004) and 10001 for any other failure.
 */
public class ProductInfoLoader {

    public enum ProductInfoType {
        ProductInfo
    }

    public interface ProductInfoListener {
        void onDefaultInfo(ProductDetail productDetail);

        void onProductInfo(ProductDetail productDetail);

        void onFloatInfo(ProductDetail productDetail);

        void onMarketList(int listType, List<MarketItem> listItems, boolean firstPage);

        void onError(ProductInfoType productInfoType, ApiError apiError);
    }

    private final ProductInfoProvider provider = new ProductInfoProvider();
    private ProductInfoListener listener;
    private String from;

    public void setListener(ProductInfoListener listener) {
        this.listener = listener;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void load(String url) {
        final String loadFrom = from;
        provider.get("url", url, loadFrom, new ProductInfoProvider.OnProductInfoGet() {
            @Override
            public void onProductInfoGetDone(ProductInfoProvider.Response response, ApiException exception) {
                if (listener == null) {
                    return;
                }
                Product product = response != null ? response.toProduct() : null;
                if (exception != null || product == null) {
                    int code = exception == null || exception.getCode() == 1004 ? 101 : 10001;
                    listener.onError(ProductInfoType.ProductInfo,
                            new ApiError(code, exception != null ? exception.getMessage() : ""));
                    return;
                }
                ProductDetail detail = toDetail(product);
                if ("float".equals(loadFrom)) {
                    listener.onFloatInfo(detail);
                } else if ("default".equals(loadFrom)) {
                    listener.onDefaultInfo(detail);
                } else {
                    listener.onProductInfo(detail);
                }
            }
        });
    }

    private static ProductDetail toDetail(Product product) {
        ProductDetail detail = new ProductDetail(product.getId());
        detail.setTitle(product.getTitle());
        detail.setImageUrl(product.getImageUrl());
        detail.setUrl(product.getUrl());
        detail.setGoUrl(product.getUnionUrl());
        detail.setShareUrl(product.getShareUrl());
        detail.setPlusPrice(product.getMemberPrice());
        detail.setPrice(product.getPrice());
        detail.setPromoInfo(product.getPromoInfo());
        Market market = product.getMarket();
        if (market != null && market.getId() != null) {
            Site site = new Site(market.getId());
            site.setName(market.getShopName());
            site.setIconUrl(market.getIconUrl());
            detail.setSite(site);
        }
        return detail;
    }
}
