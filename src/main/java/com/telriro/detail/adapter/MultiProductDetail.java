/*
 * Wraps one row of a multi-type list (it implements MultiItemEntity) by pairing a view-type
 * constant with a single payload object. The constructor sorts that payload by its runtime class
 * into a typed field, so an adapter can switch on getItemType and read the payload back through
 * the matching getter. The nested classes are the payload shapes: price-history data, section
 * headers with filter flags, single-product rows, navigator selections and Similar blocks that
 * group a header with its products. A Similar payload is kept only under the Sames, Similars or
 * TBSimilars types, each in its own field. Equality and hashing use the stored item type alone.
 */
package com.telriro.detail.adapter;

import com.velladex.base.model.PriceHistory;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.Product;
import com.velladex.base.model.PromoHistory;
import com.velladex.base.model.QWProduct;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telriro.detail.widget.NavigatorView;

import java.util.List;

public class MultiProductDetail implements MultiItemEntity {

    /**
     * View-type codes returned by getItemType; Default (0) is also reported for any row built with
     * a null payload, whatever type was passed in.
     */
    public static final int Default = 0;
    public static final int PromoPlan = 1;
    public static final int Navigator = 2;
    public static final int PRICE_HISTORY = 3;
    public static final int SIMILAR_TITLE = 4;
    public static final int SIMILAR_PRODUCT = 5;

    public static final int TB_SIMILAR_TITLE = 6;
    public static final int TB_SIMILAR_PRODUCT = 7;

    public static final int SAME_TITLE = 8;
    public static final int SAME_PRODUCT = 9;

    public static final int Sames = 10;
    public static final int Similars = 11;

    public static final int TBSimilars = 12;

    public static final int SKU = 13;

    private int itemType;
    /**
     * Raw payload kept alongside the typed fields so getItemType can tell whether anything was
     * supplied.
     */
    private Object object;
    private Product product;
    private PriceHistorys priceHistorys;
    private SimilarHeader similarHeader;
    private TBSimilarHeader tbSimilarHeader;
    private SameHeader sameHeader;
    private SimilarProducts similarProducts;
    private TBSimilarProducts tbSimilarProducts;
    private SameProducts sameProducts;
    private Navigator navigator;

    /**
     * Filled only for a Similar payload, and only when the item type names the group: Sames fills
     * same, Similars fills similar, TBSimilars fills tbSimilar.
     */
    private Similar same;
    private Similar similar;
    private Similar tbSimilar;

    /**
     * At most one typed field ends up set and every other getter returns null. The payload is
     * stored whatever its class, and itemType is stored exactly as passed.
     */
    public MultiProductDetail(int itemType, Object object) {
        this.itemType = itemType;

        this.object = object;
        // The chain stops at the first match. None of these payload classes is declared here as a
        // subclass of another, so a payload can match only one branch.
        if (object instanceof PriceHistorys) {
            priceHistorys = (PriceHistorys) object;
        } else if (object instanceof SimilarHeader) {
            similarHeader = (SimilarHeader) object;
        } else if (object instanceof SimilarProducts) {
            similarProducts = (SimilarProducts) object;
        } else if (object instanceof TBSimilarHeader) {
            tbSimilarHeader = (TBSimilarHeader) object;
        } else if (object instanceof TBSimilarProducts) {
            tbSimilarProducts = (TBSimilarProducts) object;
        } else if (object instanceof SameHeader) {
            sameHeader = (SameHeader) object;
        } else if (object instanceof SameProducts) {
            sameProducts = (SameProducts) object;
        } else if (object instanceof Product) {
            product = (Product) object;
        } else if (object instanceof Navigator) {
            navigator = (Navigator) object;
        }

        // Similar is not in the chain above, so a Similar passed with any other type, for example
        // SIMILAR_PRODUCT, sets no typed field and no getter returns it.
        if (itemType == Similars && object instanceof Similar) {
            similar = (Similar) object;
        }
        if (itemType == Sames && object instanceof Similar) {
            same = (Similar) object;
        }
        if (itemType == TBSimilars && object instanceof Similar) {
            tbSimilar = (Similar) object;
        }

    }

