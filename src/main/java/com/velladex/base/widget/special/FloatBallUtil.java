package com.velladex.base.widget.special;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

public class FloatBallUtil {

    public static WindowManager.LayoutParams getLayoutParams(Context context) {
        return getLayoutParams(context, false);
    }

    public static WindowManager.LayoutParams getLayoutParams(Context context, boolean needTransparency) {
        int type;
        // On O and later apps must use the overlay type, which needs overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            type = 2038;//TYPE_APPLICATION_OVERLAY 8.0新特性
        else type = 2003;//TYPE_PHONE
        // FLAG_TRANSLUCENT_STATUS | FLAG_LAYOUT_IN_SCREEN | FLAG_NOT_FOCUSABLE
        int flags = 67109128;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-2, -2, type, flags, 1);
        lp.gravity = 8388659;
        return lp;
    }

    /**
     * TYPE_APPLICATION needs an activity window token but no overlay permission. The flags are the
     * same as above.
     */
    public static WindowManager.LayoutParams getLayoutParams2() {
        int type = WindowManager.LayoutParams.TYPE_APPLICATION;

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type, 67109128, 1);
        return params;
    }
}
