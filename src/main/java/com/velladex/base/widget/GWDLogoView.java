/*
 * Draws a 34dp circular badge: a logo image centred over a thin white ring, plus a coloured arc
 * that either shows a fill level or spins. Callers drive it through setProgress, startAnimating
 * and endAnimating, and each of these records a drawMode that onDraw later reads to choose what to
 * paint. While spinning, a ValueAnimator pushes angles into mAnimatedValue through a listener and
 * forces a redraw on each tick. recycle or endAnimating releases the animator, and the next
 * startAnimating builds a new one.
 */
package com.velladex.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velladex.base.R;
import com.velladex.base.util.LayoutUtils;

import java.lang.ref.WeakReference;

public class GWDLogoView extends RelativeLayout {
    private static final String TAG = "GWDLogoView";
    /**
     * drawMode takes one of these three values: DEFAULT paints only the background ring, UPDATE
     * adds a progress arc from 12 o'clock, and ANIMATED adds a rotating quarter arc.
     */
    private static final int DEFAULT = 0;
    private static final int UPDATE = 1;
    private static final int ANIMATED = 2;

    private ImageView ivLogo;
    private float progress = 0;
    private Paint mBackgroundCirclePaint;
    private Paint mProgressCirclePaint;
    /**
     * One stroke width of 1dp is shared by both paints and by the inset of the arc rectangle.
     * Field initializers run after super(context), so getContext() already returns the context
     * here.
     */
    private int mCircleLineWidth = LayoutUtils.dpToPx(getContext(), 1);

    private int mAnimatedValue;
    private RectF mProgressCircleRectF;
    private ValueAnimator mProgressAnimator;

    private int drawMode;

    public GWDLogoView(Context context) {
        super(context);
        setup();
    }

    /**
     * The view is held weakly so that the infinitely repeating animator does not keep a detached
     * view alive. If the view is gone, ticks are simply ignored.
     */
    private static class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private WeakReference<GWDLogoView> viewRef;

        public ValueUpdateListener(GWDLogoView v) {
            viewRef = new WeakReference<GWDLogoView>(v);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (viewRef == null || viewRef.get() == null)
                return;
            viewRef.get().mAnimatedValue = (int) animation.getAnimatedValue();
            viewRef.get().invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 先画圆形背景
        int width = canvas.getWidth() / 2;
        int height = canvas.getWidth() / 2;
        // The radius is reduced by the stroke width so that the stroke is not clipped at the edge
        // of the view.
        canvas.drawCircle(width, height, width - mCircleLineWidth, mBackgroundCirclePaint);
        if (drawMode == UPDATE) {
            // Progress maps to degrees with rounding: 0.5 gives 180.5, which is cast to 180. The
            // arc starts at -90, which is 12 o'clock, and sweeps clockwise.
            int sweepAngle = (int) (progress * 360 + 0.5f);
            canvas.drawArc(mProgressCircleRectF, -90, sweepAngle, false, mProgressCirclePaint);
        } else if (drawMode == ANIMATED) {
            // The arc always spans 90 degrees and starts at the animated angle. At a value of 0 it
            // runs from 3 o'clock to 6 o'clock.
            canvas.drawArc(mProgressCircleRectF, mAnimatedValue, 90, false, mProgressCirclePaint);
        }
    }

    public void recycle() {
        if (mProgressAnimator != null) {
            // Listeners are removed before cancel so the animator cannot invalidate the view
            // again. The field is then cleared so that startAnimating creates a fresh animator.
            mProgressAnimator.removeAllUpdateListeners();
            mProgressAnimator.cancel();
            mProgressAnimator = null;
        }
    }

    public void startAnimating() {
        drawMode = ANIMATED;
        if (mProgressAnimator != null) {
            // Cancelling before starting makes a reused animator restart from -90 rather than
            // continue from where it was.
            mProgressAnimator.cancel();
            mProgressAnimator.start();
        } else {
            // The values run from -90 to 270 so that each 1.5s cycle carries the arc start once
            // round from 12 o'clock, with easing at both ends.
            mProgressAnimator = ValueAnimator.ofInt(0 - 90, 360 - 90);
            mProgressAnimator.setDuration(1500);
            mProgressAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mProgressAnimator.setRepeatMode(ValueAnimator.RESTART);
            mProgressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mProgressAnimator.addUpdateListener(new ValueUpdateListener(this));
            mProgressAnimator.start();
        }
    }

    public void endAnimating() {
        drawMode = DEFAULT;
        if (mProgressAnimator != null) {
            // Listeners are removed first so that end(), which jumps to the final value, pushes no
            // further angle into the view.
            mProgressAnimator.removeAllUpdateListeners();
            mProgressAnimator.end();
            mProgressAnimator = null;
        }
        invalidate();
    }

    public void setProgress(float progress) {
        // Out-of-range input is clamped, so 1.3 becomes 1 and -0.2 becomes 0.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 1) {
            progress = 1;
        }
        // An unchanged value returns early and does not redraw.
        if (progress == this.progress)
            return;
        this.progress = progress;
        // A progress of 0 switches to DEFAULT, which hides the arc. Any other value switches to
        // UPDATE.
        if (progress == 0) {
            drawMode = DEFAULT;
        } else {
            drawMode = UPDATE;
        }
        invalidate();
    }

    private void setup() {
        int size = LayoutUtils.dpToPx(getContext(), 34);

        // The view is a fixed 34dp square, and the arc rectangle below is derived from the same
        // size.
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        // A ViewGroup skips onDraw by default, so without this call the rings would never be
        // painted.
        setWillNotDraw(false);
        drawMode = DEFAULT;
        ivLogo = new ImageView(getContext());
        ivLogo.setImageResource(R.mipmap.loading_logo);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        ivLogo.setLayoutParams(layoutParams);
        addView(ivLogo);

        mBackgroundCirclePaint = new Paint(
                Paint.ANTI_ALIAS_FLAG // 抗锯齿
        );
        mBackgroundCirclePaint.setStrokeWidth(mCircleLineWidth);
        mBackgroundCirclePaint.setStyle(Paint.Style.STROKE);
        mBackgroundCirclePaint.setColor(Color.WHITE);

        mProgressCirclePaint = new Paint(
                Paint.ANTI_ALIAS_FLAG // 抗锯齿
        );
        mProgressCirclePaint.setStrokeWidth(mCircleLineWidth);
        mProgressCirclePaint.setStyle(Paint.Style.STROKE);
        // When setup runs from the constructor, circleRes is still 0, so the arc starts in
        // colorMain. setCircleRes can override this later.
        if (circleRes == 0) {
            mProgressCirclePaint.setColor(getResources().getColor(R.color.colorMain,null));
        } else {
            mProgressCirclePaint.setColor(circleRes);
        }

        // The rectangle is inset by the stroke width on every side, so on a 34dp square the arc
        // sits 1dp in from each edge.
        mProgressCircleRectF = new RectF(
                mCircleLineWidth,
                mCircleLineWidth,
                size - mCircleLineWidth,
                size - mCircleLineWidth);
    }

    /**
     * 设置图片颜色
     * @param color
     */
    public void setImageColor(int color){
         // This tints only the logo image and leaves the rings unchanged.
         ivLogo.setColorFilter(color);
    }

    private int circleRes;
    /**
     * 设置圈圈颜色
     * @param color
     */
    public void setCircleRes(int color){
        // The colour is both stored and applied to the paint at once, but it takes effect only on
        // the next redraw.
        this.circleRes = color;
        mProgressCirclePaint.setColor(color);
    }


}
