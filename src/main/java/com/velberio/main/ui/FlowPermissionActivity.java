/*
 * Shows a layout and closes itself when its root view is tapped. setContentView must run before
 * ButterKnife.bind, because binding looks up that root view to attach the click handler that calls
 * clear.
 */
package com.velberio.main.ui;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velberio.main.R;
import com.velladex.base.ui.CommonBaseActivity;

@Route(path = "/velberio/main/flow/permission/act")
public class FlowPermissionActivity extends CommonBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_flow_permission);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.main_flow_permission_root)
    public void clear(){
        finish();
    }
}
