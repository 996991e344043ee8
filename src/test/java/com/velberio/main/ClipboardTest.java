package com.velberio.main;

import com.velladex.base.BaseLayerTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContextWrapper;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velberio.main.ui.BJGHomeActivity;
import com.velberio.main.widget.CopyTitleDialog;
import com.velberio.main.widget.CopyUrlPriceDialog;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: a copied product link gives the price card, a copied title the title dialog, an empty clipboard nothing. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardTest {

    @BeforeClass
    public static void server() {
        MainTestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        // clipboard checks that activities of earlier tests scheduled (500-600 ms after their start) run out first:
        // the app's clip service is one instance and would take this test's clip as already seen
        Thread.sleep(700);
        MainTestSupport.idle();
        MainTestSupport.consent(true);
        // the remote config's Xiaohongshu rule (config key link2images), as app/config sends it
        ConfigManager.shared().updateConfig(ConfigManager.Config.XhsLink2Image, "{\"https?://www\\\\.xiaohongshu\\\\.com/\\\\S+\":1}");
        // match against the bundled rules_regx.json, not rules an earlier test's app stored
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveString("_bjg_regx_rules", "");
    }

    /** Copies the text, then opens the home, which checks the clipboard 600 ms after it starts. */
    private static BJGHomeActivity copyAndOpenHome(String text) {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("label", text));
        return Robolectric.buildActivity(BJGHomeActivity.class).setup().get();
    }

    /** The dialog was made for that activity (not by a check that an activity of an earlier test scheduled). */
    private static boolean shownOver(Dialog d, Activity activity) {
        return ((ContextWrapper) d.getContext()).getBaseContext() == activity;
    }

    @Test
    public void productLinkShowsPriceCardAndCheckOpensTheProduct() throws Exception {
        BJGHomeActivity home = copyAndOpenHome("快来看看 https://item.jd.com/100001.html 这个");

        assertTrue(BaseLayerTest.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof CopyUrlPriceDialog && d.isShowing() && shownOver(d, home)
                    && ((CopyUrlPriceDialog) d).product != null;
        }));
        CopyUrlPriceDialog card = (CopyUrlPriceDialog) ShadowDialog.getLatestDialog();
        assertTrue(card.tvCopyTitle.getText().length() > 0);

        card.findViewById(R.id.tv_copy_url_check).performClick();
        MainTestSupport.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.telriro.detail.ui.UrlProductActivity", next.getComponent().getClassName());
        assertEquals("https://item.jd.com/100001.html", next.getStringExtra("_product_url"));
    }

    @Test
    public void copiedTitleShowsTheTitleDialog() throws Exception {
        BJGHomeActivity home = copyAndOpenHome("Apple iPhone 15 128GB 黑色 手机");
        assertTrue(BaseLayerTest.await(() -> ShadowDialog.getLatestDialog() instanceof CopyTitleDialog
                && ShadowDialog.getLatestDialog().isShowing() && shownOver(ShadowDialog.getLatestDialog(), home)));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Apple iPhone 15 128GB 黑色 手机", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void emptyClipboardShowsNothing() throws Exception {
        copyAndOpenHome("");
        Thread.sleep(1000);
        MainTestSupport.idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
