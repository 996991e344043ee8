/*
 * Step-by-step help page. Its button opens a fixed sample product in the detail screen through
 * GoRouter, and the back icon finishes the activity.
 */
package com.velberio.help.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.velberio.help.R;
import com.velladex.base.ui.CommonBaseActivity;
import com.wyjson.router.GoRouter;

public class UserHelpStepActivity extends CommonBaseActivity {

    RelativeLayout navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help_activity_help_step_layout);

        navigationBar = findViewById(R.id.help_navigation_bar);

        findViewById(R.id.help_back_icon).setOnClickListener( ( view -> {
            finish();
        }) );

        findViewById(R.id.help_btn).setOnClickListener( (view) -> {
            onClickBtn(view);
        });


    }

    /**
     * Unlike the compare page, this route sends no _product_from_default flag, and it uses a
     * hard-coded product address instead of one read from config.
     */
    public void onClickBtn(View view){

        GoRouter.getInstance()
                .build("/bjg_detail/product/all")
                .withString("_product_url","https://item.jd.com/1293744.html")
                .withBoolean("_need_add_search_history",true)
                .withBoolean("_is_search_history", true)
                .go();

    }

}
