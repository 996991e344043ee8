package com.velladex.base.model;

import java.io.Serializable;

/**
 * A site a product is sold on: its id (which is also its type for opening links), name and icon.
 */
public class Site implements Serializable {

    private final int id;
    private String name;
    private String iconUrl;

    public Site(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIcon(String icon) {
        setIconUrl(icon);
    }
}
