package com.velberio.app.user;

public final class R {
  private R() {}

  public static final class anim {
    public static int tranlate_dialog_in = 0x7f010034;

    public static int tranlate_dialog_out = 0x7f010035;

    private anim() {}
  }

  public static final class attr {
    public static int sil_icon_res = 0x7f03046b;

    public static int sil_title = 0x7f03046c;

    public static int user_tabIcon = 0x7f0305a8;

    public static int user_tabTitle = 0x7f0305a9;

    public static int wheelItemVerticalSpace = 0x7f0305be;

    public static int wheelMaskLineColor = 0x7f0305bf;

    public static int wheelRotationX = 0x7f0305c0;

    public static int wheelShowCount = 0x7f0305c1;

    public static int wheelTextAlpha = 0x7f0305c2;

    public static int wheelTextColor = 0x7f0305c3;

    public static int wheelTextSize = 0x7f0305c4;

    public static int wheelTextUnSelectColor = 0x7f0305c5;

    public static int wheelTextUnSelectSize = 0x7f0305c6;

    public static int wheelTotalOffsetX = 0x7f0305c7;

    public static int wheelVelocityUnits = 0x7f0305c8;

    private attr() {}
  }

  public static final class color {
    public static int color664000 = 0x7f050042;

    public static int colorAccent = 0x7f050045;

    public static int colorPrimary = 0x7f05004d;

    public static int colorPrimaryDark = 0x7f05004e;

    public static int wheel_black = 0x7f0502d1;

    public static int wheel_default_background = 0x7f0502d2;

    public static int wheel_text_color_1 = 0x7f0502d3;

    public static int wheel_text_color_2 = 0x7f0502d4;

    public static int wheel_text_color_3 = 0x7f0502d5;

    public static int wheel_text_color_4 = 0x7f0502d6;

    public static int wheel_title_bar_background_color = 0x7f0502d7;

    public static int wheel_title_bar_cancel_color = 0x7f0502d8;

    public static int wheel_title_bar_ok_color = 0x7f0502d9;

    public static int wheel_title_bar_title_color = 0x7f0502da;

    public static int wheel_white = 0x7f0502db;

    private color() {}
  }

  public static final class dimen {
    public static int wheel_picker_padding_bottom = 0x7f060877;

    public static int wheel_picker_padding_left = 0x7f060878;

    public static int wheel_picker_padding_right = 0x7f060879;

    public static int wheel_picker_padding_top = 0x7f06087a;

    public static int wheel_picker_total_offset_x = 0x7f06087b;

    public static int wheel_title_bar_cancel_size = 0x7f06087c;

    public static int wheel_title_bar_ok_size = 0x7f06087d;

    public static int wheel_title_bar_title_size = 0x7f06087e;

    private dimen() {}
  }

  public static final class drawable {
    public static int ic_launcher_background = 0x7f07015e;

    public static int ic_launcher_foreground = 0x7f07015f;

    public static int user_auto_setting_layout_background = 0x7f070274;

    public static int user_bind_wechat_background = 0x7f070275;

    public static int user_bind_wechat_image_drawable = 0x7f070276;

    public static int user_collect_down_tip_background = 0x7f070277;

    public static int user_collect_empty_background = 0x7f070278;

    public static int user_delete_dialog_content_background = 0x7f070279;

    public static int user_dialog_background = 0x7f07027a;

    public static int user_dialog_left_background = 0x7f07027b;

    public static int user_dialog_right_background = 0x7f07027c;

    public static int user_history_bottom_edit_shadow = 0x7f07027d;

    public static int user_history_edit_delete_background = 0x7f07027e;

    public static int user_history_item_select_drawable = 0x7f07027f;

    public static int user_history_list_product_stock_tag_background = 0x7f070280;

    public static int user_item_menu_background = 0x7f070281;

    public static int user_item_tab_background = 0x7f070282;

    public static int user_login_btn_background = 0x7f070283;

