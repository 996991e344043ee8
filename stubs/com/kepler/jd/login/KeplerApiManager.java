// Stand-in for JD Kepler SDK (com.kepler.jd, not served): answers as a phone without the JD app.
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {

    /** Status: the JD app that opens the page is not installed (the callers treat it as a failure). */
    public static final int STATUS_NO_JD_APP = 3;

    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    /** Init needs no JD app: it succeeds, reported later on the main thread. */
    public static void asyncInitSdk(Application application, String appKey, String appSecret,
                                    final AsyncInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    /** Without the JD app the page can't open: STATUS_NO_JD_APP, on the main thread. */
    public void openAppWebViewPage(Context context, final String url, KeplerAttachParameter parameter,
                                   final OpenAppAction action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (action != null) {
                    action.onStatus(STATUS_NO_JD_APP, url);
                }
            }
        });
    }
}
