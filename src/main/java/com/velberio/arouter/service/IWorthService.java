/*
 * Router service for the worth feature. It buys a product from key, title, two price keys and a
 * URL, opens worth info, and checks or hides the mask tip.
 */
package com.velberio.arouter.service;

import android.content.Context;

import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * 我的最值服务
 *
 *
 */
public interface IWorthService extends IService {

    void buyProductWithWorth(String key,String title,String priceKey,String lastPriceKey,String url);

    void intoWorthInfo(Context context);

    boolean needShowWorthMaskTip();

    void hideWorthMaskTip();
}