    public static int user_login_loading = 0x7f070284;

    public static int user_logout_background = 0x7f070285;

    public static int user_normal_tip_background = 0x7f070286;

    public static int user_product_background = 0x7f070287;

    public static int user_product_edit_background = 0x7f070288;

    public static int user_product_right = 0x7f070289;

    public static int user_setting_tw_clear_cache_dialog = 0x7f07028a;

    public static int user_setting_tw_content_background = 0x7f07028b;

    public static int user_tab_selected_background = 0x7f07028c;

    public static int user_worth_add_monitoring_background = 0x7f07028d;

    public static int user_worth_background = 0x7f07028e;

    public static int user_worth_button_background = 0x7f07028f;

    public static int user_worth_delete_background = 0x7f070290;

    public static int user_worth_edittext_background = 0x7f070291;

    public static int user_worth_helper_background = 0x7f070292;

    public static int user_worth_helper_content_background = 0x7f070293;

    public static int user_worth_ing_tip_background = 0x7f070294;

    public static int user_worth_login_background = 0x7f070295;

    public static int user_worth_login_desc_cb_drawable = 0x7f070296;

    public static int user_worth_update_submit_background = 0x7f070297;

    public static int user_write_off_submit_background = 0x7f070298;

    public static int user_write_off_tip_background = 0x7f070299;

    private drawable() {}
  }

  public static final class id {
    public static int action_bar = 0x7f090043;

    public static int add = 0x7f090058;

    public static int after_coupon_price = 0x7f09005a;

    public static int agree_cb = 0x7f09005c;

    public static int appIcon = 0x7f09007a;

    public static int app_name = 0x7f090085;

    public static int appbar = 0x7f090087;

    public static int back = 0x7f09008f;

    public static int bind_wechat_layout = 0x7f0900a2;

    public static int blank_view = 0x7f0900a3;

    public static int bottom_divider = 0x7f0900a6;

    public static int bottom_layout = 0x7f0900a7;

    public static int bottom_shadow_view = 0x7f0900a8;

    public static int button_layout = 0x7f0900b8;

    public static int cb = 0x7f0900c9;

    public static int cb_gexinghua = 0x7f0900ca;

    public static int center = 0x7f0900ce;

    public static int check_all = 0x7f0900d6;

    public static int close = 0x7f09010a;

    public static int collect_info = 0x7f09010e;

    public static int container = 0x7f09011b;

    public static int content = 0x7f09011c;

    public static int content_view = 0x7f09011f;

    public static int coupon_price = 0x7f090178;

    public static int date = 0x7f090187;

    public static int day_wheel_item_view = 0x7f09018a;

    public static int delete = 0x7f090195;

    public static int desc = 0x7f090198;

    public static int download_qr = 0x7f090256;

    public static int ed_price = 0x7f090265;

    public static int edit = 0x7f090266;

    public static int edit_bottom_layout = 0x7f090267;

    public static int edittext = 0x7f09026a;

    public static int empty_background = 0x7f09026d;

    public static int empty_icon = 0x7f09026e;

    public static int empty_image = 0x7f09026f;

    public static int empty_label = 0x7f090270;

    public static int empty_layout = 0x7f090271;

    public static int empty_title = 0x7f090272;

    public static int etMonitor = 0x7f090278;

    public static int guideline = 0x7f0902aa;

    public static int help_user_helper_title = 0x7f0902c9;

    public static int icon = 0x7f0902d4;

    public static int image = 0x7f0902da;

    public static int image_view = 0x7f0902db;

    public static int image_view_bottom_view = 0x7f0902dc;

    public static int info = 0x7f0902e3;

    public static int ing_bottom_divider = 0x7f0902e4;

    public static int iv_check = 0x7f0902ff;

    public static int iv_group_selected = 0x7f090315;

    public static int iv_logo = 0x7f09031f;

    public static int iv_selected = 0x7f09032d;

    public static int label = 0x7f090341;

