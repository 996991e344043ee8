/*
 * Draws text inside a rounded rectangle filled with a horizontal two-color gradient, using its own
 * text size and the default typeface instead of the surrounding text's. getSize measures with
 * those settings and adds the qb_px_2 dimension as horizontal room. draw centers a box vertically
 * in the line, raises it by a small offset, paints the gradient, then draws the text. The
 * four-argument constructor passes the same color as both ends, which gives a solid fill.
 */
package com.velladex.base.span;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velladex.base.R;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.LayoutUtils;

public class RoundBackgroundColorSpan extends ReplacementSpan {

    private static final String TAG = "RoundBackgroundColorSpan";

    private int textColor;
    private int radius;
    private int textSize;
    private int[] bgColors;

    public RoundBackgroundColorSpan(int textColor, int radius, int textSize, int bgColor) {
        this(textColor, radius, textSize, bgColor, bgColor);
    }

    public RoundBackgroundColorSpan(int textColor, int radius, int textSize, int bgColorStart, int bgColorEnd) {
        this.textColor = textColor;
        this.radius = radius;
        this.textSize = textSize;
        this.bgColors = new int[]{bgColorStart, bgColorEnd};
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable FontMetricsInt fm) {
        // These setters change the caller's paint as well as the copy made below.
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT);
        TextPaint customPaint = getCustomTextPaint(paint);
        return (int) customPaint.measureText(text, start, end) + LayoutUtils.dpToPxRes(AppManager.shared().sharedContext(), R.dimen.qb_px_2);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;

        // text height factor
        float textHeightFactor = bottom - top;

        TextPaint customPaint = getCustomTextPaint(paint);
        FontMetricsInt fmInt = customPaint.getFontMetricsInt();

        // Compares the vertical middle of the text, measured with the custom paint around baseline
        // y, with the middle of the line. Example: ascent -20, descent 5, y 30, top 0 and bottom
        // 40 give (−20+30+30+5)/2 − 20 = 2, so offset becomes 2.
        int offsetY = (fmInt.ascent + y + y + fmInt.descent) / 2 - (top + bottom) / 2;
        int offset;
        // When the text middle sits below the line middle, the box and text are lifted by 2 px;
        // otherwise they are lifted by 5 px.
        if(offsetY > 0){
            offset = 2;
        } else{
            offset = 5;
        }

        int width = LayoutUtils.dpToPxRes(AppManager.shared().sharedContext(), R.dimen.qb_px_1);
        // Height comes from the incoming paint's metrics, centered in top..bottom and raised by
        // offset. Width is the text measured with the incoming paint plus two qb_px_1 widths.
        RectF rect = new RectF(x, top + (textHeightFactor - textHeight) / 2 - offset, x + (int) paint.measureText(text, start, end) + 2 * width, top + (textHeightFactor + textHeight) / 2 - offset);
        // The gradient runs from rect.left to rect.right. The shader is cleared right after the
        // fill so the text is not painted with it.
        LinearGradient linearGradient = new LinearGradient(rect.left, 0, rect.right, 0, bgColors, new float[]{0, 1}, Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setShader(null);

        paint.setColor(textColor);

        // textY is only written to the log.
        float textY = (fmInt.descent + y + y + fmInt.ascent) / 2 - fmInt.descent / 2;
        int finallyY = y - offsetY;
        Log.d(TAG, "draw: offsetY=" + offsetY
                + ",y=" + y + "，y-offset=" + finallyY +",transY=" + textY);

        // The baseline is moved by offsetY to center the text, then raised by the same offset as
        // the box, and indented by one qb_px_1 width.
        canvas.drawText(text, start, end, x + width, finallyY - offset, paint);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT);
        return paint;
    }
}
