/*
 * Displays a coupon in one of two modes that share four text views. Amount mode fills the sign,
 * the formatted amount and a fixed tip, while detail mode fills only the detail text. Each setter
 * clears the other mode's views, so whichever was called last decides what shows.
 */
package com.velladex.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.util.GWDHelper;
import com.velladex.core.R;

public class CoreCouponView extends ConstraintLayout {

    /**
     * Package-private, and filled from the inflated layout in the constructor.
     */
    TextView mTVSym;
    TextView mTVCouponPrice;
    TextView mTVCouponTip;
    TextView mTVDetail;

    public CoreCouponView(@NonNull Context context) {
        this(context, null);
    }

    public CoreCouponView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoreCouponView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.core_coupon_layout , this);
        mTVCouponPrice = findViewById(R.id.core_bottom_match_tv_coupon_price);
        mTVCouponTip = findViewById(R.id.core_bottom_match_tv_coupon_tip);
        mTVDetail = findViewById(R.id.core_bottom_match_tv_coupon_detail);
        mTVSym = findViewById(R.id.core_bottom_match_tv_coupon_sym);
    }

    /**
     * Amount mode writes the currency sign, the amount formatted by GWDHelper with pattern "0.##"
     * and the fixed tip, then clears the detail text so text from setCouponDetail does not linger.
     */
    public void setCouponPrice(Double couponPrice) {
        mTVSym.setText("¥");
        mTVCouponPrice.setText(GWDHelper.formatPriceNum(couponPrice, "0.##") );
        mTVCouponTip.setText("元优惠券");
        mTVDetail.setText(null);
    }

    /**
     * This is detail mode. It clears the symbol, amount and tip so only this text shows.
     */
    public void setCouponDetail(String text) {
        mTVSym.setText(null);
        mTVCouponPrice.setText(null);
        mTVCouponTip.setText(null);
        mTVDetail.setText(text);
    }
}
