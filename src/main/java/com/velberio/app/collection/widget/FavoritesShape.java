package com.velberio.app.collection.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "new" mark on a favourite whose price changed since it was last seen: a red rounded tag.
 */
public class FavoritesShape extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public FavoritesShape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#FF4040"));
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getHeight() * 0.7f);
        String text = "新";
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, paint);
    }
}
