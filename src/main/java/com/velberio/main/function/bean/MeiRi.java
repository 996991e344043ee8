/*
 * Plain holder for one entry: image, market icon and market name for display, plus a deep link, a
 * web URL and a click URL used when the entry is opened.
 */
package com.velberio.main.function.bean;

public class MeiRi {

    private String imageUrl;

    private String marketIcon;

    private String marketName;

    private String deeplink;

    private String url;

    /**
     * MeiRiModel fills this with the deep link when present, else the web URL.
     */
    private String clickUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMarketIcon() {
        return marketIcon;
    }

    public void setMarketIcon(String marketIcon) {
        this.marketIcon = marketIcon;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getUrl() {
        return url;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
