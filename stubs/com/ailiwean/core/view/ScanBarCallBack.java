// Stand-in for the com.ailiwean code scanner (not served): small working views, no decoder.
package com.ailiwean.core.view;

/** The moving scan line, running while the camera is open. */
public interface ScanBarCallBack {

    void startAnim();

    void stopAnim();
}
