/*
 * Writes debug logs through Log.d, and writes nothing while the static show flag is false.
 */
package com.velladex.base.util;

import android.util.Log;

/**
 *  log工具
 *
 **/
public class LogUtil {
    protected static boolean show = true;

    public static void d(String tag, String msg){
        if(!show){
            return;
        }
        Log.d(tag, msg);
    }
}
