package com.velladex.base.net;

import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.scheduler.SchedulerProvider;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * Shares one settings request among concurrent callers and keeps its last response for 30 seconds.
 * All static state below is read and written only under LOCK.
 */
public class SettingRequestCenter {

    private interface Api {
        @GET("service/setting")
        Observable<String> getSetting();
    }

    private static final long STARTUP_CACHE_MILLIS = 30_000L;

    private static final Object LOCK = new Object();
    private static String cachedStartupJson;
    private static long startupCacheExpiresAt;
    private static Observable<String> inFlightRequest;
    /**
     * Bumped by forceRefresh and clearStartupCache. Callbacks from a request started under an
     * older value leave the cache and inFlightRequest untouched.
     */
    private static int requestGeneration;

    public static Observable<String> request() {
        synchronized (LOCK) {
            if (cachedStartupJson != null && System.currentTimeMillis() < startupCacheExpiresAt) {
                return Observable.just(cachedStartupJson).compose(SchedulerProvider.getInstance().applySchedulers());
            }
            if (cachedStartupJson != null) {
                cachedStartupJson = null;
                startupCacheExpiresAt = 0L;
            }
            if (inFlightRequest == null) {
                inFlightRequest = createRequest(requestGeneration);
            }
            // Callers arriving while the request runs get the same Observable and share its single
            // network call.
            return inFlightRequest;
        }
    }

    public static Observable<String> forceRefresh() {
        synchronized (LOCK) {
            requestGeneration++;
            cachedStartupJson = null;
            startupCacheExpiresAt = 0L;
            inFlightRequest = null;
        }
        return request();
    }

    public static void clearStartupCache() {
        synchronized (LOCK) {
            requestGeneration++;
            cachedStartupJson = null;
            startupCacheExpiresAt = 0L;
            inFlightRequest = null;
        }
    }

    private static Observable<String> createRequest(final int generation) {
        return NetUtil.getInstance()
                .setNetHelper(new BJGNetHelper())
                .create(Api.class)
                .getSetting()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .doOnNext(setting -> {
                    synchronized (LOCK) {
                        if (generation == requestGeneration) {
                            cachedStartupJson = setting;
                            // A response received at time t is served from cache until t + 30000
                            // ms.
                            startupCacheExpiresAt = System.currentTimeMillis() + STARTUP_CACHE_MILLIS;
                        }
                    }
                })
                .doOnError(throwable -> {
                    synchronized (LOCK) {
                        if (generation == requestGeneration) {
                            // Clearing on failure lets the next request() start a new call instead
                            // of replaying the cached error.
                            inFlightRequest = null;
                        }
                    }
                })
                .doOnComplete(() -> {
                    synchronized (LOCK) {
                        if (generation == requestGeneration) {
                            inFlightRequest = null;
                        }
                    }
                })
                .cache();
    }
}
