/*
 * Writes script log messages to the Android log under one shared tag, prefixing each with its
 * level word so the level still shows when the log is filtered.
 */
package com.velberio.auto.api.console;

import android.util.Log;

public class Console implements ConsoleApi {
    private static final String TAG = "ProductServiceManager";

    @Override
    public void info(String message) {
        Log.i(TAG, "info: " + message);
    }

    @Override
    public void debug(String message) {
        Log.d(TAG, "debug: " + message);
    }

    @Override
    public void warn(String message) {
        Log.w(TAG, "warn: " + message);

    }

    @Override
    public void error(String message) {
        Log.e(TAG, "error: " + message);
    }
}
