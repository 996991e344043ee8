package com.velberio.share;

import static com.velladex.base.BaseLayerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velberio.share.ui.ShareAppActivity;
import com.velberio.share.widget.ClipProductDetailLineChartView;
import android.app.Activity;
import com.velladex.base.model.Point;
import com.velladex.base.model.PriceHistory;
import com.velladex.base.model.PriceTrend;
import com.velladex.base.model.Product;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.velberio.app.user.model.MenuItem;
import com.velberio.app.user.ui.MineFragment;
import com.velberio.app.wbapi.WBEntryActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a product and the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @org.junit.Before
    public void consent() throws Exception {
        // the user has agreed to the terms: the app then sets up its libraries, as SplashActivity does
        com.velladex.base.util.SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveBoolean("_read_secret", true);
        com.velladex.base.CommonBaseApplication.instance.initAllSDK();
        // the Umeng set-up, which ends with push's click handler, may toast: wait for it and forget its toasts
        com.umeng.message.PushAgent.getInstance(RuntimeEnvironment.getApplication()).setNotificationClickHandler(null);
        assertTrue(await(() -> com.umeng.message.PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler() != null));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowToast.reset();
    }


    @Test
    public void productCardCarriesItsQrCodeWechatAnswersWithoutTheAppAndTheResultArrives() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Product product = new Product("dp-share-1");
        product.setTitle("Apple iPhone 15 128GB");
        product.setPrice(5999.0);
        product.setShareUrl("https://item.jd.com/100066896338.html");
        // the product page hands over its price history; the card draws it
        PriceHistory history = new PriceHistory();
        history.points = new ArrayList<>();
        history.points.add(new Point(1700000000f, 6299f));
        history.points.add(new Point(1702000000f, 5999f));
        history.minPrice = 5999.0;
        history.maxPrice = 6299.0;
        history.trend = PriceTrend.DOWN;
        product.setPriceHistorys(new ArrayList<>(Collections.singletonList(history)));
        // by name: ShareWindowActivity needs the QR library on the class path
        @SuppressWarnings("unchecked")
        Class<? extends Activity> window = (Class<? extends Activity>) Class.forName("com.velberio.share.ui.ShareWindowActivity");
        Intent intent = new Intent(app, window).putExtra("_product", product);
        Activity activity = Robolectric.buildActivity(window, intent).setup().get();

        TextView title = activity.findViewById(R.id.share_product_content_layout).findViewById(R.id.share_product_title);
        assertEquals("Apple iPhone 15 128GB", title.getText().toString());
        ImageView qr = activity.findViewById(R.id.share_weima_iv);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        assertEquals(product.getShareUrl(), decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        activity.findViewById(R.id.share_wechat_layout).performClick();
        assertTrue(await(() -> ShadowToast.shownToastCount() > 0));
        assertEquals(activity.getString(R.string.share_wechat_not_install), toastText());

        // Weibo reports a finished share: WBEntryActivity hands it on to the window's ShareResultReceiver
        ShadowToast.reset();
        Robolectric.buildActivity(WBEntryActivity.class, new Intent().putExtra(WeiboShareSDK.EXTRA_RESP_ERRCODE, 0)).create();
        assertTrue(await(() -> ShadowToast.shownToastCount() > 0));
        assertEquals(activity.getString(R.string.share_success), toastText());

        // 保存图片, once storage is granted, writes the card image to the gallery
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        activity.findViewById(R.id.share_save).performClick();
        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("图片已保存")));
        assertTrue(new java.io.File(ShadowToast.getTextOfLatestToast().substring("图片已保存".length())).length() > 0);
    }

    /** The text a QR code bitmap encodes. */
    private static String decode(android.graphics.Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** The message of the latest BJGToast (an icon above a text). */
    private static String toastText() {
        android.view.ViewGroup toast = (android.view.ViewGroup) ShadowToast.getLatestToast().getView();
        return ((TextView) toast.getChildAt(1)).getText().toString();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void appShareFromMineSavesItsImageToTheGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE");
        // Mine's "share the app" item opens the share sheet
        new MineFragment().onClickItemMenu(MenuItem.SHARE_APP);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareAppActivity.class.getName(), opened.getComponent().getClassName());
        ShareAppActivity activity = Robolectric.buildActivity(ShareAppActivity.class, opened).setup().get();
        activity.findViewById(R.id.share_save).performClick();
        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("图片已保存")));
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(new java.io.File(saved.substring("图片已保存".length())).length() > 0);
        // the saved image is the sheet's picture as it shows, as wide as the screen
        android.graphics.Bitmap image = android.graphics.BitmapFactory.decodeStream(new java.io.FileInputStream(saved.substring("图片已保存".length())));
        assertEquals(activity.findViewById(R.id.share_app_save_image).getWidth(), image.getWidth());
    }

    @Test
    public void productWithoutPriceHistoryStillShowsItsCard() throws Exception {
        Product product = new Product("dp-share-2");
        product.setTitle("Apple iPhone 15 128GB");
        product.setPrice(5999.0);
        product.setShareUrl("https://item.jd.com/100066896338.html");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> window = (Class<? extends Activity>) Class.forName("com.velberio.share.ui.ShareWindowActivity");
        Activity activity = Robolectric.buildActivity(window, new Intent(RuntimeEnvironment.getApplication(), window).putExtra("_product", product)).setup().get();
        TextView title = activity.findViewById(R.id.share_product_content_layout).findViewById(R.id.share_product_title);
        assertEquals("Apple iPhone 15 128GB", title.getText().toString());
    }

    @Test
    public void clipChartShowsATabPerPeriodAndATapShowsThatPeriod() {
        ClipProductDetailLineChartView chart = new ClipProductDetailLineChartView(Robolectric.buildActivity(Activity.class).setup().get());
        List<ClipProductDetailLineChartView.Data> periods = new ArrayList<>();
        for (String name : new String[]{"30天", "180天"}) {
            PriceHistory history = new PriceHistory();
            history.periodName = name;
            history.points = new ArrayList<>(Collections.singletonList(new Point(1700000000f, 5999f)));
            periods.add(new ClipProductDetailLineChartView.Data(history, null, null));
        }
        chart.setDataSource(periods);
        chart.reloadData();
        ArrayList<View> tabs = new ArrayList<>();
        chart.findViewsWithText(tabs, "180天", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tabs.size());
        tabs.get(0).performClick();
        assertSame(periods.get(1), chart.getData());
    }

    @Test
    public void aFailedSaveIsToldAsASaveError() throws Exception {
        List<String> told = new ArrayList<>();
        com.velberio.share.contract.IShareContract.View view = new com.velberio.share.contract.IShareContract.View() {
            public void onShareSuccess(com.velberio.share.widget.ShareModel.ShareAction a, byte[] b, java.io.File f) { told.add("shared"); }
            public void onShareError(int code, String msg) { told.add("share error"); }
            public void onSaveSuccess(java.io.File f) { told.add("saved"); }
            public void onSaveError(int code, String msg) { told.add("save error"); }
        };
        com.velberio.share.presenter.SharePresneter presenter = new com.velberio.share.presenter.SharePresneter();
        presenter.attachView(view);
        // a view that has not been laid out has no size, so no image can be drawn from it
        presenter.onSave(new View(RuntimeEnvironment.getApplication()));
        assertTrue(await(() -> !told.isEmpty()));
        assertEquals(List.of("save error"), told);
        assertSame(view, presenter.getMvpView());
    }

    @Test
    public void appShareToWeiboWithoutTheAppTellsSo() throws Exception {
        // the Weibo stand-in answers as a phone without the Weibo client
        ShareAppActivity activity = Robolectric.buildActivity(ShareAppActivity.class).setup().get();
        ShadowToast.reset();
        activity.findViewById(R.id.share_weibo_layout).performClick();
        assertTrue(await(() -> ShadowToast.shownToastCount() > 0));
        assertEquals(activity.getString(R.string.share_weibo_not_install), toastText());
    }
}
