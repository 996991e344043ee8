/*
 * Callbacks from a clip window's two buttons, each passing the window's url at click time.
 */
package com.velberio.main.widget;

public interface ClipClickListener {
    void onClipClickSure(String url);
    void onClipClickCancel(String url);
}
