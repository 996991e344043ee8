package com.velberio.arouter.service;

import android.app.Activity;

import com.velberio.arouter.listener.IUrlRouterListener;
import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * 阿里百川相关服务
 *
 *
 */
public interface IUrlRouterManager extends IService {

    /**
     * 判断TB或则京东的URL进而进行不同连接的Kit或则SDK
     * @param activity
     * @param pid
     * @param listener
     */
    void openUrl(Activity activity, String originalUrl, String extra, String des, String bjgDeepLink, String router, String pid, IUrlRouterListener listener);

    /**
     * Shop opening needs url and shopId, and reports through listener.
     */
    void openShop(Activity activity, String url, String shopId, String utm, IUrlRouterListener listener);

    /**
     * type is a plain int chosen by the caller. The outcome comes back through
     * listener.
     */
    void openTBKit(Activity activity, String itemId, String url, String kitParam, int type, IUrlRouterListener listener);
}
