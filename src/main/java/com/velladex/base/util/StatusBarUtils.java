package com.velladex.base.util;

import android.app.Activity;

/**
 * Status bar text colour, through StatusUtil.
 */
public class StatusBarUtils {

    /** light: a light status bar, so its text and icons are dark. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        StatusUtil.setStatusBarDarkMode(activity, light);
    }

    /** dark: dark status bar text and icons. */
    public static void setDarkMode(Activity activity, boolean dark) {
        StatusUtil.setStatusBarDarkMode(activity, dark);
    }
}
