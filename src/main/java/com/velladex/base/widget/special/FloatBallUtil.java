/*
 * Builds WindowManager layout parameters for a wrap-content, translucent, non-focusable window.
 * The result is either a system overlay that can appear over other apps or an ordinary application
 * window.
 */
package com.velladex.base.widget.special;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

public class FloatBallUtil {

    public static WindowManager.LayoutParams getLayoutParams(Context context) {
        return getLayoutParams(context, false);
    }

    public static WindowManager.LayoutParams getLayoutParams(Context context, boolean needTransparency) {
        int type;
        // From API 26 on, overlays drawn over other apps must use TYPE_APPLICATION_OVERLAY; older
        // versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;//8.0新特性
        else type = WindowManager.LayoutParams.TYPE_PHONE;
        int flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, flags, PixelFormat.RGBA_8888);
        // Anchors the window's x and y offsets to the top-start corner of the screen.
        lp.gravity = Gravity.START | Gravity.TOP;
        return lp;
    }

    /**
     * Builds an application-level window instead of an overlay, and leaves gravity at its default.
     */
    public static WindowManager.LayoutParams getInAppLayoutParams() {
        int type = WindowManager.LayoutParams.TYPE_APPLICATION;

        return new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888);
    }
}
