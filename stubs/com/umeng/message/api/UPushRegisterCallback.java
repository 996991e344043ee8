// Stand-in for Umeng Push (com.umeng.message; the served push 6.0.1 predates this API): local device token, no server.
package com.umeng.message.api;

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
