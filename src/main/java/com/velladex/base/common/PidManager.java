/*
 * Maps a market and an entry-source code to a fixed ID string for several kinds of product lookup:
 * the current product, the same product, two sets of similar products, and going back to the app.
 * Each lookup method first returns null when the market is null or its id equals neither TM (83)
 * nor TB (123). It then switches on a source code from FromType and falls back to a per-method
 * default string for any code it does not list. Only getCurrentProductPID also varies its answer
 * by whether the user is new. FromType holds the source codes and a lookup from code to Chinese
 * label.
 */
package com.velladex.base.common;

import com.velladex.base.model.Market;

/**
 * All members are static and the class keeps no state, so calls need no particular order and give
 * the same answer for the same arguments.
 */
public class PidManager {
    /**
     * Market ids compared against market.getId(); only these two pass the guard in every lookup
     * method.
     */
    private static final int TM = 83;
    private static final int TB = 123;
    private static final int JD = 3;
    private static final int SUNING = 25;
    private static final int PinDuoDuo = 370;

    /**
     * Delegates with isNewUser false, so paired cases give the second string of each pair, e.g.
     * FROM_BALL returns "YOUR_TAOBAO_PID_01".
     */
    public static String getCurrentProductPID(Market market, int type){
        return getCurrentProductPID(market, false, type);
    }

    /**
     * Most listed sources pick one of two strings by isNewUser; FROM_SEARCH_TAOBAO_SALE,
     * FROM_SEARCH and the three FROM_INDEX_* codes ignore the flag. Codes not listed here,
     * including FROM_URL, FROM_SEARCH_TITLE_COUPON and FROM_HOT_ALERT, reach the default pair.
     */
    public static String getCurrentProductPID(Market market, boolean isNewUser, int type) {
        // A null market gives null rather than an exception, so callers must handle a null result.
        if (market == null) {
            return null;
        }
        int marketId = market.getId();
        // Any other market id gives null before the source code is even looked at.
        if (marketId != TM && marketId != TB) {
            return null;
        }
        switch (type) {
            case FromType.FROM_BALL: return isNewUser ? "YOUR_TAOBAO_PID_02" : "YOUR_TAOBAO_PID_01";
            case FromType.FROM_HISTORY: return isNewUser ? "YOUR_TAOBAO_PID_04" : "YOUR_TAOBAO_PID_03";
            case FromType.FROM_COLLECTION: return isNewUser ? "YOUR_TAOBAO_PID_06" : "YOUR_TAOBAO_PID_05";
            case FromType.FROM_SEARCH_TAOBAO_SALE: return "YOUR_TAOBAO_PID_07";
            case FromType.FROM_BALL_AUTO: return isNewUser ? "YOUR_TAOBAO_PID_09" : "YOUR_TAOBAO_PID_08";
            case FromType.FROM_SEARCH: return "YOUR_TAOBAO_PID_10";
            case FromType.FROM_SEARCH_ALL: return isNewUser ? "YOUR_TAOBAO_PID_12" : "YOUR_TAOBAO_PID_11";
            case FromType.FROM_SEARCH_MARKET_TAOBAO: return isNewUser ? "YOUR_TAOBAO_PID_14" : "YOUR_TAOBAO_PID_13";
            case FromType.FROM_INDEX_SORT: return "YOUR_TAOBAO_PID_15";
            case FromType.FROM_INDEX_SEARCH_HISTORY: return "YOUR_TAOBAO_PID_16";
            case FromType.FROM_INDEX_LATEST: return "YOUR_TAOBAO_PID_17";
            // Example: FROM_HOT_ALERT (13) with isNewUser true is not listed, so it lands here and
            // returns "YOUR_TAOBAO_PID_19".
            default: return isNewUser ? "YOUR_TAOBAO_PID_19" : "YOUR_TAOBAO_PID_18";
        }
    }

