/*
 * Runs an empty screen that passes its pause, stop and finish on to the shared
 * ProductDetailProgressManager. It listens on EventBus only between onStart and onStop, and the
 * static instance points at the newest live one.
 */
package com.velladex.core.ui;

import android.os.Bundle;

import com.velladex.base.event.MessageEvent;
import com.velladex.base.ui.LivingBodyActivity;
import com.velladex.core.R;
import com.velladex.core.ball.listener.ProductDetailProgressManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 空白容器页，收到 doMain 匹配的粘性事件后关闭
 */
public class CoreBlankActivity extends LivingBodyActivity {

    public static CoreBlankActivity instance;
    public static String doMain = CoreBlankActivity.class.getName();
    private static final String TAG = "CoreBlankActivity";
    private ProductDetailProgressManager productDetailProgressManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the "CoreClose" preference is true, the activity finishes before registering or
        // setting its layout. productDetailProgressManager is still null then, so finish() calls
        // no onFinish.
        if(getSharedPreferences("core_sp", MODE_PRIVATE).getBoolean("CoreClose",false)){
            finish();
            return;
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        instance = this;
        productDetailProgressManager = ProductDetailProgressManager.getInstance();
        setContentView(R.layout.core_activity_core_blank);
    }


    /**
     * Because it is sticky, an event posted while this instance was unregistered is still
     * delivered when onStart registers again. Removing it keeps a later instance from closing at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void needFinished(MessageEvent event) {
        if (event.doMain != null) {
            if(event.doMain.equals(doMain)){
                EventBus.getDefault().removeStickyEvent(event);
                // Cleared before finish(), so on this path the overridden finish() skips onFinish.
                productDetailProgressManager = null;
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != productDetailProgressManager) {
            productDetailProgressManager.onPaused();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Registration is restored in onStart. Between onStop and onStart, this instance does not
        // receive close events.
        EventBus.getDefault().unregister(this);
        if (null != productDetailProgressManager) {
            productDetailProgressManager.onStop();
        }
    }

    @Override
    public void finish() {
        if (null != productDetailProgressManager) {
            productDetailProgressManager.onFinish();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static is only cleared if it still points here, so a newer instance stays
        // referenced.
        if (instance == this) {
            instance = null;
        }
    }
}
