// Stand-in for the com.ailiwean code scanner (not served): small working views, no decoder.
package com.ailiwean.core.view.style1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ailiwean.core.view.ScanLightViewCallBack;
import com.google.android.cameranew.CameraView;

/** Torch switch: a tap turns the camera's torch on or off; selected while on. */
public class ScanLightView extends FrameLayout implements ScanLightViewCallBack {

    public ScanLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindCamera(final CameraView camera) {
        setOnClickListener(v -> setSelected(camera.setTorch(!isSelected())));
    }
}
