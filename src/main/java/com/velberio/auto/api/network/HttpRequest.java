/*
 * Builds a request description from a script options object and renders its body for sending. wrap
 * reads the known keys, keeping each value only when it has the expected type. Http then uses the
 * getters, check and getBodyString to build the real call. The method always ends up as GET or
 * POST.
 */
package com.velberio.auto.api.network;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.mozilla.javascript.ConsString;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeObject;

public class HttpRequest {

    private static final String TAG = "HttpRequest";

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    private Function handler;

    private String method;

    private String url;

    private Object body;

    private Map header;

    private Boolean showsProgress;

    private String message;

    private List<Map> files;

    private Function progress;

    private Number timeout;

    private Map form;

    /**
     * Private, so instances come only from wrap; init sets the GET default before any option is
     * read.
     */
    private HttpRequest() {
        init();
    }

    private void init() {
        method = METHOD_GET;
        showsProgress = true;
    }


    public void setHandler(Function handler) {
        this.handler = handler;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setForm(Map form) {
        this.form = form;
    }
    public void setTimeout(Number timeout) {
        this.timeout = timeout;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setHeader(Map header) {
        this.header = header;
    }

    /**
     * When Uri.parse returns null, the previous URL, initially null, is kept.
     */
    public void setUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            this.url = url;
        }
    }

    /**
     * The match ignores case, so "post" becomes POST; any other name is ignored and the current
     * value stays.
     */
    public void setMethod(String method) {
        if (METHOD_GET.equalsIgnoreCase(method)) {
            this.method = METHOD_GET;
        } else if (METHOD_POST.equalsIgnoreCase(method)) {
            this.method = METHOD_POST;
        }
    }

    public Function getHandler() {
        return handler;
    }

    public String getMethod() {
        return method;
    }

    public Object getBody() {
        return body;
    }

    public Map getHeader() {
        return header;
    }

    public String getUrl() {
        return url;
    }

    public Number getTimeout() {
        return timeout;
    }

    /**
     * This is the only precondition for sending: call returns early when the URL is null or empty.
     */
    public boolean check() {

        return !TextUtils.isEmpty(url);
    }

    /**
     * Chooses the body text from the body type and the content type. Strings, including Rhino's
     * ConsString from script concatenation, are sent as they are. A Map becomes Gson JSON for JSON
     * content, or key=value pairs joined by '&' for form encoding, so {a:"x", b:"y"} gives
     * a=x&b=y. A null body and every other combination yield an empty string.
     */
    public String getBodyString(String contentType) {
        if (body == null) {
            return "";
        }
        if (body instanceof String || body instanceof ConsString) {
            return String.valueOf(body);
        } else if (body instanceof Map) {
            if (contentType.toLowerCase().contains("application/json")) {
                return new Gson().toJson(body);
            } else if (contentType.toLowerCase().contains("application/x-www-form-urlencoded")) {
                StringBuilder builder = new StringBuilder();
                Map map = (Map)body;
                for (Object key : map.keySet()) {
                    builder.append(key);
                    builder.append("=");
                    builder.append(map.get(key));
                    builder.append("&");
                }
                // Drops the trailing '&'; an empty map skips this step and yields an empty string.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length()-1);
                }
                return builder.toString();
            }
        }
        return "";
    }

    public static HttpRequest wrap(NativeObject options) {
        HttpRequest httpRequest = new HttpRequest();
        if (options.containsKey("method")) {
            Object obj = options.get("method");
            // Only a Java String is accepted; any other value leaves the method at GET.
            if (obj instanceof String) {
                String method = (String)obj;
                httpRequest.setMethod(method);
            }
        }

        if (options.containsKey("url")) {
            Object obj = options.get("url");
            httpRequest.setUrl(String.valueOf(obj));
        }

        if (options.containsKey("header")) {
            Object obj =options.get("header");
            if (obj instanceof Map) {
                httpRequest.setHeader((Map) obj);
            }
        }

        if (options.containsKey("body")) {
            Object obj = options.get("body");
            httpRequest.setBody(obj);
        }

        if (options.containsKey("timeout")) {
            Object obj = options.get("timeout");
            if (obj instanceof Number) {
                httpRequest.setTimeout((Number) obj);
            }
        }

        if (options.containsKey("form")) {
            Object obj = options.get("form");
            if (obj instanceof Map) {
                httpRequest.setForm((Map)obj);
            }
        }

        if (options.containsKey("message")) {
            Object obj = options.get("message");
            if (obj instanceof String) {
                httpRequest.setMessage((String) obj);
            }
        }

        if (options.containsKey("handler")) {
            Object obj = options.get("handler");
            if (obj instanceof Function) {
                httpRequest.setHandler((Function) obj);
            }
        }
        return httpRequest;
    }
}
