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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.main.adapter.BaseProductAdapter;
import com.velberio.main.common.data.BaseFragmentData;
import com.velberio.main.ui.BJGHomeActivity;
import com.velberio.main.widget.ClipTitleWindow;
import com.velberio.main.widget.ClipWindowManager;
import com.velberio.main.widget.CopyTitleDialog;
import com.velberio.main.widget.CopyUrlPriceDialog;
import com.telriro.detail.ui.UrlProductXhs1Activity;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.model.QWProduct;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.widget.dialog.DialogContentView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A copied product link gives the price card, a copied title the title dialog, an empty clipboard nothing. */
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

    /** The pictures the user sees in the note-picture dialog (the overlay window), top to bottom: its image views that show one. */
    private static List<ImageView> notePictures() throws Exception {
        List<ImageView> pictures = new ArrayList<>();
        for (View root : MainTestSupport.windowRoots()) {
            if (root instanceof DialogContentView && root.isShown()) collectPictures(root, pictures);
        }
        return pictures;
    }

    private static void collectPictures(View view, List<ImageView> out) {
        if (!view.isShown()) return;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) out.add((ImageView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectPictures(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noteLinkShowsItsPicturesAndAPictureFindsItsProduct() throws Exception {
        copyAndOpenHome("https://www.xiaohongshu.com/explore/65a1b2c3d4e5f60718293a4b");
        // the note's two pictures, in the dialog over the home
        assertTrue(BaseLayerTest.await(() -> {
            try {
                return notePictures().size() == 2;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }));

        notePictures().get(0).performClick();
        MainTestSupport.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UrlProductXhs1Activity.class.getName(), next.getComponent().getClassName());
        // the pictures of the note's products (200004-83, 100003-3), the first one picked
        List<String> pictures = next.getStringArrayListExtra("imgList");
        assertEquals(2, pictures.size());
        assertTrue(pictures.toString(), pictures.get(0).endsWith("/p/200004.jpg") && pictures.get(1).endsWith("/p/100003.jpg"));
        assertEquals(0, next.getIntExtra("index", -1));
        assertTrue(notePictures().isEmpty());

        // the picked picture is searched by its colour: the Dyson dryer it shows comes first
        Activity results = Robolectric.buildActivity(UrlProductXhs1Activity.class, next).setup().get();
        RecyclerView items = results.findViewById(com.telriro.detail.R.id.recycler_view);
        assertTrue(BaseLayerTest.await(() -> items.getChildCount() > 0 && !BaseLayerTest.texts(items.getChildAt(0)).isEmpty()));
        List<String> first = BaseLayerTest.texts(items.getChildAt(0));
        assertTrue(first.toString(), first.contains("Dyson戴森 Supersonic 吹风机 HD15 紫红色 负离子护发"));
        // its picture comes from the server and shows the product's colour (the decode is RGB_565: near, not equal)
        View picture = items.getChildAt(0).findViewById(com.telriro.detail.R.id.image);
        int want = BitmapFactory.decodeStream(getClass().getClassLoader().getResourceAsStream("server/pictures/200004-83.png")).getPixel(0, 0);
        assertTrue(BaseLayerTest.await(() -> {
            int got = centre(picture);
            return Math.abs(Color.red(got) - Color.red(want)) < 9 && Math.abs(Color.green(got) - Color.green(want)) < 9
                    && Math.abs(Color.blue(got) - Color.blue(want)) < 9;
        }));
    }

    /** The colour at the middle of the view as drawn, once its picture's fade-in has run. */
    private static int centre(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void clipHistoryKeepsItsClearRowAfterTheTenthProduct() throws Exception {
        // the clip-history list as BJGHomeSubFragment sets it up: at most 10 products, then the clear-history row
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseFragmentData data = BaseFragmentData.getClipHistoryFragmentData();
        BaseProductAdapter adapter = new BaseProductAdapter(activity);
        adapter.setCanClearAll(data.canClearAll);
        adapter.setLimit(data.productLimit);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // two pages of history products arrive
        adapter.setProducts(historyProducts(0, 6));
        List<String> told = BaseLayerTest.notices(adapter);
        adapter.addProducts(historyProducts(6, 12));
        // four of them fit under the limit, before the clear-history row
        assertEquals(java.util.Arrays.asList("inserted 6+4"), told);
        assertEquals(11, adapter.getItemCount());
        list.scrollToPosition(10);
        assertTrue(BaseLayerTest.await(() -> list.findViewHolderForAdapterPosition(10) != null));
        assertEquals(java.util.Arrays.asList("清空历史记录"), BaseLayerTest.texts(list.findViewHolderForAdapterPosition(10).itemView));
    }

    private static List<QWProduct> historyProducts(int from, int to) {
        List<QWProduct> products = new ArrayList<>();
        for (int i = from; i < to; i++) {
            QWProduct product = new QWProduct("10000" + i + "-3");
            product.setTitle("商品 " + i);
            product.setPrice(99d + i);
            products.add(product);
        }
        return products;
    }

    @Test
    public void titleClipWindowShowsTheCopiedText() {
        Context app = RuntimeEnvironment.getApplication();
        ClipWindowManager windows = new ClipWindowManager(app, null);
        windows.setClipWindow(new ClipTitleWindow(app));
        windows.show("Apple iPhone 15 128GB 黑色 手机", app);
        assertTrue(windows.isShown());
        assertEquals("Apple iPhone 15 128GB 黑色 手机", ((TextView) windows.getClipWindow().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void emptyClipboardShowsNothing() throws Exception {
        copyAndOpenHome("");
        Thread.sleep(1000);
        MainTestSupport.idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
