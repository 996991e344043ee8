/*
 * Holds one product's parsed fields, with a getter and setter for each, and turns itself into the
 * model Product through toProduct. Two beans are equal when both have a non-null dp_id and they
 * share dp_id and type, so the same item under different types counts as distinct. toProduct
 * copies only some of the fields and returns null when there is no dp_id.
 */
package com.velladex.base.bean;

import com.velladex.base.model.Market;
import com.velladex.base.model.Product;

public class ProductBean {

    /**
     * Values for type; equals treats beans with the same dp_id but a different type as different.
     */
    public static final int TYPE_OF_DEFAULT = 0x41;
    public static final int TYPE_OF_TW = 0x42;

    public static final int BALL = 0x03;

    public static final int URL_PRODUCT = 0x01;
    public static final int TAO_COUPON = 0x02;
    public static final int URL_LINK = 0x04;

    /**
     * Selection state only: the constructor does not set it and toProduct does not copy it.
     */
    private boolean isChecked;

    private String dp_id;
    private String url;
    private String unionUrl;
    private String imageUrl;
    private String title;
    /**
     * Prices are boxed Doubles and may be null; toProduct passes price and originalPrice on
     * unchanged.
     */
    private Double price;
    private Double originalPrice;
    private Double couponPrice;
    private String couponUrl;
    private Boolean isPlus;
    private Double plusPrice;
    /**
     * Boxed so that null can mean no market; toProduct checks it before building a Market.
     */
    private Integer marketId;
    private String marketName;
    private String marketIcon;
    private Integer fromType;
    private Long currentTime;

    private String shareUrl;

    private String groupTitle;
    private boolean showTitle;
    private String posi;

    /**
     * Starts at TYPE_OF_DEFAULT and takes part in equals alongside dp_id.
     */
    private int type = TYPE_OF_DEFAULT;
    /**
     * isStkout is true only for the value 1; any other number reads as false.
     */
    private int stkout = 0;

    /**
     * Sets every field passed in. isChecked, groupTitle, showTitle, posi, type and stkout keep
     * their defaults: false, null, false, null, TYPE_OF_DEFAULT and 0.
     */
    public ProductBean(String dp_id, String url, String unionUrl, String imageUrl, String title, Double price, final Double originalPrice, final Double couponPrice, String couponUrl, Boolean isPlus, Double plusPrice, Integer marketId, String marketName, String marketIcon, Integer fromType, Long currentTime, String shareUrl) {
        this.dp_id = dp_id;
        this.url = url;
        this.unionUrl = unionUrl;
        this.imageUrl = imageUrl;
        this.title = title;
        this.price = price;
        this.originalPrice = originalPrice;
        this.couponPrice = couponPrice;
        this.couponUrl = couponUrl;
        this.isPlus = isPlus;
        this.plusPrice = plusPrice;
        this.marketId = marketId;
        this.marketName = marketName;
        this.marketIcon = marketIcon;
        this.fromType = fromType;
        this.currentTime = currentTime;
        this.shareUrl = shareUrl;
    }

    /**
     * Leaves every object field null, type at TYPE_OF_DEFAULT and stkout at 0.
     */
    public ProductBean() {
    }

    /**
     * A bean with a null dp_id on either side is never equal, even to itself. Example: two beans
     * with the same dp_id, one typed TYPE_OF_DEFAULT and one TYPE_OF_TW, differ; with the same
     * type they are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ProductBean) {
            if (o == null) {
                return false;
            }
            ProductBean other = (ProductBean) o;
            if (other.dp_id == null) {
                return false;
            }
            if (this.dp_id == null) {
                return false;
            }
            //类型不同也视为不同
            if (other.dp_id.equals(this.dp_id) && other.type == this.type) {
                return true;
            }
            // Reached only when dp_id or type differ, so Object.equals decides by reference
            // identity.
            return super.equals(o);
        } else {
            return false;
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDp_id() {
        return dp_id;
    }

    public void setDp_id(String dp_id) {
        this.dp_id = dp_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUnionUrl() {
        return unionUrl;
    }

    public void setUnionUrl(String unionUrl) {
        this.unionUrl = unionUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public Boolean getIsPlus() {
        return isPlus;
    }

    public void setIsPlus(Boolean isPlus) {
        this.isPlus = isPlus;
    }

    public Double getPlusPrice() {
        return plusPrice;
    }

    public void setPlusPrice(Double plusPrice) {
        this.plusPrice = plusPrice;
    }

    public Integer getMarketId() {
        return marketId;
    }

    public void setMarketId(Integer marketId) {
        this.marketId = marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getMarketIcon() {
        return marketIcon;
    }

    public void setMarketIcon(String marketIcon) {
        this.marketIcon = marketIcon;
    }

    public Integer getFromType() {
        return fromType;
    }

    public void setFromType(Integer fromType) {
        this.fromType = fromType;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isStkout() {
        return stkout == 1;
    }

    public void setStkout(int stkout) {
        this.stkout = stkout;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public boolean isShowTitle() {
        return this.showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getPosi() {
        return posi;
    }

    public void setPosi(String posi) {
        this.posi = posi;
    }

    /**
     * Returns null when dp_id is null, because Product is built from it. Copies url, unionUrl,
     * imageUrl, price, originalPrice, posi, title and shareUrl, and maps plusPrice to the member
     * price. Coupon fields, isPlus, fromType, currentTime, type, stkout and the group title fields
     * are not carried over.
     */
    public Product toProduct() {
        if (dp_id == null) {
            return null;
        }
        Product product = new Product(dp_id);
        product.setUrl(url);
        product.setUnionUrl(unionUrl);
        product.setImageUrl(imageUrl);
        product.setPrice(price);
        product.setOriginalPrice(originalPrice);
        product.setPosi(posi);

        product.setTitle(title);
        product.setMemberPrice(plusPrice);
        // A Market is attached only when marketId is set; otherwise marketName and marketIcon are
        // dropped.
        if (marketId != null) {
            Market market = new Market(marketId);
            market.setShopName(marketName);
            market.setIconUrl(marketIcon);
            product.setMarket(market);
        }
        product.setShareUrl(shareUrl);
        return product;
    }
}
