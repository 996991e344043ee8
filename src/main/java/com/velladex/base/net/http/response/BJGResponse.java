/*
 * Generic reply envelope filled by Gson: code 1 means success, error_code 1000 means login is
 * needed, and error_code 1001 with a non-empty error_data.url means a verification link to open.
 */
package com.velladex.base.net.http.response;

import android.text.TextUtils;

/**
 * 说明：返回的基类
 * 状态码：
 * 1 正常
 */
public class BJGResponse<T> {

    /**
     * 需要登录错误码
     */
    private static final int NeedLogin = 1000;

    /**
     * 风控验证错误码
     */
    private static final int NeedV = 1001;

    private Integer error_code;

    private String error_msg;

    //风控使用
    private ErrorData error_data;

    public Integer code;
    public String msg;
    public T data;

    /**
     * A missing code counts as failure.
     */
    public boolean isSuccess() {
        return code != null && 1 == code;
    }

    public boolean isV() {
        return error_code != null && error_code == NeedV && error_data != null && !TextUtils.isEmpty(error_data.url);
    }

    public boolean needLogin() {
        return error_code != null && error_code == NeedLogin;
    }

    /**
     * Returns the link even when error_code is not 1001; null when error_data is absent.
     */
    public String getVLink() {
        if (error_data == null)
            return null;
        return error_data.url;
    }


    private class ErrorData {

        private String url;


    }

}