    public static int leida = 0x7f090353;

    public static int login_layout = 0x7f09036f;

    public static int market_icon = 0x7f0903dd;

    public static int market_name = 0x7f0903de;

    public static int mask_view = 0x7f0903e1;

    public static int month_wheel_item_view = 0x7f090407;

    public static int notification_content = 0x7f090436;

    public static int open_follow = 0x7f09044a;

    public static int order_price = 0x7f09044b;

    public static int out_edit = 0x7f09044f;

    public static int price = 0x7f09046d;

    public static int price_layout = 0x7f090470;

    public static int price_text_view = 0x7f090472;

    public static int product_layout = 0x7f09047b;

    public static int promo_flow_layout = 0x7f090482;

    public static int promo_price = 0x7f090487;

    public static int qr_wechat = 0x7f090491;

    public static int qr_wechat_background = 0x7f090492;

    public static int recycler_view = 0x7f09049a;

    public static int sil_clause1_layout = 0x7f090547;

    public static int sil_clause2_layout = 0x7f090548;

    public static int sil_clear_cache_layout = 0x7f090549;

    public static int sil_grate_layout = 0x7f09054a;

    public static int sil_helper_layout = 0x7f09054b;

    public static int smartRefreshLayout = 0x7f090557;

    public static int state_page_view = 0x7f090584;

    public static int submit = 0x7f09058c;

    public static int title = 0x7f0905bb;

    public static int titleBar = 0x7f0905be;

    public static int top_image = 0x7f0905c9;

    public static int top_view = 0x7f0905cd;

    public static int tv_all_selected = 0x7f0905e2;

    public static int tv_app_version = 0x7f0905e4;

    public static int tv_bind_wechat = 0x7f0905e6;

    public static int tv_cancel = 0x7f0905ee;

    public static int tv_delete_dialog_cancel = 0x7f090601;

    public static int tv_delete_dialog_submit = 0x7f090602;

    public static int tv_deleted = 0x7f090603;

    public static int tv_desc = 0x7f090604;

    public static int tv_edit = 0x7f090606;

    public static int tv_group_date = 0x7f090616;

    public static int tv_market_name = 0x7f09061f;

    public static int tv_ok = 0x7f090620;

    public static int tv_org_price = 0x7f090624;

    public static int tv_stock_tag = 0x7f090643;

    public static int tv_sure = 0x7f090649;

    public static int tv_tips = 0x7f09064e;

    public static int tv_title = 0x7f09064f;

    public static int tv_version_desc = 0x7f090655;

    public static int update_app_layout = 0x7f090669;

    public static int user_auto_setting_checkbox = 0x7f09067c;

    public static int user_auto_setting_layout = 0x7f09067d;

    public static int user_auto_setting_title = 0x7f09067e;

    public static int user_collection_all = 0x7f09067f;

    public static int user_collection_bottom_layout = 0x7f090680;

    public static int user_collection_delete = 0x7f090681;

    public static int user_collection_edit = 0x7f090682;

    public static int user_delete = 0x7f090683;

    public static int user_delete_dialog_guideline = 0x7f090684;

    public static int user_dialog_cancle = 0x7f090685;

    public static int user_dialog_sure = 0x7f090686;

    public static int user_dialog_title = 0x7f090687;

    public static int user_edit = 0x7f090688;

    public static int user_favorites_root = 0x7f090689;

    public static int user_favorites_top_layout = 0x7f09068a;

    public static int user_guideline = 0x7f09068b;

    public static int user_guideline_1 = 0x7f09068c;

    public static int user_guideline_bottom = 0x7f09068d;

    public static int user_history_bottom = 0x7f09068e;

    public static int user_history_delete_dialog_view_content = 0x7f09068f;

    public static int user_history_product = 0x7f090690;

    public static int user_history_title = 0x7f090691;

    public static int user_item_tab_layout_iv = 0x7f090693;

    public static int user_item_tab_layout_title = 0x7f090694;

