/*
 * Marks an API response as carrying no usable data; ExceptionManager.isDataError recognizes it.
 */
package com.velladex.base.exception;

import com.velladex.base.net.http.response.ApiException;

/**
 * 空数据异常
 */
public class DataException extends ApiException {

    public DataException() {
        this(0, "");
    }

    public DataException(int code, String message) {
        super(code, message);
    }
}
