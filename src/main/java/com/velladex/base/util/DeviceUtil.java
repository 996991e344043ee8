/*
 * Supplies a device id as a digit string that is generated once and stored in the "AutoUpload"
 * SharedPreferences under _random_code. The singleton uses double-checked locking on a volatile
 * field and needs CommonBaseApplication.instance to be set before the first call.
 */
package com.velladex.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.velladex.base.CommonBaseApplication;

/**
 * 功能: 获取设备标识
 */

public class DeviceUtil {
    private final String RANDOM_CODE = "_random_code";
    private String deviceId;
    private static volatile DeviceUtil instance;

    public static DeviceUtil getInstance() {
        if (instance == null) {
            synchronized (DeviceUtil.class) {
                if (instance == null) {
                    instance = new DeviceUtil(CommonBaseApplication.instance.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DeviceUtil(Context context) {
        // A fresh instance always has a null deviceId here; a null context leaves it null.
        if (deviceId == null) {
            if (context != null) {
                deviceId = getRandomCode(context);
            }
        }
    }

    private String getRandomCode(Context context) {
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(context, "AutoUpload");
        String randomCode = sp.getString(RANDOM_CODE);
        if (TextUtils.isEmpty(randomCode)) {
            String code = "";
            for (int i = 0; i < 14; i++) {
                // Each pass appends a value from 1 to 10, so a pass can add two characters and the
                // code is 14 to 28 digits long.
                code = code + String.valueOf((int) (Math.random() * 10 + 1));
            }
            randomCode = code;
            sp.saveString(RANDOM_CODE, randomCode);
        }
        return randomCode;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