    public static int user_loading = 0x7f090695;

    public static int user_login_act_close = 0x7f090696;

    public static int user_login_act_sub_title = 0x7f090697;

    public static int user_login_act_submit = 0x7f090698;

    public static int user_login_act_title = 0x7f090699;

    public static int user_login_card_view = 0x7f09069a;

    public static int user_login_framelayout = 0x7f09069b;

    public static int user_login_licence_layout = 0x7f09069c;

    public static int user_login_loading_layout = 0x7f09069d;

    public static int user_logout = 0x7f09069e;

    public static int user_mine_fragment_login = 0x7f09069f;

    public static int user_mine_iv_head = 0x7f0906a0;

    public static int user_mine_iv_nickname = 0x7f0906a1;

    public static int user_normal_tip_icon = 0x7f0906a2;

    public static int user_normal_tip_title = 0x7f0906a3;

    public static int user_product_coupon = 0x7f0906a4;

    public static int user_product_coupon_icon = 0x7f0906a5;

    public static int user_product_favoritesShape = 0x7f0906a6;

    public static int user_product_group_title = 0x7f0906a7;

    public static int user_product_image = 0x7f0906a8;

    public static int user_product_layout = 0x7f0906a9;

    public static int user_product_market_icon = 0x7f0906aa;

    public static int user_product_market_name = 0x7f0906ab;

    public static int user_product_plus_price = 0x7f0906ac;

    public static int user_product_price = 0x7f0906ad;

    public static int user_product_price_down_detail = 0x7f0906ae;

    public static int user_product_select = 0x7f0906af;

    public static int user_product_title = 0x7f0906b0;

    public static int user_progress_bar = 0x7f0906b1;

    public static int user_recycler_view = 0x7f0906b2;

    public static int user_selected_all = 0x7f0906b3;

    public static int user_setting_app_version_name = 0x7f0906b4;

    public static int user_setting_app_write_off_row = 0x7f0906b5;

    public static int user_setting_app_write_off_tip = 0x7f0906b6;

    public static int user_setting_clear_cache = 0x7f0906b7;

    public static int user_setting_details = 0x7f0906b8;

    public static int user_setting_gexinghua = 0x7f0906b9;

    public static int user_setting_top_layout = 0x7f0906ba;

    public static int user_setting_update = 0x7f0906bb;

    public static int user_setting_user_licence = 0x7f0906bc;

    public static int user_setting_user_secret_licence = 0x7f0906bd;

    public static int user_setting_user_write_off = 0x7f0906be;

    public static int user_smartRefreshLayout = 0x7f0906bf;

    public static int user_tab_count = 0x7f0906c0;

    public static int user_tab_line = 0x7f0906c1;

    public static int user_tab_title = 0x7f0906c2;

    public static int user_tabs = 0x7f0906c3;

    public static int user_title = 0x7f0906c4;

    public static int user_title_layout = 0x7f0906c5;

    public static int user_view_pager = 0x7f0906c6;

    public static int user_web_view = 0x7f0906c7;

    public static int view_divider = 0x7f0906d7;

    public static int view_line = 0x7f0906db;

    public static int view_stock = 0x7f0906e2;

    public static int webview = 0x7f0906ed;

    public static int wechat_notify = 0x7f0906ef;

    public static int wechat_notify_bind = 0x7f0906f0;

    public static int wechat_notify_desc = 0x7f0906f1;

    public static int wheel_id_picker_container = 0x7f0906f3;

    public static int wheel_id_title_bar_cancel = 0x7f0906f4;

    public static int wheel_id_title_bar_ok = 0x7f0906f5;

    public static int wheel_id_title_bar_title = 0x7f0906f6;

    public static int worth_date_tv = 0x7f0906fc;

    public static int worth_layout = 0x7f090700;

    public static int worth_set_date_layout = 0x7f090702;

    public static int worth_top_label = 0x7f090703;

