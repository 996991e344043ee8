package com.velberio.update;

import static com.velladex.base.BaseLayerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.velberio.update.manager.UpdateManager;
import com.velladex.base.common.ConfigManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Update check (job 24): service/setting's app_version against the build's version code.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());
    }

    @Test
    public void newerServerVersionIsOfferedAndTheSameVersionIsNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> offered = new ArrayList<>();
        UpdateManager manager = new UpdateManager(app);
        manager.setUpdateDataListener((code, name, log, url) -> offered.add(code));

        // stubs/server answers version_internal 1: newer than an installed build 0
        install(app, 0);
        manager.getAppVersion();
        assertTrue(await(() -> !offered.isEmpty()));
        assertEquals(1, (int) offered.get(0));

        // as new as the server's: the answer arrives (its script list is stored) and nothing more is offered
        install(app, 1);
        ConfigManager.shared().updateConfig(ConfigManager.Config.AutoScriptList, "[]");
        manager.getAppVersion();
        assertTrue(await(() -> ConfigManager.shared().configString(ConfigManager.Config.AutoScriptList).contains("/scripts/")));
        assertEquals(1, offered.size());
    }

    private static void install(Application app, int versionCode) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
