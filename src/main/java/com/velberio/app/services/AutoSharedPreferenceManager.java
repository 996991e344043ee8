/*
 * Process-wide singleton holding one boolean in the "auto" preference file, which AutoCheckService
 * reads before each check. The getter defaults to false. needForEach stores false and
 * needNotForEach stores true, so true means the checking is skipped.
 */
package com.velberio.app.services;

import com.velladex.base.util.AppManager;
import com.velladex.base.util.SharedPreferenceUtil;

/**
 * 配置信息管理类
 */

public class AutoSharedPreferenceManager {

    private final String NAME = "_is_auto_foreach";

    private SharedPreferenceUtil auto;

    private static volatile AutoSharedPreferenceManager manager;

    /**
     * Requires AppManager's shared context to exist before the first call.
     */
    public AutoSharedPreferenceManager() {
        auto = SharedPreferenceUtil.getInstance(AppManager.shared().sharedContext(), "auto");
    }



    /**
     * Double-checked locking on the volatile field makes concurrent first calls share one
     * instance.
     */
    public static AutoSharedPreferenceManager getInstance() {
        if (manager == null) {
            synchronized (AutoSharedPreferenceManager.class) {
                if (manager == null) {
                    manager = new AutoSharedPreferenceManager();
                }
            }
        }
        return manager;
    }

    /**
     * 为true时不需要开启监听服务
     */
    public boolean isNeedForEach() {
        return auto.getBoolean(NAME, false);
    }

    /**
     * 需要开启
     */
    public void needForEach() {
        auto.saveBoolean(NAME, false);
    }
    /**
     * 不需要开启
     */
    public void needNotForEach() {
        auto.saveBoolean(NAME, true);
    }

}
