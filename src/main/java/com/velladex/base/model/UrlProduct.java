/*
 * Represents a product reached through a URL: it behaves as a QWProduct but reports "url" as its
 * source, and its two static helpers build one from an existing product by copying the shared
 * Product fields.
 */
package com.velladex.base.model;

public class UrlProduct extends QWProduct {
    public UrlProduct(String id) {
        super(id);
    }

    protected UrlProduct() {
    }

    @Override
    public String getFrom() {
        return "url";
    }

    /**
     * Copies only Product-level fields; QWProduct fields such as sames, similars, counts and flags
     * are not transferred and keep their defaults in the new object.
     */
    public static UrlProduct qwToUrlProduct(QWProduct product) {
        UrlProduct urlProduct = new UrlProduct(product.getId());
        urlProduct.shareUrl = product.getShareUrl();
        urlProduct.title = product.getTitle();
        urlProduct.imageUrl = product.getImageUrl();
        urlProduct.url = product.getUrl();
        urlProduct.unionUrl = product.getUnionUrl();
        urlProduct.market = product.getMarket();
        urlProduct.coupon = product.getCoupon();
        urlProduct.price = product.getPrice();
        urlProduct.originalPrice = product.getOriginalPrice();
        urlProduct.priceTrend = product.getPriceTrend();
        urlProduct.priceHistorys = product.getPriceHistorys();
        urlProduct.recommend = product.getRecommend();
        urlProduct.promoHistories = product.getPromoHistories();
        urlProduct.promoPriceHistories = product.getPromoPriceHistories();
        return urlProduct;
    }

    /**
     * Same field list as qwToUrlProduct but accepts any Product; the two bodies match line for
     * line, so a field added to one needs adding to the other.
     */
    public static UrlProduct toUrlProduct(Product product) {
        UrlProduct urlProduct = new UrlProduct(product.getId());
        urlProduct.shareUrl = product.getShareUrl();
        urlProduct.title = product.getTitle();
        urlProduct.imageUrl = product.getImageUrl();
        urlProduct.url = product.getUrl();
        urlProduct.unionUrl = product.getUnionUrl();
        urlProduct.market = product.getMarket();
        urlProduct.coupon = product.getCoupon();
        urlProduct.price = product.getPrice();
        urlProduct.originalPrice = product.getOriginalPrice();
        urlProduct.priceTrend = product.getPriceTrend();
        urlProduct.priceHistorys = product.getPriceHistorys();
        urlProduct.recommend = product.getRecommend();
        urlProduct.promoHistories = product.getPromoHistories();
        urlProduct.promoPriceHistories = product.getPromoPriceHistories();
        return urlProduct;
    }

}
