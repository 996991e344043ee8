package com.velberio.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import com.sun.net.httpserver.HttpServer;
import com.velberio.auto.api.event.Message;
import com.velberio.auto.service.AutoService;
import com.velladex.base.common.ConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Auto-compare (job 21): once connected, the accessibility service loads the scripts listed in the
 * setting, runs them with Rhino and hands them each window event; the script asks the product API
 * of stubs/server for the page's product and posts its title.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoCompareTest {

    private static final String SCRIPT =
            "function onAccessibilityEvent(e, root) {\n"
            + "  if (String(e.getPackageName()) != 'com.jingdong.app.mall') return;\n"
            + "  console.info('product page ' + e.getClassName());\n"
            + "  http.request({url: 'https://app.compare-app.example/service/product?opt=product&url='\n"
            + "      + encodeURIComponent('https://item.jd.com/100001.html'),\n"
            + "    handler: function (r) { event.post({from: 3, type: 1, obj: r.data.product.title}); }});\n"
            + "}\n";

    private final List<Message> messages = new ArrayList<>();
    private HttpServer scripts;

    @Subscribe
    public void onMessage(Message message) {
        synchronized (messages) {
            messages.add(message);
        }
    }

    @Before
    public void setUp() throws Exception {
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());
        scripts = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        scripts.createContext("/jd.js", ex -> {
            byte[] body = SCRIPT.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        scripts.start();
        String url = "http://127.0.0.1:" + scripts.getAddress().getPort() + "/jd.js";
        ConfigManager.shared().updateConfig(ConfigManager.Config.AutoScriptList,
                "[{\"version\":1,\"name\":\"jd\",\"title\":\"京东\",\"url\":\"" + url + "\"}]");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        scripts.stop(0);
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
        java.io.File stored = new java.io.File(service.getFilesDir(), "auto_script/jd_1.js");
        for (int i = 0; i < 200 && !stored.exists(); i++) {
            Thread.sleep(25);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        service.onAccessibilityEvent(event);
        for (int i = 0; i < 200 && messages.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        synchronized (messages) {
            assertTrue("the script posted nothing", !messages.isEmpty());
            assertEquals(3, messages.get(0).from);
            assertTrue(String.valueOf(messages.get(0).obj).length() > 0);
        }
    }
}
