/*
 * Holds the UMeng app key and push secret as string constants.
 */
package com.velberio.push.umeng.arouter;

public class UMengSDKConfig {
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UMENG_APP_PUSH_SECRET = "YOUR_UMENG_APP_PUSH_SECRET";

}
