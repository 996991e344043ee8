package com.velberio.share.util;

public class StringUtils {

    /**
     * The text of the value, or "" for null, so a missing link does not print "null".
     */
    public static String toString(Object value) {
        return value == null ? "" : value.toString();
    }
}
