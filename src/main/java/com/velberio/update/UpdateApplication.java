/*
 * Application subclass whose two init hooks, one with and one without a context, both do nothing.
 */
package com.velberio.update;

import android.content.Context;

import com.velladex.base.CommonBaseApplication;

public class UpdateApplication extends CommonBaseApplication {


    @Override
    public void init() {

    }

    @Override
    public void init(Context context) {

    }
}
