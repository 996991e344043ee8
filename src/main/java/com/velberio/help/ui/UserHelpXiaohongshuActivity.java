/*
 * Help page that points users to a social app. The button reads a link from ConfigManager and
 * opens it only when RouteUtils reports that something can open it; otherwise it shows a toast
 * saying the client is not installed.
 */
package com.velberio.help.ui;

import android.os.Bundle;

import com.velberio.help.R;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.ui.CommonBaseActivity;
import com.velladex.base.util.RouteUtils;
import com.velladex.base.widget.BJGToast;

public class UserHelpXiaohongshuActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help_activity_user_xiaohongshu);

        findViewById(R.id.help_back).setOnClickListener( (v) -> {
            finish();
        });

        findViewById(R.id.bt_open_xiaohongshu).setOnClickListener( (view) -> {

            // The link is read on every tap, so the current configured value is used.
            String xhsUrl = ConfigManager.shared().configString(ConfigManager.Config.XiaohongshuLink);
            if( RouteUtils.canOpenUrl(view.getContext(),xhsUrl) ){
                RouteUtils.openUrl(UserHelpXiaohongshuActivity.this,xhsUrl);
            }else {
                BJGToast.make(UserHelpXiaohongshuActivity.this,"小红书客户端未安装").show();
            }

        });


    }
}
