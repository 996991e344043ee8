/*
 * Stores a floating window's open and close times in the "core_config" shared preferences and
 * computes the span between them. A stored value of 0 means "unset".
 */
package com.velladex.core.util;

import com.velladex.base.CommonBaseApplication;
import com.velladex.base.util.SharedPreferenceUtil;

public class CoreConfig {
    private static CoreConfig coreConfig;
    private final String CORE_SP_NAME = "core_config";
    private SharedPreferenceUtil spUtil;

    private final static String FLOAT_OPENED_TIME = "_float_open_time_s";
    private final static String FLOAT_CLOSED_TIME = "_float_close_time_s";

    /**
     * A new object is built on every call and overwrites the static field; this works because all
     * state is in preferences, not in the instance.
     */
    public static CoreConfig getInstance() {
        coreConfig = new CoreConfig();
        return coreConfig;
    }

    public CoreConfig() {
        this.spUtil = SharedPreferenceUtil.getInstance(CommonBaseApplication.instance, CORE_SP_NAME);
    }

    public void saveFloatOpenedTime(long time) {
        long open = spUtil.getLong(FLOAT_OPENED_TIME, 0);
        // Keeps the first positive open time. For example, with 1000 stored, saving 2000 leaves
        // 1000, while saving 0 resets it so that a later 2000 is stored.
        if (open > 0 && time > 0) return;
        spUtil.saveLong(FLOAT_OPENED_TIME, time);
    }

    public void saveFloatClosedTime(long time) {
        spUtil.saveLong(FLOAT_CLOSED_TIME, time);
    }

    public long distanceTime() {
        long close = spUtil.getLong(FLOAT_CLOSED_TIME, 0);
        long open = spUtil.getLong(FLOAT_OPENED_TIME, 0);
        // For example, close 5000 and open 2000 give 3000; if either time is unset the result is
        // 0, and a close time older than the open time gives a negative value.
        if (close == 0 || open == 0) {
            return 0;
        } else {
            return close - open;
        }
    }

    public long getOpenTime() {
        return spUtil.getLong(FLOAT_OPENED_TIME, 0);
    }

    public long getCloseTime() {
        return spUtil.getLong(FLOAT_CLOSED_TIME, 0);
    }
}
