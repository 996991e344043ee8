/*
 * Shows one screen with a button that opens CouponProductActivity. setContentView must run before
 * ButterKnife.bind so the binding can find the button, and the generated binding routes its clicks
 * to intoCoupon.
 */
package com.velladex.coupon.test;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velladex.base.ui.CommonBaseActivity;
import com.velladex.coupon.R;
import com.velladex.coupon.ui.CouponProductActivity;

public class CouponTestMainActivity extends CommonBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_activity_coupon_test_main);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.coupon_btn_into)
    public void intoCoupon() {
        startActivity(new Intent(this, CouponProductActivity.class));
    }
}
