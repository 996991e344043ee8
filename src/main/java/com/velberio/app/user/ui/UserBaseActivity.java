/*
 * Base for user screens whose onCreate sets the layout from getLayoutRes, then calls initView and
 * setListener, both empty by default.
 */
package com.velberio.app.user.ui;

import android.os.Bundle;

import com.velladex.base.mvp.CommonBaseMVPActivity;

public abstract class UserBaseActivity extends CommonBaseMVPActivity {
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
