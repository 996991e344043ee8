/*
 * Callbacks for a popup window being attached to and detached from its window.
 */
package com.velladex.core.ball.listener;

public interface IPopupWindowListener {

    void onAttachedToWindow();

    void onDetachedFromWindow();
}
