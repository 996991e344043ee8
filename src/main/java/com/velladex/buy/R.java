package com.velladex.buy;

public final class R {
    private R () {
    }

    public static final class layout {
        public static int activity_test = 0x7f0c0029;
        private layout() {
        }
    }
}
