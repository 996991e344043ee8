/*
 * Sends app-wide broadcasts for two events, a finished share and an available app update. The
 * payload goes into Intent extras keyed by the constants here, and listeners must register for the
 * same action strings.
 */
package com.velladex.base.receiver;

import android.content.Context;
import android.content.Intent;

public class BJGReceiver {

    /**
     * 分享操作的回应
     */
    public static final String SHARE_ACTION_RESPONSE = "_share_action_response";
    /**
     * Extra key for the boolean share outcome carried by SHARE_ACTION_RESPONSE.
     */
    public static final String SHARE_RESULT = "_share_response_result";

    public static final String APP_NEED_UPDATE = "_app_need_update";
    public static final String APP_UPDATE_VERSION_NAME = "_app_update_version_name";
    public static final String APP_UPDATE_VERSION_LOG = "_app_update_version_log";

    /**
     * Broadcasts SHARE_ACTION_RESPONSE with state under SHARE_RESULT. The context must be
     * non-null.
     */
    public static void onShareDidDone(Context context, boolean state) {
        Intent intent = new Intent(SHARE_ACTION_RESPONSE);
        intent.putExtra(SHARE_RESULT, state);
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts APP_NEED_UPDATE with the version name and log as string extras. Null strings are
     * still put as extras.
     */
    public static void onAppNeedUpdate(Context context, String name, String log) {
        Intent intent = new Intent(APP_NEED_UPDATE);
        intent.putExtra(APP_UPDATE_VERSION_NAME, name);
        intent.putExtra(APP_UPDATE_VERSION_LOG, log);
        context.sendBroadcast(intent);
    }
}
