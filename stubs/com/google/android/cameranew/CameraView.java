// Stand-in for the camera view of the com.ailiwean code scanner (com.google.android.cameranew, not served).
package com.google.android.cameranew;

import android.content.Context;
import android.hardware.Camera;
import android.widget.FrameLayout;

/** The preview area; holds the back camera while open. */
@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout {

    private Camera camera;

    public CameraView(Context context) {
        super(context);
    }

    /** Opens the first camera; false when there is none or it can't be had. */
    public boolean open() {
        if (camera != null) {
            return true;
        }
        try {
            if (Camera.getNumberOfCameras() == 0) {
                return false;
            }
            camera = Camera.open(0);
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void close() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /** Turns the torch on or off; returns whether it is on now. */
    public boolean setTorch(boolean on) {
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            return on;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