    /**
     * Takes no new-user flag and, unlike getCurrentProductPID, lists FROM_SEARCH_TITLE_COUPON but
     * not FROM_SEARCH_TAOBAO_SALE, so that code, FROM_URL and FROM_HOT_ALERT all reach the
     * default.
     */
    public static String getSameProductPID(Market market, int type) {
        if (market == null) {
            return null;
        }
        int marketId = market.getId();
        if (marketId != TM && marketId != TB) {
            return null;
        }
        switch (type) {
            case FromType.FROM_BALL: return "YOUR_TAOBAO_PID_20";
            case FromType.FROM_HISTORY: return "YOUR_TAOBAO_PID_21";
            case FromType.FROM_COLLECTION: return "YOUR_TAOBAO_PID_22";
            case FromType.FROM_BALL_AUTO: return "YOUR_TAOBAO_PID_23";
            // FROM_SEARCH falls through to FROM_SEARCH_ALL, so codes 6 and 7 return the same
            // string.
            case FromType.FROM_SEARCH:
            case FromType.FROM_SEARCH_ALL: return "YOUR_TAOBAO_PID_24";
            case FromType.FROM_SEARCH_MARKET_TAOBAO: return "YOUR_TAOBAO_PID_25";
            case FromType.FROM_SEARCH_TITLE_COUPON: return "YOUR_TAOBAO_PID_26";
            // The three home-page sources return the same strings as in getCurrentProductPID and
            // in both similar-product lookups.
            case FromType.FROM_INDEX_SORT: return "YOUR_TAOBAO_PID_15";
            case FromType.FROM_INDEX_SEARCH_HISTORY: return "YOUR_TAOBAO_PID_16";
            case FromType.FROM_INDEX_LATEST: return "YOUR_TAOBAO_PID_17";
            default: return "YOUR_TAOBAO_PID_27";
        }
    }

    /**
     * Same guard and case layout as getSameProductPID; the title-coupon and home-page cases share
     * its strings, while the other cases have their own.
     */
    public static String getSimilarProductPID(Market market, int type) {
        if (market == null) {
            return null;
        }
        int marketId = market.getId();
        if (marketId != TM && marketId != TB) {
            return null;
        }
        switch (type) {
            case FromType.FROM_BALL: return "YOUR_TAOBAO_PID_28";
            case FromType.FROM_HISTORY: return "YOUR_TAOBAO_PID_29";
            case FromType.FROM_COLLECTION: return "YOUR_TAOBAO_PID_30";
            case FromType.FROM_SEARCH:
            case FromType.FROM_SEARCH_ALL: return "YOUR_TAOBAO_PID_32";
            case FromType.FROM_SEARCH_MARKET_TAOBAO: return "YOUR_TAOBAO_PID_33";
            case FromType.FROM_BALL_AUTO: return "YOUR_TAOBAO_PID_31";
            case FromType.FROM_SEARCH_TITLE_COUPON: return "YOUR_TAOBAO_PID_26";
            case FromType.FROM_INDEX_SORT: return "YOUR_TAOBAO_PID_15";
            case FromType.FROM_INDEX_SEARCH_HISTORY: return "YOUR_TAOBAO_PID_16";
            case FromType.FROM_INDEX_LATEST: return "YOUR_TAOBAO_PID_17";
            default: return "YOUR_TAOBAO_PID_34";
        }
    }

