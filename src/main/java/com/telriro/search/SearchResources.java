package com.telriro.search;

/**
 * Resource ids of the search screens under the names the older screens use.
 */
public final class SearchResources {

    public static final class SearchViewIds {
        public static final int appbar = R.id.appbar;
        public static final int back = R.id.back;
        public static final int search_coupon_sort_recycler_view = R.id.search_coupon_sort_recycler_view;
        public static final int search_drawer_layout = R.id.search_drawer_layout;
        public static final int search_filter_recycler_view = R.id.search_filter_recycler_view;
        public static final int search_recycler_view = R.id.search_recycler_view;
        public static final int search_result_title = R.id.search_result_title;
        public static final int search_return_top = R.id.search_return_top;
        public static final int search_smart_refresh_layout = R.id.search_smart_refresh_layout;
        public static final int search_tab = R.id.search_tab;
        public static final int search_view_pager = R.id.search_view_pager;
        public static final int sort_tv = R.id.sort_tv;
        public static final int sort_view = R.id.sort_view;
        public static final int state_page_view = R.id.state_page_view;
    }

    public static final class SearchLayoutIds {
        public static final int search_activity_search_result = R.layout.search_activity_search_result;
        public static final int search_fragment_coupon_prduct_layout = R.layout.search_fragment_coupon_prduct_layout;
        public static final int search_fragment_qw_product_layout = R.layout.search_fragment_qw_product_layout;
        public static final int search_item_tab_layout = R.layout.search_item_tab_layout;
    }

    public static final class SearchDrawableIds {
        public static final int base_empty_icon = R.mipmap.base_empty_icon;
    }

    public static final class SearchColorIds {
        public static final int colorMain = R.color.colorMain;
        public static final int search_titleText = R.color.search_titleText;
    }
}
