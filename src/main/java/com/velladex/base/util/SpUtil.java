package com.velladex.base.util;

import android.content.Context;

/**
 * The app's key-value store (SharedPreferenceUtil's "bjg.sp") under the put/get names the home
 * and config screens use.
 */
public class SpUtil extends SharedPreferenceUtil {

    private static SpUtil instance;

    private SpUtil(Context context) {
        super(context);
    }

    public static SpUtil get(Context context) {
        return getInstance(context);
    }

    /**
     * One shared instance, made from the application context on the first call.
     */
    public static synchronized SpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SpUtil(context.getApplicationContext());
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        saveBoolean(key, value);
    }

    public void putString(String key, String value) {
        saveString(key, value);
    }
}
