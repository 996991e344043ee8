/*
 * Shows the base flow permission layout and finishes when its root view is tapped. Unlike the
 * other permission screens, it keeps no static reference to itself.
 */
package com.velladex.base.ui;

import android.os.Bundle;
import android.view.View;

import com.velladex.base.R;

public class BaseFlowPermissionActivity extends LivingBodyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_flow_permission);
        findViewById(R.id.base_flow_permission_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
