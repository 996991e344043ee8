package com.velberio.push;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int notification_bar_image = 2131297333;
        public static int notification_large_icon1 = 2131297336;
        public static int notification_large_icon2 = 2131297337;
        public static int notification_text = 2131297340;
        public static int notification_title = 2131297341;
        public static int upush_notification1 = 2131297903;
        public static int upush_notification2 = 2131297904;
    }


    public static final class layout {
        private layout() {
        }

        public static int activity_bjg_push_layout = 2131492894;
        public static int upush_bar_image_notification = 2131493240;
        public static int upush_notification = 2131493241;
    }
}
