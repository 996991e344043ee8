package com.velladex.base.util.param;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects that don't fit in an Intent from one screen to the next, by key.
 */
public class IntentParamManager {

    private static final IntentParamManager INSTANCE = new IntentParamManager();

    private final Map<String, Object> values = new HashMap<>();

    public static IntentParamManager shared() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }
}
