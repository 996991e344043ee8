package com.velladex.base.net;

import com.velladex.base.net.http.CommonNetHelper;
import com.velladex.base.net.http.NetUtil;

/**
 * Retrofit APIs of a host (by default the app's main API host), built like every other API of the
 * app over the shared OkHttp client.
 */
public class ApiClient {

    private static final String DEFAULT_BASE_URL = "https://app.compare-app.example/";

    private String baseUrl = DEFAULT_BASE_URL;

    public static class ApiClientHolder {
        public static ApiClient getInstance() {
            return new ApiClient();
        }
    }

    /** The host or base URL to call; "https://" is assumed when no scheme is given. */
    public ApiClient baseUrl(String url) {
        String base = url.contains("://") ? url : "https://" + url;
        this.baseUrl = base.endsWith("/") ? base : base + "/";
        return this;
    }

    public ApiClient withHost(String host) {
        return baseUrl(host);
    }

    public <T> T create(Class<T> service) {
        final String url = baseUrl;
        return NetUtil.getInstance().setNetHelper(new CommonNetHelper() {
            @Override
            public String getBaseUrl() {
                return url;
            }
        }).create(service);
    }
}
