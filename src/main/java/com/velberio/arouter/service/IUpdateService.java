package com.velberio.arouter.service;

import android.content.Context;

import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * APP升级服务
 * <p>
 *
 * <br>
 * 配置更新：1.检测手机版本是否低于服务器版本
 *          2.获取首页背景颜色
 *          3.市场中心 Tip
 *
 */
public interface IUpdateService extends IService {

    /**
     * Takes only a Context. Returns nothing, so any outcome is not reported to the caller.
     */
    void appConfig(Context context);
}
