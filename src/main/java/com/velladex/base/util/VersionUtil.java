/*
 * Two API-level checks: isAndroid10 is true from API 29 (above P), and isAndroid8 from API 26 (O).
 */
package com.velladex.base.util;

import android.os.Build;

public class VersionUtil {
    
    public static boolean isAndroid10(){
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }
    
    public static boolean isAndroid8() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
