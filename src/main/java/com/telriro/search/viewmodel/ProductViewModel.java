/*
 * Holds the tab, keyword and paging state shared by the product list view models. Subclasses
 * override refresh, set pageNumber back to zero and count pages as responses parse.
 * isMoreAvailable reports the hasMore value they set.
 */
package com.telriro.search.viewmodel;

import android.app.Application;

import com.velladex.base.viewmodel.CommonBaseViewModel;

public class ProductViewModel extends CommonBaseViewModel {
    /**
     * Defaults to an empty string, so getTab returns null only after setTab(null).
     */
    private String tab = "";

    //分页加载
    protected int pageNumber = 0;
    public int pageSize = 20;
    protected boolean hasMore;

    protected String keyword = "";

    public ProductViewModel(Application application) {
        super(application);
    }

    public String getTab() {
        return tab;
    }

    public ProductViewModel setTab(String tab) {
        this.tab = tab;
        return this;
    }

    public ProductViewModel setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * Loads again from the first page; each list's view model resets its paging and requests.
     */
    public void refresh() {
    }

    public boolean isMoreAvailable() {
        return hasMore;
    }
}
