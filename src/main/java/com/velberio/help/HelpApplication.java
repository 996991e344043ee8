/*
 * An Application subclass whose two init hooks from CommonBaseApplication are left empty, so it
 * adds no setup of its own.
 */
package com.velberio.help;

import android.content.Context;

import com.velladex.base.CommonBaseApplication;

public class HelpApplication extends CommonBaseApplication {

    public HelpApplication() {
    }

    @Override
    public void init() {

    }

    @Override
    public void init(Context context) {
    }

}
