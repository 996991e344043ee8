/*
 * Help page that demonstrates product comparison. Its button reads a demo product address from
 * ConfigManager and routes to the product detail screen. The route marks the product as opened
 * from the default source and as a search-history entry to be recorded. The back control finishes
 * the activity.
 */
package com.velberio.help.ui;

import android.os.Bundle;
import android.view.View;

import com.velberio.help.R;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.ui.CommonBaseActivity;
import com.wyjson.router.GoRouter;

public class UserHelpCompareActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help_activity_user_compare);

        findViewById(R.id.help_compare_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.bt_compaer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The address is read on every click, so the current config value is used each
                // time the button is pressed.
                String url = ConfigManager.shared().configString(ConfigManager.Config.QueryDemo);

                GoRouter.getInstance()
                        .build("/bjg_detail/product/all")
                        .withString("_product_url",url)
                        .withBoolean("_product_from_default",true)
                        .withBoolean("_need_add_search_history",true)
                        .withBoolean("_is_search_history", true)
                        .go();
            }
        });
    }
}
