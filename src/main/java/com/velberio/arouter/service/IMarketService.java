/*
 * Router service that looks up markets by DPID or id; the presenter and the result are typed as
 * Object.
 */
package com.velberio.arouter.service;

import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * 市场详情获取API;
 *
 *
 */
public interface IMarketService extends IService {
    void getMarketByDPID(String dpid, Object presenter);

    Object getMarktById(String marketid);
}
