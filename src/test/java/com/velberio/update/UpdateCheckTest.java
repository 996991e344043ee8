package com.velberio.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.velberio.update.manager.UpdateManager;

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
    public void newerServerVersionIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int build = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        List<Integer> offered = new ArrayList<>();
        UpdateManager manager = new UpdateManager(app);
        manager.setUpdateDataListener((code, name, log, url) -> offered.add(code));
        manager.getAppVersion();
        for (int i = 0; i < 120 && offered.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // stubs/server answers version_internal 1: newer than a build without a version code
        if (build < 1) {
            assertEquals(1, offered.size());
            assertTrue(offered.get(0) > build);
        } else {
            assertTrue(offered.isEmpty());
        }
    }
}
