/*
 * A small padded view that shows a debug image, floats over an activity's content and passes taps
 * to a registered CallBack. attachToWindow adds it to the bottom-end corner of the window's decor
 * view, first removing any view already carrying the same tag, so that one such view stays in the
 * decor. The isAdded flag, shared by attachToWindow and detachFromWindow, turns a repeated attach
 * or an unmatched detach into a no-op.
 */
package com.velladex.base.debug;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velladex.base.R;
import com.velladex.base.util.LayoutUtils;

/**
 * DebugView
 */
public class DebugView extends ConstraintLayout {
    private static final String TAG = "DebugView";


    /**
     * Set as the view tag so attachToWindow can find and replace an earlier instance in the same
     * decor view.
     */
    private static final String tag = "com.gwdang.core.debug.widget.DebugView";
    private CallBack callBack;
    private boolean isAdded;

    public DebugView(Context context) {
        this(context, null);
    }

    public DebugView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebugView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setPadding(LayoutUtils.dpToPx(context, 3.0F), LayoutUtils.dpToPx(context, 3.0F),
                LayoutUtils.dpToPx(context, 3.0F), LayoutUtils.dpToPx(context, 3.0F));
        // These params apply only while the view has no parent; attachToWindow passes its own
        // FrameLayout params to addView.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.debug_background);

        ImageView imageView = new ImageView(context);
        // Unqualified LayoutParams here resolves to ConstraintLayout.LayoutParams, the type this
        // parent expects for its children.
        imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(R.mipmap.debug);
        addView(imageView);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setCallBack is called, or after it is given null, do nothing.
                if (callBack != null) {
                    callBack.onClickDebug();
                }
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void attachToWindow(Activity activity) {
        if (isAdded) {
            return;
        }

        // The cast requires the decor view to be a FrameLayout, whose gravity and margins then pin
        // the view to the corner.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_64);
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_100);
        if (decorView != null) {
            try {

                View currentView = decorView.findViewWithTag(tag);
                if (currentView != null) {
                    decorView.removeView(currentView);
                }

                setTag(tag);
                decorView.addView(this, layoutParams);
                // Set only after addView returns; if adding throws, the flag stays false and a
                // later call tries again.
                isAdded = true;

            } catch (Exception e) {
            }
        }
    }

    public void detachFromWindow() {
        if (!isAdded) {
            return;
        }
        ViewGroup parent = (ViewGroup) this.getParent();
        // If the view was already taken out of its parent elsewhere, this returns with isAdded
        // still true.
        if (parent == null) {
            return;
        }
        parent.removeView(DebugView.this);
        isAdded = false;
    }

    public interface CallBack {
        void onClickDebug();
    }
}
