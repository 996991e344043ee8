/*
 * Draws a span's text on top of a stretched drawable, sized from the measured text plus the
 * drawable's own padding and a margin set by the caller. getSize measures the text and stores the
 * total width in mWidth, and draw reuses that width, so draw depends on getSize having run first
 * for the same span. The drawable comes either from the constructor or from convertToDrawable. The
 * static convert calls convertToDrawable for every span of this type in a SpannableStringBuilder,
 * which covers spans rebuilt from a Parcel that carry only an image id. Text is painted in
 * textColor, which is white unless setTextColor changes it.
 */
package com.velladex.base.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BackgroundImageSpan extends ReplacementSpan {

    /**
     * Starts at -1 until getSize runs, then holds the text width plus horizontal padding and
     * margin.
     */
    private int mWidth = -1;

    private static final String TAG = "BackgroundImageSpan";
    private Drawable mDrawable = null;
    private int mImageId = 0;
    /**
     * Filled from the drawable's getPadding, and stays all zero while there is no drawable.
     */
    private Rect padding = new Rect();
    private Rect margin = new Rect();
    private int textColor = Color.WHITE;

    public BackgroundImageSpan(int imageId, Drawable drawable) {
        super();
        mImageId = imageId;
        mDrawable = drawable;
        if (mDrawable != null) {
            mDrawable.getPadding(padding);
        }
    }

    /**
     * Only the image id is read, so the drawable stays null and draw logs and skips the background
     * until convertToDrawable loads it.
     */
    public BackgroundImageSpan(Parcel src) {
        mImageId = src.readInt();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
    }

    public void draw(@NonNull Canvas canvas, int imageWidth,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (mDrawable == null) {
            Log.e(TAG, "mDrawable is null draw()");
            return;
        }
        canvas.save();
        canvas.translate(x, top);
        // Bounds are relative to the translated origin (x, top). Example: imageWidth 100, margin 4
        // on each side, top 0 and bottom 40 give bounds (4, 4, 96, 36).
        mDrawable.setBounds(margin.left, margin.top, imageWidth - margin.right, bottom - top -margin.bottom);
        mDrawable.draw(canvas);
        canvas.restore();
    }

    public void convertToDrawable(Context context) {
        if (mDrawable == null) {
            // Loads only when no drawable is set, so repeated calls keep the first drawable.
            mDrawable = context.getResources().getDrawable(mImageId);
            mDrawable.getPadding(padding);
        }
    }

    public static void convert(CharSequence charSq, Context context) {
        // Any other CharSequence type is left untouched.
        if (charSq instanceof SpannableStringBuilder) {
            SpannableStringBuilder ssb = ((SpannableStringBuilder) charSq);
            int length = charSq.length();
            BackgroundImageSpan[] list = ssb.getSpans(0, length, BackgroundImageSpan.class);
            if (list == null || list.length == 0) {
                return;
            }

            for (int i = 0; i < list.length; ++i) {
                list[i].convertToDrawable(context);
            }
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        draw(canvas, mWidth, x, top, y, bottom, paint);

        paint.setColor(textColor);
        // The text starts after the left padding and left margin, on the line's baseline y.
        canvas.drawText(text, start, end, x + padding.left + margin.left, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        float width = paint.measureText(text, start, end);
        if (null != fm) {
            paint.getFontMetricsInt(fm);
            // Ascent grows upward (more negative) by the top padding plus margin, and descent
            // grows downward by the bottom ones, so the line is tall enough for the background.
            fm.ascent = fm.ascent - (padding.top + margin.top);
            fm.descent = fm.descent + (padding.bottom + margin.bottom);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // Example: 50 px of text, padding 6 and 6, and margin 2 and 2 give a width of 66.
        mWidth = (int) width;
        mWidth += padding.left;
        mWidth += padding.right;
        mWidth += margin.left;
        mWidth += margin.right;
        return mWidth;
    }

    public void setMargin(Rect margin) {
        if (margin == null) {
            return;
        }
        // A null argument keeps the current margin. The Rect is stored by reference, so later
        // edits to it change this span.
        this.margin = margin;
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
    }

    public int getMarginWidth() {
        return margin.left + margin.right;
    }

    public int getPaddingWidth() {
        return padding.left + padding.right;
    }
}
