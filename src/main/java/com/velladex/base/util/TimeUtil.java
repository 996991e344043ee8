package com.velladex.base.util;

import java.util.Date;

/**
 * Server times ("yyyy-MM-dd HH:mm:ss", GMT+8) parsed and reformatted, as DateUtils does it.
 */
public class TimeUtil {

    /** Null when text does not match pattern. */
    public static Date parse(String text, String pattern) {
        return DateUtils.dateFromString(text, pattern);
    }

    /** "" when time does not match srcPattern. */
    public static String format(String time, String srcPattern, String dstPattern) {
        return DateUtils.dateString(time, srcPattern, dstPattern);
    }
}
