/*
 * Lets a module run startup setup; initLibraries defaults to doing nothing, so overriding it is
 * optional.
 */
package com.velberio.arouter.service;

import android.content.Context;

import com.wyjson.router.interfaces.IService;

/**
 * <p>
 * Application代理API;
 *
 *
 */
public interface IApplicationService extends IService {
    default void initLibraries(boolean isReadSecret,Context context){

    }
}
