/*
 * Holds the tab filter and the paging counters that product-list view models share.
 */
package com.velladex.coupon.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.velladex.base.viewmodel.CommonBaseViewModel;

public class ProductViewModel extends CommonBaseViewModel {
    private String tab;
    /**
     * Counts the pages loaded so far, and subclasses request page + 1.
     */
    protected int page = 0;

    /**
     * Public and changeable, and it sets the requested page size.
     */
    public int pageSize = 20;

    public ProductViewModel(@NonNull Application application) {
        super(application);
    }



    public ProductViewModel setTab(String value) {
        this.tab = value;
        return this;
    }

    public int getPage() {
        return page;
    }

    public String getTab() {
        return tab;
    }

}
