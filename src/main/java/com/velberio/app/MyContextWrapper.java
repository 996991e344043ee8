/*
 * Context wrapper that logs each broadcast receiver registration, including every action in its
 * filter, and each unregistration, then delegates to the wrapped context.
 */
package com.velberio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class MyContextWrapper extends ContextWrapper {
    private static final String TAG = "MyContextWrapper";

    public MyContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Log.d(TAG, "-------注册平台包名:" + receiver + "开始-------");
        printAction(filter, 0);
        Log.d(TAG, "-------注册平台包名: " + receiver + "结束-------");
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        Log.d(TAG, "Unregistering receiver: " + receiver);
        super.unregisterReceiver(receiver);
    }

    /**
     * Recurses through the filter's actions by index. It stops when getAction throws for the index
     * past the last action, and the empty catch swallows that exception, so a filter with no
     * actions logs nothing.
     */
    private void printAction(IntentFilter filter, int index) {
        try {
            String action = filter.getAction(index);
            Log.d(TAG, "-------注册的广播行为: " + action);
            printAction(filter, (index + 1));
        } catch (Exception e) {
        }
    }
}
