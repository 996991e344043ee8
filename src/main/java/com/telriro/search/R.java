package com.telriro.search;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int search_colorAccent = 0x7f0502ad;

        public static int search_colorPrimary = 0x7f0502ae;

        public static int search_colorPrimaryDark = 0x7f0502af;

        public static int search_drop_down_text_normal = 0x7f0502b0;

        public static int search_drop_down_text_select = 0x7f0502b1;

        public static int search_selection_selected_color = 0x7f0502b2;

        public static int search_selection_unselected_color = 0x7f0502b3;

        public static int search_titleText = 0x7f0502b4;
    }

    public static final class drawable {
        private drawable() {}

        public static int search_filter_list_background = 0x7f070230;

        public static int search_filter_sure = 0x7f070231;

        public static int search_history_item_background = 0x7f070232;

        public static int search_ic_check_normal_drawable = 0x7f070233;

        public static int search_ic_check_select_drawable = 0x7f070234;

        public static int search_ic_drop_down_selected_drawable = 0x7f070235;

        public static int search_ic_launcher_background = 0x7f070236;

        public static int search_ic_launcher_foreground = 0x7f070237;

        public static int search_ic_result_price_sort_down_drawable = 0x7f070238;

        public static int search_ic_result_price_sort_up_drawable = 0x7f070239;

        public static int search_ic_screen_normal_drawable = 0x7f07023a;

        public static int search_ic_screen_selected_drawable = 0x7f07023b;

        public static int search_item_product_low_label_background = 0x7f07023c;

        public static int search_item_search_tab_drawable = 0x7f07023d;

        public static int search_low_label_drawable = 0x7f07023e;

        public static int search_page_bar = 0x7f07023f;

        public static int search_page_photo_bar = 0x7f070240;

        public static int search_page_view_background = 0x7f070241;

        public static int search_result_market_product_item_price_drawable = 0x7f070242;

        public static int search_result_product_background = 0x7f070243;

        public static int search_result_right_child_selected_background = 0x7f070244;

        public static int search_result_right_child_unselected_background = 0x7f070245;

        public static int search_result_right_textview_drawableleft = 0x7f070246;

        public static int search_result_sure_background = 0x7f070247;

        public static int search_search_bar_background = 0x7f070248;

        public static int search_search_bar_text_background = 0x7f070249;

        public static int search_select_state_drawable = 0x7f07024a;

        public static int search_shadow_drawable = 0x7f07024b;

        public static int search_sort_filter_item_background = 0x7f07024c;

        public static int search_sort_filter_item_unselect_background = 0x7f07024d;

        public static int search_sort_toggle_drawable_tint = 0x7f07024e;

        public static int search_sort_toggle_text_color = 0x7f07024f;

        public static int search_sort_updown_selector = 0x7f070250;

        public static int search_special_filter_drawable = 0x7f070251;

        public static int search_special_filter_item_drawable = 0x7f070252;

        public static int search_tag_promo_background = 0x7f070253;

        public static int search_title_drawable_left = 0x7f070254;
    }

    public static final class id {
        private id() {}

        public static int act_main_TV_UseHelp_Detail = 0x7f090039;

        public static int act_search_ET_Search = 0x7f09003a;

        public static int act_search_Layout_History = 0x7f09003b;

        public static int act_search_Layout_Hot = 0x7f09003c;

        public static int act_search_TV_ChangeOne = 0x7f09003d;

        public static int act_search_TV_Submit = 0x7f09003e;

        public static int act_search_TV_search = 0x7f09003f;

        public static int all = 0x7f090072;

        public static int appbar = 0x7f090087;

        public static int back = 0x7f09008f;

        public static int child_recycler_view = 0x7f0900db;

        public static int child_root = 0x7f0900dc;

        public static int child_title = 0x7f0900dd;

        public static int cl_act_search_TV_search = 0x7f0900e0;

        public static int cl_edit_text = 0x7f0900ec;

        public static int cl_filter_item = 0x7f0900ed;

        public static int cl_fragment = 0x7f0900f3;

        public static int cl_overlay_view = 0x7f0900f8;

        public static int clear = 0x7f090104;

        public static int container = 0x7f09011b;

        public static int coupon_detail = 0x7f090176;

        public static int divider = 0x7f090255;

        public static int flow_layout = 0x7f090293;

        public static int fragment_framelayout = 0x7f090299;

        public static int image = 0x7f0902da;

        public static int item_brand = 0x7f0902e9;

        public static int item_divider = 0x7f0902ed;

        public static int item_one_table_layout_TV = 0x7f0902f1;

        public static int item_price = 0x7f0902f2;

        public static int item_sale_count = 0x7f0902f3;

        public static int item_title = 0x7f0902f4;

        public static int iv_photo = 0x7f090324;

        public static int iv_price_down = 0x7f090326;

        public static int iv_price_up = 0x7f090327;

        public static int iv_promo_label = 0x7f090328;

        public static int iv_select_drawer = 0x7f09032c;

        public static int iv_selected_icon = 0x7f09032e;

        public static int iv_selection = 0x7f09032f;

        public static int kind_operat_layout = 0x7f09033d;

        public static int kind_recycler_view = 0x7f09033e;

        public static int kind_reset = 0x7f09033f;

        public static int kind_sure = 0x7f090340;

        public static int ll_divider = 0x7f090364;

        public static int ll_price_up_down = 0x7f090366;

        public static int low_label = 0x7f090370;

        public static int market_icon = 0x7f0903dd;

        public static int market_name = 0x7f0903de;

        public static int old_price = 0x7f090440;

        public static int org_price = 0x7f09044c;

        public static int parent_title = 0x7f09045c;

        public static int plus_price = 0x7f090467;

        public static int price = 0x7f09046d;

        public static int product_root = 0x7f09047d;

        public static int root = 0x7f0904aa;

        public static int rv_filter = 0x7f0904b1;

        public static int search_asc = 0x7f0904c9;

        public static int search_bar = 0x7f0904cb;

        public static int search_check = 0x7f0904cf;

        public static int search_cover = 0x7f0904d1;

        public static int search_desc = 0x7f0904d2;

        public static int search_divider = 0x7f0904d3;

        public static int search_drawer_layout = 0x7f0904d4;

        public static int search_drawer_layout1 = 0x7f0904d5;

        public static int search_drop_down_layout = 0x7f0904d6;

        public static int search_empty_icon = 0x7f0904d8;

        public static int search_empty_title = 0x7f0904d9;

        public static int search_filter_recycler_view = 0x7f0904da;

        public static int search_flowlayout = 0x7f0904db;

        public static int search_header_table_layout = 0x7f0904dd;

        public static int search_home_divider = 0x7f0904de;

        public static int search_hot_flowlayout = 0x7f0904df;

        public static int search_into_home = 0x7f0904e0;

        public static int search_item_bottom_divider = 0x7f0904e1;

        public static int search_item_title = 0x7f0904e2;

        public static int search_iv_search = 0x7f0904e3;

        public static int search_pop_view = 0x7f0904e6;

        public static int search_recycler_view = 0x7f0904e7;

        public static int search_result_market_product_item_price_root = 0x7f0904e8;

        public static int search_result_market_product_item_price_tv = 0x7f0904e9;

        public static int search_return_top = 0x7f0904ea;

        public static int search_search_delete = 0x7f0904eb;

        public static int search_shadow = 0x7f0904ec;

        public static int search_slip_layout = 0x7f0904ed;

        public static int search_smart_refresh_layout = 0x7f0904ee;

        public static int search_sort_drop_down_selected = 0x7f0904ef;

        public static int search_sort_drop_down_split = 0x7f0904f0;

        public static int search_sort_drop_down_together = 0x7f0904f1;

        public static int search_sort_recycler_view = 0x7f0904f2;

        public static int search_special_diver1 = 0x7f0904f3;

        public static int search_special_diver2 = 0x7f0904f4;

        public static int search_special_image = 0x7f0904f5;

        public static int search_special_item_root = 0x7f0904f6;

        public static int search_special_item_tv = 0x7f0904f7;

        public static int search_special_root = 0x7f0904f8;

        public static int search_special_tv = 0x7f0904f9;

        public static int search_tab_asc_icon = 0x7f0904fb;

        public static int search_tab_coupon = 0x7f0904fc;

        public static int search_tab_coupon_container = 0x7f0904fd;

        public static int search_tab_default = 0x7f0904fe;

        public static int search_tab_desc_icon = 0x7f0904ff;

        public static int search_tab_sale = 0x7f090500;

        public static int search_title = 0x7f090501;

        public static int search_view_pager = 0x7f090509;

        public static int sort_all_tv = 0x7f09055c;

        public static int sort_divider1 = 0x7f09055d;

        public static int sort_divider2 = 0x7f09055e;

        public static int sort_screen = 0x7f090562;

        public static int sort_screen_tv = 0x7f090563;

        public static int sort_select1 = 0x7f090564;

        public static int sort_select1_tv = 0x7f090565;

        public static int sort_select2 = 0x7f090566;

        public static int sort_select2_tv = 0x7f090567;

        public static int sort_select3 = 0x7f090568;

        public static int sort_select3_tv = 0x7f090569;

        public static int sort_tv = 0x7f09056a;

        public static int sort_view = 0x7f09056b;

        public static int state_page_view = 0x7f090584;

        public static int sv_search_text = 0x7f090591;

        public static int tag = 0x7f090596;

        public static int tag_coupon = 0x7f09059b;

        public static int title = 0x7f0905bb;

        public static int toolbar = 0x7f0905c4;

        public static int top_divider = 0x7f0905c7;

        public static int tv_comprehensive = 0x7f0905f2;

        public static int tv_filter_name = 0x7f090608;

        public static int tv_prices = 0x7f090627;

        public static int tv_sales = 0x7f09062f;

        public static int tv_select_drawer = 0x7f090634;

        public static int tv_sort_filter = 0x7f090639;

        public static int tv_sort_filter_cancel_all = 0x7f09063a;

        public static int tv_sort_filter_sure = 0x7f09063b;

        public static int view_search_page = 0x7f0906e0;
    }

    public static final class layout {
        private layout() {}

        public static int activity_test = 0x7f0c0029;

        public static int search_activity_by_market = 0x7f0c0141;

        public static int search_activity_by_market1 = 0x7f0c0142;

        public static int search_activity_search_home = 0x7f0c0143;

        public static int search_activity_search_result_layout = 0x7f0c0144;

        public static int search_activity_search_test = 0x7f0c0145;

        public static int search_filter_item_recycler = 0x7f0c0146;

        public static int search_filter_item_view = 0x7f0c0147;

        public static int search_filter_slip_layout = 0x7f0c0148;

        public static int search_item_flow = 0x7f0c0149;

        public static int search_item_recommed_layout = 0x7f0c014a;

        public static int search_item_search_tab_layout = 0x7f0c014b;

        public static int search_item_sort_layout = 0x7f0c014c;

        public static int search_item_tab_layout = 0x7f0c014d;

        public static int search_item_taobao_title_layout = 0x7f0c014e;

        public static int search_kind_item_child_layout = 0x7f0c014f;

        public static int search_kind_item_parent_layout = 0x7f0c0150;

        public static int search_loading_more = 0x7f0c0151;

        public static int search_market_product_fragment_layout = 0x7f0c0152;

        public static int search_result_empty_layout = 0x7f0c0153;

        public static int search_result_market_product_item_price_layout = 0x7f0c0154;

        public static int search_result_market_product_layout = 0x7f0c0155;

        public static int search_result_product_layout = 0x7f0c0156;

        public static int search_result_tag_layout = 0x7f0c0157;

        public static int search_sort_check_item_layout = 0x7f0c0158;

        public static int search_sort_coupon_title_tab_layout = 0x7f0c0159;

        public static int search_sort_drop_down_item_layout = 0x7f0c015a;

        public static int search_sort_filter_popupwindow_view = 0x7f0c015b;

        public static int search_sort_new_drop_down_layout = 0x7f0c015c;

        public static int search_sort_normal_item_layout = 0x7f0c015d;

        public static int search_sort_price_item_layout = 0x7f0c015e;

        public static int search_special_filter_layout = 0x7f0c015f;

        public static int search_speical_item_layout = 0x7f0c0160;

        public static int search_taobao_sales_product_layout = 0x7f0c0161;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int detail_down_select_icon = 0x7f0e005f;

        public static int detail_down_unselect_icon1 = 0x7f0e0060;

        public static int detail_select_icon = 0x7f0e0087;

        public static int detail_up_select_icon = 0x7f0e008f;

        public static int detail_up_unselect_icon1 = 0x7f0e0090;

        public static int icon_photograph = 0x7f0e00be;

        public static int search_bar_cancel = 0x7f0e016a;

        public static int search_check_default = 0x7f0e016b;

        public static int search_check_selected = 0x7f0e016c;

        public static int search_coupon_icon = 0x7f0e016d;

        public static int search_coupon_tag_icon = 0x7f0e016e;

        public static int search_delete = 0x7f0e016f;

        public static int search_historical_price_results_coupon_price = 0x7f0e0170;

        public static int search_home_bar_bg = 0x7f0e0171;

        public static int search_ic_launcher = 0x7f0e0172;

        public static int search_ic_launcher_round = 0x7f0e0173;

        public static int search_low_icon = 0x7f0e0174;

        public static int search_page_background = 0x7f0e0175;

        public static int search_plus_icon = 0x7f0e0176;

        public static int search_price_asc_default = 0x7f0e0177;

        public static int search_price_asc_selected = 0x7f0e0178;

        public static int search_price_desc_default = 0x7f0e0179;

        public static int search_price_desc_selected = 0x7f0e017a;

        public static int search_price_tool_down = 0x7f0e017b;

        public static int search_result_daoshou_icon = 0x7f0e017c;

        public static int search_result_empty_icon = 0x7f0e017d;

        public static int search_result_no_result_left = 0x7f0e017e;

        public static int search_result_no_result_right = 0x7f0e017f;

        public static int search_result_price_sorting_high = 0x7f0e0180;

        public static int search_result_price_sorting_high_selected = 0x7f0e0181;

        public static int search_result_selection_close = 0x7f0e0182;

        public static int search_result_selection_more = 0x7f0e0183;

        public static int search_result_zhidemai_selection_selected_delete = 0x7f0e0184;

        public static int search_sale_store_no_selected_choose = 0x7f0e0185;

        public static int search_sale_store_selected_choose = 0x7f0e0186;

        public static int search_selection = 0x7f0e0187;

        public static int search_sort_tab_asc_icon = 0x7f0e0188;

        public static int search_sort_tab_asc_select_icon = 0x7f0e0189;

        public static int search_sort_tab_desc_icon = 0x7f0e018a;

        public static int search_sort_tab_desc_select_icon = 0x7f0e018b;

        public static int search_wool_coupon = 0x7f0e018d;
    }

    public static final class string {
        private string() {}

        public static int search_all_promo = 0x7f110194;

        public static int search_all_promo_compun = 0x7f110195;

        public static int search_all_together = 0x7f110196;

        public static int search_app_name = 0x7f110197;

        public static int search_change_text = 0x7f110198;

        public static int search_clear_histories = 0x7f110199;

        public static int search_drop_down_high_to_low_first = 0x7f11019a;

        public static int search_drop_down_low_to_high_first = 0x7f11019b;

        public static int search_drop_down_sell_first = 0x7f11019c;

        public static int search_filter_reset = 0x7f11019d;

        public static int search_filter_sure = 0x7f11019e;

        public static int search_home_top_tip = 0x7f1101a0;

        public static int search_result_empty = 0x7f1101a2;

        public static int search_result_empty_tip = 0x7f1101a3;

        public static int search_result_tag_all = 0x7f1101a4;

        public static int search_result_tag_coupon = 0x7f1101a5;

        public static int search_result_tag_filter = 0x7f1101a6;

        public static int search_result_tag_price = 0x7f1101a7;

        public static int search_result_tag_sale_count = 0x7f1101a8;

        public static int search_result_tag_self = 0x7f1101a9;

        public static int search_search_bar_hint = 0x7f1101aa;

        public static int search_search_btn_text = 0x7f1101ab;

        public static int search_search_home_title_history = 0x7f1101ac;

        public static int search_search_home_title_hot = 0x7f1101ad;

        public static int search_sort_coupon = 0x7f1101ae;

        public static int search_sort_filter = 0x7f1101af;

        public static int search_sort_history_price = 0x7f1101b0;

        public static int search_sort_self = 0x7f1101b1;

        public static int search_sort_tm = 0x7f1101b2;

        public static int search_special_180 = 0x7f1101b3;

        public static int search_special_30 = 0x7f1101b4;

        public static int search_special_60 = 0x7f1101b5;

        public static int search_special_filter = 0x7f1101b6;

        public static int search_special_history = 0x7f1101b7;
    }

    public static final class style {
        private style() {}

        public static int search_AppTheme = 0x7f120463;

        public static int search_my_checkbox = 0x7f120464;
    }

    public static final class xml {
        private xml() {}

        public static int search_network_security_config = 0x7f140007;
    }
}
