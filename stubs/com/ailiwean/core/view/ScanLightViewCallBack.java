// Stand-in for the com.ailiwean code scanner (not served): small working views, no decoder.
package com.ailiwean.core.view;

import com.google.android.cameranew.CameraView;

/** The torch switch, bound to the camera once it is open. */
public interface ScanLightViewCallBack {

    void bindCamera(CameraView camera);
}
