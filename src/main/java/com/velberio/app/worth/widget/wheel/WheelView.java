package com.velberio.app.worth.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * A vertical wheel of texts: drag or fling it, and it settles on the nearest row, which is the
 * selected one (drawn in the middle of showCount rows).
 */
public class WheelView extends View implements IWheelViewSetting {

    public interface OnSelectedListener {
        void onSelected(Context context, int selectedIndex);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private IWheel[] items = new IWheel[0];
    private OnSelectedListener onSelectedListener;
    private int showCount = 5;
    private int itemVerticalSpace;
    private int totalOffsetX;
    private float rotationX;
    private int textColor = Color.BLACK;
    /** scroll position in pixels: selected index * itemVerticalSpace */
    private int offsetY;
    private int selectedIndex;
    private float lastY;
    private boolean dragging;
    private android.view.VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        itemVerticalSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setTextSize(16);
    }

    @Override
    public void setWheelRotationX(float horizontalTransformX) {
        rotationX = horizontalTransformX;
        invalidate();
    }

    @Override
    public void setItemVerticalSpace(int itemVerticalSpace) {
        this.itemVerticalSpace = itemVerticalSpace;
        offsetY = selectedIndex * itemVerticalSpace;
        requestLayout();
    }

    public int getItemVerticalSpace() {
        return itemVerticalSpace;
    }

    @Override
    public void setTotalOffsetX(int totalOffsetX) {
        this.totalOffsetX = totalOffsetX;
        invalidate();
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    @Override
    public void setTextSize(float textSize) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
        invalidate();
    }

    @Override
    public void setShowCount(int showCount) {
        this.showCount = showCount;
        requestLayout();
    }

    public int getShowCount() {
        return showCount;
    }

    @Override
    public void setItems(IWheel[] items) {
        this.items = items == null ? new IWheel[0] : items;
        scroller.forceFinished(true);
        setSelectedIndex(Math.min(selectedIndex, Math.max(0, this.items.length - 1)), false);
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        setSelectedIndex(selectedIndex, true);
    }

    @Override
    public void setSelectedIndex(int selectedIndex, boolean scroll) {
        if (items.length == 0) {
            this.selectedIndex = 0;
            offsetY = 0;
            invalidate();
            return;
        }
        int target = Math.max(0, Math.min(selectedIndex, items.length - 1));
        scroller.forceFinished(true);
        if (scroll) {
            scroller.startScroll(0, offsetY, 0, target * itemVerticalSpace - offsetY);
        } else {
            offsetY = target * itemVerticalSpace;
        }
        select(target);
        invalidate();
    }

    @Override
    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public boolean isScrolling() {
        return dragging || !scroller.isFinished();
    }

    private void select(int index) {
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(getContext(), index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(showCount * itemVerticalSpace + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.length == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = android.view.VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                dragging = true;
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offsetY = clamp(offsetY + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int end = clamp(offsetY - velocity / 4);
                int target = Math.round(end / (float) itemVerticalSpace);
                scroller.startScroll(0, offsetY, 0, target * itemVerticalSpace - offsetY);
                select(target);
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(y, (items.length - 1) * itemVerticalSpace));
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.getCurrY();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int half = showCount / 2;
        float centerX = getWidth() / 2f + totalOffsetX;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = itemVerticalSpace / 2f - (fm.ascent + fm.descent) / 2f;
        int first = offsetY / itemVerticalSpace - half - 1;
        for (int i = Math.max(0, first); i < items.length && i <= first + showCount + 2; i++) {
            float top = getPaddingTop() + (i + half) * itemVerticalSpace - offsetY;
            float distance = Math.abs(top - half * itemVerticalSpace) / (float) (half * itemVerticalSpace + 1);
            paint.setColor(textColor);
            paint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance * 0.8f)));
            String text = items[i].getShowText();
            float x = centerX - paint.measureText(text) / 2f + rotationX * distance;
            canvas.drawText(text, x, top + baseline, paint);
        }
    }
}
