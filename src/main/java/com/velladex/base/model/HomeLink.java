/*
 * Plain holder for a site's name, icon and Android url, all set once through the constructor.
 */
package com.velladex.base.model;

public class HomeLink {
    public String site_name;
    public String site_icon;
    public String url_android;

    public HomeLink(String site_name, String site_icon, String url_android) {
        this.site_name = site_name;
        this.site_icon = site_icon;
        this.url_android = url_android;
    }
}
