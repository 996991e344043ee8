/*
 * Contract for a view that can be attached to a window, detached from it, and queried for its
 * presence.
 */
package com.velladex.base.widget.special;

public interface ISpecailView {

    /**
     * 添加至Window
     */
    void attachToWindow();

    /**
     * 从Window中移除
     */
    void detachFromWindow();

    /**
     * 是否添加至Window
     */
    boolean isAdded();
}
