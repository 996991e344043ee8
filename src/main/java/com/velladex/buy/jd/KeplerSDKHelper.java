/*
 * Opens a URL in the Kepler SDK's app web-view and reports the outcome once to an optional router
 * listener. The SDK's status callback and any exception thrown by the call both become a success
 * or failure report.
 */
package com.velladex.buy.jd;

import android.content.Context;
import android.util.Log;

import com.velberio.arouter.listener.IUrlRouterListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerSDKHelper {

    private static final String TAG = "KeplerSDKHelper";

    public static void showUrl(Context context, String url, IUrlRouterListener listener) {
        Log.d(TAG, "KeplerSDK showUrl: 打开京东链接");
        KeplerAttachParameter attach = new KeplerAttachParameter();
        try {
            KeplerApiManager.getWebViewService().openAppWebViewPage(context, url, attach, new OpenAppAction() {
                @Override
                public void onStatus(int i, String s) {
                    // Status 0 reports success with code 0 and an empty message. Status -1100, 2,
                    // 3 or 4 reports failure with that code, and the URL is passed as the message.
                    // Any other status does not call the listener at all.
                    switch (i) {
                        case -1100:
                        case 2:
                        case 3:
                        case 4:
                            if (listener != null) {
                                listener.onRouterFinished(false, url, i, url);
                            }
                            break;
                        case 0:
                            if (listener != null) {
                                listener.onRouterFinished(true, url, 0, "");
                            }
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // A throw is printed and reported to the listener as a failure.
            e.printStackTrace();
            if (listener != null) {
                // The code -1100 matches one of the callback's failure codes, so a throw reaches
                // the listener just like that SDK status.
                listener.onRouterFinished(false, url, -1100, url);
            }
        }
    }
}
