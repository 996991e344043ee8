// Stand-in for the Weibo SDK factory: an API for a device without the Weibo client (the served core needs a native library).
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

public class WBAPIFactory {

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            private AuthInfo authInfo;

            @Override
            public void registerApp(Context c, AuthInfo info) {
                authInfo = info;
            }

            /** No Weibo client can be reached from here. */
            @Override
            public boolean isWBAppInstalled() {
                return false;
            }

            /** Without a client (or a registered app) the post goes nowhere and the activity gets no result. */
            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
                Log.w("WBAPI", "Weibo not installed, share dropped" + (authInfo == null ? " (app not registered)" : ""));
            }
        };
    }
}
