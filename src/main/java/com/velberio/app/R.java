package com.velberio.app;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int colorAccent = 2131034181;
        public static int colorPrimary = 2131034189;
        public static int colorPrimaryDark = 2131034190;
        public static int colorWhite = 2131034191;
    }

    public static final class drawable {
        private drawable() {}

        public static int app_gif = 2131165315;
        public static int app_guide_btn_background = 2131165316;
        public static int app_guide_line = 2131165317;
        public static int app_splash_screen_transparent = 2131165318;
        public static int ic_launcher_background = 2131165534;
        public static int ic_launcher_foreground = 2131165535;
        public static int splash_background = 2131165791;
    }

    public static final class id {
        private id() {}

        public static int app_guide_guideline = 2131296381;
        public static int app_guide_how_to_use = 2131296382;
        public static int app_guide_image = 2131296383;
        public static int app_guide_into_app = 2131296384;
        public static int app_guide_iv_background = 2131296385;
        public static int app_guide_open_float = 2131296386;
        public static int app_guide_title = 2131296387;
        public static int app_guide_top_title = 2131296388;
        public static int app_view_pager = 2131296390;
        public static int webviewload_monitor_cancel_point = 2131298030;
    }

    public static final class layout {
        private layout() {}

        public static int activity_guide = 2131492899;
        public static int activity_splash = 2131492904;
        public static int activity_test = 2131492905;
        public static int guide_one_fragment = 2131493048;
        public static int guide_two_fragment = 2131493049;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int app_bottom = 2131623936;
        public static int app_head = 2131623937;
        public static int app_touch_ball = 2131623938;
        public static int bjg_launcher = 2131623963;
        public static int ic_launcher = 2131624120;
        public static int ic_launcher_round = 2131624121;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131820631;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131886091;
        public static int LaunchTheme = 2131886376;
    }

    public static final class xml {
        private xml() {}

        public static int network_security_config = 2132017157;
        public static int network_security_config_google = 2132017158;
    }
}
