package com.velberio.update;

import static com.velladex.base.BaseLayerTest.await;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.velberio.app.setting.SettingActivity;
import com.velberio.main.ui.BJGHomeActivity;
import com.velberio.update.weight.VelbeRioAppUpdateView;
import com.velladex.base.BaseLayerTest;
import com.velladex.base.common.ConfigManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Update check: service/setting's app_version against the build's version code, from the
 * home screen's start and from Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());
    }

    @Test
    public void newerServerVersionShowsTheUpdateViewTheSameVersionNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // stubs/server answers version_internal 1 (version 1.0.0): newer than an installed build 0
        install(app, 0);
        Robolectric.buildActivity(BJGHomeActivity.class).setup();
        assertTrue(await(() -> updateView() != null));
        // the overlay shows the server's update notes
        assertTrue(((TextView) updateView().findViewById(R.id.update_log_tv)).getText().length() > 0);
        updateView().findViewById(R.id.update_layout_cancle).performClick();
        assertNull(updateView());
        TextView settingsVersion = Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(com.velberio.app.R.id.user_setting_app_version_name);
        assertTrue(await(() -> settingsVersion.getText().toString().equals("可升级至v1.0.0")));

        // as new as the server's: the answer arrives (its script list is stored) and nothing is offered
        install(app, 1);
        ConfigManager.shared().updateConfig(ConfigManager.Config.AutoScriptList, "[]");
        Robolectric.buildActivity(BJGHomeActivity.class).setup();
        assertTrue(await(() -> ConfigManager.shared().configString(ConfigManager.Config.AutoScriptList).contains("/scripts/")));
        assertNull(updateView());
        ConfigManager.shared().updateConfig(ConfigManager.Config.AutoScriptList, "[]");
        TextView upToDate = Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(com.velberio.app.R.id.user_setting_app_version_name);
        assertTrue(await(() -> ConfigManager.shared().configString(ConfigManager.Config.AutoScriptList).contains("/scripts/")));
        assertTrue(upToDate.getText().toString().startsWith("已是最新"));
    }

    private static View updateView() {
        try {
            return BaseLayerTest.windowRoots().stream().filter(v -> v instanceof VelbeRioAppUpdateView).findFirst().orElse(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void install(Application app, int versionCode) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
