package com.velladex.base.net.http;

import com.velladex.base.net.http.helper.NetHelper;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the Retrofit API of a helper: its base URL and interceptors over the shared OkHttp client
 * of OkHttpManager.
 */
public class NetUtil {

    private NetHelper netHelper;

    public static NetUtil getInstance() {
        return new NetUtil();
    }

    public NetUtil setNetHelper(NetHelper netHelper) {
        this.netHelper = netHelper;
        return this;
    }

    public <T> T create(Class<T> service) {
        // A copy of the shared client, so the helper's interceptors stay with this API.
        OkHttpClient.Builder builder = netHelper.getOkHttpClientBuilder().build().newBuilder();
        List<Interceptor> interceptors = netHelper.addInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return netHelper.getRetrofitBuilder()
                .baseUrl(netHelper.getBaseUrl())
                .client(builder.build())
                .build()
                .create(service);
    }
}
