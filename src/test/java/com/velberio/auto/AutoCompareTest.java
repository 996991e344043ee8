package com.velberio.auto;

import static com.velladex.base.BaseLayerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityEvent;

import com.velberio.auto.api.event.Message;
import com.velberio.auto.service.AutoService;
import com.velberio.update.manager.UpdateManager;
import com.velladex.base.common.ConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-compare (job 21): once connected, the accessibility service loads the scripts listed in the
 * setting (from stubs/server's service/setting; the server serves the script under /scripts/), runs
 * them with Rhino and hands them each window event; the script asks the product API of stubs/server
 * for the page's product and posts its title.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoCompareTest {

    private final List<Message> messages = new ArrayList<>();

    @Subscribe
    public void onMessage(Message message) {
        synchronized (messages) {
            messages.add(message);
        }
    }

    @Before
    public void setUp() throws Exception {
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());
        // the script list comes from service/setting through the app's update check
        ConfigManager.shared().updateConfig(ConfigManager.Config.AutoScriptList, "[]");
        new UpdateManager(RuntimeEnvironment.getApplication()).getAppVersion();
        assertTrue(await(() -> ConfigManager.shared().configString(ConfigManager.Config.AutoScriptList).contains("/scripts/jd.js")));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void scriptReadsTheProductPageAndGetsItsPrices() throws Exception {
        AutoService service = Robolectric.setupService(AutoService.class);
        java.lang.reflect.Method connected = AutoService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
        assertTrue(com.wyjson.router.GoRouter.getInstance().getService(com.velberio.arouter.service.IAutoService.class).isServiceRunning());

        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.jingdong.app.mall");
        event.setClassName("com.jd.lib.productdetail.ProductDetailActivity");
        // the script is downloaded and evaluated off the main thread: wait until its scope is loaded
        java.lang.reflect.Field manager = AutoService.class.getDeclaredField("productServiceManager");
        manager.setAccessible(true);
        java.lang.reflect.Field scopes = manager.getType().getDeclaredField("scopes");
        scopes.setAccessible(true);
        List<?> loaded = (List<?>) scopes.get(manager.get(service));
        assertTrue("the script is not loaded", await(() -> !loaded.isEmpty()));
        service.onAccessibilityEvent(event);
        assertTrue("the script posted nothing", await(() -> {
            synchronized (messages) {
                return !messages.isEmpty();
            }
        }));
        synchronized (messages) {
            assertEquals(3, messages.get(0).from);
            assertTrue(String.valueOf(messages.get(0).obj).length() > 0);
        }
    }
}
