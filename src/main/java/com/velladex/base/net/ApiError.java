package com.velladex.base.net;

/**
 * Error of an ApiClient request: its code and message.
 */
public class ApiError extends Exception {

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
