package com.telriro.detail.ui.crop.edge;

/**
 * The four sides of the crop window. Each holds its coordinate in view pixels, so the window is
 * shared by every crop view.
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    /** The window never gets narrower or lower than this, in pixels. */
    public static final int MIN_CROP_LENGTH_PX = 40;

    private float coordinate;

    public void initCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public float getCoordinate() {
        return coordinate;
    }

    /**
     * Moves this side to x (LEFT, RIGHT) or y (TOP, BOTTOM), kept inside imageLeft..imageBottom and
     * at least MIN_CROP_LENGTH_PX away from the opposite side.
     */
    public void adjustCoordinate(float x, float y, float imageLeft, float imageTop, float imageRight, float imageBottom) {
        switch (this) {
            case LEFT:
                coordinate = Math.max(imageLeft, Math.min(x, RIGHT.coordinate - MIN_CROP_LENGTH_PX));
                break;
            case TOP:
                coordinate = Math.max(imageTop, Math.min(y, BOTTOM.coordinate - MIN_CROP_LENGTH_PX));
                break;
            case RIGHT:
                coordinate = Math.min(imageRight, Math.max(x, LEFT.coordinate + MIN_CROP_LENGTH_PX));
                break;
            case BOTTOM:
                coordinate = Math.min(imageBottom, Math.max(y, TOP.coordinate + MIN_CROP_LENGTH_PX));
                break;
        }
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    public static float getWidth() {
        return RIGHT.coordinate - LEFT.coordinate;
    }

    public static float getHeight() {
        return BOTTOM.coordinate - TOP.coordinate;
    }
}
