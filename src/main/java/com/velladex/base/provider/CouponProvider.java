/*
 * Fetches coupon data for one product through ProductApi, parses the JSON reply with Gson and
 * hands the nested CouponResponse, or the error, to a CouponCallback. One request is tracked in
 * pendingRequest, and starting a new fetch disposes the previous one. The @Keep classes mirror the
 * JSON field names so Gson can fill them by name.
 */
package com.velladex.base.provider;

import androidx.annotation.Keep;

import com.velladex.base.api.ProductApi;
import com.velladex.base.model.Coupon;
import com.velladex.base.net.http.HttpManager;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ErrorCallback;
import com.velladex.base.net.http.response.StringResponseCallback;
import com.velladex.base.net.http.scheduler.SchedulerHolder;
import com.velladex.base.util.gson.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;

public class CouponProvider extends BaseProvider {

    private Disposable pendingRequest;

    @Keep
    private class ProductNetResult {
        public String rid;
        public CouponResponse coupon;
    }

    @Keep
    public static class CouponResponse {
        public Double coupon;
        public Double limit;
        public String url;
        public String end_time;
        public Integer remain_count;
        public Double price;
        public boolean vaild;
        public String click_url;
        public String url_crc;
        public String start_time;

        /**
         * Returns null when both url and price are absent; otherwise copies coupon into discount
         * through its string form (e.g. 5.0 -> "5.0" -> 5.0) and click_url, not url, into the
         * Coupon's url.
         */
        public Coupon toCoupon() {
            if (this.url == null && this.price == null) {
                return null;
            }
            Coupon coupon1 = new Coupon();
            if (this.coupon != null) {
                coupon1.discount = Double.parseDouble(this.coupon.toString());
            }
            coupon1.url = this.click_url;
            return coupon1;
        }
    }

    public interface CouponCallback {
        void onResult(CouponResponse couponResponse, ApiException apiException);
    }

    /**
     * rid, posi and price are sent only when non-null (price under key p); dpId and url are always
     * put, even when null.
     */
    public void fetchCoupon(String dpId, String price, String url, String rid, String posi, final CouponCallback callback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("opt", "coupon");
        param.put("dp_id", dpId);
        param.put("url", url);
        if (rid != null){
            param.put("rid",rid);
        }
        if (posi != null){
            param.put("posi",posi);
        }
        if (price != null){
            param.put("p",price);
        }

        // Disposing the earlier request keeps one coupon lookup in flight per provider instance.
        if (pendingRequest != null){
            pendingRequest.dispose();
        }
        pendingRequest = HttpManager.getInstance().config(new ProviderRequestConfig()).api(ProductApi.class).params(param).scheduler(SchedulerHolder.getInstance().getScheduler())
                .execute(new StringResponseCallback() {
                    @Override
                    public void onResponse(String result) throws ApiException {
                        Type type = new TypeToken<ProductNetResult>() {
                        }.getType();
                        ProductNetResult response = (ProductNetResult) GsonUtil.getInstance().fromJson(result, type);
                        // A null parse, a missing coupon object, or a coupon with neither url nor
                        // price all raise ApiException code 1001 instead of calling back with
                        // empty data.
                        if (response == null) {
                            throw new ApiException(1001,"");
                        }
                        if (response.coupon == null || response.coupon.toCoupon() == null){
                            throw new ApiException(1001,"");
                        }
                        // The raw CouponResponse is passed on, not the Coupon built by toCoupon,
                        // which serves here only as the validity check.
                        callback.onResult(response.coupon,null);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException exception) {
                        callback.onResult(null,exception);
                    }
                });
    }
}
