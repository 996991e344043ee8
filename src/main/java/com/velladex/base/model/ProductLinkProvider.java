/*
 * Asks a product-detail endpoint for a redirect link for one product and passes the resulting URL
 * to a registered listener. A caller sets the listener and, optionally, posi, then calls
 * requestLink or one of its aliases. Each new request cancels the previous subscription, so only
 * the most recent request can still report back. If the request reports an error, the listener
 * receives the caller's original url instead, so it gets a usable link either way.
 */
package com.velladex.base.model;

import com.velladex.base.api.ProductDetailApi;
import com.velladex.base.net.BJGNetHelper;
import com.velladex.base.net.NetPosition;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.gson.GsonManager;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 重定向请求链接
 */
public class ProductLinkProvider implements NetPosition {
    private static final String TAG = "ProductLinkProvider";

    public static final String CURRENT_URL = "current_url";
    public static final String SAME_URL = "same_dp";
    public static final String SIMILAR_URL = "similar_dp";
    public static final String COUPON_URL = "current_coupon";
    public static final String SAME_COUPON_URL = "same_dp_coupon";
    public static final String SIMILAR_COUPON_URL = "similar_dp_coupon";

    public static interface OnProductLinkListener {
        public void onProductLink(String url);
    }

    /**
     * Gson target for the response body; only link is read.
     */
    private class RedirectNetResult {
        public String link;
    }

    /**
     * Subscription of the request in flight, kept so the next request can cancel it.
     */
    private Disposable linkDisposable;
    private OnProductLinkListener onProductLinkListener;
    /**
     * Optional origin tag; it is added to the request as "posi" only when it is non-null.
     */
    private String posi;

    public ProductLinkProvider(String posi) {
        this.posi = posi;
    }

    public void setPosi(String posi) {
        this.posi = posi;
    }

    public ProductLinkProvider() {
        this(null);
    }

    /**
     * Defaults paramUrl to true, so the url is sent as a parameter.
     */
    public void requestLink(String dpId, String url, String p) {
        requestLink(dpId, url, p, true);
    }

    /**
     * Builds the query parameters, creates the API through the NetUtil singleton, and subscribes
     * with one handler for a JSON success and one for an error.
     */
    public void requestLink(final String dpId, final String url, String p, boolean paramUrl) {
        final HashMap<String, String> params = new HashMap<>(5);
        // Disposing the earlier call stops its handlers from reaching the listener after a newer
        // request has started.
        if (linkDisposable != null) {
            linkDisposable.dispose();
        }
        params.put("dp_id", dpId);
        params.put("format", "json");
        // When paramUrl is false, the url is left out of the query, but it is still used as the
        // fallback link on error.
        if (paramUrl) {
            params.put("url", url);
        }
        params.put("p", p);
        if (posi != null) {
            params.put("posi", posi);
        }
        // The API object is rebuilt on every call, and the BJGNetHelper is set on the shared
        // NetUtil first.
        ProductDetailApi productDetailApi = NetUtil.getInstance().setNetHelper(BJGNetHelper.creater()).create(ProductDetailApi.class);
        ConsumerJson consumerJson = new ConsumerJson() {
            @Override
            public void acceptJson(String result) throws ApiException {
                // A null parse result and a missing link are each handled by throwing ApiException
                // with code 1004, rather than by calling the listener.
                RedirectNetResult redirectNetResult = GsonManager.getGson().fromJson(result, RedirectNetResult.class);
                if (redirectNetResult == null) {
                    throw new ApiException(1004, "");
                } else if (redirectNetResult.link == null) {
                    throw new ApiException(1004, "");
                } else if (onProductLinkListener != null) {
                    onProductLinkListener.onProductLink(redirectNetResult.link);
                }
            }
        };
        ConsumerError consumerError = new ConsumerError() {
            @Override
            public void accept(ApiException e) {
                // Falls back to the url the caller passed in, which may itself be null.
                if (onProductLinkListener != null) {
                    onProductLinkListener.onProductLink(url);
                }
            }
        };
        // Storing the disposable here is what lets the next call cancel this request.
        linkDisposable = productDetailApi.requestLink(params).compose(SchedulerProvider.getInstance().<String>applySchedulers()).subscribe(consumerJson, consumerError);
    }

    public void setOnProductLinkListener(OnProductLinkListener onProductLinkListener) {
        this.onProductLinkListener = onProductLinkListener;
    }

    public void setListener(OnProductLinkListener onProductLinkListener) {
        setOnProductLinkListener(onProductLinkListener);
    }

    /**
     * Where the request comes from ("float", "default"), sent as posi.
     */
    public void setFrom(String from) {
        setPosi(from);
    }

    public void generate(String dpId, String url, String p) {
        requestLink(dpId, url, p);
    }

    public void generate(String dpId, String url, String p, boolean paramUrl) {
        requestLink(dpId, url, p, paramUrl);
    }
}
