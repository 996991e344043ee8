/*
 * ARouter provider contract for the core service, covering starting, initialization, permission
 * checks over an int array of types, passing intents on and reporting availability.
 */
package com.velladex.base.arouter;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 核心服务
 */
public interface ICoreService extends IProvider {
    void start(Context context);

    void checkPermissions(Context context, int[] types);

    void initCore(Context context);

    void handleIntent(Intent intent);

    boolean isAvailable();
}
