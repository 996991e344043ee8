/*
 * Derives login state from the persisted cookies, clears local login data, and handles WeChat
 * binding. getUserId reads the stored user only when isLogin passes. checkBindQR and requestWXQR
 * call the Api endpoints through NetUtil with UserNetHelper, parse the raw JSON string into a
 * BaseJsonResopnse of QRCode, and answer through the caller's callback. A missing, unsuccessful or
 * data-less response is raised as ApiException 1004 with an empty message. Only checkBindQR keeps
 * its Disposable, so only it cancels an earlier pending call.
 */
package com.velberio.app.arouter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.velberio.app.net.BaseJsonResopnse;
import com.velberio.app.net.UserNetHelper;
import com.velberio.app.user.db.UserManager;
import com.velberio.app.user.model.PushModel;
import com.velberio.app.user.ui.BindWeChatActivity;
import com.velberio.arouter.service.IUserService;
import com.velladex.base.net.CookieJarManager;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.response.NetErrorCallback;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.gson.GsonManager;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Cookie;

import retrofit2.http.GET;

public class UserService implements IUserService {

    /**
     * 二维码
     */
    private class QRCode {
        /**
         * Gson fills these from the response's data object; requestWXQR reads imgSrc, and
         * checkBindQR reads hsWx.
         */
        public String imgSrc;
        public Boolean hsWx;
    }

    /**
     * Both endpoints return the raw body as a String, which the subscribers below parse by hand.
     */
    private interface Api {
        /**
         * 获取微信二维码
         */
        @GET("UserHelper/WxQrcode")
        Observable<String> requestWXQrCode();

        /**
         * 获取是否已绑定微信
         */
        @GET("UserUnion/HasWx")
        Observable<String> getHasWx();

    }

    @Override
    public void init() {
    }

    @Override
    public boolean isLogin() {
        // The cookies are read straight from shared-preference storage on every call, with no
        // cached state.
        List<Cookie> cookies = new SharedPrefsCookiePersistor(AppManager.shared().sharedContext()).loadAll();
        if (cookies == null || cookies.isEmpty()) {
            return false;
        }
        boolean hasUid = false;
        boolean hasToken = false;
        for (Cookie cookie : cookies) {

            if (!TextUtils.isEmpty(cookie.name())) {
                // The pattern matches a three-letter G, W, D sequence in either case anywhere in
                // the name, so "GWD_USER_TOKEN" and "x_gwd_id" both count.
                Pattern pattern = Pattern.compile("[G|g][W|w][D|d]");
                Matcher matcher = pattern.matcher(cookie.name());
                if (matcher.find()) {
                    // 需要存在有值的登录token
                    if (!TextUtils.isEmpty(cookie.value())
                            && "GWD_USER_TOKEN".equals(cookie.name())) {
                        hasToken = true;
                    }
                    // Any matching cookie sets hasUid, even with an empty value. hasToken needs
                    // the exact name GWD_USER_TOKEN with a non-empty value. For example,
                    // GWD_USER_TOKEN with value "abc" sets both flags and yields true, while a
                    // lone "gwd_uid" cookie yields false.
                    hasUid = true;
                }
            }
        }
        return hasUid && hasToken;
    }

    @Override
    public void logoutLocal() {
        // Clearing the cookie jar makes later isLogin calls return false; the stored user record
        // is then deleted as well.
        CookieJarManager.shared().clear();
        UserManager.getInstance().delete();
    }

    @Override
    public String getUserId() {
        // 没有登陆则为空
        if (!isLogin()) {
            // Callers get an empty string, not null, when logged out.
            return "";
        }
        // 返回UID
        return UserManager.getInstance().findAll().getUid();
    }

    @Override
    public void uploadDeviceState(int type) {
        PushModel.getInstance().uploadPushState(type);
    }

    /**
     * 微信绑定检测
     */
    private Disposable checkBindQRDisposable;

    @Override
    public void intoBindQRActivity(Activity activity) {
        Intent intent = new Intent(activity, BindWeChatActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void checkBindQR(final OnBindQRCallback callback) {

        // Disposing the previous subscription keeps a superseded check from calling its callback,
        // so only the latest caller hears back.
        if (checkBindQRDisposable != null) {
            checkBindQRDisposable.dispose();
        }
        checkBindQRDisposable = NetUtil.getInstance().setNetHelper(UserNetHelper.getInstance()).create(Api.class)
                .getHasWx()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {

                        BaseJsonResopnse<QRCode> response = GsonManager.getGson().fromJson(json, new TypeToken<BaseJsonResopnse<QRCode>>() {
                        }.getType());
                        // Any null or unsuccessful response, or missing data, becomes the same
                        // ApiException 1004 with an empty message.
                        if (response == null) {
                            throw new ApiException(1004, "");
                        }
                        if (!response.isSuccess()) {
                            throw new ApiException(1004, "");
                        }
                        if (response.data == null) {
                            throw new ApiException(1004, "");
                        }

                        QRCode data = response.data;
                        if (data == null) {
                            throw new ApiException(1004, "");
                        }
                        if (callback != null) {
                            // On success the error argument is null, and a null hsWx is reported
                            // as not bound (false).
                            callback.onBindQRGetDone(data.hsWx == null ? false : data.hsWx, null);
                        }
                    }
                }, new NetErrorCallback() {
                    @Override
                    public void accept(Exception e) {
                        if (callback != null) {
                            // On failure the result is false and the exception is passed along, so
                            // callers must check the exception to tell an error from "not bound".
                            callback.onBindQRGetDone(false, e);
                        }
                    }
                });
    }

    @Override
    public void requestWXQR(final OnWxQrCodeCallback callback) {
        // The subscription is not kept, so overlapping calls are not cancelled and each delivers
        // its own callback.
        NetUtil.getInstance().setNetHelper(UserNetHelper.getInstance()).create(Api.class)
                .requestWXQrCode()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {

                        BaseJsonResopnse<QRCode> response = GsonManager.getGson().fromJson(json, new TypeToken<BaseJsonResopnse<QRCode>>() {
                        }.getType());
                        if (response == null) {
                            throw new ApiException(1004, "");
                        }
                        if (!response.isSuccess()) {
                            throw new ApiException(1004, "");
                        }

                        // Only response success and data presence are checked here; a null imgSrc
                        // is passed to the callback as is.
                        QRCode data = response.data;
                        if (data == null) {
                            throw new ApiException(1004, "");
                        }
                        String wxQrCode = data.imgSrc;
                        if (callback != null) {
                            callback.onWxQrCodeGetDone(wxQrCode, null);
                        }
                    }
                }, new NetErrorCallback() {

                    @Override
                    public void accept(Exception e) {

                        if (callback != null) {
                            // On failure the QR code is null and the exception is passed along.
                            callback.onWxQrCodeGetDone(null, e);
                        }
                    }
                });
    }

}
