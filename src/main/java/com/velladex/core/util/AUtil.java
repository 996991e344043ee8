/*
 * Checks whether this app's task, or a task whose top activity reports a given package name, is
 * the front-most task, and tries to bring it forward when it is not. The one-argument isForeground
 * compares the top entry of getRunningTasks(1) with the app's package and also requires
 * CommonBaseApplication.instance.isForeground(). The other methods use it as their success test
 * after each attempt. isBackToFont first moves the first matching running task to the front, then
 * falls back to startByPennding, which fires a PendingIntent for a home action.
 * miuiSettingBackToForeground runs the same move for a fixed name, and only on Rom.MIUI.
 */
package com.velladex.core.util;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velladex.base.CommonBaseApplication;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.util.AppUtils;
import com.velladex.base.util.LogUtil;
import com.velladex.base.util.permission.rom.Rom;
import com.velladex.base.util.permission.rom.RomIdentifier;

public class AUtil {
    private static final String TAG = "AUtil";

    /**
     * 判断自己是否在前台
     */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null task list is treated as "not foreground"; the list is fetched a second time on
        // the next line instead of reusing this result.
        if (am.getRunningTasks(1) == null) {
            Log.e(TAG, "running task is null, ams is abnormal!!!");
            return false;
        }
        ActivityManager.RunningTaskInfo rti = am.getRunningTasks(1).get(0);
        if (rti == null) {
            Log.e(TAG, "failed to get RunningTaskInfo");
            return false;
        }
        String packageName = rti.topActivity.getPackageName();
        LogUtil.d(TAG, "isForeground: current foreground id:" + rti.id);
        // Both conditions must hold: the top task's package equals this app's package, and the
        // application object reports itself in the foreground; either one failing gives false.
        return packageName.equals(AppUtils.getPackageName(context)) && CommonBaseApplication.instance.isForeground();
    }

    /**
     * 判断自己是否在前台，如果已经在前台，返回true
     * 如果在后台，拉到前台。并返回结果
     */
    public static boolean isBackToFont(Context context) {
        //如果已经在前台了，则返回
        if (isForeground(context)) return true;
        //前台的task
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 100 running tasks, but only the first task whose top activity is in this
        // package is tried, because after a match the body always returns or breaks.
        for (ActivityManager.RunningTaskInfo rti : am.getRunningTasks(100)) {
            String packageName = rti.topActivity.getPackageName();
            if (!packageName.equals(AppUtils.getPackageName(context))) continue;
            LogUtil.d(TAG, "isBackToFont: rti.id:" + rti.id);
            // MOVE_TASK_WITH_HOME also brings the home activity up behind the moved task.
            am.moveTaskToFront(rti.id, ActivityManager.MOVE_TASK_WITH_HOME);
            //返回结果
            if (isForeground(context)) return true;
            // Used only when moving the task did not make the app foreground; if this also fails,
            // the loop breaks and false is returned.
            if (startByPennding(context)) return true;
            break;
        }
        return false;
    }

    public static boolean startByPennding(Context context) {
        Intent intent = new Intent("app.bja.user.home");
        // The action launched depends on ConfigManager.shared().isZHTW(): the ".tw" variant
        // replaces the default intent.
        if (ConfigManager.shared().isZHTW()) {
            intent = new Intent("app.bja.user.home.tw");
        }
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context;
        // CLEAR_TOP drops activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching existing PendingIntent and
        // replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pendingIntent.send();
            LogUtil.d(TAG, "startByPennding: pendding start");
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent is only printed; the result still comes from the
            // foreground check below.
            e.printStackTrace();
        }
        return isForeground(context);
    }

    public static boolean miuiSettingBackToForeground(final Context context) {
        // Returns true on any ROM other than MIUI.
        if (RomIdentifier.getRom() != Rom.MIUI) return true;
        if (isForeground(context, "miui.intent.action.APP_PERM_EDITOR")) return true;
        //前台的task
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningTaskInfo rti : am.getRunningTasks(100)) {
            String packageName = rti.topActivity.getPackageName();
            // Matches a task by comparing its top activity's package name with the fixed action
            // string.
            if (!packageName.equals("miui.intent.action.APP_PERM_EDITOR")) continue;
            LogUtil.d(TAG, "isBackToFont: rti.id:" + rti.id);
            am.moveTaskToFront(rti.id, ActivityManager.MOVE_TASK_WITH_HOME);
            //返回结果
            if (isForeground(context, "miui.intent.action.APP_PERM_EDITOR")) return true;
            // Unlike isBackToFont, there is no fallback launch: a single failed move ends the
            // method with false.
            return false;
        }
        return false;
    }

    /**
     * 判断指定包名是否在前台
     */
    public static boolean isForeground(Context context, String name) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningTasks(1) == null) {
            Log.e(TAG, "running task is null, ams is abnormal!!!");
            return false;
        }
        ActivityManager.RunningTaskInfo rti = am.getRunningTasks(1).get(0);
        if (rti == null) {
            Log.e(TAG, "failed to get RunningTaskInfo");
            return false;
        }
        String packageName = rti.topActivity.getPackageName();
        // Same null checks as the one-argument version, but it compares against name and does not
        // log the task id.
        return packageName.equals(name) && CommonBaseApplication.instance.isForeground();
    }
}
