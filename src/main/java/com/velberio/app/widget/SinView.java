/*
 * Custom view that draws two sine-like wave lines across its vertical middle and animates them
 * sideways without end. A ValueAnimator sweeps xoffset from 0 to the view width and invalidates on
 * each frame. onDraw rebuilds both paths from xoffset, width, height and the amplitude offset,
 * then draws two opposing white-to-transparent gradient bands over them. Attach and detach start
 * and cancel the animator, and onSizeChanged keeps its range equal to the width so one cycle moves
 * the wave one full width.
 */
package com.velberio.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.velladex.base.util.LayoutUtils;

public class SinView extends View {
    /**
     * 生成的Path
     */
    private Path mPath, mPathSecond;

    /**
     * 画笔
     */
    private Paint mPaintFirst, mPaintSecond, mPaintShaderStart, mPaintShaderEnd;


    /**
     * Both gradients are rebuilt on every onDraw call from the current width and amplitude.
     */
    private LinearGradient linearGradientStart;

    private LinearGradient linearGradientEnd;


    /**
     * 波形线的长度（y轴长度）
     */
    private int offset = 20;

    /**
     * 起始点
     */
    private int xoffset = 0;
    private int viewY = 0;

    private int height, width;
    /**
     * 属性动画控制偏移
     */
    private ValueAnimator animator;

    private int waveSpeed = 170;

