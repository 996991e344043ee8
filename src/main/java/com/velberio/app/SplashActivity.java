/*
 * Entry screen that routes the user onward once the secret terms are accepted. If they were
 * accepted before, onCreate routes right away; otherwise the SecretManager dialog shown on resume
 * does so when confirmed, after starting all SDKs. intoAct opens the guide, or a home screen
 * chosen by locale, and then finishes the splash.
 */
package com.velberio.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.velberio.main.manager.SecretManager;
import com.velberio.main.ui.BJGHomeActivity;
import com.velladex.base.CommonBaseApplication;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.util.VersionUtil;
import com.wyjson.router.GoRouter;

import java.lang.ref.WeakReference;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";

    private SecretManager manager;

    private SecretDialogImpl impl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: 需要中文繁体："+ConfigManager.shared().isZHTW());
        impl = new SecretDialogImpl(this);
        manager = SecretManager.getInstance(this);
        Log.d("BJGApplication", "onCreate: splash=>"+manager.isReadSecret());
        if(manager.isReadSecret()) {
            intoAct();
        }
    }

    private static class SecretDialogImpl extends SecretManager.SecretDialogImpl{

        /**
         * Held weakly so the dialog callback does not keep a finished splash alive; if it is gone,
         * the confirm click does nothing.
         */
        private final WeakReference<SplashActivity> instance;

        public SecretDialogImpl(SplashActivity cxt) {
            super(cxt);
            this.instance = new WeakReference<>(cxt);
        }

        @Override
        public void onClickSure() {
            if(instance.get()==null){
                return;
            }else{
                //开启SDK
                CommonBaseApplication.instance.initAllSDK();
                instance.get().intoAct();
            }
        }
    }

    private void intoAct(){
        // The guide opens only when isAndroid10 is false and the guide flag is unset, which is its
        // default; otherwise a home screen opens.
        if(!VersionUtil.isAndroid10() && !SharedPreferenceUtil.getInstance(this).getBoolean("_in_guide_act_ed",false)) {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
        }else {
            // The Traditional Chinese locale routes through GoRouter, and other locales start
            // BJGHomeActivity directly.
            if (ConfigManager.shared().isZHTW()){
                //台湾
                // 重启首页
                GoRouter.getInstance().build("/bjg_main/home/new/tw/act")
                        .go();
            }else{
                // 重启首页
                Intent intent = new Intent(SplashActivity.this, BJGHomeActivity.class);
                startActivity(intent);
            }
        }
        // Finishing in every branch keeps Back from returning to the splash.
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is shown on each resume and hidden on pause, so it follows the activity's
        // visibility.
        manager.show(this, impl);
    }

    @Override
    protected void onPause() {
        super.onPause();
        manager.hide();
    }
}
