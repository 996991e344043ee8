/*
 * Receives the auth parameters for a login, or an error code with message.
 */
package com.velberio.app.user.interfaces;

public interface ILoginAuthListener {

    void onGetAuth(String appId,String scope,String state);
    void onAuthError(int code,String msg);

}
