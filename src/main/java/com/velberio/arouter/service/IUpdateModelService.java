/*
 * Router service that fetches update data and reports through OnUpdateListener: a start, an error
 * with code and message, or success with title, content and URL.
 */
package com.velberio.arouter.service;

import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * 首页检测更新配置信息
 * <p>
 *
 */
public interface IUpdateModelService extends IService {

    void getUpdateData(OnUpdateListener onUpdateListener);

    /**
     * 升级回调
     *
     *
     */
    interface OnUpdateListener {

        void onStart();

        void onUpdataError(int code, String message);

        void onUpdataSuccess(String title, String content, String url);
    }

}
