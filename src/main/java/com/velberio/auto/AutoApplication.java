/*
 * Application class for this module that also acts as an application service; both init hooks are
 * empty.
 */
package com.velberio.auto;

import android.content.Context;

import com.velberio.arouter.service.IApplicationService;
import com.velladex.base.CommonBaseApplication;

public class AutoApplication extends CommonBaseApplication implements IApplicationService {
    @Override
    public void init() {

    }

    @Override
    public void init(Context context) {

    }
}
