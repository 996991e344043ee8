package com.velberio.update;

public final class R {
    private R() {}

    public static final class color {
        public static int update_colorAccent = 2131034822;
        public static int update_colorPrimary = 2131034823;
        public static int update_colorPrimaryDark = 2131034824;

        private color() {}
    }

    public static final class drawable {
        public static int update_background = 2131165806;
        public static int update_cancle_background = 2131165807;
        public static int update_ic_launcher_background = 2131165808;
        public static int update_ic_launcher_foreground = 2131165809;
        public static int update_log_background = 2131165810;
        public static int update_sure_background = 2131165811;

        private drawable() {}
    }

    public static final class id {
        public static int update_delete = 2131297898;
        public static int update_layout_cancle = 2131297899;
        public static int update_layout_center = 2131297900;
        public static int update_layout_sure = 2131297901;
        public static int update_log_tv = 2131297902;

        private id() {}
    }

    public static final class layout {
        public static int update_layout = 2131493239;

        private layout() {}
    }

    public static final class mipmap {
        public static int update_delete = 2131624356;
        public static int update_ic_launcher = 2131624357;
        public static int update_ic_launcher_round = 2131624358;
        public static int update_top = 2131624359;

        private mipmap() {}
    }

    public static final class string {
        public static int update_app_name = 2131821033;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2131886091;

        private style() {}
    }
}
