package com.velladex.base.net.http.helper;

import android.text.TextUtils;

import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class DefaultOkHttpHelper implements OkHttpHelper {

    /**
     * Hosts listed here are always rejected. While it is empty, only the empty-host check applies
     * before the default verifier.
     */
    private static String[] VERIFY_HOST_NAME_ARRAY = new String[]

            {};

    /**
     * A copy of the shared builder (same connection pool, cookie jar and interceptors): what a caller
     * adds to it (interceptors, redirect policy) stays with that caller's client.
     */
    @Override
    public OkHttpClient.Builder initOkHttpBuilder() {
        return OkHttpManager.INSTANCE.getOkHttpClientBuilder().build().newBuilder();
    }

    /**
     * Overload that passes the time value on to the manager; it is not part of OkHttpHelper.
     */
    public OkHttpClient.Builder initOkHttpBuilder(long time) {
        return OkHttpManager.INSTANCE.getOkHttpClientBuilder(time).build().newBuilder();
    }

    /**
     * 返回一个 {@link HostnameVerifier} 对象：空主机名及 VERIFY_HOST_NAME_ARRAY 中的主机名不通过校验，其余主机名交由系统默认的校验器校验。
     */
    public static final HostnameVerifier createInsecureHostnameVerifier() {
        // A null or empty hostname fails before the platform default verifier is consulted.
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                if (TextUtils.isEmpty(hostname)) {
                    return false;
                } else {
                    return !((Arrays.asList(VERIFY_HOST_NAME_ARRAY)).contains(hostname))
                            && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            }
        };
    }
}
