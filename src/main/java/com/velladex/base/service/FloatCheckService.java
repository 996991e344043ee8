package com.velladex.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.velladex.base.util.permission.FloatWindowManager;

/**
 * Runs while the user is on the system page of the overlay permission: once the permission is
 * granted it brings the app back to the front and stops.
 */
public class FloatCheckService extends Service {

    private static final long CHECK_INTERVAL = 500;
    /** Gives up after two minutes. */
    private static final int MAX_CHECKS = 240;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int checks;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (FloatWindowManager.getInstance().checkPermission(FloatCheckService.this)) {
                Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(launch);
                }
                stopSelf();
            } else if (++checks < MAX_CHECKS) {
                handler.postDelayed(this, CHECK_INTERVAL);
            } else {
                stopSelf();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checks = 0;
        handler.removeCallbacks(check);
        handler.postDelayed(check, CHECK_INTERVAL);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
