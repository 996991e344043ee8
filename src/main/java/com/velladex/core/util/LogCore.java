package com.velladex.core.util;

import android.util.Log;

public class LogCore {

    /**
     * Nothing in this class changes it, so every d call reaches Log.d.
     */
    private static boolean sw_switch = true;

    /**
     * D等级log
     */
    public static void d(String tag, String msg) {
        if (!sw_switch) return;
        Log.d(tag, msg);
    }
}
