/*
 * Process-wide singleton that forwards pause, stop and finish events to one registered listener.
 * setListener replaces any earlier listener, and events are dropped while none is set.
 */
package com.velladex.core.ball.listener;

public class ProductDetailProgressManager {

    private static volatile ProductDetailProgressManager manager;

    private IProductDetailListener listener;

    /**
     * Double-checked locking on a volatile field, so concurrent first calls still create only one
     * instance.
     */
    public static ProductDetailProgressManager getInstance(){
        if (manager == null) {
            synchronized (ProductDetailProgressManager.class){
                if (manager == null) {
                    manager = new ProductDetailProgressManager();
                }
            }
        }
        return manager;
    }

    public void setListener(IProductDetailListener listener){
        this.listener = listener;
    }

    public void onPaused() {
        if (listener != null) {
            listener.onPaused();
        }
    }

    public void onStop() {
        if (listener != null) {
            listener.onStop();
        }
    }

    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
