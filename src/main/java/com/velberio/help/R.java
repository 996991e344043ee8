package com.velberio.help;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int title = 2130904431;
  }

  public static final class color {
    private color() {}

    public static int help_colorAccent = 2131034253;

    public static int help_colorPrimary = 2131034254;

    public static int help_colorPrimaryDark = 2131034255;
  }

  public static final class dimen {
    private dimen() {}

    public static int fab_margin = 2131099809;
  }

  public static final class drawable {
    private drawable() {}

    public static int help_bottom = 2131165503;

    public static int help_feed_back_btn_submit = 2131165504;

    public static int help_feed_back_tip_background = 2131165505;

    public static int help_feedback_editext_background = 2131165506;

    public static int help_home_tab1_background = 2131165507;

    public static int help_home_tab2_background = 2131165508;

    public static int help_ic_launcher_background = 2131165509;

    public static int help_ic_launcher_foreground = 2131165510;

    public static int help_open_xiaohongshu = 2131165511;

    public static int help_submit = 2131165512;

    public static int help_tab_indicator = 2131165513;

    public static int help_tab_indicator_default = 2131165514;

    public static int help_tab_indicator_selected = 2131165515;

    public static int help_three_step_background = 2131165516;

    public static int help_three_step_btn_background = 2131165517;

    public static int help_tip_point_shape = 2131165518;

    public static int help_user = 2131165519;

    public static int help_user_compare = 2131165520;

    public static int help_user_info_background = 2131165521;

    public static int help_user_xiaohongshu = 2131165522;

    public static int help_xioangshu_image = 2131165523;
  }

  public static final class id {
    private id() {}

    public static int action_bar = 2131296323;

    public static int back = 2131296399;

    public static int bt_compaer = 2131296431;

    public static int bt_open_xiaohongshu = 2131296435;

    public static int cl_open_xiaohongshu = 2131296503;

    public static int help_act_user_iv = 2131296943;

    public static int help_appbar = 2131296944;

    public static int help_back = 2131296945;

    public static int help_back_icon = 2131296946;

    public static int help_btn = 2131296947;

    public static int help_compare_back = 2131296948;

    public static int help_feed_back_et_contact = 2131296949;

    public static int help_feed_back_et_content = 2131296950;

    public static int help_feed_back_into = 2131296951;

    public static int help_feed_back_qq_text = 2131296952;

    public static int help_feed_back_submit = 2131296953;

    public static int help_feed_back_title = 2131296954;

    public static int help_feed_back_to_qq = 2131296955;

    public static int help_feed_back_tv_tips = 2131296956;

    public static int help_home_rate_1 = 2131296958;

    public static int help_home_rate_2 = 2131296959;

    public static int help_home_title = 2131296960;

    public static int help_item_user_help_detail = 2131296961;

    public static int help_item_user_help_point = 2131296962;

    public static int help_item_user_help_title = 2131296963;

    public static int help_navigation_bar = 2131296964;

    public static int help_rate = 2131296965;

    public static int help_tab_layout = 2131296966;

    public static int help_title = 2131296967;

    public static int help_user_helper_sub_title = 2131296968;

    public static int help_user_helper_title = 2131296969;

    public static int help_view_pager = 2131296970;

    public static int webview = 2131298029;
  }

  public static final class layout {
    private layout() {}

    public static int help_activity_feed_back = 2131493051;

    public static int help_activity_feedback_of_tw = 2131493052;

    public static int help_activity_help_home = 2131493053;

    public static int help_activity_help_step_layout = 2131493054;

    public static int help_activity_user_compare = 2131493055;

    public static int help_activity_user_helper = 2131493056;

    public static int help_activity_user_xiaohongshu = 2131493057;

    public static int help_home_fragment = 2131493058;

    public static int help_item_user_help_layout = 2131493059;

    public static int help_tab_layout = 2131493060;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int help_all_store = 2131624089;

    public static int help_back_black_icon = 2131624090;

    public static int help_back_white_icon = 2131624091;

    public static int help_compare = 2131624092;

    public static int help_details = 2131624093;

    public static int help_feedback_qq = 2131624094;

    public static int help_feedback_rate = 2131624095;

    public static int help_feedback_rate1 = 2131624096;

    public static int help_feedback_rate2 = 2131624097;

    public static int help_feedback_write = 2131624098;

    public static int help_ic_launcher = 2131624100;

    public static int help_ic_launcher_round = 2131624101;

    public static int help_keywords = 2131624102;

    public static int help_keywords_01 = 2131624103;

    public static int help_keywords_02 = 2131624104;

    public static int help_keywords_03 = 2131624105;

    public static int help_line = 2131624106;

    public static int help_link = 2131624107;

    public static int help_link_01 = 2131624108;

    public static int help_link_02 = 2131624109;

    public static int help_link_03 = 2131624110;

    public static int help_query_search = 2131624111;

    public static int help_success = 2131624112;

    public static int help_three_step_image = 2131624113;

    public static int help_touch_ball = 2131624114;

    public static int help_touch_ball_01 = 2131624115;

    public static int help_touch_ball_02 = 2131624116;

    public static int help_touch_ball_03 = 2131624117;

    public static int help_user_xiaohongshu = 2131624118;
  }

  public static final class string {
    private string() {}

    public static int compare_help = 2131820708;

    public static int find_same_in_xiaohongshu = 2131820752;

    public static int first_fragment_label = 2131820753;

    public static int help_action_bar_title = 2131820756;

    public static int help_app_helper_sub_text = 2131820757;

    public static int help_app_name = 2131820758;

    public static int help_contact_us = 2131820759;

    public static int help_feed_back_submit = 2131820760;

    public static int help_feedback_action_bar_text = 2131820761;

    public static int help_feedback_contact_information_edittext_hint = 2131820762;

    public static int help_feedback_edittext_hint = 2131820763;

    public static int help_feedback_online_time = 2131820764;

    public static int help_qq_num = 2131820765;

    public static int help_submit_text = 2131820766;

    public static int lorem_ipsum = 2131820783;

    public static int next = 2131820933;

    public static int open_xiaohongshu = 2131820934;

    public static int previous = 2131820940;

    public static int search_history = 2131820959;

    public static int second_fragment_label = 2131820987;

    public static int title_activity_user_help_xiaohongshu = 2131821031;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_Bijiagouandroid = 2131886172;

    public static int Theme_Bijiagouandroid = 2131886624;

    public static int help_AppTheme = 2131887198;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] UserHelperTipLayout = {
      2130904431
    };

    public static int UserHelperTipLayout_title = 0;
  }
}
