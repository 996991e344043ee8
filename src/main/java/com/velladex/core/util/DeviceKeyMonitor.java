package com.velladex.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.velladex.core.receiver.DeviceKeyBroadcastReceiver;

/**
 * Reports presses of the home and recent-apps keys, which the system announces as a
 * close-system-dialogs broadcast with a reason. Registered on creation until unregister().
 */
public class DeviceKeyMonitor {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private final Context context;
    private DeviceKeyBroadcastReceiver receiver;

    public DeviceKeyMonitor(Context context, final OnKeyListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        receiver = new DeviceKeyBroadcastReceiver(intent -> {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                listener.onHomeClick();
            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                listener.onRecentClick();
            }
            return kotlin.Unit.INSTANCE;
        });
        this.context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public interface OnKeyListener {
        void onHomeClick();

        void onRecentClick();
    }
}
