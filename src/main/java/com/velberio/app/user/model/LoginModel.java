/*
 * Runs a two-step login. requestAuth fetches appid, scope and a state value from the account API
 * and hands them to an ILoginAuthListener. requestLogin then sends the auth code with a state; on
 * success it saves the returned user through UserManager before notifying the ILoginDataListener.
 * Each step keeps its own Disposable and cancels the previous request of the same kind before
 * sending a new one, so only the latest request of each kind reports back. Private nested classes
 * mirror the JSON replies for Gson.
 */
package com.velberio.app.user.model;

import com.velberio.app.net.UserNetHelper;
import com.velberio.app.user.api.AccountApi;
import com.velberio.app.user.bean.User;
import com.velberio.app.user.contract.ILoginContract;
import com.velberio.app.user.db.UserManager;
import com.velberio.app.user.interfaces.ILoginAuthListener;
import com.velberio.app.user.interfaces.ILoginDataListener;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.gson.GsonManager;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LoginModel implements ILoginContract.Model {

    private static final String TAG = "LoginModel";
    /**
     * Last state value received by requestAuth.
     */
    private String state;
    private Disposable getAuthDisposable;
    private Disposable loginDisposable;

    @Override
    public void requestAuth(final ILoginAuthListener loginAuthListener) {
        if (getAuthDisposable != null) {
            getAuthDisposable.dispose();
        }
        // The auth request always uses type "2", the same value requestLogin sends as utype.
        getAuthDisposable = NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(AccountApi.class)
                .getAuth("2")
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {

                        AuthNetResponse authNetResponse = GsonManager.getGson().fromJson(json, AuthNetResponse.class);
                        // A missing body raises 1001, and missing data or state raises 1004. In
                        // the error handler below, 1001 to 1003 become -1 and 1004 becomes -2.
                        if (authNetResponse == null) {
                            throw new ApiException(1001, "无法获取到authState");
                        }

                        if (authNetResponse.data == null) {
                            throw new ApiException(1004, "无法获取到authState");
                        }

                        if (authNetResponse.data.state == null) {
                            throw new ApiException(1004, "无法获取到authState");
                        }

                        state = authNetResponse.data.state;

                        loginAuthListener.onGetAuth(authNetResponse.data.appid, authNetResponse.data.scope, authNetResponse.data.state);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        switch (e.getCode()) {
                            case 1001:
                            case 1002:
                            case 1003:
                                loginAuthListener.onAuthError(-1, e.getDisplayMsg());
                                break;
                            case 1004:
                                loginAuthListener.onAuthError(-2, e.getDisplayMsg());
                                break;
                            // Other codes produce no callback, so the listener hears nothing for
                            // them.
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void requestLogin(String authCode, String state, final ILoginDataListener loginDataListener) {
        // onStarted fires synchronously before any request, even when a previous login is being
        // cancelled.
        loginDataListener.onStarted();
        if (loginDisposable != null) {
            loginDisposable.dispose();
        }

        HashMap<String, String> mapParams = new HashMap<>(5);
        mapParams.put("utype", "2");
        mapParams.put("tag", "login");
        mapParams.put("state", state);
        mapParams.put("code", authCode);
        loginDisposable = NetUtil.getInstance()
                .setNetHelper(UserNetHelper.getInstance())
                .create(AccountApi.class)
                .login(mapParams)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {


                        LoginCodeResponse loginCodeResponse = GsonManager.getGson().fromJson(json, LoginCodeResponse.class);


                        if (loginCodeResponse == null) {
                            throw new ApiException(1004, "登录失败");

                        }

                        // Success needs code 1 and a data object: the user is stored, then
                        // onLoginSuccess and onFinished follow in that order. Any other reply goes
                        // to onLoginError with the server's code and message, and onFinished is
                        // not sent on that path.
                        if (loginCodeResponse.code == 1 && loginCodeResponse.data != null) {
                            UserManager.getInstance().insertOrReplace(loginCodeResponse.data.user.toUser());
                            loginDataListener.onLoginSuccess();
                            loginDataListener.onFinished();
                            return;
                        }

                        loginDataListener.onLoginError(loginCodeResponse.code, loginCodeResponse.msg);


                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        loginDataListener.onLoginError(e.getCode(), e.getDisplayMsg());
                    }
                });


    }


    /**
     * Gson target for the auth reply. code is a primitive int, so a missing code reads as 0.
     */
    private class AuthNetResponse {

        public AuthDataResponse data;
        public String msg;
        public int code;
    }



    private class AuthDataResponse {

        public String appid;
        public String scope;
        public String state;
    }



    /**
     * Gson target for the login reply. A missing code reads as 0, which fails the success check.
     */
    private class LoginCodeResponse {

        public DataResponse data;
        public String msg;
        public int code;
    }



    private class DataResponse {

        public UserResopnse user;
    }


    private class UserResopnse {

        public String uid;
        public String nickname;
        public String sex_type;
        public String comment;
        public String last_login_time;
        public String avatar;

        /**
         * Builds a User keyed by uid. sex_type is parsed as an integer, so "1" gives 1 and a
         * non-numeric value sets null, while a missing value leaves the User's default.
         */
        public User toUser() {
            User user = new User(uid);
            user.setNickname(nickname);
            if (sex_type != null) {
                try {
                    user.setSex(Integer.valueOf(sex_type));
                } catch (NumberFormatException e) {
                    user.setSex(null);
                }
            }
            user.setComment(comment);
            user.setLastLoginTime(last_login_time);
            user.setAvatar(avatar);
            return user;
        }
    }


}
