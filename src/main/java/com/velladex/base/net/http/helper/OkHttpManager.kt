/*
 * Keeps one OkHttp client builder for the whole process. The first call builds it with timeouts,
 * HTTP/2 and HTTP/1.1, the shared cookie jar, a hostname check and two interceptors. Later calls
 * return that same builder until reset() clears it.
 */
package com.velladex.base.net.http.helper

import android.text.TextUtils
import com.velladex.base.debug.DebugManager
import com.velladex.base.net.CookieJarManager
import java.net.Proxy
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.internal.tls.OkHostnameVerifier

object OkHttpManager {

    private var okHttpClientBuilder: OkHttpClient.Builder? = null

    @JvmOverloads
    fun getOkHttpClientBuilder(timeOut: Long = 15000): OkHttpClient.Builder {
        // Only the first call after start or reset() uses timeOut; later calls get the cached
        // builder whatever value they pass.
        if (okHttpClientBuilder == null) {
            val cookieJar = CookieJarManager.shared().cookieJar
            okHttpClientBuilder = OkHttpClient.Builder()
                    .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .protocols(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1))
                    .cookieJar(cookieJar)
                    .hostnameVerifier(createHostnameVerifier())
                    // Added with the builder, once: every later call returns this same builder.
                    .addInterceptor {
                        val newBuilder = it.request().newBuilder()
                        newBuilder.header("Connection", "keep-alive")
                        it.proceed(newBuilder.build())
                    }
            // -Dvelberio.api.host=http://127.0.0.1:PORT sends every request to that server (stubs/server),
            // naming the host the app meant in X-Velberio-Host. Without it the code's hosts stay.
            // Read per request: the builder is kept for the process, the property may be set later.
            okHttpClientBuilder?.addInterceptor {
                // An unset or unparsable property gives null, and the request passes through
                // untouched.
                val apiHost = System.getProperty("velberio.api.host")?.let { HttpUrl.parse(it) }
                val url = it.request().url()
                if (apiHost == null || url.host() == apiHost.host() || url.host() == "localhost") {
                    it.proceed(it.request())
                } else {
                    it.proceed(it.request().newBuilder().header("X-Velberio-Host", url.host())
                            .url(url.newBuilder().scheme(apiHost.scheme()).host(apiHost.host()).port(apiHost.port()).build()).build())
                }
            }
        }
		//网络代理调试
		if (DebugManager.isOpenDebug() && DebugManager.isOpenTestOfZL() || DebugManager.isOpenDebug() && DebugManager.isOpenTestNetOfProxy()){
		}else{
			// This runs on every call, not only the first. In the two debug proxy modes the
			// builder keeps whatever proxy it already has.
			okHttpClientBuilder?.proxy(Proxy.NO_PROXY)
		}

        return okHttpClientBuilder!!

    }

    /**
     * The next getOkHttpClientBuilder call then builds a fresh builder with its own timeout and
     * interceptors.
     */
    fun reset(){
        okHttpClientBuilder = null
    }

    /**
     * 校验host，拒绝列表中的host
     */
    private fun createHostnameVerifier(): HostnameVerifier {
        // Empty and listed hostnames fail; all other hostnames go to OkHttp's standard hostname
        // check against the certificate.
        return HostnameVerifier { hostname, session ->
            return@HostnameVerifier if (TextUtils.isEmpty(hostname)) {
                false
            } else !VERIFY_HOST_NAME_ARRAY.asList().contains(hostname) && OkHostnameVerifier.INSTANCE.verify(hostname, session)
        }
    }

    /**
     * This list is empty, so it rejects no host at present.
     */
    private val VERIFY_HOST_NAME_ARRAY = arrayOf<String>()
}
