package com.velladex.base.pid;

import com.velladex.base.common.PidManager;
import com.velladex.base.model.Market;
import com.velladex.base.model.Site;

/**
 * The Taobao union pid for a product of a site, by where the user came from (PidManager.FromType).
 * Null for a null site and for sites other than Tmall (83) and Taobao (123).
 */
public class PidResolver {

    private static Market marketOf(Site site) {
        return site == null ? null : new Market(site.getId());
    }

    public static String resolveProductPid(Site site, int from) {
        return PidManager.getCurrentProductPID(marketOf(site), from);
    }

    public static String resolve(Site site, int from) {
        return resolveProductPid(site, from);
    }

    public static String resolveSamePid(Site site, int from) {
        return PidManager.getSameProductPID(marketOf(site), from);
    }

    public static String resolveSimilarPid(Site site, int from) {
        return PidManager.getSimilarProductPID(marketOf(site), from);
    }

    public static String resolveTbSimilarPid(Site site, int from) {
        return PidManager.getTBSimilarProductPID(marketOf(site), from);
    }

    /** A coupon is taken for the product itself, so it carries the product's pid. */
    public static String resolveCouponPid(Site site, int from) {
        return resolveProductPid(site, from);
    }

    public static String resolveCoupon(Site site, int from) {
        return resolveCouponPid(site, from);
    }
}
