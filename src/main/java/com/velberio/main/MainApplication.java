/*
 * Application subclass that lets the base class set up its libraries, then installs a default
 * header factory so that SmartRefreshLayout uses BJGClassicsHeader; both init overrides do
 * nothing.
 */
package com.velberio.main;

import android.content.Context;

import com.velladex.base.CommonBaseApplication;
import com.velladex.base.widget.BJGClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MainApplication extends CommonBaseApplication {
    @Override
    public void initLibraries(boolean isReadSecret, Context context) {
        super.initLibraries(isReadSecret, context);
        // The factory is stored statically on SmartRefreshLayout, so it applies to refresh layouts
        // across the whole process rather than to one screen.
        DefaultRefreshHeaderCreator refreshHeaderCreator = new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new BJGClassicsHeader(context);
            }
        };
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(refreshHeaderCreator);
    }

    @Override
    public void init() {

    }

    @Override
    public void init(Context context) {

    }
}
