/*
 * Forwards debug messages to android.util.Log while logEnabled is true; nothing here ever sets it
 * to false.
 */
package com.velladex.core.util;

import android.util.Log;

public class LogCore {

    private static boolean logEnabled = true;

    /**
     * D等级log
     */
    public static void d(String tag, String msg) {
        if (!logEnabled) return;
        Log.d(tag, msg);
    }
}