    public static int write_off_tip = 0x7f090707;

    public static int write_off_tip_icon = 0x7f090708;

    public static int year_wheel_item_view = 0x7f09070c;

    public static int zhanwei = 0x7f09070d;

    private id() {}
  }

  public static final class layout {
    public static int user_activity_add_worth = 0x7f0c017c;

    public static int user_activity_add_worth_edit = 0x7f0c017d;

    public static int user_activity_bind_wechat = 0x7f0c017e;

    public static int user_activity_helper_of_tw = 0x7f0c017f;

    public static int user_activity_history = 0x7f0c0180;

    public static int user_activity_login = 0x7f0c0181;

    public static int user_activity_main = 0x7f0c0182;

    public static int user_activity_setting = 0x7f0c0183;

    public static int user_activity_setting_tw = 0x7f0c0184;

    public static int user_activity_web_view = 0x7f0c0185;

    public static int user_activity_wirte_off = 0x7f0c0186;

    public static int user_activity_worth_helper = 0x7f0c0187;

    public static int user_collect_item_ing_header_layout = 0x7f0c0188;

    public static int user_collect_item_ing_product_layout = 0x7f0c0189;

    public static int user_collect_item_out_header_layout = 0x7f0c018a;

    public static int user_collect_item_out_product_layout = 0x7f0c018b;

    public static int user_delete_dialog = 0x7f0c018c;

    public static int user_dialog_clear_cache_tw = 0x7f0c018d;

    public static int user_favorites_fragment_layout = 0x7f0c018e;

    public static int user_favorites_product_fragment = 0x7f0c018f;

    public static int user_favorites_tab_item_layout = 0x7f0c0190;

    public static int user_fragment_worth_layout = 0x7f0c0191;

    public static int user_history_group_title_layout_tw = 0x7f0c0192;

    public static int user_history_product_group_title_layout = 0x7f0c0193;

    public static int user_history_product_layout = 0x7f0c0194;

    public static int user_history_product_tw_layout = 0x7f0c0195;

    public static int user_item_menu_layout = 0x7f0c0196;

    public static int user_item_product_history_layout = 0x7f0c0197;

    public static int user_item_product_history_layout_tw = 0x7f0c0198;

    public static int user_item_product_layout = 0x7f0c0199;

    public static int user_item_tab_layout = 0x7f0c019a;

    public static int user_licence_layout = 0x7f0c019b;

    public static int user_login_layout = 0x7f0c019c;

    public static int user_mine_fragment = 0x7f0c019d;

    public static int user_normal_tip_layout = 0x7f0c019e;

    public static int user_proxy_blank_layout = 0x7f0c019f;

    public static int user_tip_dialog_layout = 0x7f0c01a0;

    public static int user_tw_activity_history = 0x7f0c01a1;

    public static int user_worth_date_wheel_layout = 0x7f0c01a2;

    public static int user_worth_fragment_login_layout = 0x7f0c01a3;

    public static int user_worth_item_ing_product_layout = 0x7f0c01a4;

    public static int user_worth_item_normal_header_layout = 0x7f0c01a5;

    public static int user_worth_item_normal_product_layout = 0x7f0c01a6;

    public static int user_worth_item_out_header_layout = 0x7f0c01a7;

    public static int user_worth_item_out_product_layout = 0x7f0c01a8;

    public static int user_worth_notification_layout = 0x7f0c01a9;

    private layout() {}
  }

  public static final class mipmap {
    public static int detail_historical_price_results_plus = 0x7f0e0066;

    public static int empty_image = 0x7f0e0098;

    public static int ic_launcher = 0x7f0e00b8;

    public static int ic_launcher_round = 0x7f0e00b9;

    public static int user_auto_bg = 0x7f0e01a8;

    public static int user_auto_high = 0x7f0e01a9;

    public static int user_collect_bind_wechat_icon = 0x7f0e01aa;

    public static int user_collect_bind_wechat_tip_close = 0x7f0e01ab;

