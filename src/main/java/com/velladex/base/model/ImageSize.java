package com.velladex.base.model;

/**
 * The size of a description image, in pixels.
 */
public class ImageSize extends Size {

    public ImageSize(int width, int height) {
        super(width, height);
    }
}
