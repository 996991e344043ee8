package com.velladex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.velladex.base.adapter.GWDBindProductAdapter;
import com.velladex.base.api.MarketApi;
import com.velladex.base.model.HistoricalProduct;
import com.velladex.base.model.Market;
import com.velladex.base.model.Product;
import com.velladex.base.model.ProductProvider;
import com.velladex.base.model.plan.BuyPlan;
import com.velladex.base.model.plan.PromoPlan;
import com.velladex.base.net.ApiClient;
import com.velladex.base.net.ApiError;
import com.velladex.base.net.ApiSubscriber;
import com.velladex.base.net.http.GWDCookieJar;
import com.velladex.base.net.http.response.NetException;
import com.velladex.base.span.BackgroundImageSpan;
import com.velladex.base.ui.WebViewActivity;
import com.velladex.base.util.AppManager;
import com.velladex.base.viewmodel.MarketModel;
import com.velladex.base.widget.chartnew.LineChartView;
import com.velladex.base.widget.dialog.Dialog;
import com.velladex.base.widget.dialog.DialogManager;
import com.velladex.base.widget.dialog.VerifyDialog;
import com.velberio.arouter.service.IApplicationService;
import com.wyjson.router.GoRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The common layer: its application start-up, a base API call answered by stubs/server, a base screen
 * (web page with the market name from the server) and the cookie jar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseLayerTest.App.class)
public class BaseLayerTest {

    /** A module application as the app's own extends it, with the privacy terms accepted. */
    public static class App extends CommonBaseApplication {
        @Override
        public void init(Context application) {
        }

        @Override
        public void init() {
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // as the app's application does
            AppManager.shared().init(getApplicationContext());
            AppManager.shared().setApplication(this);
        }

        @Override
        protected boolean isReadSecret() {
            return true;
        }
    }

