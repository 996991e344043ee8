/*
 * Base activity whose onCreate runs the parent setup, sets the layout that the subclass returns
 * from getLayoutRes, then calls initView and setListener in that order. initView does nothing
 * unless it is overridden.
 */
package com.telriro.search.base;

import android.os.Bundle;

import com.velladex.base.mvp.CommonBaseMVPActivity;

public abstract class SearchBaseActivity extends CommonBaseMVPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        // initView runs before setListener, so any views it prepares already exist when listeners
        // are attached.
        initView();
        setListener();
    }

    protected abstract void setListener();

    @Override
    protected abstract int getLayoutRes();

    @Override
    protected void initView() {

    }
}
