package com.velladex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velberio.arouter.service.ICoreService;
import com.velberio.app.user.ui.LoginActivity;
import com.velladex.core.ball.CoreDetailLayout;
import com.velladex.core.ball.CoreFloatManager;
import com.velladex.core.ui.CoreBlankActivity;
import com.velladex.core.ui.CoreProxyActivity;
import com.wyjson.router.GoRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Float ball (job 20): the core service the home switch calls shows the ball over other apps; a
 * copied product link then fills the ball's bar with the price trend and coupon from stubs/server,
 * and a copied title offers the title search.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    @SuppressWarnings("unchecked")
    private static String windowTexts() {
        StringBuilder out = new StringBuilder();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View root : new ArrayList<>((List<View>) views.get(instance))) {
                collect(root, out);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Shows the ball through the core service and copies a JD link; returns once the bar shows its price or coupon. */
    private static CoreFloatManager showBallWithCopiedLink() throws Exception {
        // the manager keeps the first application for the process; each test has a new one
        Field single = CoreFloatManager.class.getDeclaredField("coreFloatManager");
        single.setAccessible(true);
        single.set(null, null);
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.SYSTEM_ALERT_WINDOW);
        // what the manifest's startup provider does on a device
        if (!androidx.work.WorkManager.isInitialized()) {
            androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        }

        ICoreService core = GoRouter.getInstance().getService(ICoreService.class);
        core.startService(app);
        CoreFloatManager manager = CoreFloatManager.Companion.getInstance(app);
        assertTrue("the ball is not shown", await(manager::isRuning));
        assertTrue(core.needOpen());

        manager.handleClip(ClipData.newPlainText("", "https://item.jd.com/100001.html"));
        View bar = manager.getInitBallLayout().contentLayout;
        assertTrue("no price or coupon on the ball: " + windowTexts(),
                await(() -> bar.isShown() && (texts(bar).contains("优惠券") || texts(bar).contains("价格"))));
        return manager;
    }

    @Test
    public void switchShowsTheBallAndACopiedLinkShowsPriceAndCoupon() throws Exception {
        CoreFloatManager manager = showBallWithCopiedLink();

        // a copied title offers the title search instead
        manager.handleClip(ClipData.newPlainText("", "Apple iPhone 15 128GB 黑色"));
        View titleBar = manager.getInitBallLayout().noneContentLayout;
        assertTrue("no title search: " + texts(titleBar), await(() -> texts(titleBar).contains("标题搜全网低价")));
    }

    @Test
    public void tappingTheBallOpensTheDetailWhoseBuyAndCollectLeadOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoreFloatManager manager = showBallWithCopiedLink();
        Field productField = CoreDetailLayout.class.getDeclaredField("product");
        productField.setAccessible(true);

        // the pasted link is requested for the detail; the ball tap then opens it
        manager.requestProduct("https://item.jd.com/100001.html", false);
        Field managerProduct = CoreFloatManager.class.getDeclaredField("product");
        managerProduct.setAccessible(true);
        assertTrue("no product for the link", await(() -> {
            try {
                return managerProduct.get(manager) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }));
        manager.onClickView(manager.getInitBallLayout());
        CoreDetailLayout[] detail = new CoreDetailLayout[1];
        assertTrue("no detail window", await(() -> (detail[0] = detailWindow()) != null));
        assertTrue("no product in the detail", await(() -> {
            try {
                return productField.get(detail[0]) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }));
        ShadowApplication shadowApp = shadowOf(app);
        assertEquals(CoreBlankActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());

        // buy hands the product link to the proxy activity that routes it to the shop
        detail[0].findViewById(R.id.core_detail_bottom_buy).performClick();
        Intent buy = shadowApp.getNextStartedActivity();
        assertEquals(CoreProxyActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getStringExtra("_product_link").contains("100001"));

        // collect while logged out closes the window and goes to the login route
        detail[0].findViewById(R.id.core_product_detail_like).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowApp.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isBall", false));
        assertNull(detailWindow());
    }

    @SuppressWarnings("unchecked")
    private static CoreDetailLayout detailWindow() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View root : new ArrayList<>((List<View>) views.get(instance))) {
                if (root instanceof CoreDetailLayout) return (CoreDetailLayout) root;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
