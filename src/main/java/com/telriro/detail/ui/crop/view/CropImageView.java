/*
 * An ImageView that lays a draggable crop rectangle over its image, drawn as a 3x3 grid, a border,
 * a dark mask outside the rectangle and corner marks, and cuts the chosen region out as a Bitmap.
 * The rectangle's coordinates live in the Edge values, not in fields of this view. onLayout and a
 * finished image load reset them to the padded view bounds. Touch drags move them through the
 * handle that CatchEdgeUtil picks, and onDraw and the crop methods read them back. The overlay is
 * drawn only after setShowCrop(true), which the Glide target in setImage calls once an image
 * arrives.
 */
package com.telriro.detail.ui.crop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telriro.detail.ui.crop.edge.Edge;
import com.telriro.detail.ui.crop.handle.CropWindowEdgeSelector;
import com.telriro.detail.ui.crop.util.CatchEdgeUtil;
import com.telriro.detail.ui.crop.util.UIUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * The lint suppression allows extending the framework ImageView directly instead of its AppCompat
 * subclass.
 */
@SuppressLint("AppCompatCustomView")
public class CropImageView extends ImageView {

    private static final String TAG = "CropImageView";

    /**
     * Last rectangle returned by getBitmapRect; onLayout compares against it to decide whether the
     * crop window must be reset, and onResourceReady reuses it.
     */
    private RectF mBitmapRect = new RectF(); //图片绘制区域
    /**
     * Padded view bounds, filled in as a side effect of getBitmapRect and passed as the limit for
     * every drag; it stays null until getBitmapRect first runs with a drawable set.
     */
    private RectF borderRectF; //ImageView 区域

    // 裁剪触点偏移量
    private PointF mTouchOffset = new PointF();

    // 当前按压的位置
    private CropWindowEdgeSelector mPressedCropWindowEdgeSelector;
    // 按压区域 半径
    private float mScaleRadius;

    /**
     * Gates all overlay drawing in onDraw; the image target turns it on after a load and off on
     * failure or clear.
     */
    private boolean showCrop;

    //边框
    private Paint mBorderPaint;
    private int mBorderColor;
    /**
     * Read by init() for the border stroke, so it must be set before init() runs.
     */
    private float mBorderWidth; //外边框宽度
    //边框粗细
    private float mBorderThickness;

    //辅助线
    private Paint mGuidelinePaint;

