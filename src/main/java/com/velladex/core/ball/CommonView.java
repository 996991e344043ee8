/*
 * Draws a speech-bubble outline: an orange (#FFA600) rounded rectangle with a 2-pixel border, and
 * a small pointer centred on its top edge. The rectangle starts 3 dp below the top so the pointer
 * fits above it. An inner white rectangle inset by 2 px leaves the border. An orange triangle from
 * the top centre down to the rectangle's top edge forms the pointer. A white triangle inset inside
 * it opens the pointer into the white interior.
 */
package com.velladex.core.ball;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velladex.base.util.LayoutUtils;

public class CommonView extends View {

    private int color = Color.parseColor("#FFA600");
    private Paint mPaint = new Paint();

    public CommonView(Context context) {
        this(context, null);
    }

    /**
     * The white background is set only on this path, which the one-argument constructor also uses;
     * calling the three-argument constructor directly skips it.
     */
    public CommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.setBackgroundColor(Color.WHITE);
    }

    public CommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This local Paint shadows the field, so the field's settings, including its 3f stroke
        // width, are never used for drawing.
        Paint mPaint = new Paint();
        int roundRadius = LayoutUtils.dpToPx(getContext(), 8);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(color);
        int space = LayoutUtils.dpToPx(getContext(), 3);
        // The top is pushed down by space (3 dp) to leave room for the pointer.
        RectF rf = new RectF(0, space, getWidth(), getHeight());
        canvas.drawRoundRect(rf, roundRadius, roundRadius, mPaint);

        // Insetting by 2 px on every side except the top edge, which moves to space + 2, leaves a
        // 2-pixel orange border.
        RectF rf1 = new RectF(2, space + 2, getWidth() - 2, getHeight() - 2);
        mPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(rf1, roundRadius, roundRadius, mPaint);

        Path trianglePath = new Path();
        Paint trianglePaint = new Paint();
        trianglePaint.setAntiAlias(true);
        trianglePaint.setStyle(Paint.Style.FILL);
        trianglePaint.setColor(color);
        trianglePath.moveTo(getWidth() / 2, 0);
        // k = tan 15° ≈ 0.268, and the pointer's half-width is k × height / 2. For a view 100 px
        // high that is about 13.4 px, giving a base about 26.8 px wide. getWidth() / 2 is integer
        // division, so an odd width rounds the centre down.
        double k = Math.tan((15.0 / 180) * Math.PI);
        trianglePath.lineTo((float) (getWidth() / 2 - k * getHeight() / 2), space);
        trianglePath.lineTo((float) (getWidth() / 2 + k * getHeight() / 2), space);
        trianglePath.close();
        canvas.drawPath(trianglePath, trianglePaint);

        Path trianglePath1 = new Path();
        Paint trianglePaint1 = new Paint();
        trianglePaint1.setAntiAlias(true);
        trianglePaint1.setStyle(Paint.Style.FILL);
        trianglePaint1.setColor(Color.WHITE);
        trianglePath1.moveTo(getWidth() / 2, 2);
        double k1 = Math.tan((15.0 / 180) * Math.PI);
        // The white triangle's apex is 2 px lower and its base is 1.5 px narrower on each side,
        // sitting at space + 2. That keeps an orange edge on the pointer while erasing the border
        // line beneath it.
        trianglePath1.lineTo((float) (getWidth() / 2 - k * getHeight() / 2 + 1.5), space + 2);
        trianglePath1.lineTo((float) (getWidth() / 2 + k1 * getHeight() / 2 - 1.5), space + 2);
        trianglePath1.close();
        canvas.drawPath(trianglePath1, trianglePaint1);
    }
}
