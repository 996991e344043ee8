/*
 * Draws a Fresco image view clipped to a rounded rectangle with its own radius for each corner.
 * All constructors lead into the three-argument one, which reads the radii from XML once through
 * iniAttrs. onDraw builds a new clip path from those radii on every draw, then lets the superclass
 * paint the image inside it. A positive uniform radius replaces all four per-corner values.
 */
package com.velladex.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.velladex.base.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RoundSimpleDraweeView extends SimpleDraweeView {

    private static final String TAG = "RoundSimpleDraweeView";

    /**
     * Uniform radius from rsd_radius; it is -1 when the attribute is absent, and only a value
     * above zero is applied.
     */
    private int radius = 0;

    private int leftTopRadius;

    private int rightTopRadius;

    private int leftBottomRadius;

    private int rightBottomRadius;

    public RoundSimpleDraweeView(Context context) {
        this(context,null);
    }

    public RoundSimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniAttrs(context,attrs);
    }

    /**
     * Each corner falls back to the qb_px_0 dimension when its attribute is unset. The uniform
     * radius is then applied over all four corners, so rsd_radius=8px with rsd_radiusTopLeft=4px
     * gives 8px at every corner.
     */
    private void iniAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundSimpleDraweeView);
        radius = array.getDimensionPixelSize(R.styleable.RoundSimpleDraweeView_rsd_radius,-1);
        leftTopRadius = array.getDimensionPixelSize(R.styleable.RoundSimpleDraweeView_rsd_radiusTopLeft
                ,getResources().getDimensionPixelSize(R.dimen.qb_px_0));
        rightTopRadius = array.getDimensionPixelSize(R.styleable.RoundSimpleDraweeView_rsd_radiusTopRight
                ,getResources().getDimensionPixelSize(R.dimen.qb_px_0));
        leftBottomRadius = array.getDimensionPixelSize(R.styleable.RoundSimpleDraweeView_rsd_radiusBottomLeft
                ,getResources().getDimensionPixelSize(R.dimen.qb_px_0));
        rightBottomRadius = array.getDimensionPixelSize(R.styleable.RoundSimpleDraweeView_rsd_radiusBottomRight
                ,getResources().getDimensionPixelSize(R.dimen.qb_px_0));

        if(radius > 0){
            leftTopRadius = radius;
            rightTopRadius = radius;
            leftBottomRadius = radius;
            rightBottomRadius = radius;
        }

        // The TypedArray must be recycled once all reads are done.
        array.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Each radius is used as both the x and y value of its corner, so every corner is a
        // circular arc; lt=10 gives a 10px quarter circle at the top left.
        int lt = leftTopRadius;
        int rt = rightTopRadius;
        int lb = leftBottomRadius;
        int rb = rightBottomRadius;
        // Path corner order: top-left, top-right, bottom-right, bottom-left
        float[] roundArray = {lt,lt,rt,rt,rb,rb,lb,lb};
        Path path=new Path();
        // The rect is rebuilt from the current width and height on each draw, so the clip follows
        // size changes.
        RectF rect=new RectF(0,0,getWidth(),getHeight());
        path.addRoundRect(rect, roundArray, Path.Direction.CW);
        // The clip has to be set before super.onDraw; if it came after, the image would be painted
        // unclipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
