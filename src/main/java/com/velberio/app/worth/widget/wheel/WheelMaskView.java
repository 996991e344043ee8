/*
 * Draws two thin horizontal lines as an overlay framing the middle slot of a wheel. The line color
 * comes from the wheelMaskLineColor attribute or from setLineColor. updateMask places the lines
 * from the visible item count and the per-item height, and each change calls invalidate so onDraw
 * repaints.
 */
package com.velberio.app.worth.widget.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velberio.app.user.R;

/**
 * 遮罩蒙版
 */
public class WheelMaskView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Y positions of the two lines in pixels. Both stay 0 until updateMask runs, and onDraw draws
     * nothing while either is 0.
     */
    private int top = 0, bottom = 0;
    private int lineColor = 0x8f0000ff;

    public WheelMaskView(Context context) {
        super(context);
        initAttr(context, null, 0);
    }

    public WheelMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs, 0);
    }

    public WheelMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs, defStyleAttr);
    }

    /**
     * Falls back to the same default color as the field when the attribute is absent. recycle
     * returns the TypedArray for reuse. The paint draws 1-pixel strokes.
     */
    public void initAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelMaskView, defStyleAttr, 0);
        lineColor = typedArray.getColor(R.styleable.WheelMaskView_wheelMaskLineColor, 0x8f0000ff);
        typedArray.recycle();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
    }

    /**
     * 更新蒙版位置，在中间的两条线，锁定的是中间一个Item的位置
     *
     * @param totalCount       样式总个数，应该是个单数
     * @param itemVerticalSpan 两个样式之间的间隔
     */
    public void updateMask(int totalCount, int itemVerticalSpan) {

        // Example: 5 items 40 pixels apart give half 2, top 80 and bottom 120, framing the third
        // item.
        if (totalCount > 0) {
            //总数/2
            int half = totalCount / 2;
            //中心距离顶部的高度
            int centerFromTop = half * itemVerticalSpan;

            top = centerFromTop;
            bottom = centerFromTop + itemVerticalSpan;

        } else {
            top = bottom = 0;
        }
        invalidate();
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Requiring both positions above 0 also skips drawing when totalCount is 1, since half is
        // 0 and top ends at 0.
        if (top > 0 && bottom > 0) {
            paint.setColor(lineColor);
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        }
    }
}
