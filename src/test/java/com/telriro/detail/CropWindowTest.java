package com.telriro.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.telriro.detail.ui.crop.edge.Edge;
import com.telriro.detail.ui.crop.handle.CropWindowEdgeSelector;
import com.telriro.detail.ui.crop.util.CatchEdgeUtil;
import com.telriro.detail.ui.crop.view.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The image-region crop window: what a touch grabs and how a drag changes the window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CropWindowTest {

    private final RectF image = new RectF(0, 0, 400, 300);

    @Before
    public void window() {
        Edge.LEFT.initCoordinate(100);
        Edge.TOP.initCoordinate(100);
        Edge.RIGHT.initCoordinate(300);
        Edge.BOTTOM.initCoordinate(200);
    }

    @Test
    public void touchGrabsCornerSideCentreOrNothing() {
        assertEquals(CropWindowEdgeSelector.TOP_LEFT, CatchEdgeUtil.getPressedHandle(105, 95, 100, 100, 300, 200, 10));
        assertEquals(CropWindowEdgeSelector.RIGHT, CatchEdgeUtil.getPressedHandle(305, 150, 100, 100, 300, 200, 10));
        assertEquals(CropWindowEdgeSelector.CENTER, CatchEdgeUtil.getPressedHandle(200, 150, 100, 100, 300, 200, 10));
        assertNull(CatchEdgeUtil.getPressedHandle(20, 20, 100, 100, 300, 200, 10));
    }

    @Test
    public void dragMovesTheGrabbedSidesInsideTheImage() {
        PointF offset = new PointF();
        CatchEdgeUtil.getOffset(CropWindowEdgeSelector.TOP_LEFT, 105, 95, 100, 100, 300, 200, offset);
        CropWindowEdgeSelector.TOP_LEFT.updateCropWindow(50 + offset.x, 40 + offset.y, image);
        assertEquals(45, Edge.LEFT.getCoordinate(), 0.01);
        assertEquals(45, Edge.TOP.getCoordinate(), 0.01);
        // a side never leaves the image nor comes closer than the minimum to its opposite side
        CropWindowEdgeSelector.RIGHT.updateCropWindow(900, 0, image);
        assertEquals(400, Edge.RIGHT.getCoordinate(), 0.01);
        CropWindowEdgeSelector.BOTTOM.updateCropWindow(0, 0, image);
        assertEquals(45 + Edge.MIN_CROP_LENGTH_PX, Edge.BOTTOM.getCoordinate(), 0.01);
    }

    @Test
    public void centreDragShiftsTheWholeWindowUpToTheImageEdge() {
        CropWindowEdgeSelector.CENTER.updateCropWindow(1000, 150, image);
        assertEquals(200, Edge.LEFT.getCoordinate(), 0.01);
        assertEquals(400, Edge.RIGHT.getCoordinate(), 0.01);
        assertEquals(200, Edge.getWidth(), 0.01);
        assertEquals(100, Edge.getHeight(), 0.01);
    }

    @Test
    public void aRelayoutKeepsTheWindowTheUserDragged() {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        new FrameLayout(view.getContext()).addView(view);
        view.setImageDrawable(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
        int w = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), h = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        view.measure(w, h);
        view.layout(0, 0, 400, 300);
        assertEquals(view.getPaddingLeft(), Edge.LEFT.getCoordinate(), 0.01);
        // the user drags the top-left corner inwards
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getPaddingLeft(), view.getPaddingTop(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 80, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 80, 0));
        assertEquals(100, Edge.LEFT.getCoordinate(), 0.01);
        // a layout pass that keeps the view's bounds keeps the window
        view.requestLayout();
        view.measure(w, h);
        view.layout(0, 0, 400, 300);
        assertEquals(100, Edge.LEFT.getCoordinate(), 0.01);
        assertEquals(80, Edge.TOP.getCoordinate(), 0.01);
    }
}
