package com.velberio.auto;

import static com.velladex.base.BaseLayerTest.await;
import static com.velladex.base.BaseLayerTest.texts;
import static com.velladex.base.BaseLayerTest.windowRoots;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.velberio.arouter.service.ICoreService;
import com.velberio.auto.service.AutoService;
import com.velberio.update.manager.UpdateManager;
import com.velladex.base.common.ConfigManager;
import com.velladex.core.ball.CoreDetailLayout;
import com.velladex.core.ball.CoreFloatManager;
import com.velladex.core.util.CoreUtil;
import com.wyjson.router.GoRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Auto-compare: once connected, the accessibility service loads the scripts listed in the
 * setting (from stubs/server's service/setting; the server serves the script under /scripts/), runs
 * them with Rhino and hands them each window event; the JD script reads the product number from a
 * JD product page's content and tells the float ball, which gets the product's prices from stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoCompareTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());
        // the script list comes from service/setting through the app's update check
        ConfigManager.shared().updateConfig(ConfigManager.Config.AutoScriptList, "[]");
        new UpdateManager(RuntimeEnvironment.getApplication()).getAppVersion();
        assertTrue(await(() -> ConfigManager.shared().configString(ConfigManager.Config.AutoScriptList).contains("/scripts/jd.js")));
    }

    @Test
    public void scriptTellsTheBallTheProductOfAJdProductPage() throws Exception {
        // the ball is shown over other apps, as the float-ball switch shows it
        Field single = CoreFloatManager.class.getDeclaredField("coreFloatManager");
        single.setAccessible(true);
        single.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.SYSTEM_ALERT_WINDOW);
        if (!androidx.work.WorkManager.isInitialized()) {
            androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        }
        GoRouter.getInstance().getService(ICoreService.class).startService(app);
        CoreFloatManager ball = CoreFloatManager.Companion.getInstance(app);
        assertTrue("the ball is not shown", await(ball::isRuning));

        AutoService service = Robolectric.setupService(AutoService.class);
        java.lang.reflect.Method connected = AutoService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
        assertTrue(GoRouter.getInstance().getService(com.velberio.arouter.service.IAutoService.class).isServiceRunning());
        // the script is downloaded and evaluated off the main thread: wait until its scope is loaded
        Field manager = AutoService.class.getDeclaredField("productServiceManager");
        manager.setAccessible(true);
        Field scopes = manager.getType().getDeclaredField("scopes");
        scopes.setAccessible(true);
        List<?> loaded = (List<?>) scopes.get(manager.get(service));
        assertTrue("the script is not loaded", await(() -> !loaded.isEmpty()));

        // a JD page without a product tells the ball nothing
        service.onAccessibilityEvent(jdPage("com.jingdong.app.mall.MainFrameActivity", "首页 分类 购物车 我的"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CoreUtil.State.NONE, CoreUtil.getInstance().getState());

        // a product page: the ball gets that product's prices and coupon, and its tap opens the detail window
        service.onAccessibilityEvent(jdPage("com.jd.lib.productdetail.ProductDetailActivity",
                "小米 米家智能电饭煲 4L", "商品编号：100002"));
        assertTrue("the ball has no product", com.velladex.core.FloatBallTest.awaitProduct(ball));
        ball.onClickView(ball.getInitBallLayout());
        assertTrue("no detail window with the product's coupon", await(() -> {
            try {
                for (View root : windowRoots()) {
                    if (root instanceof CoreDetailLayout && texts(root).contains("¥20元优惠券")) return true;
                }
                return false;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    private static AccessibilityEvent jdPage(String className, String... content) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.jingdong.app.mall");
        event.setClassName(className);
        for (String text : content) {
            event.getText().add(text);
        }
        return event;
    }
}