    /**
     * Parallel to getSimilarProductPID, with its own strings for the ball, history, collection,
     * search, auto and default cases; only the title-coupon and home-page strings are shared.
     */
    public static String getTBSimilarProductPID(Market market, int type) {
        if (market == null) {
            return null;
        }
        int marketId = market.getId();
        if (marketId != TM && marketId != TB) {
            return null;
        }
        switch (type) {
            case FromType.FROM_BALL: return "YOUR_TAOBAO_PID_35";
            case FromType.FROM_HISTORY: return "YOUR_TAOBAO_PID_36";
            case FromType.FROM_COLLECTION: return "YOUR_TAOBAO_PID_37";
            case FromType.FROM_SEARCH:
            case FromType.FROM_SEARCH_ALL: return "YOUR_TAOBAO_PID_39";
            case FromType.FROM_SEARCH_MARKET_TAOBAO: return "YOUR_TAOBAO_PID_40";
            case FromType.FROM_BALL_AUTO: return "YOUR_TAOBAO_PID_38";
            case FromType.FROM_SEARCH_TITLE_COUPON: return "YOUR_TAOBAO_PID_26";
            case FromType.FROM_INDEX_SORT: return "YOUR_TAOBAO_PID_15";
            case FromType.FROM_INDEX_SEARCH_HISTORY: return "YOUR_TAOBAO_PID_16";
            case FromType.FROM_INDEX_LATEST: return "YOUR_TAOBAO_PID_17";
            default: return "YOUR_TAOBAO_PID_41";
        }
    }

    /**
     * Takes no source code: after the same null and market-id guard, both accepted markets get one
     * fixed string.
     */
    public static String getCurrentBackAppPID(Market market) {
        if (market == null) {
            return null;
        }
        int marketId = market.getId();
        if (marketId != TM && marketId != TB) {
            return null;
        }
        return "YOUR_TAOBAO_PID_42";
    }

    /**
     * Source codes passed as the type argument above; interface fields are implicitly public
     * static final constants, which lets them serve as switch case labels.
     */
    public interface FromType {
        /**
         * 链接比价
         */
        int FROM_URL = 0;
        /**
         * 悬浮球
         */
        int FROM_BALL = 1;
        /**
         * 浏览历史
         */
        int FROM_HISTORY = 2;
        /**
         * 收藏夹
         */
        int FROM_COLLECTION = 3;

        /**
         * Still matched by getCurrentProductPID, but the other lookups and getFromTypeString do
         * not list it.
         */
        @Deprecated
        int FROM_SEARCH_TAOBAO_SALE = 4;

        /**
         * 自动
         */
        int FROM_BALL_AUTO = 5;
        /**
         * 搜索
         */
        int FROM_SEARCH = 6;

        /**
         * 搜索  综合
         */
        int FROM_SEARCH_ALL = 7;

        /**
         * 搜索  淘宝筛选
         */
        int FROM_SEARCH_MARKET_TAOBAO = 8;

        /**
         * 淘宝标题券
         */
        int FROM_SEARCH_TITLE_COUPON = 9;

        /**
         * 首页-所有排行榜
         */
        int FROM_INDEX_SORT = 10;
        /**
         * 首页-历史比价
         */
        int FROM_INDEX_SEARCH_HISTORY = 11;
        /**
         * 首页-近期最低
         */
        int FROM_INDEX_LATEST = 12;

        /**
         * No lookup method lists this code, so each one that takes a type returns its default
         * string for it.
         */
        int FROM_HOT_ALERT = 13;

        /**
         * Implicitly public as an interface static method; FROM_SEARCH_TAOBAO_SALE, FROM_HOT_ALERT
         * and any value outside FromType give "unknown".
         */
        static String getFromTypeString(int type) {
            switch (type) {
                case FROM_URL: return "链接比价";
                case FROM_BALL: return "悬浮球";
                case FROM_HISTORY: return "浏览历史";
                case FROM_COLLECTION: return "收藏夹";
                case FROM_BALL_AUTO: return "全自动";
                case FROM_SEARCH: return "搜索";
                case FROM_SEARCH_ALL: return "搜索-全部";
                case FROM_SEARCH_MARKET_TAOBAO: return "搜索-淘宝";
                case FROM_SEARCH_TITLE_COUPON: return "搜索-淘宝标题券";
                case FROM_INDEX_SORT: return "首页-查询排行";
                case FROM_INDEX_SEARCH_HISTORY: return "首页-查询历史";
                case FROM_INDEX_LATEST: return "首页-历史新低价";
                default: return "unknown";
            }
        }
    }
}
