package com.velladex.base.util.gson;

import com.google.gson.Gson;

/**
 * Older name of {@link GsonManager}: hands out the same shared Gson.
 */
public class GsonUtil {

    public static Gson getGson() {
        return GsonManager.getGson();
    }

    public static Gson getInstance() {
        return GsonManager.getGson();
    }
}
