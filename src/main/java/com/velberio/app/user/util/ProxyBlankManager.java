/*
 * Process-wide singleton that holds one IProxyBlankListener and relays pause, stop and finish
 * calls to it. Callers register through setProxyBlankListener, and each relay method does nothing
 * while no listener is set.
 */
package com.velberio.app.user.util;

public class ProxyBlankManager {

    private static volatile ProxyBlankManager manager;

    public static ProxyBlankManager getInstance() {
        if (manager == null) {
            synchronized (ProxyBlankManager.class) {
                if (manager == null) {
                    manager = new ProxyBlankManager();
                }
            }
        }
        return manager;
    }

    private IProxyBlankListener proxyBlankListener;


    /**
     * Replaces any earlier listener, and passing null turns every relay into a no-op.
     */
    public void setProxyBlankListener(IProxyBlankListener proxyBlankListener) {
        this.proxyBlankListener = proxyBlankListener;
    }

    public void onPause() {
        if (proxyBlankListener != null) {
            proxyBlankListener.onPause();
        }
    }

    public void onStop() {
        if (proxyBlankListener != null) {
            proxyBlankListener.onStop();
        }
    }


    public void onFinished() {
        if (proxyBlankListener != null) {
            proxyBlankListener.onFinished();
        }
    }

}
