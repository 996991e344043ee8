package com.velladex.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * A product as the detail screens show it: what the server says of it (title, image, links, site,
 * coupon) and its price history, with the period shown first. Prices are in yuan and boxed, so
 * null means absent.
 */
public class ProductDetail implements Parcelable {

    private final String pid;
    private String title;
    private String imageUrl;
    private String url;
    private String goUrl;
    private String shareUrl;
    private Site site;
    private Double price;
    // the price before the coupon, shown struck through
    private Double lastPrice;
    private Double plusPrice;
    private Coupon coupon;
    private Currency currency;
    private PriceTrend priceTrend;
    private String promoInfo;
    private List<PriceDetail> priceHistories;
    private List<PriceDetail> promoPriceHistories;
    private List<ChartData> promoHistories;
    private int defaultIndex;
    // filled by the coupon product page from the shop and detail answers; not parcelled
    private List<String> images;
    private Shop shop;
    private List<ImagePage> detailImages;

    public ProductDetail(String pid) {
        this.pid = pid;
    }

    /**
     * Reads in writeToParcel's order. Lists come back as ArrayLists, null stays null.
     */
    @SuppressWarnings("unchecked")
    protected ProductDetail(Parcel in) {
        ClassLoader loader = getClass().getClassLoader();
        pid = in.readString();
        title = in.readString();
        imageUrl = in.readString();
        url = in.readString();
        goUrl = in.readString();
        shareUrl = in.readString();
        site = (Site) in.readValue(loader);
        price = (Double) in.readValue(loader);
        lastPrice = (Double) in.readValue(loader);
        plusPrice = (Double) in.readValue(loader);
        coupon = in.readParcelable(Coupon.class.getClassLoader());
        currency = in.readParcelable(Currency.class.getClassLoader());
        priceTrend = (PriceTrend) in.readValue(loader);
        promoInfo = in.readString();
        priceHistories = (List<PriceDetail>) in.readValue(loader);
        promoPriceHistories = (List<PriceDetail>) in.readValue(loader);
        promoHistories = (List<ChartData>) in.readValue(loader);
        defaultIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pid);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(url);
        dest.writeString(goUrl);
        dest.writeString(shareUrl);
        dest.writeValue(site);
        dest.writeValue(price);
        dest.writeValue(lastPrice);
        dest.writeValue(plusPrice);
        dest.writeParcelable(coupon, flags);
        dest.writeParcelable(currency, flags);
        dest.writeValue(priceTrend);
        dest.writeString(promoInfo);
        dest.writeValue(priceHistories);
        dest.writeValue(promoPriceHistories);
        dest.writeValue(promoHistories);
        dest.writeInt(defaultIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductDetail> CREATOR = new Creator<ProductDetail>() {
        @Override
        public ProductDetail createFromParcel(Parcel in) {
            return new ProductDetail(in);
        }

        @Override
        public ProductDetail[] newArray(int size) {
            return new ProductDetail[size];
        }
    };

    public String getPid() {
        return pid;
    }

    public String getId() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The product's own page, which links are generated from.
     */
    public String getUrl() {
        return url;
    }

    public String getSourceUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setGoUrl(String goUrl) {
        this.goUrl = goUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    /**
     * The site name, or null when the site or its name is unknown.
     */
    public String getMarketName() {
        return site != null ? site.getName() : null;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(Double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public Double getOriginalPrice() {
        return lastPrice;
    }

    public void setPlusPrice(Double plusPrice) {
        this.plusPrice = plusPrice;
    }

    public Double getPlusPrice() {
        return plusPrice;
    }

    public Double getMemberPrice() {
        return plusPrice;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public PriceTrend getPriceTrend() {
        return priceTrend;
    }

    public void setPriceTrend(PriceTrend priceTrend) {
        this.priceTrend = priceTrend;
    }

    public String getPriceInfo() {
        return promoInfo;
    }

    public void setPromoInfo(String promoInfo) {
        this.promoInfo = promoInfo;
    }

    public List<PriceDetail> getPriceHistories() {
        return priceHistories;
    }

    public List<PriceDetail> getPriceDetails() {
        return priceHistories;
    }

    public void setPriceHistories(List<PriceDetail> priceHistories) {
        this.priceHistories = priceHistories;
    }

    public List<PriceDetail> getPromos() {
        return promoPriceHistories;
    }

    public void setPromoPriceHistories(List<PriceDetail> promoPriceHistories) {
        this.promoPriceHistories = promoPriceHistories;
    }

    public void setPromoHistories(List<ChartData> promoHistories) {
        this.promoHistories = promoHistories;
    }

    /**
     * Index of the price history period shown first.
     */
    public int getPriceDetailIndex() {
        return defaultIndex;
    }

    public int getSelectedIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public void setDetailImages(List<ImagePage> detailImages) {
        this.detailImages = detailImages;
    }

    /**
     * The promotion history entries shown at expansion step showIndex, and whether entries remain
     * hidden. Null when there is no history. Step 0 shows the first entry, plus the first later
     * lowest one when the first is not lowest; each further step shows 5 more entries past the
     * first lowest one (past the first entry when that one is lowest).
     */
    public Pair<List<ChartData>, Boolean> getPromoGroup(int showIndex) {
        if (promoHistories == null || promoHistories.isEmpty()) {
            return null;
        }
        List<ChartData> list = new ArrayList<>(promoHistories.size());
        ChartData first = promoHistories.get(0);
        list.add(first);
        if (!first.lowest) {
            int lowestEnd = -1;
            for (int i = 1; i < promoHistories.size(); i++) {
                ChartData item = promoHistories.get(i);
                if (showIndex >= 1 || item.lowest) {
                    list.add(item);
                }
                if (item.lowest) {
                    lowestEnd = i + 1;
                    break;
                }
            }
            if (showIndex >= 1 && lowestEnd >= 0 && lowestEnd < promoHistories.size()) {
                int end = Math.min(lowestEnd + showIndex * 5, promoHistories.size());
                list.addAll(promoHistories.subList(lowestEnd, end));
            }
        } else if (showIndex >= 1 && promoHistories.size() > 1) {
            int end = Math.min(1 + showIndex * 5, promoHistories.size());
            list.addAll(promoHistories.subList(1, end));
        }
        return new Pair<>(list, list.size() < promoHistories.size());
    }
}
