/*
 * Help screen that guides the user to grant the floating-window permission and then switches the
 * floating ball on or off. The on/off choice is kept in the "_open_float_ball" shared preference,
 * which is forced to false whenever the permission is missing. The button label, its color and the
 * hint view are redrawn from the permission plus that preference. controlFlag links the click
 * handlers to onResume: handlers that send the user to permission settings set it to 2, and the
 * next onResume turns the ball on if the permission is now granted.
 */
package com.velberio.main.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.velberio.main.R;
import com.velberio.main.manager.FloatAutoManager;
import com.velladex.base.ui.CommonBaseActivity;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.util.StatusUtil;
import com.velladex.base.util.permission.FloatWindowManager;
import com.velladex.base.widget.GradientTextView;

public class FloatBallHelpActivity extends CommonBaseActivity {

    private static final int REQUEST_CODE_PERMISSION = 1000;
    GradientTextView tvStepOne;
    GradientTextView tvStepTwo;
    AppCompatTextView tvOpen;
    AppCompatTextView tvOpenAuthorities;
    View viewHiddenAuthorities;
    FloatAutoManager floatAutoManager;
    /**
     * 1 means no pending trip to permission settings; 2 means the user was sent there and the next
     * onResume should switch the ball on if permission is granted.
     */
    private int controlFlag = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setStatusBarDarkMode(this, false);
        boolean finishAtOnce = this.getIntent().getBooleanExtra("_product_url",false);
        if(finishAtOnce){
            Log.d("ABCDDD", "aaaaaaaaaaa");
            finish();
        }
        setContentView(R.layout.main_activity_user_flaotball);
        findViewById(R.id.help_floatball_back).setOnClickListener(v -> finish());

        tvStepOne = findViewById(R.id.tv_step_one);
        tvStepTwo = findViewById(R.id.tv_step_two);
        tvStepOne.setTextColors(new int[]{Color.parseColor("#FF6B00"),Color.parseColor("#FF8C22")});
        tvStepTwo.setTextColors(new int[]{Color.parseColor("#FF6B00"),Color.parseColor("#FF8C22")});
        floatAutoManager = FloatAutoManager.getInstance(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tvOpen = findViewById(R.id.tv_open);
        tvOpenAuthorities = findViewById(R.id.tv_open_authorities);
        viewHiddenAuthorities = findViewById(R.id.view_hidden_authority);
        // Clears a saved "open" state left over from a time when the permission was still held.
        if(!floatAutoManager.hasFloatPermission()){
            SharedPreferenceUtil.getInstance(FloatBallHelpActivity.this).saveBoolean("_open_float_ball", false);
        }
        // With permission, this flips the saved state and starts or stops the core service to
        // match; without it, it asks for the permission and marks the pending trip only when the
        // user confirms the dialog.
        tvOpenAuthorities.setOnClickListener(v -> {
            if(floatAutoManager.hasFloatPermission()) {
                boolean floatBallOpen = SharedPreferenceUtil.getInstance(FloatBallHelpActivity.this).getBoolean("_open_float_ball", false);
                if (floatBallOpen) {
                    SharedPreferenceUtil.getInstance(FloatBallHelpActivity.this).saveBoolean("_open_float_ball", false);
                    tvOpen.setText("开启悬浮球");
                    tvOpen.setTextColor(Color.parseColor("#FC4B14"));
                    viewHiddenAuthorities.setVisibility(View.VISIBLE);
                    floatAutoManager.stopCoreService();
                }else {
                    SharedPreferenceUtil.getInstance(FloatBallHelpActivity.this).saveBoolean("_open_float_ball", true);
                    tvOpen.setText("关闭悬浮球");
                    tvOpen.setTextColor(Color.WHITE);
                    viewHiddenAuthorities.setVisibility(View.INVISIBLE);
                    //控制悬浮球进程
                    floatAutoManager.startCoreServiceIfNeed();
                }
            }
            else {
                floatAutoManager.applyFloatPermission(new FloatWindowManager.OnConfirmCallBack() {
                    @Override
                    public void onConfirm() {
                        controlFlag = 2;
                    }
                });
            }
        });
        // The text button and the icon below do the same thing, so changes must be applied to
        // both.
        findViewById(R.id.tv_go_to_open_authority).setOnClickListener(v -> {
            floatAutoManager.jumpPermissionWindow();
            // This check runs right after the jump, before the user acts in settings, so the flag
            // is set whenever the permission was missing at click time.
            if(!floatAutoManager.hasFloatPermission()){
                controlFlag = 2;
            }
        });
        findViewById(R.id.iv_go_to_open_authority).setOnClickListener(v -> {
            floatAutoManager.jumpPermissionWindow();
            if(!floatAutoManager.hasFloatPermission()){
                controlFlag = 2;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // controlFlag is reset to 1 at the end of every resume, so only the first resume after a
        // trip to settings can switch the ball on by itself.
        if(controlFlag==2 && floatAutoManager.hasFloatPermission()){
            //从权限设置返回且已获得悬浮窗权限，直接开启悬浮球
            BuriedPointProvider.buriedPointByParams(FloatBallHelpActivity.this, BuriedPointProvider.BuiredPoints.FloatBall.GoToSettingsAndOpenFloatBall);
            tvOpen.setText("关闭悬浮球");
            tvOpen.setTextColor(Color.WHITE);
            viewHiddenAuthorities.setVisibility(View.INVISIBLE);
            //控制悬浮球进程
            floatAutoManager.startCoreServiceIfNeed();
            SharedPreferenceUtil.getInstance(FloatBallHelpActivity.this).saveBoolean("_open_float_ball", true);
        }
        else if(floatAutoManager.hasFloatPermission()){
            boolean floatBallOpen = SharedPreferenceUtil.getInstance(FloatBallHelpActivity.this).getBoolean("_open_float_ball", false);
            if(floatBallOpen){
                tvOpen.setText("关闭悬浮球");
                tvOpen.setTextColor(Color.WHITE);
                viewHiddenAuthorities.setVisibility(View.INVISIBLE);
            }else {
                tvOpen.setText("开启悬浮球");
                tvOpen.setTextColor(Color.parseColor("#FC4B14"));
                viewHiddenAuthorities.setVisibility(View.VISIBLE);
            }
        }
        else{
            tvOpen.setText("去开启");
            tvOpen.setTextColor(Color.parseColor("#FC4B14"));
            viewHiddenAuthorities.setVisibility(View.VISIBLE);
            SharedPreferenceUtil.getInstance(FloatBallHelpActivity.this).saveBoolean("_open_float_ball", false);
        }
        controlFlag = 1;
    }
}
