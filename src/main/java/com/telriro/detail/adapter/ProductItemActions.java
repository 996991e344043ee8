package com.telriro.detail.adapter;

import android.app.Activity;

import com.velladex.base.model.Coupon;
import com.velladex.base.model.Product;
import com.velladex.base.util.RouteUtils;
import com.wyjson.router.GoRouter;

/**
 * What a tap on a product page row does.
 */
public class ProductItemActions {

    /**
     * A tapped tag is searched for.
     */
    public static void onTagClick(Activity activity, String value) {
        GoRouter.getInstance().build("/bjg_search/search/result")
                .withString("_search_title", value)
                .go(activity);
    }

    /**
     * Retrying loads the page again from its intent.
     */
    public static void onRetry(Activity activity) {
        activity.recreate();
    }

    /**
     * A tapped coupon or product opens its link; other rows do nothing.
     */
    public static void onItemClick(Activity activity, Object item) {
        if (item instanceof Coupon) {
            RouteUtils.openUrl(activity, ((Coupon) item).url);
        } else if (item instanceof Product) {
            RouteUtils.openUrl(activity, ((Product) item).getUrl());
        }
    }
}
