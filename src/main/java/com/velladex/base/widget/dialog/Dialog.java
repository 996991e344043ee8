/*
 * Shows a full-screen overlay dialog by adding a content view straight to an activity's
 * WindowManager, and removes it again on hide. Subclasses supply the view by overriding
 * getContentView. show builds the view, adds it, and records the activity and the showing flag.
 * hide removes the view and then hands control to DialogManager so that the next queued dialog can
 * appear.
 */
package com.velladex.base.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

public class Dialog {
    private Activity context;
    /**
     * Set only after addView succeeds and cleared only after removal, so a repeated show cannot
     * add the same overlay twice.
     */
    private boolean show = false;
    /**
     * Protected so that DialogManager can read it and check whether the view actually got
     * attached.
     */
    protected DialogContentView contentView;

    public void show(Activity context) {
        if (show == true) {
            return;
        }
        // Each show replaces contentView with the hook's result, discarding anything stored by
        // setContentView; the base hook returns null, so a plain Dialog never reaches the window.
        contentView = getContentView(context);
        if (contentView == null) {
            return;
        }
        // Full-screen overlay attached to the activity's window
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSPARENT);
        // BadTokenException is thrown when the activity's window token is no longer valid. In that
        // case the flag and the stored activity stay unchanged, so the dialog counts as not shown.
        try {
            //Obtain WindowManager
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            //Add GlobalView
            if (windowManager != null) {
                windowManager.addView(contentView, layoutParams);
                // The activity is kept only on success, so hide removes the view through the same
                // WindowManager that added it.
                this.context = context;
                show = true;
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        // Hide does nothing unless an earlier show succeeded.
        if (context != null && contentView != null && show) {
            try {
                //Obtain WindowManager
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                //Remove GlobalView
                if (windowManager != null) {
                    // Immediate removal detaches the view synchronously, before the manager adds
                    // the next dialog.
                    windowManager.removeViewImmediate(contentView);
                    show = false;
                    // Passing this lets the manager clear its current dialog only when it is this
                    // one.
                    DialogManager.shared().showNextIfNeed(this);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void setContentView(ConstraintLayout rootView) {
        if (rootView != null) {
            // The cast requires rootView to actually be a DialogContentView.
            contentView = (DialogContentView) rootView;
        }
    }

    /**
     * Hook for subclasses; returning null makes show abort without touching the window.
     */
    protected DialogContentView getContentView(Activity context) {
        return null;
    }
}
