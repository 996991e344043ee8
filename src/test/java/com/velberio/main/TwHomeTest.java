package com.velberio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.telriro.detail.ui.UrlProductTWActivity;
import com.velberio.app.SplashActivity;
import com.velberio.main.ui.tw.HomeActivity;
import com.velladex.base.BaseLayerTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 27: with a zh-TW locale the start opens the TW home; its "try demo" opens a demo product of the chosen site. */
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
}
