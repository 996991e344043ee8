/*
 * Reports login-screen presence from the static LoginActivity.instance reference and clears it in
 * finished(); the other two methods do nothing.
 */
package com.velberio.app.arouter;

import com.velberio.app.user.ui.LoginActivity;
import com.velberio.arouter.service.IProxyToActivityService;

public class LoginToActivityServiceIMPL implements IProxyToActivityService {

    @Override
    public boolean isSuccess() {
        return LoginActivity.instance != null;
    }

    @Override
    public void finished() {
        if (LoginActivity.instance == null) {
            return;
        }
        LoginActivity.instance = null;
    }

    @Override
    public void refreshConfigCookie() {

    }

    @Override
    public void init() {

    }
}