    public static int user_collect_down_tip_drawable = 0x7f0e01ac;

    public static int user_collect_empty_image = 0x7f0e01ad;

    public static int user_collect_leida_icon = 0x7f0e01ae;

    public static int user_default = 0x7f0e01af;

    public static int user_delete = 0x7f0e01b0;

    public static int user_details = 0x7f0e01b1;

    public static int user_historical_price_results_coupon = 0x7f0e01b2;

    public static int user_historical_price_results_coupon_price = 0x7f0e01b3;

    public static int user_historical_price_results_plus = 0x7f0e01b4;

    public static int user_history_list_empty = 0x7f0e01b5;

    public static int user_ic_advance_feature = 0x7f0e01b6;

    public static int user_mine_comment = 0x7f0e01b7;

    public static int user_mine_feedback = 0x7f0e01b8;

    public static int user_mine_head = 0x7f0e01b9;

    public static int user_mine_help = 0x7f0e01ba;

    public static int user_mine_history = 0x7f0e01bb;

    public static int user_mine_setup = 0x7f0e01bc;

    public static int user_mine_share = 0x7f0e01bd;

    public static int user_selected = 0x7f0e01be;

    public static int user_setting_clause1_icon = 0x7f0e01bf;

    public static int user_setting_clause2_icon = 0x7f0e01c0;

    public static int user_setting_clear_cache_icon = 0x7f0e01c1;

    public static int user_setting_good_reputation_icon = 0x7f0e01c2;

    public static int user_setting_helper_icon = 0x7f0e01c3;

    public static int user_setting_item_layout_arrow = 0x7f0e01c4;

    public static int user_setting_tw_logo = 0x7f0e01c5;

    public static int user_setting_version_icon = 0x7f0e01c6;

    public static int user_success = 0x7f0e01c7;

    public static int user_wechat = 0x7f0e01c8;

    public static int user_worth_add_image = 0x7f0e01c9;

    public static int user_worth_add_label_icon = 0x7f0e01ca;

    public static int user_worth_bind_wechat_qr_download_icon = 0x7f0e01cb;

    public static int user_worth_close_icon = 0x7f0e01cc;

    public static int user_worth_demo_background = 0x7f0e01cd;

    public static int user_worth_empty_image = 0x7f0e01ce;

    public static int user_worth_helper_image = 0x7f0e01cf;

    public static int user_worth_icon = 0x7f0e01d0;

    public static int user_worth_ing_submit_background = 0x7f0e01d1;

    public static int user_worth_ing_tip_label_icon = 0x7f0e01d2;

    public static int user_worth_label_left_icon = 0x7f0e01d3;

    public static int user_worth_label_right_icon = 0x7f0e01d4;

    public static int user_worth_leida_icon = 0x7f0e01d5;

    public static int user_worth_tip_icon = 0x7f0e01d6;

    public static int user_worth_top_image = 0x7f0e01d7;

    public static int user_worth_wechat_notify_row_icon = 0x7f0e01d8;

    public static int user_write_off_tip_icon = 0x7f0e01d9;

    private mipmap() {}
  }

  public static final class string {
    public static int user__collect_out_list_header = 0x7f1101eb;

    public static int user_account_cancel = 0x7f1101ec;

    public static int user_account_cancel_tip = 0x7f1101ed;

    public static int user_account_protocol = 0x7f1101ee;

    public static int user_all = 0x7f1101ef;

    public static int user_app_name = 0x7f1101f0;

    public static int user_auto_price_compare = 0x7f1101f1;

    public static int user_auto_setting_description = 0x7f1101f2;

    public static int user_check_update = 0x7f1101f3;

    public static int user_clear_cache = 0x7f1101f4;

    public static int user_collect_ing_list_header = 0x7f1101f5;

    public static int user_collect_out_open_follow_text = 0x7f1101f6;

    public static int user_compeleted = 0x7f1101f7;

