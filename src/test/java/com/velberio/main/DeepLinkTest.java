package com.velberio.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.velberio.main.ui.BJGHomeActivity;
import com.velladex.base.manager.PageTabManager;
import com.velladex.base.ui.PushDefaultActivity;
import com.velladex.base.widget.CommonViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** velberio://app.velberio.com links and text shared to the app open the matching screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @BeforeClass
    public static void server() {
        MainTestSupport.startServer();
    }

    /** Resolves the intent through the manifest, as the system does, and runs the activity it names. */
    private Intent open(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(PushDefaultActivity.class.getName(), info.activityInfo.name);
        intent.setComponent(new ComponentName(app, info.activityInfo.name));
        Robolectric.buildActivity(PushDefaultActivity.class, intent).setup();
        MainTestSupport.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent view(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return intent;
    }

    @Test
    public void detailLinkOpensTheProductPage() {
        Intent next = open(view("velberio://app.velberio.com/detail?url=https%3A%2F%2Fitem.jd.com%2F100001.html&p=push"));
        assertEquals("com.telriro.detail.ui.UrlProductActivity", next.getComponent().getClassName());
        assertEquals("https://item.jd.com/100001.html", next.getStringExtra("_product_url"));
        assertEquals("push", next.getStringExtra("_posi"));
    }

    @Test
    public void collectionAndPriceProtectionOpenTheirTabs() {
        MainTestSupport.consent(true);
        Intent next = open(view("velberio://app.velberio.com/collection?down_count=3"));
        assertEquals(BJGHomeActivity.class.getName(), next.getComponent().getClassName());
        PageTabManager.HomeTab tab = next.getParcelableExtra("_default_tab");
        assertEquals(1, tab.getTab());
        assertEquals("3", tab.get("down_count", "1"));
        BJGHomeActivity home = Robolectric.buildActivity(BJGHomeActivity.class, next).setup().get();
        assertEquals(BJGHomeActivity.COLLECTION, ((CommonViewPager) home.findViewById(R.id.main_view_pager)).getCurrentItem());

        next = open(view("velberio://app.velberio.com/priceProtection"));
        tab = next.getParcelableExtra("_default_tab");
        assertEquals(2, tab.getTab());
    }

    @Test
    public void sharedTextOpensTheProductPage() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "https://item.jd.com/100001.html");
        Intent next = open(send);
        assertEquals("com.telriro.detail.ui.UrlProductActivity", next.getComponent().getClassName());
        assertEquals("https://item.jd.com/100001.html", next.getStringExtra("_product_url"));
    }
}
