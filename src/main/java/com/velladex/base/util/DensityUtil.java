package com.velladex.base.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp and sp to pixels, screen density, width and status bar height.
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return LayoutUtils.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return LayoutUtils.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return LayoutUtils.dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static float getDensity(Context context) {
        return LayoutUtils.screenDensity(context);
    }

    public static int getScreenWidth(Context context) {
        return LayoutUtils.screenWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        return LayoutUtils.statusBarHeight(context);
    }
}
