package com.velladex.base.widget;

import android.content.Context;
import android.view.WindowManager;

import com.velladex.base.widget.special.FloatBallUtil;

/**
 * Window parameters of the app's floating views: an application window inside the app, an
 * overlay window above other apps.
 */
public class WindowParamsUtil {

    public static WindowManager.LayoutParams getLayoutParams(Context context, boolean needTransparency, boolean inApp) {
        return inApp ? FloatBallUtil.getInAppLayoutParams() : FloatBallUtil.getLayoutParams(context, needTransparency);
    }
}
