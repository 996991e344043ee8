package com.velladex.core.demo;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 用来定时执行轮询任务的前台Service
 */
public class WatchDogService extends Service {
    protected static PendingIntent alarmIntent;
    protected static Disposable subscription;

    protected final int startWork(Intent intent, int flags, int startId) {
        if (!DaemonHelper.enabled) return START_STICKY;
        if (subscription != null && !subscription.isDisposed()) return START_STICKY; // 判断是否被 dispose, 没有被 dispose (中断) 则不再重新执行以下方法
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            startForeground(2, new Notification());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                DaemonHelper.startService(new Intent(DaemonHelper.context, WatchDogNotificationService.class));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(2, new ComponentName(DaemonHelper.context, JobSchedulerService.class));
            builder.setPeriodic(DaemonHelper.getInterval());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setPeriodic(JobInfo.getMinPeriodMillis(), JobInfo.getMinFlexMillis()); // 7.0+ 最小间隔震荡: 改为 >= JobInfo.getMinPeriodMillis() 和 JobInfo.getMinFlexMillis()
            }
            builder.setPersisted(true); // 设置设备重启时，执行该任务
            jobScheduler.schedule(builder.build());
        } else {
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent i = new Intent(DaemonHelper.context, DaemonHelper.serviceClass);
            alarmIntent = PendingIntent.getService(DaemonHelper.context, 2, i, PendingIntent.FLAG_UPDATE_CURRENT);
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DaemonHelper.getInterval(), DaemonHelper.getInterval(), alarmIntent);
        }
        // 每隔 x 轮询
        subscription = Observable.interval(DaemonHelper.getInterval(), TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        DaemonHelper.startService(DaemonHelper.serviceClass);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        getPackageManager().setComponentEnabledSetting(new ComponentName(getPackageName(), DaemonHelper.serviceClass.getName()),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        return START_STICKY;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return startWork(intent, flags, startId);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        startWork(intent, 0, 0);
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        scheduleRestart(rootIntent);
    }

    @Override
    public void onDestroy() {
        scheduleRestart(null);
    }

    protected void scheduleRestart(Intent intent) {
        if (!DaemonHelper.enabled) return;
        DaemonHelper.startService(DaemonHelper.serviceClass);
        DaemonHelper.startService(WatchDogService.class); // 重启动自己
    }

    public static void stopWork() {
        if (!DaemonHelper.enabled) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((JobScheduler) DaemonHelper.context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(2);
        } else {
            AlarmManager am = (AlarmManager) DaemonHelper.context.getSystemService(Context.ALARM_SERVICE);
            if (alarmIntent != null) am.cancel(alarmIntent); // 取消执行已设定好时间的任务; 取消后不会再执行任务
        }

        // 判空是为了防止服务在 null 的时候抛出空指针异常
        if (subscription != null) subscription.dispose();
    }

    public static class WatchDogNotificationService extends Service {

        public WatchDogNotificationService() {
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(2, new Notification());
            stopSelf();
            return START_STICKY;
        }
    }
}
