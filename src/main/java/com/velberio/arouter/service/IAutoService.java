/*
 * Router service that updates or deletes a script and reports whether its service is running.
 */
package com.velberio.arouter.service;

import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * 无障碍相关服务
 *
 *
 */
public interface IAutoService extends IService {

    void updateScript();

    void deleteScript();

    boolean isServiceRunning();
}
