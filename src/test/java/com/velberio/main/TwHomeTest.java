package com.velberio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telriro.detail.ui.UrlProductTWActivity;
import com.velberio.app.SplashActivity;
import com.velberio.app.setting.SettingTWActivity;
import com.velberio.app.user.ui.tw.HistoryActivity;
import com.velberio.main.ui.tw.HomeActivity;
import com.velladex.base.BaseLayerTest;
import com.velladex.base.db.ProductManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With a zh-TW locale the start opens the TW home; its "try demo" opens a demo product of the chosen site; the
 * history icon lists the products looked at, which edit / select all / delete clear.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class TwHomeTest {

    @BeforeClass
    public static void server() {
        MainTestSupport.startServer();
    }

    @Test
    public void zhTwStartOpensTheTwHome() {
        MainTestSupport.consent(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainTestSupport.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void marketGridAndDemoLink() throws Exception {
        MainTestSupport.consent(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainTestSupport.idle();
        RecyclerView grid = home.findViewById(R.id.market_recycler_view);
        assertEquals(5, grid.getAdapter().getItemCount());

        home.findViewById(R.id.go_demo_url).performClick();
        MainTestSupport.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // the first site (Shopee) is selected; its demo link comes from the bundled tw_demo_url.json
        assertEquals("com.telriro.detail.ui.UrlProductTWActivity", next.getComponent().getClassName());
        assertEquals("https://shopee.tw/product/10001/20001", next.getStringExtra("_product_url"));
        assertTrue(next.getBooleanExtra("_show_back_app", false));
        // the demo link is a product the server knows: its page shows it on the chosen site
        UrlProductTWActivity page = Robolectric.buildActivity(UrlProductTWActivity.class, next).setup().get();
        assertTrue(BaseLayerTest.await(() -> BaseLayerTest.texts(page.getWindow().getDecorView()).contains("蝦皮購物")));
    }

    @Test
    public void historyEditSelectAllDelete() throws Exception {
        MainTestSupport.consent(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainTestSupport.idle();
        // a product looked at from the demo link goes into the TW history
        home.findViewById(R.id.go_demo_url).performClick();
        MainTestSupport.idle();
        // the page's loads and the history check each of them starts run in turn, so none lands after the delete
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        try {
            Robolectric.buildActivity(UrlProductTWActivity.class, nextStarted()).setup();
            MainTestSupport.idle();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertEquals(1, ProductManager.getInstance().findListByPageOfTW(0, 20).size());

        BaseLayerTest.clearTapGuard();
        home.findViewById(R.id.iv_main_tw_history).performClick();
        MainTestSupport.idle();
        Activity history = Robolectric.buildActivity(HistoryActivity.class, nextStarted()).setup().get();
        RecyclerView list = history.findViewById(com.velberio.app.user.R.id.recycler_view);
        assertTrue(BaseLayerTest.await(() -> list.getAdapter().getItemCount() == 1));
        BaseLayerTest.tap("編輯");
        BaseLayerTest.tap("全選");
        BaseLayerTest.tap("刪除 1");
        BaseLayerTest.tap("刪除"); // the answer of the delete dialog
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(ProductManager.getInstance().findListByPageOfTW(0, 20).isEmpty());
    }

    @Test
    public void settingsOfferTheServersNewerVersionAndTheUpdateRowOpensTheStore() throws Exception {
        MainTestSupport.consent(true);
        // stubs/server answers version 1.0.0, newer than an installed build 0
        PackageInfo installed = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        installed.versionCode = 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainTestSupport.idle();
        home.findViewById(R.id.iv_main_tw_setting).performClick();
        MainTestSupport.idle();
        Activity settings = Robolectric.buildActivity(SettingTWActivity.class, nextStarted()).setup().get();
        TextView version = settings.findViewById(com.velberio.app.user.R.id.tv_version_desc);
        assertTrue(BaseLayerTest.await(() -> version.getText().toString().equals("可升级至V1.0.0")));

        settings.findViewById(com.velberio.app.user.R.id.update_app_layout).performClick();
        assertEquals("market://details?id=" + settings.getPackageName(), nextStarted().getDataString());
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
