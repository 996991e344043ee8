/*
 * Runs HTTP requests described by script option objects and reports each result to a script
 * callback. Every entry point wraps the options into an HttpRequest. get and post also fix the
 * method and sign the URL before call builds an OkHttp request and sends it asynchronously. The
 * OkHttp callback then turns the status, headers and body into JavaScript values and invokes the
 * script handler inside an entered Rhino Context.
 */
package com.velberio.auto.api.network;

import android.net.Uri;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;
import android.util.Log;

import com.velladex.base.net.http.helper.OkHttpManager;
import com.velladex.base.net.http.CommonNetHelper;
import com.velladex.base.net.http.interceptor.ParamInterceptor;
import com.velladex.base.util.List2String;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;

public class Http implements HttpApi {
    private static final String TAG = "Http";

    @Override
    public void request(NativeObject options) {
        // No signing here, and the method comes only from the options, which leaves it at GET when
        // the method is absent or unknown.
        HttpRequest httpRequest = HttpRequest.wrap(options);
        Log.d(TAG, "request: " + httpRequest.getMethod());
        call(httpRequest);
    }

    @Override
    public void get(NativeObject options) {
        HttpRequest httpRequest = HttpRequest.wrap(options);
        // The method is fixed before sign runs, so for GET only the URL query feeds the signature.
        httpRequest.setMethod(HttpRequest.METHOD_GET);
        sign(httpRequest);
        call(httpRequest);
    }

    @Override
    public void post(NativeObject options) {
        HttpRequest httpRequest = HttpRequest.wrap(options);
        // POST is set before sign because sign reads form-body fields only for POST requests.
        httpRequest.setMethod(HttpRequest.METHOD_POST);
        sign(httpRequest);
        call(httpRequest);
    }

    /**
     * Appends signature parameters only to http or https URLs that contain one of two domain
     * keywords; all other URLs are left unchanged. Query parameters, FormBody fields on POST, and
     * any common parameters not already present are passed to ParamInterceptor.getAllSignParam.
     * When it returns a map, its entries and then every common parameter are appended to the URL;
     * a null result leaves the URL unsigned.
     */
    private void sign(HttpRequest httpRequest) {
        String url = httpRequest.getUrl();
        if (url == null) {
            return;
        }
        Pattern urlReg = Pattern.compile("^http[s]?://");
        Matcher urlRegMatcher = urlReg.matcher(url);
        if (urlRegMatcher.find()) {
            Pattern domainReg = Pattern.compile("shopcompare|pricewatch");
            Matcher domainRegMatcher = domainReg.matcher(url);
            if (domainRegMatcher.find()) {
                Map<String, String> params = new HashMap<>();
                // get
                Uri uri = Uri.parse(url);
                Set<String> queryParams = uri.getQueryParameterNames();
                if (queryParams != null && !queryParams.isEmpty()) {
                    for (String key: queryParams) {
                        params.put(key, uri.getQueryParameter(key));
                    }
                }

                // post
                if (HttpRequest.METHOD_POST.equals(httpRequest.getMethod())) {
                    Object body = httpRequest.getBody();
                    if (body != null) {
                        if (body instanceof FormBody) {
                            FormBody formBody = (FormBody) body;
                            for (int i = 0; i < formBody.size(); i ++) {
                                params.put(formBody.name(i), formBody.value(i));
                            }
                        }
                    }
                }

                // common params
                HashMap commonParams = CommonNetHelper.getCommonParams();
                for (String key: (Set<String>) commonParams.keySet()) {
                    if (params.containsKey(key)) {
                        continue;
                    }
                    params.put(key, (String) commonParams.get(key));
                }
                Map sign = ParamInterceptor.getAllSignParam(params);
                if (sign != null) {
                    List<String> allParams = new ArrayList<>();
                    for (String key: (Set<String>) sign.keySet()) {
                        allParams.add(key + "=" + (String) sign.get(key));
                    }
                    for (String key: (Set<String>) commonParams.keySet()) {
                        allParams.add(key + "=" + (String) commonParams.get(key));
                    }

                    // Empty entries are rejected by canAdd, and the remaining entries form one
                    // fragment separated by '&'.
                    String finalParamsStr = new List2String<String>(allParams) {
                        @Override
                        protected boolean canAdd(String s) {
                            return !TextUtils.isEmpty(s);
                        }

                        @Override
                        protected String addText(String s) {
                            return s;
                        }
                    }.create(new List2String.Separator("&"));
                    if (queryParams != null && !queryParams.isEmpty()) {
                        httpRequest.setUrl(url + "&" + finalParamsStr);
                    } else {
                        httpRequest.setUrl(url + "?" + finalParamsStr);
                    }
                }
            }
        }
    }

