package com.velberio.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.telriro.detail.ui.UrlProductActivity;
import com.velberio.app.collection.interfaces.ICollectionDataListener;
import com.velberio.app.collection.model.CollectionModel;
import com.velberio.app.collection.ui.AllProductFragment;
import com.velberio.app.collection.ui.PriceDownProductFragment;
import com.velberio.app.setting.SettingActivity;
import com.velberio.app.user.ui.BindWeChatActivity;
import com.velberio.app.user.ui.LoginActivity;
import com.velberio.app.user.ui.UserHistoryActivity;
import com.velberio.app.user.ui.WriteOffActivity;
import com.velberio.app.webview.UserWebViewActivity;
import com.velberio.app.worth.AddWorthActivity;
import com.velberio.app.worth.AddWorthEditActivity;
import com.velberio.app.worth.WorthFragment;
import com.velberio.app.worth.adapter.WorthAdapter;
import com.velberio.app.worth.model.WorthProduct;
import com.velberio.app.worth.widget.dialog.DateWheelDialog;
import com.velberio.app.wxapi.WXEntryActivity;
import com.velberio.arouter.service.IUserService;
import com.velberio.help.ui.FeedBackActivity;
import com.velberio.main.ui.BJGHomeActivity;
import com.velberio.share.ui.ShareAppActivity;
import com.velladex.base.CommonBaseApplication;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.db.ProductManager;
import com.velladex.base.model.Market;
import com.velladex.base.model.Product;
import com.velladex.base.util.SharedPreferenceUtil;
import com.wyjson.router.GoRouter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.function.BooleanSupplier;

