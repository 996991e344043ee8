/*
 * Router service for push setup. It binds or removes an alias per user id, sets up the device and
 * push SDK with an app key, and reports on app start. It also parses offline extras and online
 * messages, each returning a boolean, and returns the registration id.
 */
package com.velberio.arouter.service;

import android.app.Activity;
import android.content.Context;

import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * Push代理API;
 *
 *
 */
public interface IPushService extends IService {

    void setAlias(String userId);

    void removeAlias(String userId);

    void initDevice(Context context);

    void initUMengPush(Context context, String appKey);

    boolean parseUnLineMessage(Context context, String extra);

    boolean parseOnLineMessage(Context context, Object msg);

    void onAppStart(Activity activity);

    //去友盟获取RegistID
    String getRegisteId();
}
