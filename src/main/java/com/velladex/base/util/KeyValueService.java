/*
 * Wraps MMKV key-value storage behind typed read and write calls. initialize must run once with a
 * context before any instance is used. Each call then resolves its store through getMMKV, which
 * uses the default store when the subclass's spName is null or empty and a named store otherwise.
 * Every accessor returns early with a fixed fallback when no store is obtained, and the readers
 * pass their own defaults for missing keys.
 */
package com.velladex.base.util;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Set;

public abstract class KeyValueService {
    public static void initialize(Context context) {
        MMKV.initialize(context);
    }

    /**
     * Reads without a default, so a missing key does not give the empty string that decodeString
     * supplies.
     */
    public String valueOfKey(String key) {
        MMKV mmkv = getMMKV();
        if (mmkv == null) {
            return null;
        }
        return mmkv.decodeString(key);
    }

    /**
     * Dispatches on the runtime type so each value is stored in MMKV's own typed form. Any other
     * type, such as a Short or a custom object, is stored as its toString text. A null object
     * matches no instanceof check, reaches the last branch and throws on toString.
     */
    public void encode(String key, Object object) {
        MMKV mmkv = getMMKV();
        if (mmkv == null) {
            return;
        }
        if (object instanceof String) {
            mmkv.encode(key, (String) object);
        } else if (object instanceof Integer) {
            mmkv.encode(key, (Integer) object);
        } else if (object instanceof Boolean) {
            mmkv.encode(key, (Boolean) object);
        } else if (object instanceof Float) {
            mmkv.encode(key, (Float) object);
        } else if (object instanceof Long) {
            mmkv.encode(key, (Long) object);
        } else if (object instanceof Double) {
            mmkv.encode(key, (Double) object);
        } else if (object instanceof byte[]) {
            mmkv.encode(key, (byte[]) object);
        } else {
            mmkv.encode(key, object.toString());
        }
    }

    public void encodeSet(String key, Set<String> value) {
        MMKV mmkv = getMMKV();
        if (mmkv == null) {
            return;
        }
        mmkv.encode(key, value);
    }



    public void encodeParcelable(String key, Parcelable obj) {
        MMKV mmkv = getMMKV();
        if (mmkv == null) {
            return;
        }
        mmkv.encode(key, obj);
    }



    /**
     * A missing key reads as zero, so a stored zero and an absent key look the same; the long,
     * double and float readers behave the same way.
     */
    public Integer decodeInt(String key) {
        MMKV mmkv = getMMKV();
        if (mmkv == null) {
            return 0;
        }
        return mmkv.decodeInt(key, 0);
    }

    public Double decodeDouble(String key) {
        MMKV mmkv = getMMKV();
        if (mmkv == null) {
            return 0d;
        }
        return mmkv.decodeDouble(key, 0);
    }

    public Long decodeLong(String key) {
        MMKV mmkv = getMMKV();
        if (mmkv == null) {
            return 0L;
        }
        return mmkv.decodeLong(key, 0L);
    }

    public Boolean decodeBoolean(String key) {
        return decodeBoolean(key, false);
    }

    /**
     * The caller's default only applies when a store exists; with no store the result is false
     * whatever default was passed.
     */
    public Boolean decodeBoolean(String key, Boolean value) {
        MMKV mmkv = getMMKV();
        if (mmkv == null) {
            return false;
        }
        return mmkv.decodeBool(key, value);
    }

    public Float decodeFloat(String key) {
        MMKV mmkv = getMMKV();
        if (mmkv == null) {
            return 0f;
        }
        return mmkv.decodeFloat(key, 0);
    }

    public byte[] decodeBytes(String key) {
        MMKV mmkv = getMMKV();
        if (mmkv == null) {
            return null;
        }
        return mmkv.decodeBytes(key);
    }

    public String decodeString(String key) {
        MMKV mmkv = getMMKV();
        if (mmkv == null) {
            return "";
        }
        return mmkv.decodeString(key, "");
    }

    /**
     * A missing key gives an empty set, but a missing store gives null, so callers must handle
     * both.
     */
    public Set<String> decodeStringSet(String key) {
        MMKV mmkv = getMMKV();
        if (mmkv == null) {
            return null;
        }
        return mmkv.decodeStringSet(key, Collections.<String>emptySet());
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        MMKV mmkv = getMMKV();
        if (mmkv == null) {
            return null;
        }
        return mmkv.decodeParcelable(key, tClass);
    }

    public void removeKey(String key) {
        MMKV mmkv = getMMKV();
        if (mmkv == null) {
            return;
        }
        mmkv.removeValueForKey(key);
    }

    public void clearAll() {
        MMKV mmkv = getMMKV();
        if (mmkv == null) {
            return;
        }
        mmkv.clearAll();
    }

    /**
     * Resolved again on every access instead of cached, so spName is called twice per access and a
     * subclass may switch stores between calls.
     */
    private MMKV getMMKV() {
        if (TextUtils.isEmpty(spName())) {
            return MMKV.defaultMMKV();
        } else {
            return MMKV.mmkvWithID(spName());
        }
    }

    /**
     * Return null or empty to use MMKV's default store; any other value opens the store with that
     * id.
     */
    protected abstract String spName();
}
