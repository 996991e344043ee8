/*
 * Reports the user's push-notification state to the server, but only when a routed IUserService
 * exists and says the user is logged in. The request runs on the schedulers from
 * SchedulerProvider, and both the reply and any error are discarded, so callers get no result.
 */
package com.velberio.app.user.model;

import com.velberio.app.net.UserNetHelper;
import com.velberio.app.user.api.AccountApi;
import com.velberio.arouter.service.IUserService;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.wyjson.router.GoRouter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class PushModel {

    private Disposable disposable;

    /**
     * Each call returns a new instance, so the disposable field can only cancel an earlier upload
     * made through that same instance.
     */
    public static PushModel getInstance() {
        return new PushModel();
    }

    public void uploadPushState(int state) {
        IUserService userService = GoRouter.getInstance().getService(IUserService.class);
        if (userService != null) {
            // When the user is not logged in, nothing is sent and no earlier request is disposed.
            if (userService.isLogin()) {
                HashMap<String, String> params = new HashMap<>();
                // The state goes out as a decimal string under "state", so 1 becomes "1".
                params.put("state",String.valueOf(state));
                if (disposable != null) {
                    disposable.dispose();
                }
                disposable = NetUtil.getInstance().setNetHelper(UserNetHelper.getInstance())
                        .create(AccountApi.class)
                        .uploadPushState(params)
                        .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                        .subscribe(new ConsumerJson() {
                            @Override
                            public void acceptJson(String responseJson) throws ApiException {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A failed upload is ignored, like the response body.
                            }
                        });
            }
        }
    }
}