    public static class Navigator {
        private List<NavigatorView.SelectItem> items;

        public List<NavigatorView.SelectItem> getItems() {
            return items;
        }

        public Navigator(List<NavigatorView.SelectItem> items) {
            this.items = items;
        }
    }


    /**
     * The header is typed as SameHeader for all three group kinds, so the market-self and Taobao
     * filter flags can be read on any group.
     */
    public static class Similar {

        public SameHeader header;
        public List<QWProduct> products;

        public Similar(SameHeader header, List<QWProduct> products) {
            this.header = header;
            this.products = products;
        }

        public SameHeader getHeader() {
            return header;
        }

        public List<QWProduct> getProducts() {
            return products;
        }
    }

    public Similar getSame() {
        return same;
    }

    public Similar getSimilar() {
        return similar;
    }

    public Similar getTbSimilar() {
        return tbSimilar;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Example: new MultiProductDetail(PRICE_HISTORY, null) reports 0 here, so the adapter lays it
     * out as a Default row, not a price-history row.
     */
    @Override
    public int getItemType() {
        if (object == null) {
            return Default;
        } else {
            return itemType;
        }
    }

    public PriceHistorys getPriceHistorys() {
        return priceHistorys;
    }

    public SimilarHeader getSimilarHeader() {
        return similarHeader;
    }

    public TBSimilarHeader getTbSimilarHeader() {
        return tbSimilarHeader;
    }

    public SimilarProducts getSimilarProducts() {
        return similarProducts;
    }

    public TBSimilarProducts getTbSimilarProducts() {
        return tbSimilarProducts;
    }

    public SameHeader getSameHeader() {
        return sameHeader;
    }

    public SameProducts getSameProducts() {
        return sameProducts;
    }

    /**
     * Only trend, list and index go through the constructor; promos, promoHistories, product and
     * currencySymbol are public and left null until a caller assigns them.
     */
    public static class PriceHistorys {
        public PriceTrend trend;
        public List<PriceHistory> list;
        public int index;
        public List<PriceHistory> promos;
        public List<PromoHistory> promoHistories;
        public Product product;
        public String currencySymbol;

        public PriceHistorys(PriceTrend trend, List<PriceHistory> list, int index) {
            this.trend = trend;
            this.list = list;
            this.index = index;
        }
    }

    /**
     * Shared shape for the similar, Taobao-similar and same-product headers, which differ only by
     * class so the constructor's instanceof chain can route them.
     */
    public static class Header {
        public String title;
        public int count;
        public boolean filter;
    }

    public static class SimilarHeader extends Header {

    }

    /**
     * Each subclass wraps exactly one QWProduct, so a product list becomes one row per product.
     */
    private static class Products {
        public QWProduct product;

        public Products(QWProduct product) {
            this.product = product;
        }
    }

    public static class SimilarProducts extends Products {

        public SimilarProducts(QWProduct product) {
            super(product);
        }
    }

    public static class TBSimilarHeader extends Header {

    }

    public static class TBSimilarProducts extends Products {

        public TBSimilarProducts(QWProduct product) {
            super(product);
        }
    }

    /**
     * All four flags start false, so filter controls stay hidden and unselected unless a caller
     * sets them.
     */
    public static class SameHeader extends Header {
        public boolean showMarketSelfFilter = false;
        public boolean showTaobaoFilter = false;
        public boolean marketSelfFilterSelected = false;
        public boolean taobaoFilterSelected = false;
    }

    public static class SameProducts extends Products {

        public SameProducts(QWProduct product) {
            super(product);
        }
    }

    /**
     * Rows match on item type alone, so two SIMILAR_PRODUCT rows for different products compare
     * equal. The raw itemType field is used rather than getItemType, so a null-payload
     * PRICE_HISTORY row does not equal a Default row.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MultiProductDetail that = (MultiProductDetail) o;
        return itemType == that.itemType;
    }

    /**
     * Returns the same value equals compares, which keeps equal rows in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return itemType;
    }
}
