/*
 * OkHttp interceptor that, when signing is on, collects query parameters (plus form fields for
 * POST), has getAllSignParam compute _arg, _timestamp and _xsign, and sets them on the URL query
 * while keeping method and body. _arg is LivingBody.zip() output AES-encrypted with the timestamp
 * string as key; _xsign is SignManger's digest over the collected parameters plus _arg and
 * _timestamp.
 */
package com.velladex.base.net.http.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.velladex.base.livingbody.LivingBody;
import com.velladex.base.net.EasyAES;
import com.velladex.base.net.http.SignManger;
import com.velladex.base.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ParamInterceptor implements Interceptor {

    private static final String TAG = "ParamInterceptor";

    private boolean needSign;

    public ParamInterceptor(boolean needSign) {
        this.needSign = needSign;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!needSign) {
            return chain.proceed(chain.request());
        }
        Log.d(TAG, "intercept: ----------------------------------------Start-------------------------------------");
        Request request = chain.request();
        // Copy of the original URL; only the added parameters change on it.
        HttpUrl.Builder builder = request.url().newBuilder().scheme(request.url().scheme()).host(request.url().host());//重新构造新的request
        Log.d(TAG, "intercept: " + request.url().toString());
        Log.d(TAG, "intercept: " + request.method());
        HttpUrl httpUrl = builder.build();
        Map<String, String> paramMap = new HashMap<>();
        if ("GET".equals(request.method())) {
            // Only the first value of a repeated query name is kept, and a name without a value
            // maps to null, which getSign turns into "name=null".
            for (String name : httpUrl.queryParameterNames()) {
                paramMap.put(name, httpUrl.queryParameter(name));
            }
        } else if ("POST".equals(request.method())) {
            for (String name : httpUrl.queryParameterNames()) {
                paramMap.put(name, httpUrl.queryParameter(name));
            }
            RequestBody formBody = request.body();
            // Only urlencoded form bodies are read; other POST bodies such as multipart or JSON
            // contribute nothing, and a form field overrides a query parameter of the same name.
            if ((formBody instanceof FormBody) && formBody != null) {
                FormBody fb = (FormBody) formBody;
                for (int i = 0; i < fb.size(); i++) {
                    paramMap.put(fb.name(i), fb.value(i));
                }
            }
        }
        Map<String, String> signParam = getAllSignParam(paramMap);
        if (null != signParam) {
            for (String key : signParam.keySet()) {
                // Removing first replaces any value the caller already sent under _arg, _timestamp
                // or _xsign instead of adding a second one.
                builder.removeAllQueryParameters(key);
                builder.addQueryParameter(key, signParam.get(key));
            }
        }
        HttpUrl httpUrl1 = builder.build();
        request = request.newBuilder().method(request.method(), request.body()).url(httpUrl1).build();
        Log.d(TAG, "intercept: ------------------------------------------------------------End------------------------------------------");
        return chain.proceed(request);
    }

    public static Map<String, String> getAllSignParam(Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        LogUtil.d(TAG, "getAllSignParam1: ");
        LogUtil.d(TAG, "getAllSignParam1: ---------------");
        for (String k : map.keySet()) {
            LogUtil.d(TAG, "getAllSignParam1: " + k + "=" + map.get(k));
        }
        Map<String, String> params = new HashMap<>();
        // The same millisecond value is both the AES key and the _timestamp parameter, so the two
        // always match.
        long timestamp = System.currentTimeMillis();
        String arg = getArg(timestamp);
        if (!TextUtils.isEmpty(arg))
            params.put("_arg", arg);
        params.put("_timestamp", String.valueOf(timestamp));
        Map<String, String> signMap = new HashMap<>();
        signMap.putAll(map);
        // Added last, so _arg and _timestamp override caller parameters of those names in the
        // signed set; _xsign itself is not signed. Example: query a=1&b=2 signs the sorted strings
        // _arg=..., _timestamp=..., a=1, b=2, since '_' sorts before lowercase letters.
        signMap.putAll(params);
        String xsign = getSign(signMap);
        if (!TextUtils.isEmpty(xsign))
            params.put("_xsign", xsign);
        return params;
    }

    private static String getArg(long timestamp) {
        String plainBase64 = LivingBody.getInstance().zip();
        String key = String.valueOf(timestamp);
        EasyAES aes = new EasyAES(key, 256, null);
        Log.d(TAG, "getAllSignParam: " + "未加密：" + plainBase64);
        String arg = aes.encrypt(plainBase64);
        Log.d(TAG, "getAllSignParam: " + arg);
        return arg;
    }

    private static String getSign(Map<String, String> paramsMap) {
        // Never reached from getAllSignParam with an empty map, because _timestamp is always
        // present.
        if (paramsMap == null) return null;
        if (paramsMap.isEmpty()) return null;
        List<String> paramsList = new ArrayList<>();
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            paramsList.add(entry.getKey() + "=" + entry.getValue());
        }
        String sign = SignManger.md5Params(paramsList);
        return sign;
    }
}
