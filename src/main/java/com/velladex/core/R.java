package com.velladex.core;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int background_color = 2130903130;
        public static int direction = 2130903422;
        public static int offset = 2130903983;
        public static int radius = 2130904060;
        public static int shadow_color = 2130904140;
        public static int shadow_size = 2130904141;
    }

    public static final class color {
        private color() {
        }

        public static int core_colorAccent = 2131034194;
        public static int core_colorPrimary = 2131034195;
        public static int core_colorPrimaryDark = 2131034196;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int core_auto_null_background = 2131165361;
        public static int core_btn_go_app_bg = 2131165362;
        public static int core_copy_url_bottom = 2131165363;
        public static int core_copy_url_middle_view = 2131165364;
        public static int core_copy_url_middle_view_one = 2131165365;
        public static int core_copy_url_middle_view_two = 2131165366;
        public static int core_coupon_layout_background = 2131165367;
        public static int core_example_at_left_background = 2131165368;
        public static int core_example_at_right_background = 2131165369;

        public static int core_example_btn_background = 2131165370;
        public static int core_example_btn_selected_background = 2131165371;

        public static int core_float_ball_copy_title_background = 2131165372;
        public static int core_float_ball_copy_title_transprant_background = 2131165373;
        public static int core_float_service_close_tip_background = 2131165374;
        public static int core_float_tip_background = 2131165375;
        public static int core_float_tip_left_background = 2131165376;
        public static int core_float_window_grey_background = 2131165377;
        public static int core_float_window_history_background = 2131165378;
        public static int core_float_window_white_background = 2131165379;
        public static int core_ic_launcher_background = 2131165380;
        public static int core_ic_launcher_foreground = 2131165381;
        public static int core_like_tip_background = 2131165382;
        public static int core_one_background = 2131165383;
        public static int core_pop_with_title_bg = 2131165384;
        public static int core_pop_with_title_bg_second = 2131165385;
        public static int core_select_checkbox_background = 2131165386;
        public static int core_shadow_background = 2131165387;
        public static int core_share_background = 2131165388;
        public static int core_tag_promo_background = 2131165389;
        public static int core_tip_background = 2131165390;
        public static int core_tip_left_background = 2131165391;
        public static int core_tv_float_title_bg = 2131165392;
        public static int core_view_copy_url_background = 2131165393;
    }

    public static final class id {
        private id() {
        }

        public static int after_coupon_price_icon = 2131296347;
        public static int bottom = 2131296421;
        public static int bottom_divider = 2131296422;
        public static int brain_fart_requirement = 2131296430;
        public static int btn_go_to_app = 2131296437;
        public static int cl_copy_url = 2131296486;
        public static int cl_coupon = 2131296489;
        public static int cl_find_image = 2131296494;
        public static int cl_find_title = 2131296497;
        public static int cl_fragment = 2131296499;
        public static int cl_price_down = 2131296505;
        public static int code_detail_layout = 2131296524;
        public static int core_back = 2131296558;
        public static int core_back_empty = 2131296559;
        public static int core_back_link = 2131296560;
        public static int core_ball = 2131296561;
        public static int core_ball_iv = 2131296562;
        public static int core_bottom_buy = 2131296563;
        public static int core_bottom_coupon_price = 2131296564;
        public static int core_bottom_have_data_layout = 2131296565;
        public static int core_bottom_have_same_and_coupon_layout = 2131296566;
        public static int core_bottom_match_tv_coupon_detail = 2131296567;
        public static int core_bottom_match_tv_coupon_price = 2131296568;
        public static int core_bottom_match_tv_coupon_sym = 2131296569;
        public static int core_bottom_match_tv_coupon_tip = 2131296570;
        public static int core_bottom_not_have_data_layout = 2131296571;
        public static int core_bottom_shadow = 2131296572;
        public static int core_bottom_tv_subTitle = 2131296573;
        public static int core_change_histories = 2131296574;
        public static int core_collection_tip = 2131296575;
        public static int core_collection_tip_background = 2131296576;
        public static int core_constraintlayout = 2131296577;
        public static int core_constraintlayout2 = 2131296578;
        public static int core_coupon_detail = 2131296579;
        public static int core_coupon_layout = 2131296580;
        public static int core_coupon_price = 2131296581;
        public static int core_coupon_price_sym = 2131296582;
        public static int core_coupon_receive = 2131296583;
        public static int core_default_tip = 2131296584;
        public static int core_detail_bottom_buy = 2131296585;
        public static int core_detail_bottom_coupon_layout = 2131296586;
        public static int core_detail_bottom_same_similar_product = 2131296587;
        public static int core_detail_history_price = 2131296588;
        public static int core_example_root = 2131296589;
        public static int core_example_submit = 2131296590;
        public static int core_example_title = 2131296591;
        public static int core_example_tv = 2131296592;
        public static int core_example_tv_1 = 2131296593;
        public static int core_example_tv_html = 2131296594;
        public static int core_guideline = 2131296595;
        public static int core_guideline_bottom = 2131296596;
        public static int core_history_line_chart = 2131296597;
        public static int core_more_tip = 2131296598;
        public static int core_new_cancel = 2131296599;
        public static int core_only_coupon_content = 2131296600;
        public static int core_only_tip = 2131296601;
        public static int core_price_bottom_tv = 2131296602;
        public static int core_product_detail_PriceTrend = 2131296603;
        public static int core_product_detail_PriceTrend_tip = 2131296604;
        public static int core_product_detail_Share = 2131296605;
        public static int core_product_detail_blank = 2131296606;
        public static int core_product_detail_chart_layout = 2131296607;
        public static int core_product_detail_chart_line = 2131296608;
        public static int core_product_detail_coreBottomView = 2131296609;
        public static int core_product_detail_float = 2131296610;
        public static int core_product_detail_like = 2131296611;
        public static int core_product_detail_pomoInfo = 2131296612;
        public static int core_product_detail_product_title = 2131296613;
        public static int core_product_detail_root = 2131296614;
        public static int core_product_history = 2131296615;
        public static int core_product_qw_layout = 2131296616;
        public static int core_product_qw_title = 2131296617;
        public static int core_special_permission_dialog = 2131296618;
        public static int core_special_permission_iv = 2131296619;
        public static int core_textview = 2131296620;
        public static int core_title = 2131296621;
        public static int core_touch_ball = 2131296622;
        public static int core_view2 = 2131296623;
        public static int core_view_holder = 2131296624;
        public static int core_window_title_new_cancel = 2131296625;
        public static int flow_layout = 2131296915;
        public static int footer_tv = 2131296917;
        public static int group_product_info = 2131296935;
        public static int image = 2131296986;
        public static int item_sale_count = 2131297011;
        public static int iv_coupon_background = 2131297030;
        public static int iv_empty_dialop = 2131297035;
        public static int iv_find_iamge = 2131297036;
        public static int iv_find_title = 2131297037;
        public static int iv_link_item = 2131297053;
        public static int iv_link_to_app = 2131297054;
        public static int iv_price_down = 2131297062;
        public static int iv_take_coupon = 2131297076;
        public static int left = 2131297103;
        public static int ll_divide_view = 2131297123;
        public static int ll_divider = 2131297124;
        public static int ll_group_bar = 2131297125;
        public static int main_special_permission_blank = 2131297231;
        public static int main_special_permission_cancle = 2131297232;
        public static int main_special_permission_sure = 2131297233;
        public static int main_special_permission_title = 2131297234;
        public static int market_icon = 2131297245;
        public static int market_name = 2131297246;
        public static int org_price = 2131297356;
        public static int plus_price = 2131297383;
        public static int price = 2131297389;
        public static int price_trend = 2131297395;
        public static int price_trend_layout = 2131297397;
        public static int product_root = 2131297405;
        public static int recycler_view_products = 2131297436;
        public static int right = 2131297446;
        public static int root = 2131297450;
        public static int rv_copy_title_float_ball = 2131297456;
        public static int rv_find_image = 2131297458;
        public static int rv_url_copy_title_dialog = 2131297463;
        public static int share_history_line_chart = 2131297567;
        public static int share_max_price = 2131297570;
        public static int share_min_price = 2131297571;
        public static int state_page_view = 2131297668;
        public static int tag = 2131297686;
        public static int tag_coupon = 2131297691;
        public static int title = 2131297723;
        public static int top = 2131297733;
        public static int tv_app_name = 2131297763;
        public static int tv_copy_float_ball = 2131297779;
        public static int tv_coupon_info = 2131297788;
        public static int tv_coupon_price = 2131297790;
        public static int tv_find_iamge = 2131297802;
        public static int tv_find_title = 2131297805;
        public static int tv_float_copy_title = 2131297806;
        public static int tv_float_copy_url_title = 2131297807;
        public static int tv_link_item = 2131297820;
        public static int tv_link_to_app = 2131297821;
        public static int tv_price_down = 2131297830;
        public static int tv_take_coupon = 2131297868;
        public static int view_copy_url = 2131298005;
        public static int view_copy_url_bottom = 2131298006;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_core_proxy2 = 2131492897;
        public static int core_activity_core_blank = 2131492928;
        public static int core_activity_core_test = 2131492929;
        public static int core_activity_float_link_view = 2131492930;
        public static int core_activity_float_view = 2131492931;
        public static int core_bottom_buy_layout = 2131492932;
        public static int core_bottom_one_layout = 2131492933;
        public static int core_bottom_only_coupon_layout = 2131492934;
        public static int core_bottom_same_coupon_layout = 2131492935;
        public static int core_clip_title_link_item = 2131492936;
        public static int core_copy_url_image = 2131492937;
        public static int core_copy_url_price = 2131492938;
        public static int core_copy_url_title = 2131492939;
        public static int core_coupon_layout = 2131492940;
        public static int core_detail_layout = 2131492941;
        public static int core_empty_float_ball = 2131492942;
        public static int core_example_layout = 2131492943;
        public static int core_item_bottom_price_trend_layout = 2131492944;
        public static int core_item_products_footer_layout = 2131492945;
        public static int core_item_qw_products_layout = 2131492946;
        public static int core_market_tag_layout = 2131492947;
        public static int core_pop_window_uri = 2131492948;
        public static int core_pop_with_title = 2131492949;
        public static int core_product_chart_layout = 2131492950;
        public static int core_product_detail_layout = 2131492951;
        public static int core_product_detail_line_chart_view_layout = 2131492952;
        public static int core_proxy_layout = 2131492953;
        public static int core_special_permission_layout = 2131492954;
        public static int core_transparent = 2131492955;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int bg_pop_up_window_uri = 2131623962;
        public static int core_after_coupon_price_icon = 2131623972;
        public static int core_btn_cancel = 2131623973;
        public static int core_coupon_background = 2131623974;
        public static int core_coupon_tag_icon = 2131623975;
        public static int core_detail_auto_price_icon = 2131623976;
        public static int core_dy_icon = 2131623977;
        public static int core_empty_background = 2131623978;
        public static int core_find_image = 2131623979;
        public static int core_find_title = 2131623980;
        public static int core_float_view_dismiss = 2131623981;
        public static int core_go_to_look = 2131623982;
        public static int core_go_to_same_product_bg = 2131623983;
        public static int core_history_icon = 2131623984;
        public static int core_ic_launcher = 2131623985;
        public static int core_ic_launcher_round = 2131623986;
        public static int core_jd_icon = 2131623987;
        public static int core_like_default = 2131623988;
        public static int core_link = 2131623989;
        public static int core_link_app = 2131623990;
        public static int core_pdd_icon = 2131623991;
        public static int core_pop_window_uri_close = 2131623992;
        public static int core_pop_with_title_cancel = 2131623993;
        public static int core_price_down = 2131623994;
        public static int core_price_lowest = 2131623995;
        public static int core_price_no_change = 2131623996;
        public static int core_price_up = 2131623997;
        public static int core_product_detail_empty = 2131623998;
        public static int core_promo_price_icon = 2131623999;
        public static int core_rebate_background = 2131624000;
        public static int core_same_product_bg = 2131624001;
        public static int core_search_bjg = 2131624002;
        public static int core_share = 2131624003;
        public static int core_special_permission_icon = 2131624004;
        public static int core_success = 2131624005;
        public static int core_take_coupon = 2131624006;
        public static int core_taobao_icon = 2131624007;
        public static int core_touch_ball = 2131624008;
        public static int core_touch_ball_on_left = 2131624009;
        public static int core_touch_ball_on_right = 2131624010;
        public static int core_touch_ball_results_coupon = 2131624011;
        public static int core_touch_ball_results_coupon_tips = 2131624012;
        public static int core_touch_ball_results_none = 2131624013;
        public static int core_xhs_icon = 2131624014;
        public static int main_buy_step1 = 2131624175;
        public static int main_buy_step2 = 2131624176;
        public static int main_buy_step3 = 2131624177;
        public static int main_buy_step4 = 2131624178;
        public static int price_down = 2131624292;
        public static int price_no_change = 2131624293;
        public static int price_up = 2131624294;
        public static int search_with_title_logo = 2131624332;

    }

    public static final class raw {
        private raw() {
        }

        public static int silent = 2131755013;
    }

    public static final class string {
        private string() {
        }

        public static int core_app_name = 2131820710;
        public static int core_permission_tip_of_floatball = 2131820711;
        public static int core_plat = 2131820712;
        public static int core_price_down_tip = 2131820713;
        public static int core_price_lowest_tip = 2131820714;
        public static int core_price_up_tip = 2131820715;
        public static int core_service_close_tip = 2131820716;
        public static int core_share = 2131820717;
    }

    public static final class style {
        private style() {
        }

        public static int core_AppTheme = 2131887195;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] BubbleLayout = {2130903130, 2130903422, 2130903983, 2130904060, 2130904140, 2130904141};
        public static int BubbleLayout_background_color = 0;
        public static int BubbleLayout_direction = 1;
        public static int BubbleLayout_offset = 2;
        public static int BubbleLayout_radius = 3;
        public static int BubbleLayout_shadow_color = 4;
        public static int BubbleLayout_shadow_size = 5;
    }
}
