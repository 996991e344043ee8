package com.velladex.base.util;

import android.content.Context;

/**
 * The application context, as AppManager holds it.
 */
public class AppEnvironment {

    private static final AppEnvironment INSTANCE = new AppEnvironment();

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppManager.shared().sharedContext();
    }
}
