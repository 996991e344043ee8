/*
 * Image view that draws its drawable through a BitmapShader instead of the usual ImageView
 * drawing, so scaleType has no effect. Each draw turns the drawable into a bitmap and scales it
 * uniformly to cover the view from the top-left corner. It then fills a rounded rectangle with
 * that shader, using a radius of 7dp converted to pixels in the constructor. Two corner squares
 * filled with the same shader cover the rounded bottom corners.
 */
package com.velladex.coupon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velladex.base.util.DensityUtils;

public class RoundImageView extends AppCompatImageView {

    private BitmapShader shader;
    /**
     * The initial 10 is always replaced in the constructor.
     */
    private int cornerRadius = 10;
    private Matrix matrix;
    private Paint paint;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        cornerRadius = DensityUtils.dp2px(context, 7.0F);
    }

    /**
     * A BitmapDrawable's own bitmap is used directly. Other drawables are drawn into a new ARGB
     * bitmap at their intrinsic size, or at the view size when that is zero or below, as with a
     * ColorDrawable that reports -1.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a drawable nothing is drawn at all, not even a background fill.
        if(getDrawable() == null){
            return;
        }
        Bitmap bitmap = toBitmap(getDrawable());
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The larger ratio makes the image cover the view. For a 200x100 bitmap in a 100x100 view,
        // scaleX is 0.5 and scaleY is 1, so scale is 1 and only the left 100 pixels show, since no
        // translation is applied.
        if (width != getWidth() || height != getHeight()) {
            float scaleX = getWidth() * 1.0f / width;
            float scaleY = getHeight() * 1.0f / height;
            scale = Math.max(scaleX, scaleY);
        }
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, paint);
        // Square off the bottom corners so only the top ones stay rounded
        canvas.drawRect(0,canvas.getHeight() - cornerRadius,cornerRadius,canvas.getHeight(),paint);
        // Mirrors the left-hand square at the bottom right corner.
        canvas.drawRect(canvas.getWidth() - cornerRadius,canvas.getHeight() - cornerRadius, canvas.getWidth(),canvas.getHeight(),paint);
    }
}