    public static int user_delete = 0x7f1101f8;

    public static int user_edit = 0x7f1101f9;

    public static int user_edit_text = 0x7f1101fa;

    public static int user_empty_collections = 0x7f1101fb;

    public static int user_item_tab_bar_title_of_app_setting = 0x7f1101fd;

    public static int user_item_tab_bar_title_of_feedback = 0x7f1101fe;

    public static int user_item_tab_bar_title_of_good_reputation = 0x7f1101ff;

    public static int user_item_tab_bar_title_of_help = 0x7f110200;

    public static int user_item_tab_bar_title_of_history = 0x7f110201;

    public static int user_item_tab_bar_title_of_recommend = 0x7f110202;

    public static int user_licence = 0x7f110203;

    public static int user_loading = 0x7f110204;

    public static int user_login = 0x7f110205;

    public static int user_login_activity_sub_title = 0x7f110206;

    public static int user_login_activity_title = 0x7f110207;

    public static int user_login_of_wechat = 0x7f110208;

    public static int user_logout = 0x7f110209;

    public static int user_personalized_recommendation_setting = 0x7f11020a;

    public static int user_price_down = 0x7f11020b;

    public static int user_private_protocol = 0x7f11020c;

    public static int user_secret_licence = 0x7f11020d;

    public static int user_selected_all = 0x7f11020e;

    public static int user_selected_all_text = 0x7f11020f;

    public static int user_title_bar_add_worth = 0x7f110210;

    public static int user_use_helper = 0x7f110211;

    public static int user_worth_add_buyed_product = 0x7f110212;

    public static int user_worth_empty_sub_text = 0x7f110213;

    public static int user_worth_home_top_tip = 0x7f110214;

    public static int user_worth_jd_worth_center = 0x7f110215;

    public static int user_worth_login_sub_title = 0x7f110216;

    public static int user_worth_login_sub_title_2 = 0x7f110217;

    public static int user_worth_login_title = 0x7f110218;

    public static int user_worth_use_helper = 0x7f110219;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 0x7f12000b;

    public static int BottomDialog = 0x7f120122;

    public static int BottomDialog_Animation = 0x7f120123;

    public static int WheelDialog = 0x7f1202e0;

    private style() {}
  }

  public static final class styleable {
    public static int SettingItemLayout_sil_icon_res = 0x00000000;

    public static int SettingItemLayout_sil_title = 0x00000001;

    public static int UserItemTabLayout_user_tabIcon = 0x00000000;

    public static int UserItemTabLayout_user_tabTitle = 0x00000001;

    public static int WheelMaskView_wheelMaskLineColor = 0x00000000;

    public static int WheelView_wheelItemVerticalSpace = 0x00000000;

    public static int WheelView_wheelRotationX = 0x00000001;

    public static int WheelView_wheelShowCount = 0x00000002;

    public static int WheelView_wheelTextAlpha = 0x00000003;

    public static int WheelView_wheelTextColor = 0x00000004;

    public static int WheelView_wheelTextSize = 0x00000005;

    public static int WheelView_wheelTextUnSelectColor = 0x00000006;

    public static int WheelView_wheelTextUnSelectSize = 0x00000007;

    public static int WheelView_wheelTotalOffsetX = 0x00000008;

    public static int WheelView_wheelVelocityUnits = 0x00000009;

    public static int[] SettingItemLayout = new int[]{0x7f03046b, 0x7f03046c};

    public static int[] UserItemTabLayout = new int[]{0x7f0305a8, 0x7f0305a9};

    public static int[] WheelMaskView = new int[]{0x7f0305bf};

    public static int[] WheelView = new int[]{0x7f0305be, 0x7f0305c0, 0x7f0305c1, 0x7f0305c2, 0x7f0305c3,
            0x7f0305c4, 0x7f0305c5, 0x7f0305c6, 0x7f0305c7, 0x7f0305c8};

    private styleable() {}
  }
}
