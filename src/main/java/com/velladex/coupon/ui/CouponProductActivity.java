/*
 * Shows CouponFragment on its own screen: onCreate sets the layout and puts a new fragment, marked
 * standalone, into the framelayout container.
 */
package com.velladex.coupon.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velladex.base.ui.CommonBaseActivity;
import com.velladex.base.ui.CommonBaseFragment;
import com.velladex.coupon.R;

/**
 * 淘宝内页
 */
public class CouponProductActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.coupon_activity_coupon_product);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        CouponFragment couponFragment = new CouponFragment();
        // Set before commit because the fragment reads the flag when its view is bound, padding
        // the app bar for the status bar.
        couponFragment.setStandalone(true);
        ft.replace(R.id.framelayout, couponFragment).commit();
    }
}
