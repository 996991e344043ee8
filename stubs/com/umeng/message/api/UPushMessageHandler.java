// Stand-in for Umeng Push (com.umeng.message; the served push 6.0.1 predates this API): local device token, no server.
package com.umeng.message.api;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UPushMessageHandler {

    void handleMessage(Context context, UMessage message);
}
