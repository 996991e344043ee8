/*
 * Generic network result callback: success gets the data and response headers and may throw, and
 * failure gets the exception.
 */
package com.telriro.detail.model;

import java.util.Map;

public interface NetWorkListener<T> {
    void onSuccess(T data, Map<String, String> headers) throws Exception;

    void onFailer(Exception e);
}
