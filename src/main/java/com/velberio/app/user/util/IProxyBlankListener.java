/*
 * Callback set that ProxyBlankManager forwards pause, stop and finish events to.
 */
package com.velberio.app.user.util;

public interface IProxyBlankListener {

    void onPause();

    void onStop();
    /**
     * 隐藏代理的空白界面，并销毁掉自身
     */
    void onFinished();

}
