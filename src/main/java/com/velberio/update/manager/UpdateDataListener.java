/*
 * Single callback through which UpdateManager reports a server version that is newer than the
 * installed one.
 */
package com.velberio.update.manager;

public interface UpdateDataListener {
    /**
     * 设置app版本内容
     */
    void showAppNewVersionTip(int code, String name, String log,String url);
}
