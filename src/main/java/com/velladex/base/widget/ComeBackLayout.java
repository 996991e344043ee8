/*
 * Shows a floating button in its own window that can be dragged up and down and that finishes its
 * Activity when tapped. getInstance hands out one shared instance per Context. attachToWindow adds
 * it at two thirds of the screen height, and detachFromWindow removes it and clears the shared
 * reference. onTouch turns touches into either a click or window moves with x pinned to 0.
 */
package com.velladex.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.velladex.base.R;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.UmengUtil;

public class ComeBackLayout extends FrameLayout implements IFloatWindow,View.OnTouchListener {

    private float yStart;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private static volatile ComeBackLayout backLayout;
    private boolean isAdded;
    private float xStartRaw, yStartRaw;
    private long startTouchTime;

    /**
     * Double-checked lazy singleton. A new instance is made when the caller's context differs
     * from the context of the current one.
     */
    public static ComeBackLayout getInstance(Context context){
        // volatile on backLayout makes the instance built inside the lock visible to threads that
        // read it without locking.
        if(backLayout==null||backLayout.getContext()!=context){
            synchronized (ComeBackLayout.class){
                if(backLayout==null||backLayout.getContext()!=context){
                    backLayout=new ComeBackLayout(context);
                }
            }
        }
        return backLayout;
    }

    public ComeBackLayout(Context context) {
        this(context,null);
    }

    public ComeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ComeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        windowManager= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        inflate(context, R.layout.detail_come_back_layout,this);
        setOnTouchListener(this);
    }

    @Override
    public void attachToWindow() {
        if (isAdded) {
            return;
        }
        UmengUtil.onPageStart("返回按钮展示");
        // Wrap-content window that never takes focus, so key input keeps going to the window
        // below.
        windowParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;
        // With top-left gravity, x and y are offsets from the screen corner; x stays 0 and y
        // starts at two thirds of the screen height.
        windowParams.y = LayoutUtils.screenHeight(getContext()) * 2 / 3;
        try {
            windowManager.addView(this, windowParams);
            isAdded = true;
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void detachFromWindow() {
        if (!isAdded) {
            return;
        }
        if (getContext() instanceof Activity) {
            windowManager.removeViewImmediate(this);
        } else {
            windowManager.removeView(this);
        }
        UmengUtil.onPageStart("返回按钮关闭");
        isAdded = false;
        // Clears the shared reference only if it still points at this instance, so a newer
        // instance made for another context survives.
        synchronized (ComeBackLayout.class) {
            if (backLayout == this) {
                backLayout = null;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("____cqxxxx______","ACTION_DOWN: ");
                // yStart is the touch offset inside the view; the window y is later set to raw y
                // minus it, so the view stays under the finger.
                yStart = event.getY();
                xStartRaw = event.getRawX();
                yStartRaw = event.getRawY();
                startTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("____cqxxxx______","ACTION_DOWN: ");
                // Moves start only past 30 pixels on either axis. Example: status bar 60, yStart
                // 20, raw y 500 gives window y 480; raw y 50 is at or above the bar, so y becomes
                // 60.
                if(Math.abs(event.getRawX()-xStartRaw)>30||Math.abs(event.getRawY()-yStartRaw)>30){
                    onMove(v,0, (int) (event.getRawY()-LayoutUtils.statusBarHeight(getContext().getApplicationContext()) > 0 ? (event.getRawY() - yStart) : LayoutUtils.statusBarHeight(getContext().getApplicationContext())));
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d("____cqxxxx______","ACTION_UP: ");
                if((System.currentTimeMillis()-startTouchTime)<1){
                    break;
                }
                // A tap is an UP within 500 ms of DOWN with under 30 pixels of travel on both
                // axes; it triggers onClickView and nothing moves.
                if((System.currentTimeMillis()-startTouchTime)<500&&Math.abs(event.getRawX()-xStartRaw)<30&&Math.abs(event.getRawY()-yStartRaw)<30){
                    onClickView(v);
                    return true;
                }
                if(isAdsorption()&&(Math.abs(event.getRawX()-xStartRaw)>30||Math.abs(event.getRawY()-yStartRaw)>30)){
                    onMove(v,0, (int) (event.getRawY()-LayoutUtils.statusBarHeight(getContext().getApplicationContext()) > 0 ? (event.getRawY() - yStart) : LayoutUtils.statusBarHeight(getContext().getApplicationContext())));
                }

                break;
        }
        // Returning true for every action keeps the whole gesture coming to this listener.
        return true;
    }

    /**
     * Only an Activity context does anything: it records a click point and finishes that Activity.
     */
    private void onClickView(View view) {
        if(getContext() instanceof Activity) {
            BuriedPointProvider.buriedPointByParams(getContext(), BuriedPointProvider.BuiredPoints.Other.COME_BACK_CLICK, null);
            ((Activity) getContext()).finish();
        }
    }

    private void onMove(View v,int x,int y){
        windowParams.x=x;
        windowParams.y=y;
        windowManager.updateViewLayout(this,windowParams);
    }

    private boolean isAdsorption() {
        return true;
    }
}
