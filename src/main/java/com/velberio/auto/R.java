package com.velberio.auto;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int colorAccent = 2131034181;

    public static int colorPrimary = 2131034189;

    public static int colorPrimaryDark = 2131034190;
  }

  public static final class drawable {
    private drawable() {}

    public static int auto_ic_launcher_background = 2131165319;

    public static int auto_ic_launcher_foreground = 2131165320;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 2131492901;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131624120;

    public static int ic_launcher_round = 2131624121;
  }

  public static final class raw {
    private raw() {}

    public static int app = 2131755008;

    public static int jd = 2131755009;

    public static int taobao = 2131755014;

    public static int tmall = 2131755015;
  }

  public static final class string {
    private string() {}

    public static int auto_app_name = 2131820663;

    public static int auto_service_description = 2131820665;

    public static int auto_service_label = 2131820666;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2131886091;
  }

  public static final class xml {
    private xml() {}

    public static int auto_network_config = 2132017152;

    public static int auto_service_config = 2132017153;
  }
}
