/*
 * Application subclass for the share module whose two base-class init hooks do nothing.
 */
package com.velberio.share;

import android.content.Context;

import com.velladex.base.CommonBaseApplication;

public class ShareApplication extends CommonBaseApplication {

    @Override
    public void init() {
    }

    @Override
    public void init(Context context) {
    }
}