    //角标
    private Paint mCornerPaint;
    private int mCornerColor;
    //倒角线长度
    private float mCornerLength;
    //边框粗细
    private float mCornerThickness;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Software rendering keeps the saveLayer and SRC_OUT compositing in drawBorder on a
        // software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Must be assigned before init(), which copies it into the border paint.
        mBorderWidth = getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_2);
        int i = context.getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_3);
        // Equal padding on all sides; getBitmapRect returns the padded bounds, so the default crop
        // window sits inset by this amount.
        setPadding(i, i, i, i);

        // initAttr must come first because init() builds the paints from the colors it reads.
        initAttr(context, attrs);
        init(context);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // Only the two colors are read; the corner color defaults to white and the border to
        // translucent white, and the TypedArray is recycled once both are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.telriro.detail.R.styleable.CropImageView);
        mCornerColor = ta.getColor(com.telriro.detail.R.styleable.CropImageView_crop_corner_color, Color.WHITE);
        mBorderColor = ta.getColor(com.telriro.detail.R.styleable.CropImageView_crop_border_color, Color.parseColor("#AAFFFFFF"));
        ta.recycle();
    }

    private void init(Context context) {
        //边框
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setColor(mBorderColor);

        mGuidelinePaint = new Paint();
        mGuidelinePaint.setStyle(Paint.Style.STROKE);
        mGuidelinePaint.setStrokeWidth(UIUtil.dip2px(context, 1));
        mGuidelinePaint.setColor(Color.parseColor("#AAFFFFFF"));

        mCornerPaint = new Paint();
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setStrokeWidth(getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_3));
        mCornerPaint.setColor(mCornerColor);

        // Base hit radius for handles; onActionDown widens it by another 100 px before
        // hit-testing.
        mScaleRadius = UIUtil.dip2px(context, 14);

        mBorderThickness = getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_3);
        mCornerThickness = getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_3);
        mCornerLength = getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_16);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // getBitmapRect also refreshes borderRectF, so drag limits follow each layout.
        RectF rect = getBitmapRect();
        // The crop window is reset to the padded view bounds only when those bounds change, so a
        // layout that keeps them keeps the user's adjustment.
        if (!rect.equals(mBitmapRect)) {
            mBitmapRect = rect;
            initCropWindow(mBitmapRect);
        }
    }


    /**
     * Invalidating makes onDraw add or drop the overlay at once.
     */
    public void setShowCrop(boolean show) {
        this.showCrop = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Corners are drawn last so they sit on top of the dark mask that drawBorder lays over
        // everything outside the window.
        if (!showCrop) return;
        drawGuidelines(canvas);
        drawBorder(canvas);
        drawCorners(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false so the gesture falls through to other views.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN is what keeps MOVE and UP events coming to this view.
                onActionDown(event.getX(), event.getY());
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gives interception back to the parent so its own scrolling works again after the
                // drag.
                getParent().requestDisallowInterceptTouchEvent(false);
                onActionUp();
                return true;

            case MotionEvent.ACTION_MOVE:
                onActionMove(event.getX(), event.getY());
                // Asks the parent not to intercept on every move, so a scrolling container does
                // not take over a drag in progress.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
        }
        return false;
    }

    /**
     * Renders the drawable into a view-sized bitmap and cuts out the part of the crop window that
     * lies inside it; returns null when there is no drawable or the window lies fully outside.
     */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap();
        } else {
            //drawable转bitmap
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            Bitmap bitmap;
            System.out.println("Drawable转Bitmap");
            Bitmap.Config config =
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            bitmap = Bitmap.createBitmap(w, h, config);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }

        // The drawable is redrawn with bounds equal to the whole view, so the image is stretched
        // to the view size and crop coordinates in view pixels map one to one onto this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Drawable newDrawable = drawable.getConstantState().newDrawable();
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            newDrawable.setBounds(0, 0, getWidth(), getHeight());
            newDrawable.draw(canvas);
            canvas.setBitmap(null);      // 已经在上面两句保存到bitmap中了，将canvas设置为null
        }

        // 原图 bitmap
        Bitmap originalImage = drawable != null ? bitmap : null;
        float[] matrixValues = new float[9];
        getImageMatrix().getValues(matrixValues);

        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        float imageLeft = transX < 0 ? Math.abs(transX) : 0;
        float imageTop = transY < 0 ? Math.abs(transY) : 0;

        float corpX = Edge.LEFT.getCoordinate();
        float corpY = Edge.TOP.getCoordinate();
        float corpRight = Edge.RIGHT.getCoordinate();

        imageLeft = imageLeft + corpX;

        float x1 = imageLeft / scaleX;
        float x2 = Math.min(Edge.getWidth() / scaleX, originalImage.getWidth() - x1);

        float y1 = corpY / scaleY;
        float y2 = Math.min(Edge.getHeight() / scaleY, originalImage.getHeight() - y1);
        if (originalImage != null) {

            // Because originalImage has the view's size, this band centered on the view is the
            // full view height, apart from rounding by the integer halves.
            float bottom = (originalImage.getHeight() / 2 + getHeight() / 2);
            float cropBottom = Edge.BOTTOM.getCoordinate();
            float visibleBottom = Math.min(bottom, cropBottom);
            float visibleTop = Math.max((getHeight() / 2 - originalImage.getHeight() / 2), Edge.TOP.getCoordinate());

            float visibleLeft = Math.max(corpX, 0);
            float viewWidth = getWidth();
            float visibleRight = Math.min(viewWidth, corpRight);
            // Returns null unless the crop window overlaps the band vertically and the view
            // horizontally.
            if (!(cropBottom < (getHeight() / 2 - originalImage.getHeight() / 2)) &&
                    !(Edge.TOP.getCoordinate() > (getHeight() / 2 + originalImage.getHeight() / 2)) &&
                    !(corpRight < 0) &&
                    !(corpX > getWidth())) {
                float x = (visibleLeft - 0);
                // y is visibleTop measured from the top of the band, floored at 0.
                float y = (visibleTop - getHeight() / 2 + originalImage.getHeight() / 2) >= 0 ? (visibleTop - (getHeight() / 2 - originalImage.getHeight() / 2)) : 0;

                Log.d(TAG, "getCroppedImage: ----------------------------------------------------------");
                Log.d(TAG, "getCroppedImage: CorpRight:" + visibleRight + ",ImageWidth:" + viewWidth);

                int corpHeight = (int) (visibleBottom - visibleTop);
                Log.d(TAG, "getCroppedImage: CropY:" + y + ",CorpHeight:" + corpHeight);

                // Example: view 1080x800, window L=40, T=60, R=1000, B=700 gives x=40, y=60, width
                // 960, height 640.
                return Bitmap.createBitmap(originalImage, (int) x, (int) y, (int) (visibleRight - visibleLeft), corpHeight);
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * 获取截取为按压区域的Bitmap
     */
    public Bitmap getCroppedImage1() {
        // Maps the crop window from view pixels to bitmap pixels with the image matrix; only a
        // BitmapDrawable is handled, and only a negative translation is added, a positive one
        // counting as 0.
        Drawable drawable = getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap originalImage = ((BitmapDrawable) drawable).getBitmap();

            float[] matrixValues = new float[9];
            getImageMatrix().getValues(matrixValues);

            float scaleX = matrixValues[Matrix.MSCALE_X];
            float scaleY = matrixValues[Matrix.MSCALE_Y];
            float transX = matrixValues[Matrix.MTRANS_X];
            float transY = matrixValues[Matrix.MTRANS_Y];
            float imageLeft = transX < 0 ? Math.abs(transX) : 0;
            float imageTop = transY < 0 ? Math.abs(transY) : 0;

            float corpX = Edge.LEFT.getCoordinate();
            float corpY = Edge.TOP.getCoordinate();

            imageLeft = imageLeft + corpX;
            imageTop = imageTop + corpY;

            // Example: scale 0.5, no translation, window left 40 gives x1 = 80 bitmap pixels; a
            // window 960 wide becomes 1920, capped at the bitmap width minus x1.
            float x1 = imageLeft / scaleX;
            float x2 = Math.min(Edge.getWidth() / scaleX, originalImage.getWidth() - x1);

            float y1 = imageTop / scaleY;
            float y2 = Math.min(Edge.getHeight() / scaleY, originalImage.getHeight() - y1);

            // x2 and y2 are the width and height, capped so the region ends inside the bitmap.
            return Bitmap.createBitmap(originalImage, (int) x1, (int) y1, (int) x2, (int) y2);
        }

        return null;
    }

    /**
     * 改变裁切框的大小为给出的参数
     */
    private void initCropWindow(RectF imageRect) {
        // Overwrites all four Edge coordinates at once and redraws; any earlier user adjustment is
        // lost.
        Log.d(TAG, "initCropWindow: Left:" + imageRect.left + ",top:" + imageRect.top + ",right:" + imageRect.right + ",bottom:" + imageRect.bottom);

        // 1.设置裁剪区域的边界
        Edge.LEFT.initCoordinate(imageRect.left);
        Edge.TOP.initCoordinate(imageRect.top);
        Edge.RIGHT.initCoordinate(imageRect.right);
        Edge.BOTTOM.initCoordinate(imageRect.bottom);
        // 2. 重绘
        invalidate();
    }

    /**
     * 获取显示区域的矩形
     */
    private RectF getBitmapRect() {
        // With no drawable an empty rectangle is returned and borderRectF is left unchanged.
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return new RectF();
        }

        final float[] values = new float[9];
        getImageMatrix().getValues(values);

        // Compute the scaled dimensions
        final float scaleX = values[Matrix.MSCALE_X];
        final float scaleY = values[Matrix.MSCALE_Y];
        final float tX = values[Matrix.MTRANS_X];
        final float tY = values[Matrix.MTRANS_Y];

        final int drawableIntrinsicWidth = drawable.getIntrinsicWidth();
        final int drawableIntrinsicHeight = drawable.getIntrinsicHeight();

        final int drawableDisplayWidth = Math.round(drawableIntrinsicWidth * scaleX);
        final int drawableDisplayHeight = Math.round(drawableIntrinsicHeight * scaleY);

        // Get the image bounds
        final float left = Math.max(tX, 0);
        final float top = Math.max(tY, 0);
        final float right = Math.min(left + drawableDisplayWidth, getWidth());
        final float bottom = Math.min(top + drawableDisplayHeight, getHeight());
        // Side effect relied on by onActionMove as the drag limit; the returned rectangle has the
        // same values.
        borderRectF = new RectF(getPaddingLeft(),
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        return new RectF(getPaddingLeft(),
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
    }


    //绘制辅助线
    private void drawGuidelines(Canvas canvas) {
        float Left = Edge.LEFT.getCoordinate();
        float Top = Edge.TOP.getCoordinate();
        float Right = Edge.RIGHT.getCoordinate();
        float Bottom = Edge.BOTTOM.getCoordinate();


        // 绘制裁剪框 3*3 网格
        float oneThirdCropWidth = Edge.getWidth() / 3;

        float x1 = Left + oneThirdCropWidth;
        canvas.drawLine(x1, Top, x1, Bottom, mGuidelinePaint);
        float x2 = Right - oneThirdCropWidth;
        canvas.drawLine(x2, Top, x2, Bottom, mGuidelinePaint);

        float oneThirdCropHeight = Edge.getHeight() / 3;

        float y1 = Top + oneThirdCropHeight;
        canvas.drawLine(Left, y1, Right, y1, mGuidelinePaint);
        float y2 = Bottom - oneThirdCropHeight;
        canvas.drawLine(Left, y2, Right, y2, mGuidelinePaint);
    }

    /**
     * Strokes the window outline, then darkens everything outside the window inside an offscreen
     * layer.
     */
    private void drawBorder(Canvas canvas) {
        // Color and style are reset on each call because the previous call left the paint in FILL
        // with the dark mask color.
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);

        Log.d(TAG, "drawBorder: EdgeLeft:" + Edge.LEFT.getCoordinate() + ",EdgeTop:" + Edge.TOP.getCoordinate() + ",EdgeRight:" + Edge.RIGHT.getCoordinate() + ",EdgeBottom:" + Edge.BOTTOM.getCoordinate());
        canvas.drawRect(Edge.LEFT.getCoordinate(),
                Edge.TOP.getCoordinate(),
                Edge.RIGHT.getCoordinate(),
                Edge.BOTTOM.getCoordinate(),
                mBorderPaint);


        // The offscreen layer makes SRC_OUT combine only with the crop fill drawn into it, not
        // with the image beneath.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        mBorderPaint.setStyle(Paint.Style.FILL);
        // This fill marks the window area; SRC_OUT then keeps the dark color only where the layer
        // is still empty, outside the window.
        canvas.drawRect(Edge.LEFT.getCoordinate(),
                Edge.TOP.getCoordinate(),
                Edge.RIGHT.getCoordinate(),
                Edge.BOTTOM.getCoordinate(),
                mBorderPaint);

        // 裁剪框外区域绘制半透明遮罩
        mBorderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        mBorderPaint.setColor(Color.parseColor("#99000000"));
        canvas.drawRect(0, 0, getWidth(), (getBottom()), mBorderPaint);
        // Clears the Xfermode so the next outline stroke draws normally.
        mBorderPaint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    private void drawCorners(Canvas canvas) {
        float x0 = Edge.LEFT.getCoordinate();
        float y0 = Edge.TOP.getCoordinate();
        float x1 = Edge.RIGHT.getCoordinate();
        float y1 = Edge.BOTTOM.getCoordinate();

        // 处理 角标的绘制位置
        float lineWidth = getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_3) / 2;
        // Zero keeps each corner line exactly on the window edge.
        float offset = 0;

        canvas.drawLine(x0 - offset, y0 - lineWidth, x0 - offset, y0 + mCornerLength, mCornerPaint); //左上 x轴
        canvas.drawLine(x0 - lineWidth, y0 - offset, x0 + mCornerLength, y0 - offset, mCornerPaint); //左上 y轴

        canvas.drawLine(x1 + offset, y0 - lineWidth, x1 + offset, y0 + mCornerLength, mCornerPaint); // 右上 x轴
        canvas.drawLine(x1 + lineWidth, y0 - offset, x1 - mCornerLength, y0 - offset, mCornerPaint); // 右上 y轴

        canvas.drawLine(x0 - offset, y1 + lineWidth, x0 - offset, y1 - mCornerLength, mCornerPaint); // 左下 x轴
        canvas.drawLine(x0 - lineWidth, y1 + offset, x0 + mCornerLength, y1 + offset, mCornerPaint); // 左下 y轴

        canvas.drawLine(x1 + offset, y1 + lineWidth, x1 + offset, y1 - mCornerLength, mCornerPaint); // 右下 x轴
        canvas.drawLine(x1 + lineWidth, y1 + offset, x1 - mCornerLength, y1 + offset, mCornerPaint); // 右下 y轴
    }

    /**
     * Hit-tests the touch against the window handles; a null result means the touch missed them
     * all and later moves are ignored until the next DOWN.
     */
    private void onActionDown(float x, float y) {
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        // 方法1 计算当前触摸点在裁剪框的哪个位置，就把该点记录下
        mPressedCropWindowEdgeSelector = CatchEdgeUtil.getPressedHandle(x, y, left, top, right, bottom, mScaleRadius + 100);
        if (mPressedCropWindowEdgeSelector != null) {
            // 方法2：把当前点距离mPressedCropWindowEdgeSelector重要参考点的偏移量记录
            CatchEdgeUtil.getOffset(mPressedCropWindowEdgeSelector, x, y, left, top, right, bottom, mTouchOffset);
            // 方法3 调用重绘方法，让paint重新得到系统的回调并绘制
            invalidate();
        }
    }

    /**
     * Clearing the handle makes further moves no-ops until the next DOWN picks one again.
     */
    private void onActionUp() {
        if (mPressedCropWindowEdgeSelector != null) {
            //置空
            mPressedCropWindowEdgeSelector = null;
            //重绘
            invalidate();
        }
    }

    /**
     * Takes anything Glide's load(Object) accepts and hands the result to the inner target, which
     * also drives the overlay.
     */
    public void setImage(Object imageUrl) {
        Glide.with(this).load(imageUrl).into(new WeakCustomViewTarget(this));
    }

    /**
     * Glide target that puts the loaded drawable into this view and switches the crop overlay to
     * match the load state.
     */
    private class WeakCustomViewTarget extends CustomViewTarget<ImageView, Drawable> {

        public WeakCustomViewTarget(ImageView view) {
            super(view);
        }

        @Override
        protected void onResourceCleared(Drawable placeholder) {
            // view is the field inherited from CustomViewTarget, the view passed to the
            // constructor.
            if (view instanceof CropImageView) {
                ((CropImageView) view).setShowCrop(false);
            }
            getView().setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            ((CropImageView) view).setShowCrop(false);
            getView().setImageDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            getView().setImageDrawable(resource);
            // Resets the window to mBitmapRect from the last layout; before any layout it is an
            // empty rectangle.
            initCropWindow(mBitmapRect);
            ((CropImageView) view).setShowCrop(true);
            // 延迟后将四个角各向内拖动一段距离，使裁剪框初始略小于控件
            Observable.timer(50, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Each corner is shrunk by a DOWN at the view corner, to select that
                            // handle, followed by a MOVE to a point inset by this distance; the
                            // order matters because each MOVE uses the handle and offset set by
                            // the DOWN before it.
                            int value = getResources().getDimensionPixelSize(com.velladex.base.R.dimen.qb_px_16);
                            onActionDown(0, 0);
                            onActionMove(value, value);
                            onActionDown(getWidth(), 0);
                            onActionMove(getWidth() - value, value);
                            onActionDown(getWidth(), getHeight());
                            onActionMove(getWidth() - value, getHeight() - value);
                            onActionDown(0, getHeight());
                            onActionMove(value, getHeight() - value);
                            // Clears the handle so the simulated gesture leaves no handle pressed
                            // for real touches.
                            onActionUp();
                        }
                    }, new Consumer<Throwable>() {
                        // Errors from the timer are dropped without any action.
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }

        @Override
        public void onStart() {
            // Defers to the base class with no extra work.
            super.onStart();
        }

        @Override
        protected void onResourceLoading(Drawable placeholder) {
            // Defers to the base class with no extra work.
            super.onResourceLoading(placeholder);
        }
    }

    /**
     * Applies the stored finger offset, lets the pressed handle move its edges inside borderRectF
     * (computing it first if still null), redraws, and notifies the callback; the synthetic moves
     * from onResourceReady notify it as well.
     */
    private void onActionMove(float x, float y) {
        if (mPressedCropWindowEdgeSelector != null) {
            //移动手指后的x，y坐标
            x = x + mTouchOffset.x;
            y = y + mTouchOffset.y;

            mPressedCropWindowEdgeSelector.updateCropWindow(x, y, borderRectF == null ? getBitmapRect() : borderRectF);
            invalidate();
            if (callback != null) {
                callback.onChangeCropSize();
            }
        }
    }

    /**
     * Optional listener; when it is null moves are applied without notice.
     */
    private Callback callback;

    /**
     * Called after every move that changed the crop window through a pressed handle.
     */
    public interface Callback {
        void onChangeCropSize();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
