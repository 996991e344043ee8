// Stands in for SmartRefreshLayout 1.x RefreshFooter (com.scwang.smartrefresh.layout): the view shown when loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows or hides the no-more-data state; returns whether the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
