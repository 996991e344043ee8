package com.velladex.base.model;

import java.io.Serializable;

/**
 * The market (site) a product is sold on, and the shop inside it.
 */
public class Market implements Serializable {

    /** ptype of a self-run shop. */
    private static final int PTYPE_SELF = 1;
    /** ptype of a flagship shop. */
    private static final int PTYPE_PRO = 2;

    private Integer id;
    private String name;
    private String siteName;
    private String shopName;
    private String iconUrl;
    private String urlRegex;
    private Integer ptype;

    public Market(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public int getSiteId() {
        return id == null ? 0 : id;
    }

    public String getName() {
        return name != null ? name : siteName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSiteName() {
        return siteName != null ? siteName : name;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /** The shop's name when there is one, else the site's. */
    public String getShopSiteName() {
        return shopName != null && !shopName.isEmpty() ? shopName : getSiteName();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUrlRegex() {
        return urlRegex;
    }

    public void setUrlRegex(String urlRegex) {
        this.urlRegex = urlRegex;
    }

    public void setPtype(Integer ptype) {
        this.ptype = ptype;
    }

    public boolean isSelf() {
        return ptype != null && ptype == PTYPE_SELF;
    }

    public boolean isPro() {
        return ptype != null && ptype == PTYPE_PRO;
    }
}
