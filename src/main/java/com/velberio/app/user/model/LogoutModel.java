/*
 * Sends the logout and account write-off requests through AccountApi, parses each JSON reply into
 * the private code/msg holder and reports the outcome to the caller's listener. Each method keeps
 * its own Disposable, so a new call disposes of the earlier subscription of the same kind before
 * subscribing again. A reply code of 1 counts as success, and any other code is passed back with
 * the server message.
 */
package com.velberio.app.user.model;

import com.velberio.app.net.UserNetHelper;
import com.velberio.app.user.api.AccountApi;
import com.velberio.app.user.contract.ILogoutContract;
import com.velberio.app.user.interfaces.ILogoutDataListener;
import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.gson.GsonManager;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LogoutModel implements ILogoutContract.Model, ILogoutContract.WriteOffModel {

    private static final String TAG = "LogoutModel";
    private Disposable logoutDisposable;
    private Disposable writeOffDisposable;

    @Override
    public void logout(ILogoutDataListener logoutDataListener) {

        // onStart fires before the request, but onFinished is only called on the success branch
        // below, not after an error code or from the error consumer.
        logoutDataListener.onStart();

        // The map stays empty, so logout sends no fields of its own.
        HashMap<String, String> params = new HashMap<>();
        if (null != logoutDisposable) {
            logoutDisposable.dispose();
        }
        logoutDisposable = NetUtil.getInstance().setNetHelper(UserNetHelper.getInstance())
                .create(AccountApi.class)
                .logout(params)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String responseJson) throws ApiException {

                        // A reply missing the code field leaves it at the int default of 0, which
                        // falls into the error branch.
                        LogoutResponse response = GsonManager.getGson().fromJson(responseJson, LogoutResponse.class);
                        if (response != null) {

                            if (response.code == 1) {
                                logoutDataListener.onLogoutSuccess();
                                logoutDataListener.onFinished();
                            } else {
                                logoutDataListener.onLogoutError(response.code, response.msg);
                            }

                        } else {
                            // A reply that parses to null is raised as ApiException 1004 rather
                            // than passed to the listener directly.
                            throw new ApiException(1004, "退出失败");
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException apiException) {

                        // Logout errors keep the exception's own code and display message.
                        logoutDataListener.onLogoutError(apiException.getCode(), apiException.getDisplayMsg());
                    }
                });
    }

    @Override
    public void writeOff(MVPResultListener<Integer> callback) {

        if (null != writeOffDisposable) {
            writeOffDisposable.dispose();
        }
        // Unlike logout, write-off sends no parameter map and gets no onStart or onFinished calls.
        writeOffDisposable = NetUtil.getInstance().setNetHelper(UserNetHelper.getInstance())
                .create(AccountApi.class)
                .writeOff()
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String responseJson) throws ApiException {

                        LogoutResponse response = GsonManager.getGson().fromJson(responseJson, LogoutResponse.class);
                        if (response != null) {

                            if (response.code == 1) {
                                // 已注销
                                callback.onSuccess(1);
                            } else {
                                callback.onFaile(response.code, response.msg);
                            }

                        } else {
                            throw new ApiException(1004, "注销失败，请稍后重试~");
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException apiException) {

                        // Write-off errors drop the exception's code and are reduced to -1 for
                        // network errors or -2 for anything else.
                        if (ExceptionManager.isNetError(apiException)) {
                            callback.onFaile(-1, "请检查您的网络环境~");
                        } else {
                            callback.onFaile(-2, "注销失败，请稍后重试~");
                        }
                    }
                });
    }

    /**
     * Shared by both requests; Gson fills code and msg by field name.
     */
    private class LogoutResponse {
        public int code;
        public String msg;
    }
}
