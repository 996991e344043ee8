/*
 * Models a product from the "qw" source, adding sales and comment counts, display flags and two
 * lists of related QWProducts to the base Product. Parcelling writes the superclass state first
 * and then these fields, and the Parcel constructor reads them back in the same order, carrying
 * the related lists as nested QWProducts. getTaobaoProducts and getMarketSelfProducts derive
 * filtered views of the sames list, and getSaleOrCommentCount picks which count to show.
 */
package com.velladex.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velladex.base.util.GWDHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QWProduct extends Product implements Parcelable {
    private static final String TAG = "Base:QWProduct";
    private Integer onSaleMarketCount;
    private Boolean marketSelf = false;
    private Long salesCount;
    private Long commentsCount;
    private Boolean tbSimilar = false;

    private Boolean same = false;
    private Boolean similar = false;
    private List<QWProduct> sames = new ArrayList<QWProduct>();
    private List<QWProduct> similars = new ArrayList<QWProduct>();
    /**
     * sameTitle, similarTitle, search_tip's neighbours priceTagStr and f_detail_show are not
     * written to the parcel, so a copy read from a Parcel has the first three null and
     * f_detail_show 0; search_tip is parcelled.
     */
    private String sameTitle;
    private String similarTitle;
    private String search_tip;
    private String priceTagStr;

    private int f_detail_show;

    protected QWProduct() {
    }

    /**
     * Order must match writeToParcel: super state, onSaleMarketCount, salesCount, commentsCount,
     * same, similar, marketSelf, tbSimilar, sames, similars, search_tip.
     */
    private QWProduct(Parcel in) {
        super(in);
        onSaleMarketCount = (Integer) in.readValue(Integer.class.getClassLoader());
        salesCount = (Long) in.readValue(Long.class.getClassLoader());
        commentsCount = (Long) in.readValue(Long.class.getClassLoader());
        same = (Boolean) in.readValue(Boolean.class.getClassLoader());
        similar = (Boolean) in.readValue(Boolean.class.getClassLoader());
        marketSelf = (Boolean) in.readValue(Boolean.class.getClassLoader());
        tbSimilar = (Boolean) in.readValue(Boolean.class.getClassLoader());
        sames = new ArrayList<QWProduct>();
        in.readList(sames, QWProduct.class.getClassLoader());
        similars = new ArrayList<QWProduct>();
        in.readList(similars, QWProduct.class.getClassLoader());
        search_tip = in.readString();
    }

    public QWProduct(String id) {
        super(id);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by id alone and accepts any Product subclass; the other product's id must be
        // non-null or the call throws.
        return o instanceof Product && ((Product) o).id.equals(id);
    }

    public void setSameTitle(String sameTitle) {
        this.sameTitle = sameTitle;
    }

    public void setSimilarTitle(String similarTitle) {
        this.similarTitle = similarTitle;
    }

    /**
     * Keeps sames entries whose market id is 83 or 123. Example with three sames: one match
     * returns that one; all three matching returns an empty list; no match also returns an empty
     * list.
     */
    public List<QWProduct> getTaobaoProducts() {
        List<QWProduct> list = sames == null || sames.isEmpty() ? null : sames;
        if (list == null) {
            return Collections.emptyList();
        }
        List<QWProduct> sames = new ArrayList<QWProduct>(list.size());
        for (QWProduct product : list) {
            Market market = product.market;
            if (market != null && market.getId() != null
                    && (market.getId() == 83 || market.getId() == 123)) {
                sames.add(product);
            }
        }
        // When every entry matched, the filtered list equals the whole list and an empty list is
        // returned instead.
        return sames.size() == list.size() ? Collections.<QWProduct>emptyList() : sames;
    }

    public List<QWProduct> getMarketSelfProducts() {
        List<QWProduct> list = sames == null || sames.isEmpty() ? null : sames;
        if (list == null) {
            return Collections.emptyList();
        }
        List<QWProduct> sames = new ArrayList<QWProduct>(list.size());
        for (QWProduct product : list) {
            // Unboxes each entry's marketSelf, so every entry must hold a non-null value.
            if (product.marketSelf) {
                sames.add(product);
            }
        }
        // Same rule as getTaobaoProducts: all entries matching gives an empty result.
        return sames.size() == list.size() ? Collections.<QWProduct>emptyList() : sames;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first so the Parcel constructor's super(in) reads it back before
        // this class's fields.
        super.writeToParcel(dest, flags);
        dest.writeValue(onSaleMarketCount);
        dest.writeValue(salesCount);
        dest.writeValue(commentsCount);
        dest.writeValue(same);
        dest.writeValue(similar);
        dest.writeValue(marketSelf);
        dest.writeValue(tbSimilar);
        dest.writeList(sames);
        dest.writeList(similars);
        dest.writeString(search_tip);
    }

    @Override
    public String getFrom() {
        return "qw";
    }

    public void setOnSaleMarketCount(Integer onSaleMarketCount) {
        this.onSaleMarketCount = onSaleMarketCount;
    }

    public void setMarketSelf(Boolean marketSelf) {
        this.marketSelf = marketSelf;
    }

    public void setSalesCount(Long salesCount) {
        this.salesCount = salesCount;
    }

    public void setCommentsCount(Long commentsCount) {
        this.commentsCount = commentsCount;
    }

    public Integer getOnSaleMarketCount() {
        return onSaleMarketCount;
    }

    public Boolean isMarketSelf() {
        return marketSelf;
    }

    public Long getSalesCount() {
        return salesCount;
    }

    public Long getCommentsCount() {
        return commentsCount;
    }

    /**
     * Sales win only when above zero; otherwise comments are used even when zero. Example:
     * salesCount 0 and commentsCount 0 gives the comment suffix with 0; both null gives null.
     */
    public String getSaleOrCommentCount() {
        if (salesCount != null && salesCount > 0L) {
            return GWDHelper.salesCount(salesCount) + "销量";
        } else if (commentsCount != null && commentsCount >= 0L) {
            return GWDHelper.salesCount(commentsCount) + "评论";
        }
        return null;
    }

    public static final Creator<QWProduct> CREATOR = new Creator<QWProduct>() {
        @Override
        public QWProduct createFromParcel(Parcel in) {
            return new QWProduct(in);
        }

        @Override
        public QWProduct[] newArray(int size) {
            return new QWProduct[size];
        }
    };

    /**
     * Returns the held list itself, so changes made by the caller affect this product.
     */
    public List<QWProduct> getSames() {
        return sames;
    }

    public List<QWProduct> getSimilars() {
        return similars;
    }

    public Boolean getTbSimilar() {
        return tbSimilar;
    }

    public void setTbSimilar(Boolean tbSimilar) {
        this.tbSimilar = tbSimilar;
    }

    public Boolean getSame() {
        return same;
    }

    public void setSame(Boolean same) {
        this.same = same;
    }

    public Boolean getSimilar() {
        return similar;
    }

    public void setSimilar(Boolean similar) {
        this.similar = similar;
    }

    public String getSameTitle() {
        return sameTitle;
    }

    public String getSimilarTitle() {
        return similarTitle;
    }

    public void setSearch_tip(String search_tip) {
        this.search_tip = search_tip;
    }

    public String getSearch_tip() {
        return search_tip;
    }

    public void setPriceTagStr(String priceTagStr) {
        this.priceTagStr = priceTagStr;
    }

    public int getF_detail_show() {
        return f_detail_show;
    }

    public void setF_detail_show(int f_detail_show) {
        this.f_detail_show = f_detail_show;
    }

    public String getPriceTagStr() {
        return priceTagStr;
    }
}
