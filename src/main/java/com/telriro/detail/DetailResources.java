package com.telriro.detail;

/**
 * Resource ids of the product page under the names the older screens use.
 */
public final class DetailResources {

    public static final class IdRes {
        public static final int detail_bottom_layout = R.id.detail_bottom_layout;
        public static final int detail_buy = R.id.detail_buy;
        public static final int detail_collect = R.id.detail_collect;
        public static final int detail_container = R.id.detail_container;
        public static final int detail_coupon_background = R.id.detail_coupon_background;
        public static final int detail_coupon_icon = R.id.detail_coupon_icon;
        public static final int detail_coupon_text = R.id.detail_coupon_text;
        public static final int detail_extra_text = R.id.detail_extra_text;
        public static final int detail_follow = R.id.detail_follow;
        public static final int detail_image = R.id.detail_image;
        public static final int detail_left = R.id.detail_left;
        public static final int detail_line = R.id.detail_line;
        public static final int detail_market_icon = R.id.detail_market_icon;
        public static final int detail_market_name = R.id.detail_market_name;
        public static final int detail_member_price_text = R.id.detail_member_price_text;
        public static final int detail_org_price_text = R.id.detail_org_price_text;
        public static final int detail_plus_icon = R.id.detail_plus_icon;
        public static final int detail_plus_price = R.id.detail_plus_price;
        public static final int detail_price = R.id.detail_price;
        public static final int detail_product_recycler_view = R.id.detail_product_recycler_view;
        public static final int detail_right = R.id.detail_right;
        public static final int detail_share = R.id.detail_share;
        public static final int detail_tip = R.id.detail_tip;
        public static final int detail_title = R.id.detail_title;
        public static final int detail_trend_icon = R.id.detail_trend_icon;
        public static final int detail_trend_text = R.id.detail_trend_text;
        public static final int return_to_top = R.id.return_to_top;
        public static final int state_page_view = R.id.state_page_view;
        public static final int title = R.id.title;
    }

    public static final class LayoutRes {
        public static final int detail_item_header = R.layout.detail_item_header;
        public static final int detail_item_product_header = R.layout.detail_item_product_header;
        public static final int detail_item_product_price_history = R.layout.detail_item_product_price_history;
        public static final int detail_item_product_similar = R.layout.detail_item_product_similar;
        public static final int detail_item_promohistory = R.layout.detail_item_promohistory;
        public static final int detail_item_promohistory_footer = R.layout.detail_item_promohistory_footer;
        public static final int detail_item_qw_product_info = R.layout.detail_item_qw_product_info;
        public static final int detail_item_recommend = R.layout.detail_item_recommend;
        public static final int detail_item_url_product_coupon = R.layout.detail_item_url_product_coupon;
        public static final int detail_item_url_product_info = R.layout.detail_item_url_product_info;
        public static final int detail_item_urlproduct_priceinfo = R.layout.detail_item_urlproduct_priceinfo;
    }

    public static final class DrawableRes {
        public static final int detail_product_detail_empty = R.drawable.detail_product_detail_empty;
    }

    public static final class StringRes {
        public static final int detail_empty_title = R.string.detail_empty_title;
    }
}
