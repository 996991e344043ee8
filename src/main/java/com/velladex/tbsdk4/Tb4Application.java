/*
 * Application class that runs the base library setup and then starts the Alibaba trade SDK
 * asynchronously. The SDK is started only for an Application context and only when isReadSecret is
 * true. Its no-argument and Context init hooks do nothing.
 */
package com.velladex.tbsdk4;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.velberio.arouter.service.IApplicationService;
import com.velladex.base.CommonBaseApplication;

public class Tb4Application extends CommonBaseApplication implements IApplicationService {

    @Override
    public void initLibraries(boolean isReadSecret, Context context) {
        Log.d(TAG, "initLibraries: 初始化SDK" + isReadSecret);
        // The base setup runs first, whether or not the trade SDK is started afterwards.
        super.initLibraries(isReadSecret, context);
        // The trade SDK is started only for an Application context once the privacy notice is
        // accepted.
        if (context instanceof Application && isReadSecret) {
            Log.d(TAG, "initLibraries: 初始化淘宝SDK");
            // asyncInit returns before the SDK is ready. Both callbacks only log, so a failed init
            // changes no state in this class.
            AlibcTradeSDK.asyncInit((Application) context, new AlibcTradeInitCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "initLibraries onSuccess: 阿里SDK初始化成功");
                }

                @Override
                public void onFailure(int errCode, String message) {
                    Log.e(TAG, "initLibraries onFailure: 阿里SDK初始化失败" + errCode + "_" + message);
                }
            });
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void init(Context context) {

    }
}
