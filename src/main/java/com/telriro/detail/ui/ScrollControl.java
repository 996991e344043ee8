package com.telriro.detail.ui;

/**
 * A page whose list scrolling can be locked, e.g. while the user drags on a chart.
 */
public interface ScrollControl {

    void setScrollLocked(boolean locked);
}
