/*
 * Router service that wraps screens opened directly, exposing success, cookie refresh and
 * finishing.
 */
package com.velberio.arouter.service;

import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * 从RouterManager中 给直接打开的类做一层代理 并返回URL结果给其他页面
 *
 *
 */
public interface IProxyToActivityService extends IService {

    boolean isSuccess();

    //更新返回URL里的COOKIE
    void refreshConfigCookie();

    void finished();
}
