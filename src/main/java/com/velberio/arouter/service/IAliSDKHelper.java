/*
 * Opens shop, item detail, arbitrary URL and cart pages from an Activity, each taking a pid. Each
 * call reports its outcome through the IUrlRouterListener callback; IAliSDKService combines this
 * interface with IService.
 */
package com.velberio.arouter.service;

import android.app.Activity;

import com.velberio.arouter.listener.IUrlRouterListener;

/**
 * <p>
 * 阿里百川相关服务
 *
 *
 */
public interface IAliSDKHelper {

    void showTaobaoShops(Activity activity, String shopId, String type, String pid, IUrlRouterListener listener);

    void showTaobaoDetailKit(Activity activity, String productId, String pid, IUrlRouterListener listener);

    void showTaobaoUrl(Activity activity, String url, String pid, IUrlRouterListener listener);

    void showTaobaoShopCarKit(Activity activity, String pid, IUrlRouterListener listener);

}
