/*
 * Builds an ongoing notification for the app, with its name, launcher icon and a fixed text, plus
 * an optional tap action and close action. setIntent and setCancelIntent must be called before
 * getNotification, because the builder reads those fields at build time. On API 26 and above it
 * creates a low-importance channel and uses Notification.Builder; below that it uses
 * NotificationCompat.Builder.
 */
package com.velladex.core.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.velladex.base.R;
import com.velladex.base.util.AppUtils;

public class NotificationUtil {
    private final String TAG = "NotificationUtil";
    private Context context;
    private static volatile NotificationUtil util;
    /**
     * The channel id is the fully qualified class name, so every instance uses the same channel.
     */
    public final String CHANNEL_ID_STRING = getClass().getName();
    private Intent notificationIntent = null;
    private PendingIntent cancelIntent = null;

    public NotificationUtil(Context mContext) {
        this.context = mContext;
    }

    /**
     * Only the context from the first call is kept; contexts passed later are ignored.
     */
    public static NotificationUtil getInstance(Context context) {
        if (null == util) {
            synchronized (NotificationUtil.class) {
                if (null == util) {
                    util = new NotificationUtil(context);
                }
            }
        }
        return util;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public Notification getNotification() {
        int iconId = R.mipmap.base_ic_launcher;
        String appName = AppUtils.getAppName(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID_STRING, appName, NotificationManager.IMPORTANCE_LOW);
            // Runs on every call; creating a channel whose id already exists does not replace that
            // channel.
            manager.createNotificationChannel(mChannel);
            Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID_STRING)
                    .setLargeIcon(AppUtils.getBitmap(context))
                    .setSmallIcon(iconId)
                    .setContentTitle(appName)
                    .setOngoing(true)
                    .setContentText("请勿关闭此进程，以免影响比价搜券");
            // The tap action is set only after setIntent has stored a non-null intent;
            // getPendingIntent is evaluated twice here.
            if (null != getPendingIntent()) {
                builder.setContentIntent(getPendingIntent());
            }
            // The close action, ongoing flag and large icon are added only in the API 26+ branch;
            // the older branch has none of them.
            if (null != cancelIntent) {
                builder.addAction(android.R.drawable.ic_delete, "关闭", cancelIntent);
            }
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(iconId)
                    .setContentTitle(appName)
                    .setContentText("请勿关闭此进程，以免影响比价搜券");
            if (null != getPendingIntent()) {
                builder.setContentIntent(getPendingIntent());
            }
            // Channels do not exist below API 26, which is the only case that reaches this branch,
            // so this id has no effect there.
            builder.setChannelId(CHANNEL_ID_STRING);
            notification = builder.build();
        }
        return notification;
    }

    private PendingIntent getPendingIntent() {
        PendingIntent pendingIntent = null;
        if (null != notificationIntent) {
            // Both paths create an immutable broadcast PendingIntent with request code 0; from API
            // 31 it updates an existing one, and before that FLAG_ONE_SHOT allows it to be sent
            // only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(context, 0,
                        notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 0,
                        notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }
        }
        return pendingIntent;
    }

    public void setIntent(Intent intent) {
        this.notificationIntent = intent;
    }

    /**
     * Returns this so calls can be chained, unlike setIntent.
     */
    public NotificationUtil setCancelIntent(PendingIntent cancelIntent) {
        this.cancelIntent = cancelIntent;
        return this;
    }
}
