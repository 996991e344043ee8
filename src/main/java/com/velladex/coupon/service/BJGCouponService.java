package com.velladex.coupon.service;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Coupon list queries: opt=options gives the category tabs, otherwise a page of coupon products.
 */
public interface BJGCouponService {

    @GET("service/coupon")
    Observable<String> query(@QueryMap Map<String, String> params);
}
