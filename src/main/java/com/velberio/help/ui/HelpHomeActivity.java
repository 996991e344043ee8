/*
 * Help hub screen with two actions. One opens the app store page for this package so the user can
 * rate it; the other routes to the feedback screen through GoRouter. Each action records an
 * analytics event only after it starts navigating, and the back control just calls onBackPressed.
 */
package com.velberio.help.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.help.R;
import com.velladex.base.ui.CommonBaseActivity;
import com.velladex.base.util.AntiShake;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.StatusUtil;
import com.wyjson.router.GoRouter;

public class HelpHomeActivity extends CommonBaseActivity {

    TextView mTVTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help_activity_help_home);

        mTVTitle = findViewById(R.id.help_home_title);

        findViewById(R.id.back).setOnClickListener(v -> {
            onBack();
        });

        findViewById(R.id.help_home_rate_1).setOnClickListener(v -> {
            showMarket();
        });

        findViewById(R.id.help_home_rate_2).setOnClickListener(v -> {
            intoFeedBack(v);
        });

        StatusUtil.setStatusBarDarkMode(this,true);

        // Computes a top margin of 34 dp plus the status bar height on the title's existing params
        // object.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)mTVTitle.getLayoutParams();
        params.topMargin = LayoutUtils.dpToPx(this, 34f) + LayoutUtils.statusBarHeight(getApplicationContext());

    }

    public void onBack(){
        onBackPressed();
    }


    /**
     * Builds a market: URI from the running package name. If no app can handle it, startActivity
     * throws ActivityNotFoundException, which is caught and printed. The RATE event therefore
     * follows only a successful start.
     */
    public void showMarket() {
        try {
            String url = "market://details?id=" + getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            BuriedPointProvider.buriedPointByParams(this,
                    BuriedPointProvider.BuiredPoints.HelperModel.RATE,
                    null);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void intoFeedBack(View view){

        // When AntiShake.check returns true for this view id, the click is dropped before any
        // routing or logging happens.
        if( AntiShake.check(view.getId()) ){
            return;
        }

        GoRouter.getInstance().build( "/bjg_help/feed/back").go();

        BuriedPointProvider.buriedPointByParams(this,
                BuriedPointProvider.BuiredPoints.HelperModel.INTO_FEED_BACK,
                null);
    }

}