/**
 * The user jobs from the home tabs against stubs/server, logged in through WeChat's answer:
 * login and delete account, mine menu, favorites, browse history, price protection, settings.
 */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    private static final String JD_URL = "https://item.jd.com/100001.html";

    @BeforeClass
    public static void startServer() {
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());
    }

    /**
     * Each test gets a new Application, while singletons of the app keep the previous one's
     * stores (cookie jar, OkHttp client, databases, tap guard): they start over here, as in a new process.
     * Then the privacy terms are accepted as the first-run dialog does and the app starts its SDKs.
     */
    @Before
    public void newProcess() throws Exception {
        reset(com.velladex.base.net.CookieJarManager.class, "manager");
        reset(com.velladex.base.net.http.helper.OkHttpManager.class, "okHttpClientBuilder");
        reset(com.velberio.app.user.db.UserManager.class, "userManager");
        reset(ProductManager.class, "manager");
        com.velladex.base.BaseLayerTest.clearTapGuard();
        SharedPreferenceUtil.getInstance(app()).saveBoolean("_read_secret", true);
        ((CommonBaseApplication) app()).initAllSDK();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(com.velladex.base.BaseLayerTest.await(condition));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static boolean isLogin() {
        return GoRouter.getInstance().getService(IUserService.class).isLogin();
    }

    private static FragmentActivity home(int tab) {
        FragmentActivity home = Robolectric.buildActivity(BJGHomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(com.velberio.main.R.id.main_view_pager)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T child = fragment(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the last click started, built from its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the sure button of the tip shown over the activity's window. */
    private static void confirmTip(Activity activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            View sure = v.findViewById(R.id.user_dialog_sure);
            if (sure != null && v.isAttachedToWindow()) {
                sure.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tip shown");
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /** Mine tab → login page → WeChat button; WeChat answers with an auth code. */
    private static void login(String code) throws Exception {
        Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) f.get(null))};
        shadowOf(app().getPackageManager()).installPackage(wechat);

        FragmentActivity home = home(BJGHomeActivity.MINE);
        click(home.getWindow().getDecorView(), R.id.user_mine_fragment_login);
        LoginActivity login = next(home, LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.agree_cb)).setChecked(true);
        click(login.getWindow().getDecorView(), R.id.user_login_act_submit);
        // SendAuth.Req goes to WeChat once the server gave the auth parameters
        waitFor(() -> {
            Intent sent = shadowOf(app()).peekNextStartedActivity();
            return sent != null && sent.getComponent() != null && "com.tencent.mm".equals(sent.getComponent().getPackageName());
        });
        shadowOf(app()).getNextStartedActivity();

        // WeChat's part: the result reaches the app's WXEntryActivity through the SDK channel
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app(), args));
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app()).getNextStartedActivity()).setup();

        waitFor(UserJobsTest::isLogin);
        waitFor(login::isFinishing);
    }

    private static Product product(String dpId, String title, String url, double price) {
        Product p = new Product(dpId);
        p.setTitle(title);
        p.setUrl(url);
        p.setImageUrl("https://img.pricecompare.example/p/" + dpId + ".jpg");
        p.setPrice(price);
        p.setMarket(new Market(3));
        return p;
    }

    private static void layout(View view) {
        view.measure(0, 0);
        view.layout(0, 0, 1080, 2000);
    }

    /** Taps the Mine menu's item at index and returns the screen it opened. */
    private static <T extends Activity> T menu(FragmentActivity home, int index, Class<T> type) {
        RecyclerView menu = list(home.getWindow().getDecorView(), R.id.user_recycler_view);
        assertEquals(6, menu.getAdapter().getItemCount());
        layout(menu);
        menu.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(home, type);
    }

    /** What a product page's collect button sends, as that user. */
    private static void collect(Product product) throws InterruptedException {
        final String[] id = new String[1];
        new CollectionModel().toCollection(product, new ICollectionDataListener() {
            @Override public void onToCollectionSuccess(String collectionId) { id[0] = collectionId; }
            @Override public void onStart() { }
            @Override public void onCompeleted() { }
            @Override public void onDataError(int code, String msg) { }
        });
        waitFor(() -> id[0] != null);
    }

    /** Price protection tab → add → the JD link → price and (when given) the date picked → submit. */
    private static void addJdPurchase(FragmentActivity home, WorthFragment worth, String price, Date bought) throws InterruptedException {
        click(worth.getView(), R.id.add);
        AddWorthActivity add = next(home, AddWorthActivity.class);
        ((EditText) add.findViewById(R.id.edittext)).setText(JD_URL);
        click(add.getWindow().getDecorView(), R.id.submit);
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        AddWorthEditActivity edit = next(add, AddWorthEditActivity.class);
        ((EditText) edit.findViewById(R.id.ed_price)).setText(price);
        if (bought != null) {
            click(edit.getWindow().getDecorView(), R.id.worth_set_date_layout);
            DateWheelDialog picker = (DateWheelDialog) ShadowDialog.getLatestDialog();
            picker.updateSelectedDate(bought);
            click(picker.getWindow().getDecorView(), R.id.tv_ok);
        }
        click(edit.getWindow().getDecorView(), R.id.submit);
        waitFor(edit::isFinishing);
    }

    @Test
    public void loginThroughWeChatOffersTheAccountQrThenDeleteAccountFromSettings() throws Exception {
        login("wechat-code-delete");
        // a new user follows no official account yet: the favorites banner opens its QR from the server
        FragmentActivity favorites = home(BJGHomeActivity.COLLECTION);
        waitFor(() -> favorites.findViewById(R.id.bind_wechat_layout).getVisibility() == View.VISIBLE);
        click(favorites.getWindow().getDecorView(), R.id.tv_bind_wechat);
        ImageView qr = next(favorites, BindWeChatActivity.class).findViewById(R.id.qr_wechat);
        waitFor(() -> String.valueOf(new DrawableImageViewTarget(qr).getRequest()).contains("[model=" + System.getProperty(stubs.server.ApiServer.HOST_PROPERTY) + "/wx/qrcode.png,"));

        FragmentActivity home = home(BJGHomeActivity.MINE);
        waitFor(() -> ((TextView) home.findViewById(R.id.user_mine_iv_nickname)).getText().toString().startsWith("用户"));

        SettingActivity settings = menu(home, 5, SettingActivity.class);
        click(settings.getWindow().getDecorView(), R.id.user_setting_user_write_off);
        WriteOffActivity writeOff = next(settings, WriteOffActivity.class);
        click(writeOff.getWindow().getDecorView(), R.id.submit);
        waitFor(() -> !isLogin());
    }

    @Test
    public void autoCompareSwitchedOffWhileAwayIsRecordedWhenMineResumes() {
        // the accessibility service is on as the Mine tab shows, then the user turns it off in the system settings
        ConfigManager.shared().updateConfig(ConfigManager.Config.AutoServiceStatus, "true");
        ActivityController<BJGHomeActivity> home = Robolectric.buildActivity(BJGHomeActivity.class).setup();
        ((ViewPager) home.get().findViewById(com.velberio.main.R.id.main_view_pager)).setCurrentItem(BJGHomeActivity.MINE);
        shadowOf(Looper.getMainLooper()).idle();
        home.pause();
        ConfigManager.shared().updateConfig(ConfigManager.Config.AutoServiceStatus, "false");
        home.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("BuriedPointProvider").stream()
                .anyMatch(log -> log.msg.contains("800010")));
    }

    @Test
    public void mineMenuOpensHistoryHelpFeedbackShareAndSettings() {
        FragmentActivity home = home(BJGHomeActivity.MINE);
        menu(home, 0, UserHistoryActivity.class);
        menu(home, 1, UserWebViewActivity.class);
        menu(home, 2, FeedBackActivity.class);
        menu(home, 4, ShareAppActivity.class);
        menu(home, 5, SettingActivity.class);
    }

    @Test
    public void favoritesAskForLoginThenListAllAndPriceDroppedWithBadgeAndDelete() throws Exception {
        FragmentActivity out = home(BJGHomeActivity.COLLECTION);
        assertEquals(View.VISIBLE, out.findViewById(com.velberio.main.R.id.main_collection_base_login).getVisibility());

        login("wechat-code-favorites");
        // collected dearer than it sells now: price dropped; the rice cooker keeps its price
        collect(product("100001-3", "Apple iPhone 15", JD_URL, 5999));
        collect(product("100002-3", "小米 米家智能电饭煲", "https://item.jd.com/100002.html", 299));

        FragmentActivity home = home(BJGHomeActivity.FlOAT);
        TabLayout tabs = home.findViewById(com.velberio.main.R.id.main_tabs);
        TextView badge = tabs.getTabAt(BJGHomeActivity.COLLECTION).getCustomView().findViewById(com.velberio.main.R.id.main_count);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "+1".equals(badge.getText().toString()));

        // the badge leads to the price-dropped page (a header and its row)
        ((ViewPager) home.findViewById(com.velberio.main.R.id.main_view_pager)).setCurrentItem(BJGHomeActivity.COLLECTION);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView dropped = list(fragment(home.getSupportFragmentManager(), PriceDownProductFragment.class).getView(), R.id.user_recycler_view);
        waitFor(() -> dropped.getAdapter().getItemCount() == 2);

        // all of them (a header and two rows); edit, select all, delete
        ((TabLayout) home.findViewById(R.id.user_tabs)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView all = list(fragment(home.getSupportFragmentManager(), AllProductFragment.class).getView(), R.id.user_recycler_view);
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        click(home.getWindow().getDecorView(), R.id.user_collection_edit);
        click(home.getWindow().getDecorView(), R.id.user_collection_all);
        click(home.getWindow().getDecorView(), R.id.user_collection_delete);
        waitFor(() -> all.getAdapter().getItemCount() == 0);
    }

    @Test
    public void browseHistoryListsOpenedProductsWithServerDataOpensAndDeletesThem() throws Exception {
        // what opening a product page stores; the market name comes from the server
        ProductManager.getInstance().insertOrReplace(product("100002-3", "小米 米家智能电饭煲", "https://item.jd.com/100002.html", 299), 1);
        UserHistoryActivity history = menu(home(BJGHomeActivity.MINE), 0, UserHistoryActivity.class);
        RecyclerView products = history.findViewById(R.id.user_recycler_view);
        waitFor(() -> products.getAdapter().getItemCount() > 0);
        layout(products);
        View row = products.getChildAt(0);
        assertEquals("京东", ((TextView) row.findViewById(R.id.user_product_market_name)).getText().toString());

        row.performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(UrlProductActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://item.jd.com/100002.html", opened.getStringExtra("_product_url"));

        click(history.getWindow().getDecorView(), R.id.user_edit);
        click(history.getWindow().getDecorView(), R.id.user_selected_all);
        click(history.getWindow().getDecorView(), R.id.user_delete);
        waitFor(() -> ProductManager.getInstance().findAll().isEmpty());
    }

    @Test
    public void browseHistoryRowUncheckedAfterSelectAllIsKept() throws Exception {
        ProductManager.getInstance().insertOrReplace(product("100002-3", "小米 米家智能电饭煲", "https://item.jd.com/100002.html", 299), 1);
        ProductManager.getInstance().insertOrReplace(product("100001-3", "Apple iPhone 15", JD_URL, 5999), 1);
        UserHistoryActivity history = menu(home(BJGHomeActivity.MINE), 0, UserHistoryActivity.class);
        RecyclerView products = history.findViewById(R.id.user_recycler_view);
        waitFor(() -> products.getAdapter().getItemCount() >= 2);
        click(history.getWindow().getDecorView(), R.id.user_edit);
        click(history.getWindow().getDecorView(), R.id.user_selected_all);
        layout(products);
        products.getChildAt(0).performClick();
        layout(products);
        click(history.getWindow().getDecorView(), R.id.user_delete);
        assertEquals(1, ProductManager.getInstance().findAll().size());
    }

    @Test
    public void clearedHistoryStaysClearedInANewProcess() throws Exception {
        // a row the history table keeps from an older version is listed once
        com.velladex.base.bean.ProductBean old = new com.velladex.base.bean.ProductBean();
        old.setDp_id("100002-3");
        old.setFromType(1);
        old.setCurrentTime(1L);
        new com.velberio.app.db.DaoMaster(new com.velberio.app.db.DaoMaster.DevOpenHelper(app(), "velberio-db", null)
                .getWritableDatabase()).newSession().insert(old);
        assertEquals(1, ProductManager.getInstance().findAll().size());
        ProductManager.getInstance().deleteAll();
        reset(ProductManager.class, "manager");
        assertTrue(ProductManager.getInstance().findAll().isEmpty());
    }

    @Test
    public void priceProtectionAddsJdPurchasesListsActiveAndExpiredAndRemovesThem() throws Exception {
        FragmentActivity out = home(2);
        assertEquals(View.VISIBLE, fragment(out.getSupportFragmentManager(), WorthFragment.class).getView().findViewById(R.id.login_layout).getVisibility());

        login("wechat-code-worth");
        FragmentActivity home = home(2);
        WorthFragment worth = fragment(home.getSupportFragmentManager(), WorthFragment.class);
        click(worth.getView(), R.id.add);
        AddWorthActivity add = next(home, AddWorthActivity.class);
        ((EditText) add.findViewById(R.id.edittext)).setText("https://detail.tmall.com/item.htm?id=200001");
        click(add.getWindow().getDecorView(), R.id.submit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("非京东商品"));

        addJdPurchase(home, worth, "4999", null);
        // bought 20 days ago, watched 7 days: protection is over
        addJdPurchase(home, worth, "5299", new Date(System.currentTimeMillis() - 20L * 24 * 3600 * 1000));

        // one active, one expired, each under its header
        RecyclerView records = list(worth.getView(), R.id.recycler_view);
        waitFor(() -> records.getAdapter().getItemCount() == 4);
        layout(records);
        click(records.getChildAt(0), R.id.edit);
        click(worth.getView(), R.id.check_all);
        click(worth.getView(), R.id.delete);
        waitFor(() -> records.getAdapter().getItemCount() == 0);
    }

    /** Next pages and a new first page of price-protection records, shown as the list lays out on its own. */
    @Test
    public void priceProtectionListShowsAppendedAndReplacedPagesInPlace() {
        RuntimeEnvironment.setQualifiers("+h3000dp");
        FragmentActivity home = home(2);
        RecyclerView list = new RecyclerView(home);
        list.setItemAnimator(null);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(home));
        home.setContentView(list);
        WorthAdapter adapter = new WorthAdapter();
        list.setAdapter(adapter);
        adapter.setInWorths(worths("i1"));
        adapter.setOutWorths(worths("o1", "o2", "o3"));
        shadowOf(Looper.getMainLooper()).idle();
        adapter.putInWorths(worths("i2"));
        shadowOf(Looper.getMainLooper()).idle();
        adapter.putOutWorths(worths("o4"));
        shadowOf(Looper.getMainLooper()).idle();
        // a title ends in "+" where its row draws the divider below it
        assertEquals("[价格保护监控中（2件）, i1+, i2, -, o1+, o2+, o3+, o4]", rows(list));
        adapter.setOutWorths(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[价格保护监控中（2件）, i1+, i2]", rows(list));
    }

    private static java.util.List<WorthProduct> worths(String... titles) {
        java.util.List<WorthProduct> list = new java.util.ArrayList<>();
        for (String title : titles) {
            WorthProduct product = new WorthProduct(title);
            product.setTitle(title);
            list.add(product);
        }
        return list;
    }

    private static String rows(RecyclerView list) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.title);
            View divider = row.findViewById(R.id.ing_bottom_divider) != null ? row.findViewById(R.id.ing_bottom_divider) : row.findViewById(R.id.bottom_divider);
            rows.add((title == null ? "-" : title.getText()) + (divider != null && divider.getVisibility() == View.VISIBLE ? "+" : ""));
        }
        return rows.toString();
    }

    @Test
    public void favoritesDeletingPartOfTheListLeavesEditMode() throws Exception {
        login("wechat-code-favorites-part");
        collect(product("100002-3", "小米 米家智能电饭煲", "https://item.jd.com/100002.html", 299));
        collect(product("100001-3", "Apple iPhone 15", JD_URL, 5999));
        FragmentActivity home = home(BJGHomeActivity.COLLECTION);
        ((TabLayout) home.findViewById(R.id.user_tabs)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView all = list(fragment(home.getSupportFragmentManager(), AllProductFragment.class).getView(), R.id.user_recycler_view);
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        click(home.getWindow().getDecorView(), R.id.user_collection_edit);
        layout(all);
        all.getChildAt(1).performClick();
        click(home.getWindow().getDecorView(), R.id.user_collection_delete);
        waitFor(() -> all.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, home.findViewById(R.id.user_collection_bottom_layout).getVisibility());
    }

    @Test
    public void priceProtectionAnswersAPriceOfOnlyAPointWithItsMessage() throws Exception {
        login("wechat-code-worth-point");
        FragmentActivity home = home(2);
        click(fragment(home.getSupportFragmentManager(), WorthFragment.class).getView(), R.id.add);
        AddWorthActivity add = next(home, AddWorthActivity.class);
        ((EditText) add.findViewById(R.id.edittext)).setText(JD_URL);
        click(add.getWindow().getDecorView(), R.id.submit);
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        AddWorthEditActivity edit = next(add, AddWorthEditActivity.class);
        ((EditText) edit.findViewById(R.id.ed_price)).setText(".");
        click(edit.getWindow().getDecorView(), R.id.submit);
        assertNotNull(com.velladex.base.BaseLayerTest.word("当前商品无价格，请填写价格后重试~"));
    }

    @Test
    public void settingsClearCacheIsConfirmedByItsWord() throws Exception {
        menu(home(BJGHomeActivity.MINE), 5, SettingActivity.class);
        com.velladex.base.BaseLayerTest.tap("清除缓存");
        com.velladex.base.BaseLayerTest.tap("确定");
        assertNotNull(com.velladex.base.BaseLayerTest.word("清理成功"));
    }

    @Test
    public void settingsCheckUpdateClearCachePersonalisationAgreementsAndLogout() throws Exception {
        login("wechat-code-settings");
        // the server offers a version newer than this build
        PackageInfo installed = app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        installed.versionCode = 0;
        shadowOf(app().getPackageManager()).installPackage(installed);
        SettingActivity settings = menu(home(BJGHomeActivity.MINE), 5, SettingActivity.class);
        View root = settings.getWindow().getDecorView();
        TextView version = root.findViewById(R.id.user_setting_app_version_name);
        waitFor(() -> version.getText().toString().startsWith("可升级至v"));

        java.io.File cached = new java.io.File(settings.getCacheDir(), "page.tmp");
        assertTrue(cached.createNewFile());
        click(root, R.id.user_setting_clear_cache);
        confirmTip(settings);
        assertFalse(cached.exists());

        click(root, R.id.cb_gexinghua);
        assertFalse(app().getSharedPreferences("bjg_setting", Context.MODE_PRIVATE).getBoolean("open_gexinghua", true));

        click(root, R.id.user_setting_user_licence);
        assertEquals(UserWebViewActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        click(root, R.id.user_logout);
        confirmTip(settings);
        waitFor(() -> !isLogin());
        waitFor(settings::isFinishing);
    }

    @Test
    public void logoutOrDeleteAnsweredAfterTheScreenIsGoneLeavesNoUserForTheNextLogin() throws Exception {
        login("wechat-code-logout-first");
        // the screen that asked was destroyed before the answer: its presenter has no view
        String first = com.velberio.app.user.db.UserManager.getInstance().getUid();
        new com.velberio.app.user.presenter.LogoutPresenter().logout();
        waitFor(() -> !isLogin());
        com.velladex.base.BaseLayerTest.clearTapGuard();
        login("wechat-code-logout-second");
        String second = com.velberio.app.user.db.UserManager.getInstance().getUid();
        assertNotEquals(first, second);
        new com.velberio.app.user.presenter.WriteOffPresenter().writeOff();
        waitFor(() -> !isLogin());
        com.velladex.base.BaseLayerTest.clearTapGuard();
        login("wechat-code-delete-third");
        assertNotEquals(second, com.velberio.app.user.db.UserManager.getInstance().getUid());
    }
}
