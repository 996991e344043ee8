package com.velladex.base.util;

import android.view.View;

/**
 * Drops repeated taps on the same view, like ClickUtil.
 */
public class ClickGuard {

    /** True when the same id was tapped less than a second ago. */
    public static boolean isFastClick(int id) {
        return ClickUtil.isFastClick(id);
    }

    public static boolean isFastClick(View view) {
        return ClickUtil.isFastClick(view.getId());
    }

    /** Keyed by a string such as a product id, so taps on different products don't block each other. */
    public static boolean isFastClick(String key) {
        return ClickUtil.isFastClick(key.hashCode());
    }
}
