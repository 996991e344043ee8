package com.velladex.base.model;

import java.io.Serializable;

/**
 * One point of a price history: x is the time in seconds, y the price; isDrawn is the server's
 * is_drawn flag (1 when the point is drawn as a dot).
 */
public class PricePoint implements Serializable {

    public float x;
    public float y;
    public int isDrawn;

    public PricePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
