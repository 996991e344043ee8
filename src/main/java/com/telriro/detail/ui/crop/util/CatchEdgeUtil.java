package com.telriro.detail.ui.crop.util;

import android.graphics.PointF;

import com.telriro.detail.ui.crop.handle.CropWindowEdgeSelector;

/**
 * Finds what a touch grabs on the crop window and how far the touch lies from that handle's
 * reference point.
 */
public class CatchEdgeUtil {

    /**
     * Corners first, then sides, each within radius of the touch; inside the window is CENTER;
     * anything else is null.
     */
    public static CropWindowEdgeSelector getPressedHandle(float x, float y, float left, float top,
                                                          float right, float bottom, float radius) {
        if (near(x, y, left, top, radius)) return CropWindowEdgeSelector.TOP_LEFT;
        if (near(x, y, right, top, radius)) return CropWindowEdgeSelector.TOP_RIGHT;
        if (near(x, y, left, bottom, radius)) return CropWindowEdgeSelector.BOTTOM_LEFT;
        if (near(x, y, right, bottom, radius)) return CropWindowEdgeSelector.BOTTOM_RIGHT;
        boolean inX = x > left && x < right;
        boolean inY = y > top && y < bottom;
        if (inX && Math.abs(y - top) <= radius) return CropWindowEdgeSelector.TOP;
        if (inX && Math.abs(y - bottom) <= radius) return CropWindowEdgeSelector.BOTTOM;
        if (inY && Math.abs(x - left) <= radius) return CropWindowEdgeSelector.LEFT;
        if (inY && Math.abs(x - right) <= radius) return CropWindowEdgeSelector.RIGHT;
        if (inX && inY) return CropWindowEdgeSelector.CENTER;
        return null;
    }

    /**
     * Writes into touchOffset the distance from (x, y) to the handle's reference point, so that
     * adding it to later touches moves the handle without a jump.
     */
    public static void getOffset(CropWindowEdgeSelector handle, float x, float y, float left, float top,
                                 float right, float bottom, PointF touchOffset) {
        float refX = 0;
        float refY = 0;
        switch (handle) {
            case TOP_LEFT: refX = left; refY = top; break;
            case TOP_RIGHT: refX = right; refY = top; break;
            case BOTTOM_LEFT: refX = left; refY = bottom; break;
            case BOTTOM_RIGHT: refX = right; refY = bottom; break;
            case LEFT: refX = left; refY = y; break;
            case TOP: refX = x; refY = top; break;
            case RIGHT: refX = right; refY = y; break;
            case BOTTOM: refX = x; refY = bottom; break;
            case CENTER: refX = (left + right) / 2; refY = (top + bottom) / 2; break;
        }
        touchOffset.x = refX - x;
        touchOffset.y = refY - y;
    }

    private static boolean near(float x, float y, float px, float py, float radius) {
        return Math.abs(x - px) <= radius && Math.abs(y - py) <= radius;
    }
}
