package com.velladex.core;

import static com.velladex.base.BaseLayerTest.await;
import static com.velladex.base.BaseLayerTest.texts;
import static com.velladex.base.BaseLayerTest.windowRoots;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velberio.arouter.service.ICoreService;
import com.telriro.detail.ui.UrlProductDetailProxyActivity;
import com.velberio.app.user.ui.LoginActivity;
import com.velberio.share.ui.ShareProductProxyActivity;
import com.velladex.core.ball.CoreDetailLayout;
import com.velladex.core.ball.CoreFloatManager;
import com.velladex.core.ui.CoreBlankActivity;
import com.velladex.core.ui.CoreProxyActivity;
import com.velladex.core.util.CoreUtil;
import com.wyjson.router.GoRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


/**
 * Float ball: the core service the home switch calls shows the ball over other apps; a
 * copied product link then fills the ball's bar with the price trend and coupon from stubs/server,
 * and a copied title offers the title search. The ball's detail window buys, collects, shares and
 * opens the product in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    private static String windowTexts() {
        List<String> out = new ArrayList<>();
        try {
            for (View root : windowRoots()) {
                out.addAll(texts(root));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    /** Shows the ball through the core service and copies a JD link; returns once the bar shows its price or coupon. */
    private static CoreFloatManager showBallWithCopiedLink(String link) throws Exception {
        CoreFloatManager manager = startBall();
        manager.handleClip(ClipData.newPlainText("", link));
        View bar = manager.getInitBallLayout().contentLayout;
        assertTrue("no price or coupon on the ball: " + windowTexts(),
                await(() -> bar.isShown() && (texts(bar).toString().contains("优惠券") || texts(bar).toString().contains("价格"))));
        return manager;
    }

    /** Shows the ball through the core service, as the home switch does. */
    private static CoreFloatManager startBall() throws Exception {
        // the manager keeps the first application for the process; each test has a new one
        Field single = CoreFloatManager.class.getDeclaredField("coreFloatManager");
        single.setAccessible(true);
        single.set(null, null);
        com.velladex.base.BaseLayerTest.clearTapGuard();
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
        return manager;
    }

    @Test
    public void theStartedBallShowsItsTipLongEnoughToReadIt() throws Exception {
        startBall();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(windowTexts(), windowTexts().contains(com.velladex.core.ball.FloatInfoLayout.DEFAULT_TITLE_10));
    }

    @Test
    public void switchShowsTheBallAndACopiedLinkShowsPriceAndCoupon() throws Exception {
        CoreFloatManager manager = showBallWithCopiedLink("https://item.jd.com/100001.html");

        // a copied title offers the title search instead
        manager.handleClip(ClipData.newPlainText("", "Apple iPhone 15 128GB 黑色"));
        View titleBar = manager.getInitBallLayout().noneContentLayout;
        assertTrue("no title search: " + texts(titleBar), await(() -> texts(titleBar).toString().contains("标题搜全网低价")));
    }

    /** Waits until the ball holds a product (its prices arrived). */
    public static boolean awaitProduct(CoreFloatManager manager) throws Exception {
        Field product = CoreFloatManager.class.getDeclaredField("product");
        product.setAccessible(true);
        return await(() -> {
            try {
                return product.get(manager) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Copies the link, requests its product and taps the ball; returns the detail window once it has the product. */
    private static CoreDetailLayout openDetailWindow(String link) throws Exception {
        CoreFloatManager manager = showBallWithCopiedLink(link);
        Field productField = CoreDetailLayout.class.getDeclaredField("product");
        productField.setAccessible(true);

        // the pasted link is requested for the detail; the ball tap then opens it
        manager.requestProduct(link, false);
        assertTrue("no product for the link", awaitProduct(manager));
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
        assertEquals(CoreBlankActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // the rest of the lookup (price history, same and similar items) may still be on its way; its price history
        // selects the trend tab, so the test taps on only once the lookup is complete
        assertTrue("the lookup did not complete", await(() -> CoreUtil.getInstance().getState() == CoreUtil.State.NONE));
        return detail[0];
    }

    @Test
    public void tappingTheBallOpensTheDetailWhoseBuyAndCollectLeadOn() throws Exception {
        CoreDetailLayout detail = openDetailWindow("https://item.jd.com/100001.html");
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());

        // buy hands the product link to the proxy activity that routes it to the shop
        detail.findViewById(R.id.core_detail_bottom_buy).performClick();
        Intent buy = shadowApp.getNextStartedActivity();
        assertEquals(CoreProxyActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getStringExtra("_product_link").contains("100001"));

        // collect while logged out closes the window and goes to the login route
        detail.findViewById(R.id.core_product_detail_like).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowApp.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isBall", false));
        assertNull(detailWindow());
    }

    @Test
    public void theDetailSharesTheProductAndOpensItInTheApp() throws Exception {
        CoreDetailLayout detail = openDetailWindow("https://item.jd.com/100003.html");
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());

        detail.findViewById(R.id.core_product_detail_Share).performClick();
        Intent share = shadowApp.getNextStartedActivity();
        assertEquals(ShareProductProxyActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("悬浮球", share.getStringExtra("_from_page"));

        // without a coupon the same-item tab's list ends in the footer that opens the product in the app
        Intent open = tapTheListFooter(detail);
        assertTrue(open.getStringExtra("_product_url").contains("100003"));
        assertNull(detailWindow());
    }

    @Test
    public void aProductWithOnlySimilarItemsEndsTheListInTheFooterThatOpensItInTheApp() throws Exception {
        // 100011 has no same item on other markets, only similar ones, and no coupon or rebate
        CoreDetailLayout detail = openDetailWindow("https://item.jd.com/100011.html");
        Intent open = tapTheListFooter(detail);
        assertTrue(open.getStringExtra("_product_url").contains("100011"));
    }

    /** Opens the same/similar tab, scrolls its list to the end and taps the footer; returns the detail page it opened. */
    private static Intent tapTheListFooter(CoreDetailLayout detail) throws Exception {
        com.velladex.base.BaseLayerTest.clearTapGuard();
        detail.findViewById(R.id.core_detail_bottom_same_similar_product).performClick();
        RecyclerView items = detail.findViewById(R.id.recycler_view_products);
        assertTrue("no items: " + texts(detail), await(() -> texts(detail).toString().contains("在售商品")));
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        assertTrue("no footer: " + texts(detail), await(() -> detail.findViewById(R.id.footer_tv) != null));
        detail.findViewById(R.id.footer_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UrlProductDetailProxyActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    @Test
    public void aSameItemTapOpensTheShopOnce() throws Exception {
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());
        com.velladex.base.model.Product same = new com.velladex.base.model.Product();
        same.setId("100002");
        same.setUrl("https://item.jd.com/100002.html");
        com.velladex.base.model.Rebate rebate = new com.velladex.base.model.Rebate();
        rebate.url = "https://item.jd.com/100002.html?posi=float";
        same.setRebate(rebate);
        // as the popup's same-item row starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.velladex.core.ui.CoreProxy3Activity.class);
        intent.putExtra("_from_coupon", false);
        intent.putExtra("_same_product", true);
        intent.putExtra("_product", same);
        intent.putExtra("position", "float");
        org.robolectric.Robolectric.buildActivity(com.velladex.core.ui.CoreProxy3Activity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        int opened = 0;
        while (app.getNextStartedActivity() != null) {
            opened++;
        }
        assertEquals(1, opened);
    }

    private static CoreDetailLayout detailWindow() {
        try {
            for (View root : windowRoots()) {
                if (root instanceof CoreDetailLayout) return (CoreDetailLayout) root;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
