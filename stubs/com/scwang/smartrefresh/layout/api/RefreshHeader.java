// Stands in for SmartRefreshLayout 1.x RefreshHeader (com.scwang.smartrefresh.layout): the view shown when pulling down.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
