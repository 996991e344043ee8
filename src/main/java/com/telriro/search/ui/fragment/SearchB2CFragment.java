/*
 * Market search page variant that switches the product adapter to the SAY extra mode and appends
 * no extra items.
 */
package com.telriro.search.ui.fragment;

import com.telriro.search.adapter.MarketProductAdapter;

/**
 * 搜索：B类搜索
 * 注意：此类不再使用
 */

@Deprecated
public class SearchB2CFragment extends SearchMarketFragment {

    @Override
    protected void reportExposure() {
        super.reportExposure();
        mProductAdapter.setExtra(MarketProductAdapter.Extra.SAY);
    }

    @Override
    protected void appendExtraItems() {

    }

}
