package com.velladex.base.net;

/**
 * An error passed to the product views: its code and the text to show.
 */
public class Error {

    public int code;
    public String msg;

    public Error(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
