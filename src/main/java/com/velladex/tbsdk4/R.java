package com.velladex.tbsdk4;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int yw_1222_baichuan = 2131165853;
        public static int yw_1222_baichuan0 = 2131165854;

        private drawable() {
        }
    }
}
