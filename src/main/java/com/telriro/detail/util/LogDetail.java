/*
 * Writes debug messages to Logcat, using a fixed default tag when none is given, whenever the
 * static show flag is true.
 */
package com.telriro.detail.util;

import android.util.Log;

public class LogDetail {
    private static boolean show = true;

    public static void d(String msg) {
        d("OkHttp Product Detail", msg);
    }

    public static void i(String msg) {
        i("OkHttp Product Detail", msg);
    }

    public static void i(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
        if (!show) return;

        Log.d(tag, msg);
    }
}