    /**
     * Builds and enqueues the call and returns before any response arrives, so results reach
     * scripts only through the handler. When check fails, nothing is sent and the handler is never
     * called.
     */
    private void call(HttpRequest httpRequest) {
        if (!httpRequest.check()) {
            // todo 抛异常?
            return ;
        }

        // This is the body type used when the script gives no Content-Type. A header matched
        // case-insensitively replaces it, and the last match wins.
        String contentType = "application/json";
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(httpRequest.getUrl());
        if (httpRequest.getHeader() != null) {
            for (Object key: httpRequest.getHeader().keySet()) {
                String keyStr = String.valueOf(key);
                String value = String.valueOf(httpRequest.getHeader().get(key));
                requestBuilder.addHeader(keyStr, value);

                if ("Content-Type".equalsIgnoreCase(keyStr)) {
                    contentType = value;
                }
            }
        }
        requestBuilder.addHeader("Connection", "close");
        // HttpRequest only ever holds GET or POST, so one of these branches always applies.
        if (HttpRequest.METHOD_GET.equals(httpRequest.getMethod())) {
            requestBuilder.get();
        } else if (HttpRequest.METHOD_POST.equals(httpRequest.getMethod())) {
            String bodyString = httpRequest.getBodyString(contentType);
            RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), bodyString);
            requestBuilder.post(requestBody);
        }

        // The manager's builder is built and then copied, so the timeout settings below apply only
        // to this call's client.
        OkHttpClient.Builder clientBuilder = OkHttpManager.INSTANCE.getOkHttpClientBuilder().build().newBuilder();
        // The timeout is in seconds and limits connecting only; retry on connection failure is
        // switched on only when a timeout is given.
        if (httpRequest.getTimeout() != null) {
            clientBuilder.retryOnConnectionFailure(true)
                    .connectTimeout(httpRequest.getTimeout().longValue(), TimeUnit.SECONDS);
        }
        final Request request =  requestBuilder.build();
        final OkHttpClient client = clientBuilder.build();

        final Function handler = httpRequest.getHandler();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                onCallFailure(call, e, handler);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onCallSuccess(call, response, handler);
            }
        });
    }

    /**
     * Parses text as JSON into Rhino values. When parsing throws an EcmaError, the original string
     * is returned, so non-JSON bodies still reach the script. Level -1 runs Rhino interpreted. The
     * reviver returns args[1], so every value is kept unchanged. The Context entered here nests
     * inside the caller's, and exit in finally balances it.
     */
    private Object convertToJSON(String target) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            return NativeJSON.parse(cx,
                    cx.initStandardObjects(),
                    target,
                    new Callable() {
                        @Override
                        public Object call(Context context, Scriptable scriptable, Scriptable scriptable1, Object[] args) {
                            return args[1];
                        }
                    });
        } catch (EcmaError ex) {
            // invalid json format
            return target;
        } finally {
            cx.exit();
        }
    }

    /**
     * Delivers every completed response to the handler, whatever its status code, as one
     * HttpResponse. data holds the parsed body, response holds a JsResponse with the status, the
     * request URL and the headers, and error is null. Headers are turned into JSON text with Gson
     * and then parsed back into a script object. Read failures and script errors are only printed.
     */
    private void onCallSuccess(Call call, Response response, Function handler) {
        if (handler != null) {
            Context cx = Context.enter();
            try {
                Scriptable scope = handler.getParentScope();
                Integer code = Integer.valueOf(response.code());
                String url = response.request().url().toString();

                Headers headers = response.headers();
                Object headerMaps = new Gson().toJson(headers.toMultimap());

                // Reading the whole body with string() also closes it; without a handler, the else
                // branch closes the response directly.
                Object bodyString = response.body().string();
                // compatible with customize JSON FMT, Example: JSON like FMT

                Object headerObject = Context.javaToJS(new JsResponse(code, url, convertToJSON(String.valueOf(headerMaps))), scope);
                Object bodyObject = Context.javaToJS(new HttpResponse(convertToJSON(String.valueOf(bodyString)),
                        headerObject, null), scope);
                handler.call(cx, scope, scope, new Object[]{bodyObject});
            }catch (IOException ex) {
                ex.printStackTrace();
            } catch (EcmaError ex) {
                ex.printStackTrace();
                // js 调用了不存在的方法.
            } catch (EvaluatorException e) {
                e.printStackTrace();
                // js 调用了不存在的函数.
            } catch (NetworkOnMainThreadException exception) {
                exception.printStackTrace();
            }finally {
                Context.exit();
            }
        } else {
            response.close();
        }
    }

    /**
     * Reports transport failures, such as connect errors or timeouts, as an HttpResponse with null
     * data and response and an Error whose code is 100. Without a handler, the failure is only
     * printed by onFailure.
     */
    private void onCallFailure(Call call, IOException e, Function handler) {
        if (handler != null) {
            Context cx = Context.enter();
            try {
                Scriptable scope = handler.getParentScope();
                Object error = new Error(100);
                Object errorObject = Context.javaToJS(error, scope);
                Object responseObject = Context.javaToJS(new HttpResponse(null, null, errorObject), scope);
                handler.call(cx, scope, scope, new Object[]{responseObject});
            } catch (EcmaError ex) {
                ex.printStackTrace();
            } catch (EvaluatorException e2) {
                e2.printStackTrace();
            } catch (NetworkOnMainThreadException exception) {
                exception.printStackTrace();
            } finally {
                Context.exit();
            }
        }
    }
}
