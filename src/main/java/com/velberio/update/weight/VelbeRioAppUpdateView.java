/*
 * A full-screen, dimmed overlay that shows an update message by adding itself straight to the
 * window manager, and reports the user's choice to a listener. The constructors inflate the layout
 * and wire three buttons. The close button only hides the overlay. The cancel button hides it and
 * then reports false. The confirm button reports true and leaves the overlay on screen. The
 * isShown flag guards show and hide, so the view is added at most once and removed only when
 * added. With no listener set, clicks are dropped.
 */
package com.velberio.update.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import com.velberio.update.R;
import com.velladex.base.widget.update.IAppUpdateView;
import com.velladex.base.widget.update.OnUpdateClickListener;

public class VelbeRioAppUpdateView extends ConstraintLayout implements IAppUpdateView {

    /**
     * True from a successful addView until removeViewImmediate; returned by the isShown override
     * below.
     */
    private boolean isShown = false;
    private OnUpdateClickListener onUpdateClickListener;
    TextView mTVLog;
    public VelbeRioAppUpdateView(Context context) {
        this(context, null);
    }

    public VelbeRioAppUpdateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VelbeRioAppUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }
    private void init(){
        inflate(getContext(), R.layout.update_layout, this);
        mTVLog = findViewById(R.id.update_log_tv);
        // 255 * 0.8f is 204 after the int cast, so the background is black at about 80% opacity
        // and dims the app behind it.
        setBackgroundColor(ColorUtils.setAlphaComponent(Color.BLACK, (int) (255 * 0.8f)));
        // Lets a long message scroll inside the text view instead of being cut off.
        mTVLog.setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById(R.id.update_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        findViewById(R.id.update_layout_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle();
            }
        });
        findViewById(R.id.update_layout_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSure();
            }
        });
    }
    @Override
    public void show(String title, String message, String buttonText) {
        if (!isShown) {
            // The window fills the screen over the app's own windows. FLAG_NOT_FOCUSABLE keeps key
            // focus away from this window, so the buttons are the way to dismiss it.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSPARENT);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            // Without a window manager nothing is added and isShown stays false, so a later show
            // can try again.
            if (wm != null) {
                mTVLog.setText(message);
                wm.addView(this, params);
                isShown = true;
            }
        }
    }

    /**
     * Overload with an extra msg argument that works like show above: only message is placed in
     * the log text view.
     */
    public void show(String title, String msg,String message, String buttonText) {
        if (!isShown) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSPARENT);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                mTVLog.setText(message);
                wm.addView(this, params);
                isShown = true;
            }
        }
    }

    @Override
    public void hide() {
        if (isShown) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                // Detaches synchronously, so a show that follows straight after can add the view
                // again.
                wm.removeViewImmediate(this);
                isShown = false;
            }
        }
    }

    @Override
    public boolean isShown() {
        return isShown;
    }

    @Override
    public void onUpdateClick(boolean isSure) {
        // With no listener registered, the click is dropped.
        if (onUpdateClickListener != null) {
            onUpdateClickListener.onUpdateClick(isSure);
        }
    }

    @Override
    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }


    /**
     * Hides before notifying, so the listener already sees isShown as false.
     */
    public void cancle() {
        this.hide();
        onUpdateClick(false);
    }

    /**
     * The overlay stays visible after confirm; the listener has to call hide if it should close.
     */
    public void clickSure() {
        onUpdateClick(true);
    }
}
