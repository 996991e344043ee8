/*
 * Resolves a product link into a redirect URL through the product API's redirect endpoint, using
 * its own HTTP configuration. loadRedirectUrl sends the product id, the URL, p and an optional
 * posi with format=json, and reports the link field of the JSON reply. On failure the callback
 * receives the URL it was given along with the exception, so the caller still has a URL to fall
 * back on.
 */
package com.velladex.base.provider;

import androidx.annotation.Keep;

import com.velladex.base.api.ProductApi;
import com.velladex.base.net.http.HttpConfig;
import com.velladex.base.net.http.HttpManager;
import com.velladex.base.net.http.scheduler.SchedulerHolder;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ErrorCallback;
import com.velladex.base.net.http.response.StringResponseCallback;
import com.velladex.base.util.gson.GsonUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

@Deprecated
public class TransformUrlProvider {


    public void loadRedirectUrl(String dp_id, final String currencyUrl, String shopId, String pid, final RedirectCallback doNetFetchResult) {
        HashMap<String, String> reqParams = new HashMap<>(5);
        // Unlike posi, url and p are put into the map even when they are null.
        reqParams.put("dp_id", dp_id);
        reqParams.put("format", "json");
        reqParams.put("url", currencyUrl);
        reqParams.put("p", pid);
        if (shopId != null) {
            reqParams.put("posi", shopId);
        }
        HttpManager.getInstance()
                .config(RedirectHttpConfig.create())
                .create(ProductApi.class)
                .getRedirect(reqParams)
                .compose(SchedulerHolder.getInstance().transformer())
                .subscribe(new StringResponseCallback() {
                    @Override
                    public void onSuccess(String res) throws ApiException {
                        //解析数据
                        RedirectNetResult responseData = GsonUtil.getInstance().fromJson(res, RedirectNetResult.class);
                        if (responseData == null) {
                            throw new ApiException(1001, "");
                        }
                        // A reply without link counts as an error, so the fallback path below
                        // hands back currencyUrl.
                        if (responseData.link == null) {
                            throw new ApiException(1001, "");
                        }

                        // A null callback is accepted on both paths; the request still runs and
                        // its result is dropped.
                        if (doNetFetchResult != null) {
                            doNetFetchResult.onResult(responseData.link, null);
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        if (doNetFetchResult != null) {
                            doNetFetchResult.onResult(currencyUrl, e);
                        }
                    }
                });
    }

    @Keep
    private class RedirectNetResult {
        public String link;
    }

    private static class RedirectHttpConfig extends HttpConfig {

        public static RedirectHttpConfig create() {
            return new RedirectHttpConfig();
        }

        @Override
        public OkHttpClient.Builder createOkHttpBuilder() {
            // Builds a client with 5-second connect, write and read timeouts that follows
            // redirects. Its pool keeps at most 5 idle connections, each for one second.
            return new OkHttpClient.Builder()
                    .connectTimeout(5 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(5 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(5 * 1000, TimeUnit.MILLISECONDS)
                    .followRedirects(true)
                    .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS));
        }

        @Override
        public String baseUrl() {
            // Every redirect request uses this fixed base URL.
            return "https://app.pricetracker.example/";
        }
    }

    /**
     * 跳转链接回调
     */
    public interface RedirectCallback {
        void onResult(String url, ApiException e);
    }
}
