package com.velladex.base.util.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The permission to draw the float ball over other apps: checks it, asks the user and opens the
 * system page that grants it, with the tip screen (setPermissionTipAct) shown above that page.
 */
public class FloatWindowManager {

    public interface OnConfirmResult {
        void confirmResult(boolean confirm);
    }

    public interface OnConfirmCallBack {
        void onConfirm();
    }

    private static FloatWindowManager instance;

    private Class<? extends Activity> permissionTipActClass;
    private OnConfirmResult resultListener;
    private AlertDialog dialog;

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    public boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public void setPermissionTipAct(Activity permissionTipAct) {
        this.permissionTipActClass = permissionTipAct != null ? permissionTipAct.getClass() : null;
    }

    public void setResultListener(OnConfirmResult resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Asks whether to open the permission page; on yes the callback runs and the page opens.
     * Without an activity to ask in, the page opens at once.
     */
    public void applyPermission(Context context, OnConfirmCallBack callBack) {
        if (!(context instanceof Activity)) {
            confirm(context, callBack);
            return;
        }
        dismiss();
        dialog = new AlertDialog.Builder(context)
                .setMessage("悬浮球需要“显示在其他应用的上层”权限，是否去开启？")
                .setPositiveButton("去开启", (d, which) -> confirm(context, callBack))
                .setNegativeButton("取消", (d, which) -> {
                    if (resultListener != null) resultListener.confirmResult(false);
                })
                .create();
        dialog.show();
    }

    private void confirm(Context context, OnConfirmCallBack callBack) {
        if (callBack != null) callBack.onConfirm();
        if (resultListener != null) resultListener.confirmResult(true);
        jumpPermissionWindow(context);
    }

    public void jumpPermissionWindow(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (permissionTipActClass != null) {
            Intent tip = new Intent(context, permissionTipActClass);
            if (!(context instanceof Activity)) {
                tip.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(tip);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
