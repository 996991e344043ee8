/*
 * Custom-drawn toggle switch whose look depends only on progress, from 0 (off) to 1 (on). Animated
 * changes post handler messages, what 0 for forward and 1 for backward, each stepping progress by
 * 0.1 and re-posting itself every frameDelay ms. At the end of a run, the handler clamps progress,
 * commits checked and notifies the listener once. Non-animated changes jump progress to its end
 * and notify immediately.
 */
package com.velberio.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class CheckBox extends View {
    private Paint bgPaint;
    private Paint thumbPaint;
    private float progress;
    /**
     * Inset of the track from the view edges, and gap between thumb and track, both in raw pixels.
     */
    private int padding = 2;
    private int thumbMargin = 1;
    private boolean checked;
    private boolean animating;
    private boolean animate;
    private OnCheckedChangeListener listener;
    private long frameDelay = 10;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message advances one step and reschedules itself; the message that finds
            // progress at or past its end clamps it, clears animating, sets checked and fires the
            // listener, so a full run takes about ten steps.
            switch (msg.what) {
                case 0:
                    // 增加
                    if (progress < 1) {
                        progress += 0.1;
                        animating = true;
                        handler.sendEmptyMessageDelayed(0, frameDelay);
                    } else {
                        progress = 1;
                        animating = false;
                        checked = true;
                        if (listener != null) listener.onCheckedChanged(checked);
                    }
                    break;
                case 1:
                    // 减少
                    if (progress > 0) {
                        progress -= 0.1;
                        animating = true;
                        handler.sendEmptyMessageDelayed(1, frameDelay);
                    } else {
                        progress = 0;
                        animating = false;
                        checked = false;
                        if (listener != null) listener.onCheckedChanged(checked);
                    }
                    break;
                default:
                    break;
            }
            // Redraws after every step, including the final clamped one.
            invalidate();

        }
    };

    public CheckBox(Context context) {
        this(context, null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        thumbPaint = new Paint();
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = padding;
        float right = getWidth() - padding;
        float top = padding;
        float bottom = getHeight() - padding;
        RectF rect = new RectF(left, top, right, bottom);
        float width = right - left;
        float height = bottom - top;
        float corner = Math.min(width, height) / 2;
        if (progress == 0) {
            bgPaint.setColor(Color.rgb(222, 222, 222));
        } else if (progress == 1) {
            bgPaint.setColor(Color.rgb(84, 211, 87));
        } else {
            // Linear blend from grey (222,222,222) to green (84,211,87); at progress 0.5 this
            // gives (153,216,154).
            bgPaint.setColor(Color.rgb((int)(222 - 138 * progress), (int)(222 - 11 * progress), (int)(222 - 135 * progress)));
        }
        canvas.drawRoundRect(rect, corner, corner, bgPaint);
        // Example for a 100x50 view: track 96x46, corner 23, thumb travel 48 and full radius 22,
        // so the thumb centre moves from x 26 to x 74.
        float thumbWidth = width - corner * 2 - thumbMargin * 2;
        float thumbHeight = corner - thumbMargin;
        // The thumb shrinks toward half size at progress 0.5 and grows back by 1; in the example
        // the radius is 11 at the midpoint.
        if (progress <= 0.5) {
            float thumbRadius = thumbHeight * (1 - progress);
            canvas.drawCircle(padding + thumbMargin + corner + thumbWidth * progress, getHeight() / 2f, thumbRadius, thumbPaint);
        } else {
            float thumbRadius = thumbHeight * progress;
            canvas.drawCircle(padding + thumbMargin + corner + thumbWidth * progress, getHeight() / 2f, thumbRadius, thumbPaint);
        }
    }

    public void setChecked(boolean checked) {
        setCheckedAnimated(checked, true);
    }

    public void setCheckedAnimated(boolean checked, boolean animate) {
        this.checked = checked;
        this.animate = animate;
        // While an animation is running, this call only updates the checked and animate fields;
        // the running animation still finishes in its own direction and sets checked when it ends.
        if (animate) {
            if (checked && !animating) {
                handler.sendEmptyMessage(0);
            } else if (!checked && !animating) {
                this.checked = checked;
                handler.sendEmptyMessage(1);
            }
        } else {
            // Clearing animating first means one of the two branches below always runs, jumping
            // progress straight to its end.
            animating = false;
            if (checked && !animating) {
                progress = 1;
                invalidate();
                if (listener != null) listener.onCheckedChanged(true);
            } else if (!checked && !animating) {
                progress = 0;
                invalidate();
                if (listener != null) listener.onCheckedChanged(false);
            }
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnCheckedChangedListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }
}
