/*
 * Shows a non-focusable full-screen tip overlay with a title by adding a view straight to the
 * WindowManager instead of using a Dialog. isShown tracks whether the view is currently attached,
 * so show does nothing while it is up and hide clears it.
 */
package com.velberio.app.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.app.user.R;

public class NormalTipDialog {
    private boolean isShown;
    private Context context;
    private NormallTipView tipView;

    public NormalTipDialog(Context context) {
        this.context = context;
        tipView = new NormallTipView(context);
    }


    /**
     * The title is only updated when the tip is not already shown, so a second show while visible
     * keeps the old text.
     */
    public void show(String title) {
        if (tipView == null) {
            return;
        }
        if (isShown) {
            return;
        }
        if (isShown) {
            return;
        }
        tipView.setTitle(title);
        // Same window setup as VelberioTipDialog. It needs an activity context for the window token
        // and does not take focus.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // isShown is set only after addView succeeds; a BadTokenException, such as from a context
        // with no live window, is logged and leaves it false.
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(tipView, params);
            isShown = true;
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }


    public void hide() {
        if (tipView == null) {
            return;
        }
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Removal is synchronous; if the view is not attached, IllegalArgumentException is
            // logged and isShown keeps its value.
            windowManager.removeViewImmediate(tipView);
            isShown = false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public boolean isShown() {
        return isShown;
    }


    /**
     * Inner view holding the tip's title and icon, inflated once per dialog and reused across show
     * calls.
     */
    private class NormallTipView extends ConstraintLayout {
        private TextView title;
        private ImageView icon;

        public NormallTipView(Context context) {
            super(context);
            View.inflate(context, R.layout.user_normal_tip_layout, this);
            title = findViewById(R.id.user_normal_tip_title);
            icon = findViewById(R.id.user_normal_tip_icon);
        }

        private void setTitle(String str) {
            title.setText(str);
        }

        private void setIcon(int resourceId) {
            icon.setImageResource(resourceId);
        }
    }

}
