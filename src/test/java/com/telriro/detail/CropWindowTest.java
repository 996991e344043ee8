package com.telriro.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.PointF;
import android.graphics.RectF;

import com.telriro.detail.ui.crop.edge.Edge;
import com.telriro.detail.ui.crop.handle.CropWindowEdgeSelector;
import com.telriro.detail.ui.crop.util.CatchEdgeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
