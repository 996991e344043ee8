/*
 * Market search page variant that appends no extra items to the list.
 */
package com.telriro.search.ui.fragment;

/**
 * 搜索：拼多多搜索页
 * 此类不再使用
 */
@Deprecated
public class SearchPindDuoDuoFragment extends SearchMarketFragment {

    protected void appendExtraItems() {

    }
}
