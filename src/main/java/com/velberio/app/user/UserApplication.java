/*
 * Application subclass for the user module; both init overrides are empty, so initialization does
 * nothing here.
 */
package com.velberio.app.user;

import android.content.Context;

import com.velladex.base.CommonBaseApplication;

public class UserApplication extends CommonBaseApplication {
    @Override
    public void init(Context context) {
    }

    @Override
    public void init(){

    }
}
