/*
 * Collects a search title, source flags and a from-type through chained setters, then build()
 * starts SearchByMarketHomeActivity with them as intent extras. The setters can be called in any
 * order. Unset flags are passed as null, and type stays 0.
 */
package com.telriro.search.ui;

import android.content.Context;
import android.content.Intent;

/**
 * 获得搜索结果页面
 */
public class SearchResultBuilder {


    /**
     * The context is needed only by build(), which starts the activity from it.
     */
    public SearchResultBuilder(Context context) {
        this.context = context;
    }

    private Context context;
    private String title;

    public SearchResultBuilder setSearchTitle(String title) {
        this.title = title;
        return this;
    }

    private Boolean fromCoupon;

    public SearchResultBuilder fromCoupon(Boolean fromCoupon) {
        this.fromCoupon = fromCoupon;
        return this;
    }

    /**
     * Stays 0 unless fromType is called. The home screen passes 3 for product-title history items.
     */
    private int type;

    public SearchResultBuilder fromType(int type) {
        this.type = type;
        return this;
    }

    private Boolean fromScan;

    public SearchResultBuilder fromScan(boolean fromScan){
        this.fromScan = fromScan;
        return this;
    }

    /**
     * A null context makes build() a no-op. Otherwise the extras reuse the key names that
     * SearchHomeActivity reads in initView for the title and the two flags.
     */
    public void build() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SearchByMarketHomeActivity.class);
        intent.putExtra("_search_title", title);
        intent.putExtra("_search_from_type", type);
        intent.putExtra("_from_taobao", fromCoupon);
        intent.putExtra("_from_scan", fromScan);
        context.startActivity(intent);
    }
}
