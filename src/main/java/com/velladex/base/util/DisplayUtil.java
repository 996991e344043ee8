package com.velladex.base.util;

import android.content.Context;

/**
 * dp to pixels and the status bar height.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return LayoutUtils.dpToPx(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return LayoutUtils.dpToPx(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        return LayoutUtils.statusBarHeight(context);
    }
}
