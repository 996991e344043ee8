/*
 * Debounces calls by key, using the object's toString or the caller's method name. Up to 20
 * OneClick entries are kept in a LimitQueue, and an existing entry is reused so its own check
 * decides.
 */
package com.velladex.base.util;

/**
 * 防抖
 */

public class AntiShake {
    private static LimitQueue<OneClick> queue = new LimitQueue<>(20);

    public static boolean check(Object o) {
        String key;
        if (o == null) {
            // Stack index 2 is the method that called check: index 0 is getStackTrace and index 1
            // is check.
            key = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            key = o.toString();
        }

        for (OneClick event : queue.getArrayList()) {
            if (event.getMethodName().equals(key))
                return event.check();
        }
        OneClick clickEvent = new OneClick(key);
        queue.offer(clickEvent);

        return clickEvent.check();
    }

}
