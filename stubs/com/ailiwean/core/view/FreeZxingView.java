// Stand-in for the com.ailiwean code scanner (not served): small working views, no decoder.
package com.ailiwean.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ailiwean.core.Result;
import com.ailiwean.core.zxing.ScanTypeConfig;
import com.google.android.cameranew.CameraView;

/** Camera preview with the floor layout of provideFloorView() on top; the camera opens while attached. */
public abstract class FreeZxingView extends FrameLayout {

    private final CameraView cameraView;

    public FreeZxingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cameraView = new CameraView(context);
        addView(cameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(provideFloorView(), this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cameraView.open()) {
            ScanLightViewCallBack light = provideLightView();
            if (light != null) {
                light.bindCamera(cameraView);
            }
            ScanBarCallBack bar = provideScanBarView();
            if (bar != null) {
                bar.startAnim();
            }
            onCameraOpenBack(cameraView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ScanBarCallBack bar = provideScanBarView();
        if (bar != null) {
            bar.stopAnim();
        }
        cameraView.close();
        super.onDetachedFromWindow();
    }

    /** A code was read from the preview. */
    public abstract void resultBack(Result content);

    /** A code was read from a picture file, or null when it held none. */
    public void resultBackFile(com.ailiwean.core.zxing.core.Result content) {
    }

    public void onCameraOpenBack(CameraView camera) {
    }

    public abstract int provideFloorView();

    public abstract ScanTypeConfig configScanType();

    public abstract View provideParseRectView();

    public abstract ScanBarCallBack provideScanBarView();

    public abstract ScanLightViewCallBack provideLightView();

    public abstract ScanLocViewCallBack provideLocView();
}
