package com.velberio.auto.arouter;

import com.velberio.arouter.service.IAutoService;
import com.velberio.auto.manager.ProductServiceManager;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.util.AppManager;

/**
 * Router service of the auto-compare module (/velberio_auto/accessibility/service): keeps the
 * stored scripts in step with the setting and tells whether the accessibility service runs.
 */
public class AutoService implements IAutoService {

    @Override
    public void init() {

    }

    /** Downloads the scripts now listed, in the background; the service loads them when it connects. */
    @Override
    public void updateScript() {
        new Thread(() -> ProductServiceManager.updateScripts(AppManager.shared().sharedContext()), "AutoScript").start();
    }

    @Override
    public void deleteScript() {
        ProductServiceManager.deleteScripts(AppManager.shared().sharedContext());
    }

    /** AutoService (the accessibility service) writes this status when it connects and unbinds. */
    @Override
    public boolean isServiceRunning() {
        return Boolean.parseBoolean(ConfigManager.shared().configString(ConfigManager.Config.AutoServiceStatus));
    }
}
