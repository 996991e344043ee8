/*
 * Callback contract for closing the login screen and reporting successful login.
 */
package com.velberio.app.user;

/**
 * @Description: 关闭接口
 */
public interface ILoginActCallBack {
    void close();

    /**
     * 登录成功
     */
    void onLogined();
}
