/*
 * Declares product lookups for SKU lists, in-time promos, promo plans, price history, coupons,
 * product info and link transformation, most of which return a Disposable and report results
 * through a callback. The callback interfaces form a hierarchy: OnPriceHistoryCallback inherits
 * both promo callbacks, which each inherit OnCouponCallback, so one listener can receive all of
 * them. RedirectNetResult carries a transformed link plus an optional mplink target.
 */
package com.velladex.base.provider;

import android.text.TextUtils;

import com.velladex.base.model.Product;
import com.wyjson.router.interfaces.IService;

import io.reactivex.disposables.Disposable;

public interface IProductService extends IService {
    Disposable requestSKUList(Product product, String dp_id, String title, String crc, OnSKUListCallback callback);
    Disposable getProductInTimePromo(Product product, String url, OnInTimePromoCallback callback);
    Disposable getPromoPlan(Product product, OnPromoPlanCallback callback);
    Disposable getProductPriceHistory(Product product, boolean withComments, String dp_id, String title, OnPriceHistoryCallback callback);
    Disposable getProductCoupon(Product product, String url, String dp_id, String posi, String cuid, OnCouponCallback callback);
    void getProductInfo(String id, String title, String crc, OnProductInfoCallback callback);
    void getProductInfo(String id, String title, String crc, String posi, OnProductInfoCallback callback);
    Disposable transformUrl(String url, String dp_id, String title, String crc, OnTransformUrlCallback callback);
    void transformRebate(String url, OnTransformUrlCallback callback);
    void clearNet();

    interface OnSKUListCallback {
        default void onSKUListGetDone(Product product, Exception exception){}
    }

    interface OnCouponCallback{
        default void onProductCouponRebateGetDone(Product product, Exception exception){}
    }

    interface  OnTransformUrlCallback {
        default void onTransformUrlGetDone(RedirectNetResult result, Exception e) {}
    }

    /**
     * Only onProductPriceHistoryGetDone must be implemented; the inherited promo and coupon hooks
     * default to doing nothing.
     */
    interface OnPriceHistoryCallback extends OnInTimePromoCallback, OnPromoPlanCallback {
        void onProductPriceHistoryGetDone(Product product, Exception exception);
    }

    interface OnPromoPlanCallback extends OnCouponCallback {
        default void onPromoPlanGetDone(Product product, Exception exception){}
    }

    interface OnInTimePromoCallback extends OnCouponCallback {
        default void onInTimePromoGetDone(Product product, Exception exception){}
    }

    interface OnProductInfoCallback {
        void onProductInfoGetDone(Product product, String err_msg, Exception exception);
    }

    /**
     * Result of a link transformation, passed to OnTransformUrlCallback.
     */
    class RedirectNetResult{
        public String link;
        public String _pid;
        public String quicklink;
        public String deeplink;
        public MPLink mplink;
        private class MPLink{
            String appid;
            String path;
            String appname;
        }

        /**
         * True only when mplink exists and both its appid and path are non-empty;
         * TextUtils.isEmpty counts null as empty.
         */
        public boolean hasWXAppValues(){
            return !TextUtils.isEmpty(getWXAppId()) && !TextUtils.isEmpty(getWXAppPath());
        }

        /**
         * These getters return null when mplink is absent.
         */
        public String getWXAppId(){
            if(mplink == null){
                return null;
            }

            return mplink.appid;
        }

        public String getWXAppPath(){
            if(mplink == null){
                return null;
            }

            return mplink.path;
        }
        public String getWXAppName(){
            if(mplink == null){
                return null;
            }

            return mplink.appname;
        }
    }
}
