/*
 * Callbacks for a data request: its start, a failure with a code and message, and its completion.
 */
package com.telriro.detail.interfaces;

public interface IDataListener
{
    /**
     * 请求开始
     */
    void onStart();

    /**
     * 网络异常
     */
    void onDataError(int errorCode, String error);

    /**
     * 请求完成
     */
    void onCompeleted();
}
