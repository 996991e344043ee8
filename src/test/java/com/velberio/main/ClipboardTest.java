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
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velberio.main.arouter.ClipServiceIMPL;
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

    private Activity host;

    @BeforeClass
    public static void server() {
        MainTestSupport.startServer();
    }

    @Before
    public void setUp() {
        MainTestSupport.consent(true);
        // the remote config's Xiaohongshu rule (config key link2images), as app/config sends it
        ConfigManager.shared().updateConfig(ConfigManager.Config.XhsLink2Image, "{\"https?://www\\\\.xiaohongshu\\\\.com/\\\\S+\":1}");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // match against the bundled rules_regx.json, not rules an earlier test's app stored
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveString("_bjg_regx_rules", "");
    }

    private void copy(String text) {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("label", text));
    }

    @Test
    public void productLinkShowsPriceCardAndCheckOpensTheProduct() throws Exception {
        copy("快来看看 https://item.jd.com/100001.html 这个");
        new ClipServiceIMPL().initClip(host, false, null);

        assertTrue(BaseLayerTest.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof CopyUrlPriceDialog && d.isShowing()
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
        copy("Apple iPhone 15 128GB 黑色 手机");
        new ClipServiceIMPL().initClip(host, false, null);
        MainTestSupport.idle();

        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof CopyTitleDialog && d.isShowing());
        assertEquals("Apple iPhone 15 128GB 黑色 手机", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void emptyClipboardShowsNothing() throws Exception {
        copy("");
        new ClipServiceIMPL().initClip(host, false, null);
        MainTestSupport.idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
