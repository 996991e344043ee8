/*
 * Market search page variant that appends no extra items to the list.
 */
package com.telriro.search.ui.fragment;

/**
 * 搜索：京东搜索页
 * 此类不再使用
 */
@Deprecated
public class SearchJDFragment extends SearchMarketFragment {

    protected void appendExtraItems() {

    }
}
