package com.velladex.base.widget;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * The small popup a page shows over its content (the "back to app" tip). hide() takes it off the
 * screen; dismiss() does so for good when the page closes.
 */
public class PopupWindowHelper {

    private PopupWindow popupWindow;

    public PopupWindowHelper(Activity activity) {
        this.popupWindow = new PopupWindow(activity);
    }

    public void hide() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void dismiss() {
        hide();
        popupWindow = null;
    }
}
