package com.telriro.search.data;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.Site;

import java.util.List;

/**
 * A product of the worth-buying (ZDM) search list. Prices are in yuan and boxed, so null means
 * absent; updateTime is in milliseconds.
 */
public class ProductModel {

    private final String id;
    private String title;
    private String imgUrl;
    private Double price;
    private String priceInfo;
    private Double orgPrice;
    private Site site;
    private Long updateTime;
    private Integer stock;
    private Coupon coupon;
    private String appendContent;
    private Integer puzzle;
    private String categoryId;
    private String category;
    private String brand;
    private String keyword;
    private String url;
    private String shareUrl;
    private List<String> imgSets;

    public ProductModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setOrgPrice(Double orgPrice) {
        this.orgPrice = orgPrice;
    }

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public void setAppendContent(String appendContent) {
        this.appendContent = appendContent;
    }

    public void setPuzzle(Integer puzzle) {
        this.puzzle = puzzle;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setImgSets(List<String> imgSets) {
        this.imgSets = imgSets;
    }
}
