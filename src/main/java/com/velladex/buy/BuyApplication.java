/*
 * Sets up the buy module's libraries after the base class has set up its own. It starts the Kepler
 * SDK, then looks up each IApplicationService registered with GoRouter under the paths in
 * MODULE_LIST and forwards the same initialization to it. Both steps run only when isReadSecret is
 * true and the context is an Application. The no-argument and Context overloads of init do
 * nothing.
 */
package com.velladex.buy;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.velberio.arouter.service.IApplicationService;
import com.velladex.base.CommonBaseApplication;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.wyjson.router.GoRouter;

public class BuyApplication extends CommonBaseApplication implements IApplicationService {

    /**
     * Router paths of the SDK services that initTbSDK initializes, looked up in array order.
     */
    private static final String[] MODULE_LIST = new String[]{
            //淘宝联盟sdk4.0
            "/velberio_tbsdk4/application/service",
            //淘宝联盟sdk5.0
            "/velberio_tbsdk5/application/service",
    };


    @Override
    public void initLibraries(boolean isReadSecret, Context context) {
        super.initLibraries(isReadSecret, context);
        // Third-party SDKs start only once the privacy notice is accepted and only when given an
        // Application context.
        if (isReadSecret && context instanceof Application) {
            initJD((Application) context);
            initTbSDK(isReadSecret, context);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void init(Context context) {

    }


    private void initTbSDK(boolean isReadSecret, Context context) {
        // A path with no registered service yields null and is skipped, so one missing module does
        // not stop the others.
        for (String item : MODULE_LIST) {
            //从路由服务中获取各个sdk的初始化实现
            IApplicationService sdkService = GoRouter.getInstance().getService(IApplicationService.class, item);
            if (sdkService != null) {
                sdkService.initLibraries(isReadSecret, context);
            }
        }
    }

    /**
     * 京东SDK
     *
     * @param application
     */
    private void initJD(Application application) {
        Log.d(TAG, "KeplerSDK initJD: 初始化JD");
        // The SDK starts asynchronously and this method returns at once. The listener only logs
        // the outcome, so nothing else learns whether initialization succeeded.
        KeplerApiManager.asyncInitSdk(application,
                "YOUR_KEPLER_APP_KEY",
                "YOUR_KEPLER_APP_SECRET",
                new AsyncInitListener() {

                    public void onSuccess() {
                        Log.d(TAG, "KeplerSDK initJD: 初始化JD成功");
                    }

                    // sdk初始化失败调用
                    public void onFailure() {
                        Log.d(TAG, "KeplerSDK initJD: 初始化JD失败");
                    }
                });
    }
}
