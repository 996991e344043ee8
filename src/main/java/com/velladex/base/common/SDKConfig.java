/*
 * Collects application keys, secrets and an app ID as public static final strings; being
 * compile-time constants, they are copied into each class that reads them, so changing one needs
 * those classes recompiled.
 */
package com.velladex.base.common;

public class SDKConfig {
    public static final String ALIBC_APP_KEY = "YOUR_ALIBC_APP_KEY";
    public static final String KEPLER_APP_KEY = "YOUR_KEPLER_APP_KEY";
    public static final String KEPLER_APP_SECRET = "YOUR_KEPLER_APP_SECRET";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UMENG_APP_PUSH_SECRET = "YOUR_UMENG_APP_PUSH_SECRET";
}
