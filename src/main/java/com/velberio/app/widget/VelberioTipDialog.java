/*
 * Confirmation overlay with a title plus cancel and confirm buttons, added straight to the
 * WindowManager as a full-screen, non-focusable window. show attaches the TipView and hide removes
 * it, with isShown tracking whether it is attached. Either button first calls the optional
 * OnTipListener and then hides the overlay.
 */
package com.velberio.app.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velberio.app.user.R;

public class VelberioTipDialog {

    private boolean isShown;
    private Context context;
    private TipView tipView;
    /**
     * May be null, in which case the buttons still hide the overlay.
     */
    private OnTipListener onTipListener;

    public VelberioTipDialog(Context context) {
        this.context = context;
        tipView = new TipView(context);
    }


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
        // Full-screen translucent window of type LAST_APPLICATION_WINDOW; FLAG_NOT_FOCUSABLE
        // leaves key input, the back key included, with the window underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(tipView, params);
            // Set only after addView succeeds; a BadTokenException, such as from a context with no
            // live window, is logged and leaves the flag false so a later show can try again.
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
            // Called by both buttons; if the view is already detached, IllegalArgumentException is
            // logged and isShown is left unchanged.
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
     * Being an inner class, its click handlers reach onTipListener and hide on the enclosing
     * dialog.
     */
    private class TipView extends ConstraintLayout {
        private TextView mTVTitle, mTVCancle, mTVSure;

        public TipView(Context context) {
            this(context, null);
        }

        public TipView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            View.inflate(context, R.layout.user_tip_dialog_layout, this);
            mTVTitle = findViewById(R.id.user_dialog_title);
            mTVCancle = findViewById(R.id.user_dialog_cancle);
            mTVSure = findViewById(R.id.user_dialog_sure);
            mTVCancle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before removal, so it can still read isShown as true.
                    if (onTipListener != null) {
                        onTipListener.onDismiss();
                    }
                    hide();
                }
            });
            mTVSure.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTipListener != null) {
                        onTipListener.onClickSure();
                    }
                    hide();
                }
            });
        }

        public void setTitle(String title) {
            mTVTitle.setText(title);
        }

    }

    /**
     * onClickSure fires for the confirm button and onDismiss for the cancel button, and neither
     * fires when hide is called directly.
     */
    public interface OnTipListener {
        void onClickSure();

        void onDismiss();

    }

    public void setOnTipListener(OnTipListener onTipListener) {
        this.onTipListener = onTipListener;
    }
}
