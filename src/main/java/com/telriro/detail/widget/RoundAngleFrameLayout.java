/*
 * Rounds its corners by drawing its children into an offscreen layer and then erasing the region
 * outside each corner's arc with a DST_OUT paint before the layer is merged back. Corner radii
 * come from XML attributes or from setRadius. A corner whose radius is zero or negative stays
 * square.
 */
package com.telriro.detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.telriro.detail.R;

public class RoundAngleFrameLayout extends FrameLayout {

    private Paint roundPaint;
    private Paint imagePaint;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each corner attribute falls back to the shared radius attribute, which itself defaults to 0.
     * Example: radius="15dp" with no topLeftRadius gives the top-left corner 15 dp. With no
     * attributes, all corners are 0 until setRadius is called.
     */
    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);

            float radius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_radius, 0.0f);

            topLeftRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_topLeftRadius, radius);
            topRightRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_topRightRadius, radius);
            bottomLeftRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_bottomLeftRadius, radius);
            bottomRightRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_bottomRightRadius, radius);
            typedArray.recycle();
        }

        roundPaint = new Paint();
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // With DST_OUT, only the paint's alpha matters. Opaque white fully clears whatever the
        // children drew under each corner path.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));  //去交集的异外部分

        imagePaint = new Paint();
        imagePaint.setXfermode(null);
    }

    /**
     * 绘制窗口为一个在图片上打洞的效果
     */

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layer confines DST_OUT to this view's own pixels. Without it, the corner paths would
        // also erase what the parent had already drawn behind this view. restore then merges the
        // layer back with transparent corners.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), imagePaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);

        // The corners must be drawn after the children, because DST_OUT can only erase pixels that
        // already exist in the layer.
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        canvas.restore();
    }

    private void drawTopLeft(Canvas canvas) {
        if (0 >= topLeftRadius) {
            return;
        }

        // Traces the wedge between the square corner and the quarter arc. Example with radius 15:
        // start at (0,15), go to (0,0) and then (15,0), then take the arc of the oval (0,0,30,30)
        // from -90 degrees (its top point (15,0)) sweeping -90 degrees to its left point (0,15),
        // and close the path.
        Path path = new Path();
        path.moveTo(0, topLeftRadius);
        path.lineTo(0, 0);
        path.lineTo(topLeftRadius, 0);
        path.arcTo(new RectF(
                0,
                0,
                topLeftRadius * 2,
                topLeftRadius * 2),
                -90, -90);
        path.close();
        canvas.drawPath(path, roundPaint);
    }

    private void drawTopRight(Canvas canvas) {
        if (0 >= topRightRadius) {
            return;
        }

        int width = getWidth();
        Path path = new Path();
        // Same wedge at the top right: from (w-r,0) to (w,0) and (w,r), then the arc from 0
        // degrees sweeping -90 degrees back up to (w-r,0).
        path.moveTo(width - topRightRadius, 0);
        path.lineTo(width, 0);
        path.lineTo(width, topRightRadius);
        path.arcTo(new RectF(
                width - topRightRadius * 2,
                0,
                width,
                topRightRadius * 2),
                0, -90);
        path.close();
        canvas.drawPath(path, roundPaint);
    }

    private void drawBottomLeft(Canvas canvas) {
        if (0 >= bottomLeftRadius) {
            return;
        }

        int height = getHeight();
        Path path = new Path();
        // At the bottom left, the arc starts at 90 degrees, the oval's bottom point (r,h), and
        // sweeps 90 degrees to its left point (0,h-r).
        path.moveTo(0, height - bottomLeftRadius);
        path.lineTo(0, height);
        path.lineTo(bottomLeftRadius, height);
        path.arcTo(new RectF(
                0,
                height - bottomLeftRadius * 2,
                bottomLeftRadius * 2,
                height),
                90, 90);
        path.close();
        canvas.drawPath(path, roundPaint);
    }

    private void drawBottomRight(Canvas canvas) {
        if (0 >= bottomRightRadius) {
            return;
        }

        int height = getHeight();
        int width = getWidth();
        Path path = new Path();
        // At the bottom right, the arc starts at 0 degrees (w,h-r) and sweeps 90 degrees to
        // (w-r,h), which closes the wedge.
        path.moveTo(width - bottomRightRadius, height);
        path.lineTo(width, height);
        path.lineTo(width, height - bottomRightRadius);
        path.arcTo(new RectF(
                width - bottomRightRadius * 2,
                height - bottomRightRadius * 2,
                width,
                height),
                0, 90);
        path.close();
        canvas.drawPath(path, roundPaint);
    }

    /**
     * The radius is in pixels and replaces all four corners. invalidate redraws the corners with
     * the new value.
     */
    public void setRadius(float radius) {
        topLeftRadius = radius;
        topRightRadius = radius;
        bottomLeftRadius = radius;
        bottomRightRadius = radius;
        invalidate();
    }
}
