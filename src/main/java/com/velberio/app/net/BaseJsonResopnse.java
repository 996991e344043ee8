/*
 * Generic reply envelope: code 1 means success, code -1 asks for re-login, msg and data carry the
 * rest.
 */
package com.velberio.app.net;

public class BaseJsonResopnse<T> {
    public static final int Success=1;
    public int code;
    public String msg;
    public T data;
    public boolean isSuccess(){
        return code==Success;
    }
    /**
     * 重新登录
     */
    public boolean isReLoginError() {
        return code == -1;
    }
}
