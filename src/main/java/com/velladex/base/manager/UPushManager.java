/*
 * Gives one process-wide entry point for push setup and alias handling. init hands the Application
 * to UmengUtil. The alias and registration-id calls look up IPushService through GoRouter on every
 * call; when no service is available they do nothing or return an empty string.
 */
package com.velladex.base.manager;

import android.app.Application;

import com.velberio.arouter.service.IPushService;
import com.velladex.base.util.UmengUtil;
import com.wyjson.router.GoRouter;

public class UPushManager {

    private static volatile UPushManager instance;

    private static final String TAG = "UPushManager";


    /**
     * Uses double-checked locking, and the volatile field makes the fully built instance visible
     * to other threads.
     */
    public static UPushManager shared() {
        if (null == instance) {
            synchronized (UPushManager.class) {
                if (null == instance) {
                    instance = new UPushManager();
                }
            }
        }
        return instance;
    }


    public void init(Application application) {
        UmengUtil.init(application);
    }

    /**
     * 通过别名登记推送服务
     */
    public void setAlias(String alias) {
        IPushService push = GoRouter.getInstance().getService(IPushService.class);
        if (push != null) {
            push.setAlias(alias);
        }
    }

    public void removeAlias(String alias) {
        IPushService push = GoRouter.getInstance().getService(IPushService.class);
        if (push != null) {
            push.removeAlias(alias);
        }
    }

    public String getRegisteId() {
        IPushService push = GoRouter.getInstance().getService(IPushService.class);
        return push != null ? push.getRegisteId() : "";

    }

}
