package com.velberio.arouter.service;

import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * 阿里百川相关服务
 *
 *
 */
public interface IAliSDKService extends IAliSDKHelper,IService {

}
