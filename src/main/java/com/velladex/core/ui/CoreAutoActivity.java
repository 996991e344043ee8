/*
 * Routes the string in the PRODUCT_LINK extra through RouteUtils.jumpByUrl and then finishes.
 * Without extras or without that key, it finishes without routing.
 */
package com.velladex.core.ui;

import android.os.Bundle;

import com.velladex.base.ui.NoClipBaseActivity;
import com.velladex.base.util.RouteUtils;

public class CoreAutoActivity extends NoClipBaseActivity {
    public static final String PRODUCT_LINK = "_product_link";
    public static CoreAutoActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() == null) {
            finish();
            return;
        }

        if (!getIntent().getExtras().containsKey(PRODUCT_LINK)) {
            finish();
            return;
        }

        RouteUtils.jumpByUrl(this, getIntent().getExtras().getString(PRODUCT_LINK));
        finish();
    }
}
