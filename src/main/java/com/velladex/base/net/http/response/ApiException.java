package com.velladex.base.net.http.response;

/**
 * Error of a request: a code, the raw message and the text shown to the user.
 */
public class ApiException extends Exception {

    private final int code;

    private final String displayMsg;

    public ApiException(int code, String msg) {
        this(code, msg, msg);
    }

    public ApiException(int code, String msg, String displayMsg) {
        super(msg);
        this.code = code;
        this.displayMsg = displayMsg;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMsg() {
        return displayMsg;
    }
}
