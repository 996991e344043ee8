package com.telriro.detail.ui.crop.handle;

import android.graphics.RectF;

import com.telriro.detail.ui.crop.edge.Edge;

/**
 * What a touch on the crop window grabbed: a corner (two sides), one side, or the whole window
 * (CENTER), and how a move of the finger changes the window.
 */
public enum CropWindowEdgeSelector {
    TOP_LEFT(Edge.LEFT, Edge.TOP),
    TOP_RIGHT(Edge.RIGHT, Edge.TOP),
    BOTTOM_LEFT(Edge.LEFT, Edge.BOTTOM),
    BOTTOM_RIGHT(Edge.RIGHT, Edge.BOTTOM),
    LEFT(Edge.LEFT, null),
    TOP(null, Edge.TOP),
    RIGHT(Edge.RIGHT, null),
    BOTTOM(null, Edge.BOTTOM),
    CENTER(null, null);

    private final Edge horizontalEdge;
    private final Edge verticalEdge;

    CropWindowEdgeSelector(Edge horizontalEdge, Edge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
    }

    /**
     * Moves the grabbed sides to (x, y), or shifts the whole window for CENTER, always inside
     * imageRect.
     */
    public void updateCropWindow(float x, float y, RectF imageRect) {
        if (this == CENTER) {
            float dx = x - (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2;
            float dy = y - (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2;
            dx = Math.max(imageRect.left - Edge.LEFT.getCoordinate(), Math.min(dx, imageRect.right - Edge.RIGHT.getCoordinate()));
            dy = Math.max(imageRect.top - Edge.TOP.getCoordinate(), Math.min(dy, imageRect.bottom - Edge.BOTTOM.getCoordinate()));
            Edge.LEFT.offset(dx);
            Edge.RIGHT.offset(dx);
            Edge.TOP.offset(dy);
            Edge.BOTTOM.offset(dy);
            return;
        }
        if (horizontalEdge != null) {
            horizontalEdge.adjustCoordinate(x, y, imageRect.left, imageRect.top, imageRect.right, imageRect.bottom);
        }
        if (verticalEdge != null) {
            verticalEdge.adjustCoordinate(x, y, imageRect.left, imageRect.top, imageRect.right, imageRect.bottom);
        }
    }
}
