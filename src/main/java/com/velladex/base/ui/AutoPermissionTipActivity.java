/*
 * Tip screen that closes on any tap of its root view and publishes itself through a static
 * instance so other code can close it with complete(). onDestroy clears that reference only while
 * it still points at this activity, so a newer instance already registered is kept.
 */
package com.velladex.base.ui;

import android.os.Bundle;

import com.velladex.base.R;

public class AutoPermissionTipActivity extends NoClipBaseActivity {

    public static AutoPermissionTipActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_permission_tip);
        AutoPermissionTipActivity.instance = this;

        findViewById(R.id.root).setOnClickListener((v) -> {
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        if (AutoPermissionTipActivity.instance == this) {
            AutoPermissionTipActivity.instance = null;
        }
        super.onDestroy();
    }


    /**
     * Finishes the registered instance, if there is one, and clears the reference; with no
     * instance it does nothing.
     */
    public static void complete() {
        if (AutoPermissionTipActivity.instance != null) {
            AutoPermissionTipActivity.instance.finish();
            AutoPermissionTipActivity.instance = null;
        }
    }
}
