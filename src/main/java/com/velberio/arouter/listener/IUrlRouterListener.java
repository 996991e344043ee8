/*
 * Callback reporting whether a URL was routed, plus its type and a message.
 */
package com.velberio.arouter.listener;

/**
 * <p>
 * 阿里百川相关服务
 *
 *
 */
public interface IUrlRouterListener {

    void onRouterFinished(boolean isRouted, String url, int type, String message);
}
