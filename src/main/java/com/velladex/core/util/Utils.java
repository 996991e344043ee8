package com.velladex.core.util;

/**
 * Small lookups shared by the float ball windows.
 */
public class Utils {

    /**
     * Display name of a market by its site id; unknown ids give an empty name.
     */
    public static String getMarketName(int marketId) {
        switch (marketId) {
            case 129:
                return "唯品会";
            case 370:
                return "拼多多";
            case 212:
                return "得物";
            case 3:
                return "京东";
            case 83:
            case 8:
            case 123:
                return "淘宝";
            case 35:
                return "抖音电商";
            default:
                return "";
        }
    }

    /**
     * The same by the site id as text; null or non-numeric ids give an empty name.
     */
    public static String getMarketName(String marketId) {
        if (marketId == null || !marketId.matches("\\d+")) {
            return "";
        }
        return getMarketName(Integer.parseInt(marketId));
    }
}