    @BeforeClass
    public static void server() {
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** What the adapter tells its observers from now on, as "inserted START+COUNT" and "changed START+COUNT". */
    public static List<String> notices(RecyclerView.Adapter<?> adapter) {
        List<String> told = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                told.add("changed " + start + "+" + count);
            }
        });
        return told;
    }

    /** Clears the one-second double-tap guard: it is process-wide, so a tap of the last test would drop this one's. */
    public static void clearTapGuard() throws ReflectiveOperationException {
        Field taps = com.velladex.base.util.AntiShake.class.getDeclaredField("queue");
        taps.setAccessible(true);
        ((com.velladex.base.util.LimitQueue<?>) taps.get(null)).getArrayList().clear();
    }

    /** The texts of the visible text views under the view, in order, trimmed, without empty ones. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(texts(g.getChildAt(i)));
        }
        return out;
    }

    /** The first shown, laid-out text view under the view whose trimmed text is the word, or null. */
    public static TextView word(View view, String word) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString().trim()) && view.getWidth() > 0) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = word(((ViewGroup) view).getChildAt(i), word);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown, laid-out text view with that word in any window, topmost window first, or null. */
    public static TextView word(String word) {
        List<View> roots;
        try {
            roots = windowRoots();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView found = word(roots.get(i), word);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the word where a user sees it (the text, or the view around it that listens), then runs the main looper. */
    public static void tap(String word) throws ReflectiveOperationException {
        View view = word(word);
        assertNotNull(word, view);
        while (!view.isClickable()) view = (View) view.getParent();
        clearTapGuard();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Root views of every window, including overlays added straight to the window manager. */
    @SuppressWarnings("unchecked")
    public static List<View> windowRoots() throws ReflectiveOperationException {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    @Test
    public void startUpRunsWithConsent() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), CommonBaseApplication.instance);
        // Fresco and the RxJava error handler come up on the main process after consent. Both outlive
        // the tests run before in this JVM (Fresco can't be reset): clear the handler and start again.
        RxJavaPlugins.reset();
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(await(() -> Fresco.hasBeenInitialized() && RxJavaPlugins.getErrorHandler() != null));
        // The module applications that initSDK looks up are registered through GoRouter.
        assertNotNull(GoRouter.getInstance().getService(IApplicationService.class, "/velberio_buy/application/service"));
    }

    @Test
    public void marketComesFromTheServer() throws Exception {
        AtomicReference<Market> got = new AtomicReference<>();
        MarketModel model = new MarketModel();
        model.setCallBack((id, market) -> got.set(market));
        model.getMarket(3);
        assertTrue(await(() -> got.get() != null));
        assertEquals(Integer.valueOf(3), got.get().getId());
        assertEquals("京东", got.get().getShopSiteName());
        // The reply is kept: the list is read back from the cache.
        List<Market> cached = model.getMarkets();
        assertFalse(cached.isEmpty());
        assertNotNull(cached.get(0).getUrlRegex());
    }

    @Test
    public void aHistoryProductShowsItsMarketsSiteName() {
        Market market = new Market(3);
        market.setSiteName("京东");
        HistoricalProduct product = new HistoricalProduct("dp-1");
        product.setMarket(market);
        assertEquals("京东", product.getSite().getName());
        market.setShopName("京东自营旗舰店");
        assertEquals("京东", product.getSite().getName());
    }

    @Test
    public void apiClientDeliversTheReplyAndTurnsFailuresIntoApiErrors() {
        AtomicReference<Object> reply = new AtomicReference<>();
        ApiClient.ApiClientHolder.getInstance().create(MarketApi.class).getMarkets().subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                reply.set(o);
            }
        });
        assertTrue(String.valueOf(reply.get()).contains("hot_market"));

        // Nothing listens on localhost:1: the connection error arrives as ApiError NETWORK_ERROR.
        AtomicReference<ApiError> error = new AtomicReference<>();
        ApiClient.ApiClientHolder.getInstance().baseUrl("http://localhost:1").create(MarketApi.class).getMarkets()
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onApiError(ApiError apiError) {
                        error.set(apiError);
                    }
                });
        assertEquals(NetException.NETWORK_ERROR, error.get().code);
    }

    @Test
    public void webPageShowsItsUrlAndTheMarketName() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("_web_url", "https://www.jd.com/")
                .putExtra("_title", "页面")
                .putExtra("_market_id", 3);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://www.jd.com/", shadowOf(webView).getLastLoadedUrl());
        TextView title = activity.findViewById(R.id.base_title);
        // The title gives way to the market's name once the market list arrives.
        assertTrue(await(() -> "京东".equals(title.getText().toString())));
    }

    @Test
    public void webPageWithoutTitleKeepsTheMarketNameWhileLoading() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("_web_url", "https://www.jd.com/").putExtra("_market_id", 3);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        TextView title = activity.findViewById(R.id.base_title);
        assertTrue(await(() -> "京东".equals(title.getText().toString())));
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals("京东", title.getText().toString());
    }

    @Test
    public void pinduoduoCouponOpensInTheInstalledAppByItsPage() {
        Context context = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo pdd = new android.content.pm.PackageInfo();
        pdd.packageName = "com.xunmeng.pinduoduo";
        shadowOf(context.getPackageManager()).installPackage(pdd);
        com.velladex.base.util.RouteUtils.jumpToPingDuoDuo(context, "https://mobile.yangkeduo.com/coupon.html?c=300001");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/coupon.html?c=300001", opened.getDataString());
    }

    @Test
    public void promoPlanWithoutPricesGoesThroughAParcel() {
        PromoPlan plan = new PromoPlan();
        plan.plan = new BuyPlan();
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(plan, 0);
        parcel.setDataPosition(0);
        PromoPlan back = parcel.readParcelable(PromoPlan.class.getClassLoader());
        assertNull(back.origin_price);
        assertNull(back.plan.fillPrice);
    }

    @Test
    public void marketItemWithoutALinkStillConverts() {
        ProductProvider.MarketBeanResult result = new com.google.gson.Gson().fromJson(
                "{\"same\":[{\"dpid\":\"100001-3\",\"site_id\":3,\"price\":5999}]}", ProductProvider.MarketBeanResult.class);
        assertEquals("100001-3", result.toSames().get(0).getId());
    }

    @Test
    public void sessionCookiesGoOnClearSessionPersistentOnesStay() {
        Context context = RuntimeEnvironment.getApplication();
        HttpUrl url = HttpUrl.parse("https://i.pricecheck.example/User/Login");
        GWDCookieJar jar = new GWDCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        jar.saveFromResponse(url, java.util.Arrays.asList(
                Cookie.parse(url, "session=abc; Path=/"),
                Cookie.parse(url, "token=xyz; Path=/; Max-Age=3600")));
        assertEquals(2, jar.loadForRequest(url).size());

        jar.clearSession();
        List<Cookie> left = jar.loadForRequest(url);
        assertEquals(1, left.size());
        assertEquals("token", left.get(0).name());
        // A new jar over the same store starts with the persistent cookie.
        assertEquals("token", new GWDCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context))
                .loadForRequest(url).get(0).name());

        jar.clear();
        assertEquals(Collections.emptyList(), jar.loadForRequest(url));
    }

    @Test
    public void aDialogThatCannotShowDoesNotHoldBackTheNext() throws Exception {
        // as the app's application does, so the manager knows the top activity
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(AppManager.shared());
        Robolectric.buildActivity(Activity.class).setup();
        // The plain dialog has no content view, so it never goes on screen.
        DialogManager.shared().show(new Dialog());
        DialogManager.shared().show(new VerifyDialog());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(word("确定"));
        DialogManager.shared().destroyCurrent();
        assertNull(word("确定"));
    }

    @Test
    public void aDialogShownTwiceGoesAtTheFirstHide() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyDialog dialog = new VerifyDialog();
        dialog.show(activity);
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(word("确定"));
        dialog.hide();
        assertNull(word("确定"));
    }

    @Test
    public void appendedProductsAreInsertedAndTheTaobaoTitleNamesTheWord() {
        Context context = RuntimeEnvironment.getApplication();
        GWDBindProductAdapter adapter = new GWDBindProductAdapter(context) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType == TYPE_TAOBAO_TITLE ? new TaoBaoTitleViewHolder(new TextView(context)) : super.onCreateViewHolder(parent, viewType);
            }
        };
        adapter.setProducts(Collections.nCopies(10, new Product()));
        List<String> seen = notices(adapter);
        adapter.addProducts(Collections.nCopies(5, new Product()));
        assertEquals(Collections.singletonList("inserted 10+5"), seen);

        adapter.setTaoBaos(Collections.singletonList(new Product()));
        adapter.setTitle("耳机");
        RecyclerView.ViewHolder title = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(15));
        adapter.bindViewHolder(title, 15);
        assertEquals("\"耳机\"相关的淘宝天猫特卖", ((TextView) title.itemView).getText().toString());
    }

    @Test
    public void spanTextIsWhiteByDefaultAndAOneLineGridDraws() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        BackgroundImageSpan span = new BackgroundImageSpan(0, new ColorDrawable(Color.RED));
        span.getSize(paint, "查看", 0, 2, null);
        span.draw(canvas, "查看", 0, 2, 0, 0, 20, 30, paint);
        assertEquals(Color.WHITE, paint.getColor());

        LineChartView chart = new LineChartView(RuntimeEnvironment.getApplication());
        chart.xCoordinate.grid.count = 1;
        chart.yCoordinate.grid.count = 1;
        chart.layout(0, 0, 300, 200);
        chart.draw(canvas);
    }
}
