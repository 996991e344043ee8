/*
 * Permission overlay screen that finishes when its root view is tapped and registers itself in a
 * static instance for other code to reach. onDestroy clears the reference only while it still
 * points at this activity, so a newer instance is kept.
 */
package com.velladex.base.ui;

import android.os.Bundle;
import android.view.View;

import com.velladex.base.R;

public class FlowPermissionActivity extends NoClipBaseActivity {

    public static FlowPermissionActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set, so the reference exists as early as possible in
        // onCreate.
        FlowPermissionActivity.instance = this;
        setContentView(R.layout.base_activity_flow_permission);
        findViewById(R.id.main_flow_permission_root).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (FlowPermissionActivity.instance == this) {
            FlowPermissionActivity.instance = null;
        }
        super.onDestroy();
    }

}
