package com.velladex.base.util;

import android.content.Context;

/**
 * dp to pixels and the status bar height, as DensityUtil gives them.
 */
public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    /** A size in pixels for a text or view size given in dp. */
    public static int dpToSize(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int statusBarHeight(Context context) {
        return DensityUtil.getStatusBarHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtil.getStatusBarHeight(context);
    }
}
