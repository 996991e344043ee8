/*
 * Static help screen that plays an animated GIF tutorial from a drawable resource with Glide. It
 * also sets the status bar's dark mode, places the title below the status bar, and gives the back
 * control a call to onBackPressed.
 */
package com.velberio.help.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.help.R;
import com.velladex.base.ui.CommonBaseActivity;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.StatusUtil;
import com.bumptech.glide.Glide;

public class UserHelperActivity extends CommonBaseActivity {

    ImageView mIVGif;
    TextView mTVTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help_activity_user_helper);

        mIVGif = findViewById(R.id.help_act_user_iv);
        mTVTitle = findViewById(R.id.help_user_helper_title);

        findViewById(R.id.back).setOnClickListener(v -> {
            onBackPressed();
        });

        StatusUtil.setStatusBarDarkMode(this,true);

        // Sets the title's top margin to the status bar height plus 34 dp so the title clears the
        // status bar; setLayoutParams then applies the changed params.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mTVTitle.getLayoutParams();
        layoutParams.topMargin = LayoutUtils.statusBarHeight(getApplicationContext()) + LayoutUtils.dpToPx(this,34f);
        mTVTitle.setLayoutParams(layoutParams);

        // Passing this activity to Glide.with ties the load to the activity's lifecycle, and asGif
        // decodes the resource as an animation rather than a still image.
        Glide.with(this).asGif().load(R.drawable.help_user).into(mIVGif);
    }
}
