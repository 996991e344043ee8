/*
 * Replacement span that draws a rounded rectangle behind its text and then draws the text in its
 * own colour. The rectangle is filled with one colour or, when a colour array is given, a
 * horizontal linear gradient. Its width is the measured text width plus fixed padding.
 */
package com.velladex.base.widget.spans;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * 设置圆角背景
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private int bgColor;

    private int textColor;

    private int radius;

    /**
     * When non-null, this array becomes a gradient shader that takes precedence over bgColor, and
     * bgColor stays 0.
     */
    private int[] bgColors;

    public RoundBackgroundColorSpan(int bgColor, int textColor, int radius) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    public RoundBackgroundColorSpan(int[] bgColors, int textColor, int radius) {
        this.bgColors = bgColors;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Adds 18 pixels of padding. For example, text width 40 gives size 58: the background runs
        // from x+6 to x+52, the text is drawn from x+9, and 6 pixels stay free after the
        // background.
        return (int) paint.measureText(text, start, end) + 18;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the rest of the line, so its colour and shader are saved and
        // restored.
        int color = paint.getColor();
        Shader shader = paint.getShader();
        paint.setColor(bgColor);
        if (bgColors != null) {
            // In the gradient constructor bgColor is 0, which is fully transparent, and a shader
            // is modulated by the paint's alpha. Forcing alpha to 255 keeps the gradient visible.
            paint.setAlpha(255);
            // The gradient ends at width+3, before the rectangle's right edge at width+12, and
            // CLAMP fills that remainder with the last colour.
            paint.setShader(new LinearGradient(x + 6, 0, x + ((int) paint.measureText(text, start, end) + 3),
                    y, bgColors, null, Shader.TileMode.CLAMP));
        }
        // 绘制背景
        RectF rect = new RectF(x + 6, top, x + ((int) paint.measureText(
                text, start, end) + 12), bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The shader is restored before the text is drawn, so the text is painted in textColor and
        // not in the gradient.
        paint.setShader(shader);

        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + 9, y, paint);
        paint.setColor(color);
    }
}
