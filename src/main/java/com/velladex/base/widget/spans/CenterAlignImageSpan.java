/*
 * Image span that takes up the drawable's bounds width plus two margins in the line. It draws the
 * drawable centred on the midpoint between the text's ascent and descent, rather than resting on
 * the baseline.
 */
package com.velladex.base.widget.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.velladex.base.util.AppManager;

/**
 * 使图片相对文字居中对齐的ImageSpan
 */

public class CenterAlignImageSpan extends ImageSpan {

    private int rightMargin;
    private int leftMargin;

    public CenterAlignImageSpan(int resId) {
        this(resId, 0, 0);
    }

    public CenterAlignImageSpan(Drawable d, int rightMargin, int leftMargin) {
        super(d);
        this.rightMargin = rightMargin;
        this.leftMargin = leftMargin;
    }

    public CenterAlignImageSpan(int resId, int rightMargin, int leftMargin) {
        super(AppManager.shared().sharedContext(), resId);
        this.rightMargin = rightMargin;
        this.leftMargin = leftMargin;
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        // The width comes only from the drawable's bounds, so a drawable whose bounds were never
        // set takes up only the two margins.
        return rightMargin + rect.width() + leftMargin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of the glyph band minus half the drawable height. For example, baseline 100,
        // ascent -30 and descent 8 give (108+70)/2=89. A drawable whose bounds bottom is 20 then
        // starts at 79 and ends at 99.
        int transY = (y + fm.descent + y + fm.ascent) / 2
                - d.getBounds().bottom / 2;

        // Saving and restoring the canvas keeps this translation from shifting whatever is drawn
        // after the span.
        canvas.save();
        // The image starts rightMargin after x, so rightMargin is the space before it and
        // leftMargin is the space after it.
        canvas.translate(x + rightMargin, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
