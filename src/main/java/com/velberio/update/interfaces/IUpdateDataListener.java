/*
 * Callbacks around one version request, covering its start, the returned version data, a parse
 * error, and completion in either case.
 */
package com.velberio.update.interfaces;

public interface IUpdateDataListener {

    /**
     * 网络访问前调用
     */
    void onStart();

    /**
     * 网络返回
     */
    void onUpdateData(int code,String name,String log,String url);

    /**
     * 解析错误
     */
    void onUpdateError(int error, String msg);

    /**
     * 无论是否是错误，解析后完成
     */
    void onFinished();
}
