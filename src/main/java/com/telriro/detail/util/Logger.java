package com.telriro.detail.util;

import android.util.Log;

/** Log lines of the product page under one tag. */
public class Logger {

    private static final String TAG = "DetailLogger";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
