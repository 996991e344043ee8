/*
 * Draws a toggle switch as a rounded pill with a white knob, both driven by one value, progress,
 * from 0 (off) to 1 (on). onDraw uses progress to blend the pill colour from grey to green and to
 * slide the knob. setChecked either jumps progress to its end and notifies the listener at once,
 * or starts a Handler loop that steps progress by 0.1 and notifies the listener when the end is
 * reached.
 */
package com.velladex.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class CheckBox extends View{

    private static final int TO_CHECKED = 0;
    private static final int TO_UNCHECKED = 1;

    private static final String TAG = "CheckBox";
    private int offsetRect=2;
    private Paint mPaintRect;
    private Paint mPaintCircle;
    private int offsetCircle=1;
    private boolean isChecked;
    private float progress;
    private boolean isAnimating;
    /**
     * Delay in milliseconds between animation steps; a full toggle takes about ten steps.
     */
    private long ANIMATION_DURATION=10;
    private OnCheckedChangedListener onCheckedChangedListener;
    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaintRect = new Paint();
        mPaintRect.setAntiAlias(true);

        mPaintCircle = new Paint();
        mPaintCircle.setColor(Color.WHITE);
        mPaintCircle.setAntiAlias(true);
    }

    public CheckBox(Context context) {
        this(context,null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float left = offsetRect;
        float right = getWidth() - offsetRect;
        float top = offsetRect;
        float bottom = getHeight() - offsetRect;
        RectF rectF = new RectF(left, top, right, bottom);
        // Half the shorter inner side, so the pill ends are semicircles; e.g. a 100x40 view gives
        // inner bounds 2..98 by 2..38 and round 18.
        float round = Math.min(right - left, bottom - top) / 2;
        if (progress==0) {
            mPaintRect.setColor(Color.rgb(222,222,222));
        } else if (progress==1) {
            mPaintRect.setColor(Color.rgb(84,211,87));
        } else {
            // Linear blend from (222,222,222) to (84,211,87); at progress 0.5 this gives
            // (153,216,154) after the int casts.
            mPaintRect.setColor(Color.rgb((int)(222 - 138 * progress), (int)(222 - 11 * progress), (int)(222 - 135 * progress)));
        }
        canvas.drawRoundRect(rectF, round, round, mPaintRect);
        // Distance the knob centre travels; in the 100x40 example it is 96-36-2=58, so the centre
        // moves from x=21 to x=79.
        float wholeDeltaX = right - left - round * 2 - offsetCircle * 2;
        float circleDeltaRadius = round - offsetCircle;
        // The radius shrinks to half at the midpoint and grows back; with round 18 it is 17 at
        // both ends and 8.5 at progress 0.5.
        if (progress<=0.5) {
            canvas.drawCircle(offsetRect+offsetCircle+round+wholeDeltaX*progress, getHeight()/2.0F, circleDeltaRadius*(1-progress), mPaintCircle);
        } else {
            canvas.drawCircle(offsetRect+offsetCircle+round+wholeDeltaX*progress, getHeight()/2.0F, circleDeltaRadius*progress, mPaintCircle);
        }
    }

    public void setChecked(boolean checked) {
        setChecked(checked,false);
    }

    /**
     * isChecked is updated at once in both modes. With isAnim, the listener is called only when
     * the Handler loop ends, and isAnimating turns away further calls until then.
     */
    public void setChecked(boolean isChecked, boolean isAnim) {
        if (isAnimating || this.isChecked == isChecked) {
            return;
        }
        this.isChecked = isChecked;
        if (isAnim) {
            isAnimating = true;
            if (isChecked) {
                mHandler.sendEmptyMessage(TO_CHECKED);
            } else {
                mHandler.sendEmptyMessage(TO_UNCHECKED);
            }
        } else {
            if (isChecked) {
                progress=1;
                invalidate();
                if(onCheckedChangedListener!=null){
                    onCheckedChangedListener.OnCheckedChanged(this,true);
                }
            } else {
                progress=0;
                invalidate();
                if(onCheckedChangedListener!=null) {
                    onCheckedChangedListener.OnCheckedChanged(this, false);
                }
            }
        }
    }

    /**
     * Built in a field initializer with the no-argument Handler constructor, so messages run on
     * the Looper of the thread that creates the view.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TO_CHECKED:
                    // Each message advances one step and schedules the next; once progress reaches
                    // or passes 1 it is clamped to exactly 1 so onDraw's exact-equality colour
                    // branch applies, then the loop stops and the listener is told.
                    if (progress<1) {
                        progress+=0.1;
                        isAnimating=true;
                        mHandler.sendEmptyMessageDelayed(TO_CHECKED, ANIMATION_DURATION);
                    } else {
                        progress=1;
                        isAnimating = false;
                        isChecked = true;
                        if(onCheckedChangedListener!=null) {
                            onCheckedChangedListener.OnCheckedChanged(CheckBox.this, isChecked);
                        }
                    }

                    break;
                case TO_UNCHECKED:
                    if (progress>0) {
                        progress-=0.1;
                        isAnimating=true;
                        mHandler.sendEmptyMessageDelayed(TO_UNCHECKED, ANIMATION_DURATION);
                    } else {
                        progress=0;
                        isAnimating = false;
                        isChecked = false;
                        if(onCheckedChangedListener!=null) {
                            onCheckedChangedListener.OnCheckedChanged(CheckBox.this, isChecked);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Runs for every message, so each step and the final clamped frame are redrawn.
            invalidate();
        }
    };

    public boolean isChecked() {
        return isChecked;
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
        this.onCheckedChangedListener = onCheckedChangedListener;
    }

    public interface OnCheckedChangedListener{
        void OnCheckedChanged(View view,boolean isChecked);
    }
}
