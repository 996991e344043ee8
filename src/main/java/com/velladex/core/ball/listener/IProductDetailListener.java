/*
 * Callbacks for a product detail screen pausing, stopping and finishing.
 */
package com.velladex.core.ball.listener;

public interface IProductDetailListener {

    void onPaused();

    void onStop();

    void onFinish();
}
