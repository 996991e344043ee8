/*
 * Application subclass for the detail module; both init hooks inherited from CommonBaseApplication
 * do nothing.
 */
package com.telriro.detail;

import android.content.Context;

import com.velladex.base.CommonBaseApplication;

public class DetailApplication extends CommonBaseApplication {
    @Override
    public void init() {

    }
    @Override
    public void init(Context context) {


    }
}
