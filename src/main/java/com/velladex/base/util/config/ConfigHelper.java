package com.velladex.base.util.config;

import android.content.Context;

import com.velladex.base.util.permission.FloatWindowManager;

/**
 * Whether the device is set up for the float price checker: the app may draw over other apps.
 */
public class ConfigHelper {

    private static final ConfigHelper INSTANCE = new ConfigHelper();

    public static ConfigHelper getInstance() {
        return INSTANCE;
    }

    public boolean check(Context context) {
        return FloatWindowManager.getInstance().checkPermission(context);
    }
}
