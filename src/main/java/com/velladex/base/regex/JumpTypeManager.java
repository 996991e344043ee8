/*
 * Provides one shared instance that turns the URL jump-type rules from ConfigManager into a list
 * of JumpTypeRegex.
 */
package com.velladex.base.regex;

import android.text.TextUtils;

import com.velladex.base.common.ConfigManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class JumpTypeManager {
    private static JumpTypeManager manager;

    /**
     * Created on first call and reused afterwards.
     */
    public static JumpTypeManager shared() {
        if (manager == null) {
            manager = new JumpTypeManager();
        }
        return manager;
    }

    public JumpTypeManager() {
    }

    /**
     * Reads and parses the config on every call, with no caching. Returns null when the config
     * string is empty, and otherwise expects a JSON array of rule objects.
     */
    public List<JumpTypeRegex> toRegexs() {
        String json = ConfigManager.shared().configString(ConfigManager.Config.UrlJumpTypeRulesV2);
        if (TextUtils.isEmpty(json)) return null;
        Type type = new TypeToken<List<JumpTypeRegex>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }
}
