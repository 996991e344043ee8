/*
 * Declares the show, hide and visibility operations that a clip view provides.
 */
package com.velladex.base.widget.clip;

public interface IClipView {
    void init();
    void show(String title);
    void hide();
    boolean isShown();
}
