package com.velladex.base.widget;

import android.content.Context;

/**
 * A page's short message window: the app's ToastWindow.
 */
public class ToastHelper extends ToastWindow {

    public ToastHelper(Context context, boolean inApp) {
        super(context, inApp);
    }
}
