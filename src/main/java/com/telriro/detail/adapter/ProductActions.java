package com.telriro.detail.adapter;

import android.content.Context;

import com.velladex.base.model.plan.PromoPlan;
import com.velladex.base.util.BuriedPointProvider;

/**
 * Records the buy-plan actions the detail list forwards: a click on a promo or on the formula's
 * promo link, switching to another plan, and a plan tab coming into view.
 */
public class ProductActions {

    public static void share(Context context, String promoId, String url) {
        BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.History_Price.ClickPromoPlanPromo);
    }

    public static void shareLink(Context context, String url) {
        BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.History_Price.ClickPromoPlanPromo);
    }

    public static void showPlan(Context context, PromoPlan plan) {
        BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.History_Price.TogglePromoPlanFormula);
    }

    public static void showPlanRule(Context context, PromoPlan plan) {
        BuriedPointProvider.buriedPointByParams(context, BuriedPointProvider.BuiredPoints.History_Price.ShowPromoPlanFormula);
    }
}
