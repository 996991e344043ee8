/*
 * Replacement span that measures and draws its characters with a copy of the line's paint set to a
 * fixed text size. It shifts the baseline so the text is centred between the line's top and
 * bottom.
 */
package com.velladex.base.widget.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class VerticalCenterSpan extends ReplacementSpan {
    private int textSize;

    public VerticalCenterSpan(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence seq = text.subSequence(start, end);
        TextPaint customPaint = getCustomTextPaint(paint);

        // 测量自定义文字宽度
        return (int) customPaint.measureText(seq.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int baseline, int bottom, Paint paint) {
        CharSequence seq = text.subSequence(start, end);
        TextPaint customPaint = getCustomTextPaint(paint);

        // 计算垂直居中位置
        Paint.FontMetricsInt fm = customPaint.getFontMetricsInt();
        // Takes the midpoint of baseline and ascent and ignores descent. For example, baseline 100
        // and ascent -20 give 90. With top 70 and bottom 120 the line centre is 95, so the
        // baseline moves down 5 to 105.
        int textCenter = (baseline + baseline + fm.ascent) / 2;
        int lineCenter = (bottom + top) / 2;
        baseline -= (textCenter - lineCenter);

        // 绘制自定义文字
        canvas.drawText(seq.toString(), x, baseline, customPaint);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // A new paint is built on every call, so the shared line paint keeps its own text size.
        TextPaint customPaint = new TextPaint(srcPaint);
        customPaint.setTextSize(textSize);
        return customPaint;
    }
}
