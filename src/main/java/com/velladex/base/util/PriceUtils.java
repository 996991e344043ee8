package com.velladex.base.util;

import android.content.Context;

/**
 * The currency symbol prices of a market are shown in, as NumberHelper looks it up (¥ by default).
 */
public class PriceUtils {

    public static String forMarket(Context context, String marketId) {
        return NumberHelper.getSymbolFromSite(context, marketId);
    }
}
