/*
 * Lifecycle callbacks of a logout request: start, error, success and finish.
 */
package com.velberio.app.user.interfaces;

public interface ILogoutDataListener {

    void onStart();
    void onLogoutError(int code,String msg);
    void onLogoutSuccess();
    void onFinished();
}
