package com.velladex.base.util;

/**
 * Drops repeated taps on the same view, like ClickUtil.
 */
public class FastClickUtil {

    /** True when the same id was tapped less than a second ago. */
    public static boolean isFastClick(int id) {
        return ClickUtil.isFastClick(id);
    }
}
