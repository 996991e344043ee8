// Stand-in for the com.ailiwean code scanner (not served): small working views, no decoder.
package com.ailiwean.core.view.style2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ailiwean.core.view.ScanLocViewCallBack;

/** A round marker for the spot where a code was found. */
public class LocationView extends View implements ScanLocViewCallBack {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
