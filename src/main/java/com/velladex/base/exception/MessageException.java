/*
 * ApiException subtype that ExceptionManager.isMessageError uses to recognize message errors.
 */
package com.velladex.base.exception;

import com.velladex.base.net.http.response.ApiException;

/**
 * 消息异常
 */
public class MessageException extends ApiException {


    public MessageException(int code, String message) {
        super(code, message);
    }
}
