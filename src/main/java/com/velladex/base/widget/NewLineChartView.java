package com.velladex.base.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velladex.base.widget.chartnew.LineChartView;

import java.util.ArrayList;

/**
 * The line chart of the Java price views: LineChartView with a listener for the touch state and
 * the touched x value.
 */
public class NewLineChartView extends LineChartView {

    public interface Callback {
        default void onLineChartViewTouch(boolean touch) {
        }

        default void onLineChartViewTouchMove(PointF center, float xvalue) {
        }
    }

    /** The chart's data lines (the list LineChartView draws). */
    protected ArrayList<ArrayList<PointF>> dataSource;

    private Callback callback;

    public NewLineChartView(Context context) {
        this(context, null);
    }

    public NewLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dataSource = getDataSources();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private boolean canTouch = true;

    /** false: the chart ignores touches (share cards). */
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canTouch && super.onTouchEvent(event);
    }

    @Override
    protected void onTouchChanged(boolean touch) {
        super.onTouchChanged(touch);
        if (callback != null) {
            callback.onLineChartViewTouch(touch);
        }
    }

    @Override
    protected void handleTouchEvents(MotionEvent event) {
        super.handleTouchEvents(event);
        if (callback != null && !dataSource.isEmpty()) {
            callback.onLineChartViewTouchMove(new PointF(event.getX(), event.getY()), getXValue(event.getX()));
        }
    }
}
