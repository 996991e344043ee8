package com.velladex.base.viewmodel;

import android.app.Application;

import com.velladex.base.util.SpUtil;

/**
 * The app config saved on the device: the default query URL stored under "_default_query_url".
 */
public class ConfigCache {

    private final Application application;

    public ConfigCache(Application application) {
        this.application = application;
    }

    /**
     * The saved default query URL, "" before any was saved.
     */
    public String load() {
        return SpUtil.getInstance(application).getString("_default_query_url");
    }
}
