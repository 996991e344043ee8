// Stand-in for the old Weibo share API (com.sina.weibo.sdk.api.share; the served Weibo core 11.11.1 keeps only the new API).
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class WeiboShareSDK {

    /** Intent extra carrying the error code of a share response. */
    public static final String EXTRA_RESP_ERRCODE = "_weibo_resp_errcode";

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(final Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                // registration goes to the Weibo app, so it succeeds only where that app is installed
                try {
                    context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || handler == null || !intent.hasExtra(EXTRA_RESP_ERRCODE)) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra(EXTRA_RESP_ERRCODE, -1);
                handler.onResponse(response);
                return true;
            }
        };
    }
}
