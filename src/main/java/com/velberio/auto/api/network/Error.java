/*
 * Error value handed to script handlers on a failed request; Http uses code 100.
 */
package com.velberio.auto.api.network;

/**
 * 当网络请求发生错误, 该字段就会存在.
 */
public class Error {

    private Integer code;
    private Object userInfo;

    public Error(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
