/*
 * Lifecycle callbacks of a login request: start, error, success and finish.
 */
package com.velberio.app.user.interfaces;

public interface ILoginDataListener {

    void onStarted();
    void onLoginError(int code,String msg);
    void onLoginSuccess();
    void onFinished();
}
