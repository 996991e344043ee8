/*
 * Reads and writes developer settings as strings in one private SharedPreferences file, keyed by
 * the Config enum, and reports the app's version. Access goes through the instance returned by
 * shared(). Each read or write fetches the preferences from the context supplied by AppManager, so
 * settings persist across launches.
 */
package com.telriro.detail.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.velladex.base.util.AppManager;

public class DeveloperManager {

    private static DeveloperManager sManager;

    private static final String DEVELOPER_CONFIG = "com.gwdang.developermanager";

    /**
     * Each key is the preferences file name plus a suffix, which keeps the keys distinct within
     * the one file.
     */
    public enum Config {
        DebugMode(DEVELOPER_CONFIG + ":debugMode"),

        NetworkRequestBeta(DEVELOPER_CONFIG + ":networkRequestBeta");

        private String key;

        Config(String key) {
            this.key = key;
        }

        public String key() { return this.key; }
    }

    public String getAppVersion() {
        Context context = AppManager.shared().sharedContext();
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Joins name and code; for example, versionName 2.3 and versionCode 45 give "2.3 /
            // 45". If the package lookup fails, an empty string is returned.
            return packageInfo.versionName + " / " + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean isSandbox() {
        return true;
    }

    public boolean isDebug() {
        return boolOfConfig(Config.DebugMode);
    }

    /**
     * Only the exact string "true" gives true. "false", any other text, and null from an unset key
     * all give false.
     */
    public boolean boolOfConfig(@NonNull Config config) {
        String value = valueOfConfig(config);
        if ("true".equals(value)) {
            return true;
        }
        if ("false".equals(value)) {
            return false;
        }
        return false;
    }

    public String valueOfConfig(@NonNull Config config) {
        Context context = AppManager.shared().sharedContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVELOPER_CONFIG, Context.MODE_PRIVATE);
        // Returns null when the key has never been written.
        return sharedPreferences.getString(config.key(), null);
    }

    public void updateConfig(@NonNull Config config, String value) {
        Context context = AppManager.shared().sharedContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVELOPER_CONFIG, Context.MODE_PRIVATE);

        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following valueOfConfig already sees the new value. A null value removes the key.
        sharedPreferences.edit().putString(config.key(), value).apply();
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static DeveloperManager shared() {
        if (sManager == null) {
            sManager = new DeveloperManager();
        }
        return sManager;
    }

    private DeveloperManager() {
    }
}
