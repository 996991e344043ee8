// Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan, not served): answers as a phone without the Taobao app.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

public class AlibcLogin {

    /** Failure code: no Taobao app to log in with. */
    public static final int CODE_APP_NOT_INSTALLED = -2;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /** Nobody can log in here, so never logged in. */
    public boolean isLogin() {
        return false;
    }

    /** Login goes through the Taobao app, which is not installed: onFailure, on the main thread. */
    public void showLogin(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(CODE_APP_NOT_INSTALLED, "Taobao app not installed");
                }
            }
        });
    }
}
