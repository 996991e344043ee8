package com.velberio.arouter.service;

import android.app.Activity;

import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * 用户服务
 * <p>
 *
 */
public interface IUserService extends IService {

    /**
     * Check this before any account action. Both callbacks below signal failure with a non-null
     * exception, so test e before reading qrUrl or bindState.
     */
    boolean isLogin();

    /**
     * Id of the logged-in account. IPushService.setAlias and removeAlias take a user id of the
     * same form.
     */
    String getUserId();

    /**
     * 退出登录
     */
    void logoutLocal();


    /**
     * 请求获取微信二维码
     * @param callback {@link OnWxQrCodeCallback}
     */
    void requestWXQR(final OnWxQrCodeCallback callback);

    /**
     * 请求绑定二维码状态
     * @param callback {@link OnBindQRCallback}
     */
    void checkBindQR(final OnBindQRCallback callback);

    /**
     * 跳转到绑定二维码页面
     * @param context
     */
    void intoBindQRActivity(Activity context);

    /**
     * 请求微信二维码回调
     *
     *
     */
    interface OnWxQrCodeCallback {
        /**
         * 请求完成回调
         * @param qrUrl 二维码URL
         * @param e 存在Exception说明失败
         */
        void onWxQrCodeGetDone(final String qrUrl, final Exception e);
    }

    /**
     * 请求绑定二维码回调
     *
     *
     */
    interface OnBindQRCallback {
        /**
         * 请求完成回调
         * @param bindState 是否已绑定
         * @param e 存在Exception说明失败
         */
        void onBindQRGetDone(final boolean bindState, final Exception e);
    }

    /**
     * 上传设备相关信息到服务器
     *
     * @param operation
     */
    void uploadDeviceState(int operation);
}
