package com.telriro.detail.base;

import butterknife.ButterKnife;

import com.velladex.base.ui.CommonBaseActivity;

/**
 * Base of the detail screens that set their layout by id. CommonBaseActivity calls initView() from
 * onCreate; subclasses call super.initView() first, which sets the layout, binds the views and runs
 * initData(), so their own view setup sees the bound views and the values read from the intent.
 */
public abstract class BaseActivity extends CommonBaseActivity {

    protected abstract int getLayoutId();

    @Override
    protected void initView() {
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    protected void initData() {
    }
}
