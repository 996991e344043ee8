package com.velladex.base.util;

import android.text.TextUtils;

/**
 * Checks on product data before it is acted on.
 */
public class CheckUtils {

    /**
     * A product without an id can be neither reported nor opened, so it is skipped.
     */
    public static boolean shouldSkip(String id) {
        return TextUtils.isEmpty(id);
    }
}
