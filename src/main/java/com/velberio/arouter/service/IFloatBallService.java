/*
 * Router service that receives app foreground and background events, each with a pending count,
 * plus product-detail events. Detail screens are identified by an int class hash code, so a show
 * call and its close call should pass the same value.
 */
package com.velberio.arouter.service;

import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * 悬浮球服务
 * <p>
 *
 */
public interface IFloatBallService extends IService {

    void onAppEnterForeground(int pendingCount);

    void onAppEnterBackground(int pendingCount);

    void onProductDetailShow(int classHashCode);

    void onProductDetailClose(int classHashCode);

    void onShowProductDetail(Object productDetailEntity);

    void onProductFound(String productUrl);

    void onProductNotFound(String productUrl);

    void showAutoDemo();
}
