package com.velberio.share;

public final class R {
  private R() {}

  public static final class color {
    public static int share_colorAccent = 0x7f0502b9;

    public static int share_colorPrimary = 0x7f0502ba;

    public static int share_colorPrimaryDark = 0x7f0502bb;

    private color() {}
  }

  public static final class drawable {
    public static int share_bottom_shadow = 0x7f070255;

    public static int share_ic_launcher_background = 0x7f070256;

    public static int share_ic_launcher_foreground = 0x7f070257;

    public static int share_image_background = 0x7f070258;

    public static int share_image_data_background = 0x7f070259;

    public static int share_image_weima_stroke = 0x7f07025a;

    public static int share_product_background = 0x7f07025b;

    public static int share_save_background = 0x7f07025c;

    public static int share_toast_type_1 = 0x7f07025d;

    public static int share_toast_type_2 = 0x7f07025e;

    private drawable() {}
  }

  public static final class id {
    public static int share_act_window_root = 0x7f090516;

    public static int share_app_image = 0x7f090517;

    public static int share_app_root = 0x7f090518;

    public static int share_app_save_image = 0x7f090519;

    public static int share_bottom_layout_root = 0x7f09051a;

    public static int share_button = 0x7f09051b;

    public static int share_cancle = 0x7f09051c;

    public static int share_guideline_left = 0x7f09051d;

    public static int share_guideline_right = 0x7f09051e;

    public static int share_history_line_chart = 0x7f09051f;

    public static int share_image_layout = 0x7f090520;

    public static int share_logo = 0x7f090521;

    public static int share_max_price = 0x7f090522;

    public static int share_min_price = 0x7f090523;

    public static int share_moments_iv = 0x7f090524;

    public static int share_moments_layout = 0x7f090525;

    public static int share_price_trend_image = 0x7f090526;

    public static int share_price_trend_tv = 0x7f090527;

    public static int share_product_content_layout = 0x7f090528;

    public static int share_product_cotent_layout_image = 0x7f090529;

    public static int share_product_coupon = 0x7f09052a;

    public static int share_product_history = 0x7f09052b;

    public static int share_product_image = 0x7f09052c;

    public static int share_product_layout = 0x7f09052d;

    public static int share_product_market_icon = 0x7f09052e;

    public static int share_product_market_name = 0x7f09052f;

    public static int share_product_plus_price = 0x7f090530;

    public static int share_product_price = 0x7f090531;

    public static int share_product_promo_info = 0x7f090532;

    public static int share_product_title = 0x7f090533;

    public static int share_qq_iv = 0x7f090534;

    public static int share_qq_layout = 0x7f090535;

    public static int share_save = 0x7f090536;

    public static int share_top_center = 0x7f090537;

    public static int share_top_left = 0x7f090538;

    public static int share_top_right = 0x7f090539;

    public static int share_wechat_iv = 0x7f09053a;

    public static int share_wechat_layout = 0x7f09053b;

    public static int share_weibo_iv = 0x7f09053c;

    public static int share_weibo_layout = 0x7f09053d;

    public static int share_weima_iv = 0x7f09053e;

    public static int share_weima_layout = 0x7f09053f;

    public static int share_weima_tip = 0x7f090540;

    private id() {}
  }

  public static final class layout {
    public static int share_activity_main = 0x7f0c0165;

    public static int share_activity_window = 0x7f0c0166;

    public static int share_app_layout = 0x7f0c0167;

    public static int share_bottom_layout = 0x7f0c0168;

    public static int share_clip_product_detail_line_chart_view_layout = 0x7f0c0169;

    public static int share_float_view_layout = 0x7f0c016a;

    public static int share_image_layout = 0x7f0c016b;

    public static int share_product_detail_content_layout = 0x7f0c016c;

    public static int share_product_detail_line_chart_view_layout = 0x7f0c016d;

    public static int share_product_layout = 0x7f0c016e;

    private layout() {}
  }

  public static final class mipmap {
    public static int share_app_drawable = 0x7f0e018e;

    public static int share_app_icon = 0x7f0e018f;

    public static int share_coupon = 0x7f0e0190;

    public static int share_download = 0x7f0e0191;

    public static int share_fail = 0x7f0e0192;

    public static int share_home_check = 0x7f0e0193;

    public static int share_home_logo = 0x7f0e0194;

    public static int share_ic_launcher_round = 0x7f0e0195;

    public static int share_image_bg = 0x7f0e0196;

    public static int share_moments_small = 0x7f0e0197;

    public static int share_plus = 0x7f0e0198;

    public static int share_qq_small = 0x7f0e0199;

    public static int share_success = 0x7f0e019a;

    public static int share_tip = 0x7f0e019b;

    public static int share_tip_cannot = 0x7f0e019c;

    public static int share_wechat_small = 0x7f0e019d;

    public static int share_weibo_small = 0x7f0e019e;

    private mipmap() {}
  }

  public static final class string {
    public static int share_app_name = 0x7f1101c2;

    public static int share_failure = 0x7f1101c3;

    public static int share_moments = 0x7f1101c4;

    public static int share_product_prefix = 0x7f1101c5;

    public static int share_qq = 0x7f1101c6;

    public static int share_qq_not_install = 0x7f1101c7;

    public static int share_sina_weibo = 0x7f1101c8;

    public static int share_success = 0x7f1101c9;

    public static int share_wechat = 0x7f1101ca;

    public static int share_wechat_not_install = 0x7f1101cb;

    public static int share_weibo_not_install = 0x7f1101cc;

    private string() {}
  }

  public static final class style {
    public static int share_AppTheme = 0x7f120465;

    private style() {}
  }
}
