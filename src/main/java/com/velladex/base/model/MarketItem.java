package com.velladex.base.model;

/**
 * A product of another market in the same/similar lists of a detail screen. same marks a same
 * product, taobaoSimilar a similar one from Taobao/Tmall, priceMatch one the price comparison
 * matched.
 */
public class MarketItem extends ProductDetail {

    private Long saleCount;
    private Long commentCount;
    public boolean same;
    public boolean taobaoSimilar;
    public boolean priceMatch;
    public boolean collected;
    public boolean followed;

    public MarketItem(String dpid) {
        super(dpid);
    }

    public void setSaleCount(Long saleCount) {
        this.saleCount = saleCount;
    }

    public Long getSalesCount() {
        return saleCount;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    /**
     * The market the item is sold on, which is its site.
     */
    public Site getMarket() {
        return getSite();
    }

    public boolean isSame() {
        return same;
    }

    public boolean isTaobaoSimilar() {
        return taobaoSimilar;
    }

    public boolean isPriceMatch() {
        return priceMatch;
    }

    public boolean isCollected() {
        return collected;
    }

    public boolean isFollowed() {
        return followed;
    }
}
