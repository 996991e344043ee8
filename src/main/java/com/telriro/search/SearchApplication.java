/*
 * Sets up the search module's libraries at application start. After the base class's setup, it
 * initializes the shared AppManager with the given context and installs a default refresh header
 * factory; both init overloads do nothing.
 */
package com.telriro.search;

import android.content.Context;

import com.velberio.arouter.service.IApplicationService;
import com.velladex.base.CommonBaseApplication;
import com.velladex.base.util.AppManager;
import com.velladex.base.widget.BJGClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SearchApplication extends CommonBaseApplication implements IApplicationService {

    @Override
    public void init() {}

    @Override
    public void initLibraries(boolean isReadSecret, Context context) {
        super.initLibraries(isReadSecret, context);
        AppManager.shared().init(context);
        // A static default, so every SmartRefreshLayout created afterwards without its own header
        // gets a new BJGClassicsHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new BJGClassicsHeader(context);
            }
        });
    }

    @Override
    public void init(Context context) {

    }
}
