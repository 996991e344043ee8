// Stands in for SmartRefreshLayout 1.x RefreshKernel (com.scwang.smartrefresh.layout): the layout handle given to headers and footers.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
