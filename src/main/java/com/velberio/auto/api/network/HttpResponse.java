/*
 * Object passed to the script handler: data is the parsed body, response holds the status details,
 * and error is set only on failure.
 */
package com.velberio.auto.api.network;

public class HttpResponse {
    private Object data;
    private Object response;
    private Object error;

    public HttpResponse(Object data, Object response, Object error) {
        this.data = data;
        this.response = response;
        this.error = error;
    }

    public Object getError() {
        return error;
    }

    public Object getResponse() {
        return response;
    }

    public Object getData() {
        return data;
    }
}
