/*
 * Router service that opens accessibility settings; its type argument is a boxed Integer and may
 * be null.
 */
package com.velberio.arouter.service;

import android.content.Context;

import com.wyjson.router.interfaces.IService;

public interface IAccessibilityService extends IService {

    void jumpAccessibilitySetting(Context context,boolean needToHelp,Integer type);
}
