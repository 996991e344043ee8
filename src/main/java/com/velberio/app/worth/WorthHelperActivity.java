package com.velberio.app.worth;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.app.user.R;
import com.velladex.base.ui.CommonBaseActivity;

/**
 * Help page of the price protection: what it does and how a purchase is added.
 */
public class WorthHelperActivity extends CommonBaseActivity {

    View mAppBar;

    @Override
    protected int getLayoutRes() {
        return R.layout.user_activity_worth_helper;
    }

    @Override
    protected void initView() {
        super.initView();
        mAppBar = findViewById(R.id.appbar);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack();
            }
        });
    }

    @Override
    protected void marginTopHeight(int topMargin) {
        super.marginTopHeight(topMargin);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mAppBar.getLayoutParams();
        params.topMargin = topMargin;
        mAppBar.setLayoutParams(params);
    }

    void onClickBack() {
        finish();
    }
}
