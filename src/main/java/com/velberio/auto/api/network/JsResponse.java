/*
 * Status code, request URL and parsed header map of a completed response, exposed to scripts as
 * the response field of HttpResponse.
 */
package com.velberio.auto.api.network;

public class JsResponse {
    private Integer statusCode;
    private String url;
    private Object headers;

    public JsResponse(Integer statusCode, String url, Object headers) {
        this.url = url;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    public Object getHeaders() {
        return headers;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }
}
