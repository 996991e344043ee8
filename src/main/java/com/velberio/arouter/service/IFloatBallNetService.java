/*
 * Router service that is handed an Exception and decides whether a slide should show.
 */
package com.velberio.arouter.service;

import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * 悬浮球网络通讯服务
 * <p>
 *
 */
public interface IFloatBallNetService extends IService {

    void needShowSlide(Exception e);
}
