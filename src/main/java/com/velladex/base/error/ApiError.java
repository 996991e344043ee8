package com.velladex.base.error;

/**
 * A failed request with its code (101 bad data, 10001 no data ...), as net.ApiError.
 */
public class ApiError extends com.velladex.base.net.ApiError {

    public ApiError(int code, String message) {
        super(code, message);
    }
}
