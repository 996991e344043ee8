/*
 * Static help screen: it shows the copy-title help layout and finishes when the back view is
 * tapped.
 */
package com.telriro.detail.ui;

import android.os.Bundle;

import com.velladex.base.ui.CommonBaseActivity;
import com.telriro.detail.R;

public class UserHelpCopyTitleActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detail_copy_title_user_help);

        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
