/*
 * Turns a product link into its target link by one of three routes, each answering through
 * OnTransformGet. get() asks the IProductService that GoRouter supplies, or with useNet false
 * hands the origin URL straight back. getApi() reads a RedirectNetResult through HttpUtil.
 * needTransformApi() fires a GET only for URLs on one host, and a ProxyHelper interceptor reports
 * where that request ended up. The lazily built singleton is the only shared state.
 */
package com.telriro.detail.provider;

import android.text.TextUtils;

import com.velladex.base.net.http.CommonNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.NetErrorCallback;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.provider.IProductService;
import com.telriro.detail.util.HttpUtil;
import com.wyjson.router.GoRouter;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

import retrofit2.http.GET;
import retrofit2.http.Url;

public class TransformUrlProvider {

    /**
     * volatile makes sure a thread that skips the lock in getInstance() sees a fully built object,
     * not a half-published reference.
     */
    private static volatile TransformUrlProvider transformUrlProvider;

    /**
     * Double-checked locking: the outer check avoids taking the lock after the first call, and the
     * inner check stops two racing threads from both creating an instance.
     */
    public static TransformUrlProvider getInstance() {
        if (transformUrlProvider == null) {
            synchronized (TransformUrlProvider.class) {
                if (transformUrlProvider == null) {
                    transformUrlProvider = new TransformUrlProvider();
                }
            }
        }

        return transformUrlProvider;
    }

    @SuppressWarnings("ConstantConditions")
    public void get(String url, String originUrl, int markId, String key, String platform, String orgPid,
            OnTransformGet get) {
        get(true, url, originUrl, markId, key, platform, orgPid, get);
    }

    /**
     * The network branch reports only through the RedirectNetResult overload of OnTransformGet,
     * which by default does nothing, and it ignores markId. The offline branch uses the (url,
     * markId, pid) overload. A null get still sends the request, but the answer is dropped.
     */
    @SuppressWarnings("ConstantConditions")
    public void get(boolean useNet, String url, String originUrl, int markId, String key, String platform,
            String orgPid, OnTransformGet get) {
        if (useNet) {
            GoRouter.getInstance()
                    .getService(IProductService.class)
                    .transformUrl(url, originUrl, key, platform, new IProductService.OnTransformUrlCallback() {
                        @Override
                        public void onTransformUrlGetDone(IProductService.RedirectNetResult result, Exception e) {
                            String pid;
                            // A null result means failure: the caller's orgPid stands in for the
                            // server's _pid, and e carries the cause.
                            if (result != null) {
                                pid = result._pid;
                                if (get != null) {
                                    get.onTransformUrl(result, pid, null);
                                }
                            } else if (get != null) {
                                pid = orgPid;
                                get.onTransformUrl(null, pid, e);
                            }
                        }
                    });
        } else {
            if (get != null) {
                get.onTransformUrl(originUrl, markId, orgPid);
            }
        }
    }

    /**
     * The link falls back to originUrl when the parse yields no result or no link, so {link: null}
     * reports originUrl. Only link is read; quicklink and deeplink are ignored.
     */
    public void getApi(String url, String originUrl, int markId, String pid, OnTransformGet get) {
        HttpUtil.getInstance().get(url, RedirectNetResult.class, (result, e) -> {
            String link = originUrl;
            if (!(result == null || result.link == null)) {
                link = result.link;
            }
            if (get != null) {
                get.onTransformUrl(link, markId, pid);
            }
        });
    }

    /**
     * The return value is known at once, before any callback. A null or empty url returns false
     * without a request. When it matches, the result arrives later from the interceptor, not from
     * the subscriber, whose body and error handlers are empty.
     */
    public boolean needTransformApi(String url, String originUrl, int markId, String pid, OnTransformGet get) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Pattern.matches must match the whole string, so the trailing .* admits any path. Both
        // http and https pass.
        boolean match = Pattern.matches("http[s]?://app\\.pricecompare\\.example.*", url);
        if (match) {
            // Each call builds its own NetUtil and ProxyHelper, so the interceptor is bound to
            // this call's url, markId, pid and callback.
            NetApi netApi = new NetUtil()
                    .setNetHelper(new ProxyHelper(url, markId, pid, get))
                    .create(NetApi.class);
            netApi.fromApi(url)
                    .compose(SchedulerProvider.getInstance()
                            .applySchedulers())
                    .subscribe(body -> {
                    }, new NetErrorCallback() {
                        @Override
                        public void accept(Exception throwable) {

                        }
                    });
        }

        return match;
    }

    interface NetApi {

        @GET
        Observable<String> fromApi(@Url String apiUrl);
    }

    /**
     * Holds per-request state for DownLoadInterceptor, which has no other way to reach the caller.
     */
    private static class ProxyHelper extends CommonNetHelper {

        private OnTransformGet transformGet;
        private int                markId;
        private String             pid;
        private String             api;

        public ProxyHelper(String api, int markId, String pid, OnTransformGet get) {
            this.transformGet = get;
            this.markId = markId;
            this.pid = pid;
            this.api = api;
        }

        @Override
        public String getBaseUrl() {
            return "https://app.pricecompare-api.example/";
        }

        @Override
        public List<Interceptor> addInterceptors() {
            // Keeps the parent's interceptors and appends this one after them.
            List<Interceptor> interceptors = super.addInterceptors();
            interceptors.add(new DownLoadInterceptor());
            return interceptors;
        }

        public class DownLoadInterceptor implements Interceptor {

            @Override
            public Response intercept(Chain chain) throws IOException {
                // response.request() is the request that produced this response. After followed
                // redirects, its URL is the final address rather than the one first sent.
                Response response = chain.proceed(chain.request());
                HttpUrl httpUrl = response.request().url();
                if (httpUrl != null) {
                    String url = httpUrl.url().toString();
                    // report only once the request was redirected away from the original API
                    if (!url.startsWith(api)) {
                        transformGet.onTransformUrl(url, markId, pid);
                    }
                }

                return response;
            }
        }
    }

    /**
     * Implementers receive offline and proxy results in the three-argument String form. Network
     * results from get(useNet=true) come only if the default overload is overridden.
     */
    public interface OnTransformGet {

        void onTransformUrl(String url, int markId, String pid);

        default void onTransformUrl(IProductService.RedirectNetResult result, String pid, Exception exception) {

        }
    }

    /**
     * Field names must match the server's JSON keys for HttpUtil to fill them.
     */
    public static class RedirectNetResult {

        public String link;
        public String quicklink;
        public String deeplink;
    }
}
