/*
 * Base for coupon activities whose onCreate sets the subclass layout, binds views with
 * ButterKnife, then runs initViews and initData in that order.
 */
package com.velladex.coupon.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.velladex.base.ui.CommonBaseActivity;

public abstract class CouponBaseActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected abstract void initData();
}