    private void init(Context context) {
        //波峰高度由dp转成px
        offset = LayoutUtils.dpToPx(context, 31);
        mPaintFirst = new Paint();//创建画笔
        mPaintFirst.setColor(Color.parseColor("#FF9F22"));//画笔颜色
        mPaintFirst.setAntiAlias(true);//抗锯齿
        mPaintFirst.setStyle(Paint.Style.STROKE);//设置空心
        mPaintFirst.setStrokeWidth(LayoutUtils.dpToPx(context, 1));

        mPaintSecond = new Paint();//创建画笔
        mPaintSecond.setColor(Color.parseColor("#FF9F22"));//画笔颜色
        mPaintSecond.setStyle(Paint.Style.STROKE);//设置空心
        mPaintSecond.setAntiAlias(true);//抗锯齿
        mPaintSecond.setStrokeWidth(LayoutUtils.dpToPx(context, 1));

        mPaintShaderStart = new Paint();
        mPaintShaderEnd = new Paint();
        mPath = new Path();
        mPathSecond = new Path();


        // Screen width is only a starting value. onMeasure overwrites width with the measured
        // width, and onSizeChanged resets the animator range to match it.
        width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        animator = new ValueAnimator();//初始化属性动画
        animator.setFloatValues(0, width);//设置取值
        animator.setDuration(waveSpeed * 20);//设置动画周期
        animator.setRepeatCount(ValueAnimator.INFINITE);//设置动画无限循环
        animator.setInterpolator(new LinearInterpolator());//设置插值器为线性变化
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animated float is truncated to int, so the wave moves in whole pixels.
                float value = (float) valueAnimator.getAnimatedValue();
                xoffset = (int) value;
                invalidate();
            }
        });
        // Runs from construction and repeats indefinitely while attached.
        animator.start();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps one animation cycle equal to one view width, so the shift wraps back to 0 exactly
        // where the first wave pattern repeats.
        animator.setFloatValues(0, w);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the wave after a detach cancelled it, and the check avoids restarting one
        // already running since init.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    public SinView(Context context) {
        super(context);
        init(context);
    }

    public SinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // EXACTLY and AT_MOST both take the offered size, so wrap_content fills the available
        // space; only UNSPECIFIED gets 500 px.
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            width = size;
            return size;
        }

        width = 500;
        return 500;
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            height = size;
            return size;
        }

        height = 500;
        return 500;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 重置path
         */
        mPath.reset();
        mPathSecond.reset();

        viewY = height / 2;
        mPath.moveTo(xoffset, viewY);


        // Each half wave is a quadratic curve whose control point sits offset above or below the
        // centre, so the drawn crest reaches half of offset. With width 400 and xoffset 100, this
        // pair runs from x 100 up over 200 to 300, then down under 400 to 500.
        mPath.quadTo(xoffset + width / 4, viewY - offset, xoffset + width / 2, viewY);
        mPath.moveTo(xoffset + width / 2, viewY);

        mPath.quadTo(xoffset + (width / 4) * 3, viewY + offset, xoffset + width, viewY);

        // The same wave shifted one width left covers xoffset - width up to xoffset, so together
        // the copies span two widths and fill 0..width for any xoffset from 0 to width; in the
        // example above this copy runs from -300 to 100.
        mPath.moveTo(xoffset - width, viewY);
        mPath.quadTo(xoffset + width / 4 - width, viewY - offset, xoffset + width / 2 - width, viewY);
        mPath.moveTo(xoffset + width / 2 - width, viewY);
        mPath.quadTo(xoffset + (width / 4) * 3 - width, viewY + offset, xoffset + width - width, viewY);
        canvas.drawPath(mPath, mPaintFirst);

        //移动起点
        int deltaX = xoffset - 250;
        mPathSecond.moveTo(deltaX, viewY);
        mPathSecond.quadTo(deltaX + width / 4, viewY - offset, deltaX + width / 2, viewY);
        mPathSecond.moveTo(deltaX + width / 2, viewY);
        mPathSecond.quadTo(deltaX + (width / 4) * 3, viewY + offset, deltaX + width, viewY);
        mPathSecond.moveTo(deltaX + width, viewY);
        mPathSecond.quadTo(deltaX + width * 1.25f, viewY - offset, deltaX + width * 1.5f, viewY);

        mPathSecond.moveTo(deltaX - width, viewY);
        mPathSecond.quadTo(deltaX + width / 4 - width, viewY - offset, deltaX + width / 2 - width, viewY);
        mPathSecond.moveTo(deltaX + width / 2 - width, viewY);
        mPathSecond.quadTo(deltaX + (width / 4) * 3 - width, viewY + offset, deltaX + width - width, viewY);
        canvas.drawPath(mPathSecond, mPaintSecond);

        // Band of height 2 × offset centred on the waves, fading diagonally from opaque white at
        // the top left to transparent at the bottom right.
        linearGradientStart = new LinearGradient(0, viewY - offset, width, viewY + offset, new int[]{0xffffffff, 0x00000000}, null, Shader.TileMode.CLAMP);
        mPaintShaderStart.setShader(linearGradientStart);
        canvas.drawRect(0, viewY - offset, width, viewY + offset, mPaintShaderStart);

        // Mirror gradient running from getWidth() back to 0, so white at the right edge; drawn
        // over the same band, the two wash out both ends more than the middle.
        linearGradientEnd = new LinearGradient(getWidth(), viewY - offset, 0, viewY + offset, new int[]{0xffffffff, 0x00000000}, null, Shader.TileMode.CLAMP);
        mPaintShaderEnd.setShader(linearGradientEnd);
        canvas.drawRect(0, viewY - offset, width, viewY + offset, mPaintShaderEnd);
    }


    /**
     * 设置波峰
     *
     * @param waveHeight
     */
    public void setWaveHeight(int waveHeight) {
        // No redraw is requested here, so the new amplitude shows on the next animator frame while
        // the animator runs.
        offset = waveHeight;
    }

    public int getWaveHeight() {
        return offset;
    }

    /**
     * 设置波速
     *
     * @param waveSpeed
     */
    public void setWaveSpeed(int waveSpeed) {
        // Maps speed to duration as init does, speed * 20 ms, so the default 170 gives 3400 ms
        // and the getter's value sets the same duration again.
        this.waveSpeed = waveSpeed;
        animator.setDuration(waveSpeed * 20);
    }

    /**
     * Returns the value passed to setWaveSpeed (170 by default); the duration is 20 times it, in ms.
     */
    public int getWaveSpeed() {
        return waveSpeed;
    }

}
