package com.velladex.base.util.gson;

import com.google.gson.Gson;

/**
 * One Gson instance shared by every parser of the app.
 */
public class GsonManager {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
