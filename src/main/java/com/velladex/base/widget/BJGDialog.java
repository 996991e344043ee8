package com.velladex.base.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layer over the activity's content: the content view sits at the given gravity, and with a
 * duration set the layer goes away by itself after that many milliseconds.
 */
public class BJGDialog {

    private final Context context;
    private final FrameLayout layer;
    private View contentView;
    private int gravity = Gravity.CENTER;
    private int duration;
    private boolean showing;
    private final Runnable autoCancel = this::cancel;

    public BJGDialog(Context context) {
        this.context = context;
        layer = new FrameLayout(context);
        layer.setClickable(false);
    }

    public Context getContext() {
        return context;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        if (contentView != null) {
            contentView.setLayoutParams(params());
        }
    }

    public void setContentView(int layoutRes) {
        setContentView(LayoutInflater.from(context).inflate(layoutRes, layer, false));
    }

    public void setContentView(View view) {
        layer.removeAllViews();
        contentView = view;
        layer.addView(view, params());
    }

    public <T extends View> T findViewById(int id) {
        return layer.findViewById(id);
    }

    public boolean isShow() {
        return showing;
    }

    public void show() {
        if (!showing && context instanceof Activity) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            if (content != null) {
                content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                showing = true;
            }
        }
        layer.removeCallbacks(autoCancel);
        if (showing && duration > 0) {
            layer.postDelayed(autoCancel, duration);
        }
    }

    public void cancel() {
        layer.removeCallbacks(autoCancel);
        if (showing && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        showing = false;
    }

    private FrameLayout.LayoutParams params() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
    }
}
