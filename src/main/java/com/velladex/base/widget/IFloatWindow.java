/*
 * Declares a pair of calls for attaching to and detaching from a window.
 */
package com.velladex.base.widget;

public interface IFloatWindow {

    void attachToWindow();

    void detachFromWindow();
}
