// Stand-in for the old Weibo share API (com.sina.weibo.sdk.api.share; the served Weibo core 11.11.1 keeps only the new API).
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {

    boolean registerApp();

    /** Hands a share response carried by the intent to the handler; false when the intent carries none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
