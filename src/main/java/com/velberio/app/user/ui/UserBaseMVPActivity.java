/*
 * Base MVP activity for user screens: onCreate applies getLayoutRes, then runs initView and
 * setListener, which subclasses may override.
 */
package com.velberio.app.user.ui;

import android.os.Bundle;

import com.velladex.base.mvp.CommonBaseMVPActivity;

public abstract class UserBaseMVPActivity extends CommonBaseMVPActivity {
    @Override
    protected abstract int getLayoutRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView();
        setListener();
    }

    @Override
    protected void initView() {
    }

    protected void setListener() {
    }
}
