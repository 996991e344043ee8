// Stand-in for the QQ open SDK (com.tencent.tauth, not served): answers as a phone without QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** Error code: QQ is not installed. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** SSO goes through the QQ app, which is not installed. */
    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    /** Sharing needs the QQ app: onError, on the main thread. */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
                }
            }
        });
    }

    /** Returns whether the result came from a QQ screen; none is ever started here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Returns whether the intent carried a QQ result; none is ever started here. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
