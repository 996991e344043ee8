package com.velladex.core;

import android.content.Context;

import com.velberio.arouter.service.IApplicationService;
import com.velladex.base.CommonBaseApplication;

/**
 * Application service of the core (float ball) module, registered at /bjg_core/application/service.
 * The module needs no setup of its own beyond the base class.
 */
public class CoreApplication extends CommonBaseApplication implements IApplicationService {
    @Override
    public void init() {

    }

    @Override
    public void init(Context context) {

    }
}
