package com.velladex.core.demo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/**
 * Shared state of the keep-alive services: the work service to keep running, the context that
 * starts it and the polling interval. Nothing runs while enabled is false.
 */
public class DaemonHelper {

    /** Default polling interval: 6 minutes. */
    private static final int DEFAULT_INTERVAL = 6 * 60 * 1000;

    public static boolean enabled;
    public static Context context;
    public static Class<? extends Service> serviceClass;
    static Integer interval;

    public static int getInterval() {
        return interval == null || interval < DEFAULT_INTERVAL ? DEFAULT_INTERVAL : interval;
    }

    public static void startService(Intent intent) {
        if (!enabled || context == null) return;
        try {
            context.startService(intent);
        } catch (Exception ignored) {
            // The system refuses background starts; the next alarm or job tries again.
        }
    }

    public static void startService(Class<? extends Service> serviceClass) {
        if (!enabled || context == null || serviceClass == null) return;
        startService(new Intent(context, serviceClass));
    }
}
