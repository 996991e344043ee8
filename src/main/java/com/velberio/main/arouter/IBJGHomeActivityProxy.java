/*
 * Reports and clears the static BJGHomeActivity.instance reference. isSuccess is true only while
 * that reference is set, and finished nulls it. refreshConfigCookie reloads settings through a
 * lazily created SettingProvider.
 */
package com.velberio.main.arouter;

import com.velberio.arouter.service.IProxyToActivityService;
import com.velberio.main.model.SettingProvider;
import com.velberio.main.ui.BJGHomeActivity;

public class IBJGHomeActivityProxy implements IProxyToActivityService {
    private SettingProvider settingProvider;

    @Override
    public boolean isSuccess() {
        return BJGHomeActivity.instance != null;
    }

    @Override
    public void init() {
    }

    @Override
    public void finished() {
        if (BJGHomeActivity.instance == null) {
            return;
        }
        BJGHomeActivity.instance = null;
    }

    @Override
    public void refreshConfigCookie() {
        // The provider is created once and reused for every later reload.
        if (settingProvider == null) {
            settingProvider = new SettingProvider();
        }
        settingProvider.load(null);
    }
}
