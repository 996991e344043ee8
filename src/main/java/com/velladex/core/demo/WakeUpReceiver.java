package com.velladex.core.demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接受广播，及时唤醒或启动服务
 */
public class WakeUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.xdandroid.hellodaemon.CANCEL_JOB_ALARM_SUB".equals(intent.getAction())) {
            //取消 Job / Alarm / Subscription
            WatchDogService.stopWork();
            return;
        }

        //启动服务
        if (!DaemonHelper.enabled) return;
        DaemonHelper.startService(DaemonHelper.serviceClass);
    }

    public static class WakeUpAutoStartReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //启动服务
            if (!DaemonHelper.enabled) return;
            DaemonHelper.startService(DaemonHelper.serviceClass);
        }
    }
}
