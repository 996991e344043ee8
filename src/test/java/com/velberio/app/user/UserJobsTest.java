package com.velberio.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velberio.app.collection.interfaces.ICollectionDataListener;
import com.velberio.app.collection.model.CollectionModel;
import com.velberio.app.collection.ui.PriceDownProductFragment;
import com.velberio.app.setting.SettingActivity;
import com.velberio.app.user.ui.LoginActivity;
import com.velberio.app.user.ui.UserHistoryActivity;
import com.velberio.app.user.ui.WriteOffActivity;
import com.velberio.app.webview.UserWebViewActivity;
import com.velberio.app.worth.AddWorthActivity;
import com.velberio.app.worth.AddWorthEditActivity;
import com.velberio.app.worth.WorthFragment;
import com.velberio.app.wxapi.WXEntryActivity;
import com.velberio.arouter.service.IUserService;
import com.velberio.main.ui.BJGHomeActivity;
import com.velladex.base.CommonBaseApplication;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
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

        FragmentActivity home = home(3);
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

    @Test
    public void loginThroughWeChatThenDeleteAccount() throws Exception {
        login("wechat-code-delete");
        FragmentActivity home = home(3);
        waitFor(() -> ((TextView) home.findViewById(R.id.user_mine_iv_nickname)).getText().toString().startsWith("用户"));

        WriteOffActivity writeOff = Robolectric.buildActivity(WriteOffActivity.class).setup().get();
        click(writeOff.getWindow().getDecorView(), R.id.submit);
        waitFor(() -> !isLogin());
    }

    @Test
    public void mineMenuOpensHistoryHelpAndSettings() {
        FragmentActivity home = home(3);
        RecyclerView menu = list(home.getWindow().getDecorView(), R.id.user_recycler_view);
        assertEquals(6, menu.getAdapter().getItemCount());
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 2000);
        menu.getChildAt(0).performClick();
        assertEquals(UserHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(1).performClick();
        assertEquals(UserWebViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(5).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favoritesListsTheServerCollectionAndDeletesIt() throws Exception {
        login("wechat-code-favorites");
        final String[] id = new String[1];
        new CollectionModel().toCollection(product("100001-3", "Apple iPhone 15", JD_URL, 5999), new ICollectionDataListener() {
            @Override public void onToCollectionSuccess(String collectionId) { id[0] = collectionId; }
            @Override public void onStart() { }
            @Override public void onCompeleted() { }
            @Override public void onDataError(int code, String msg) { }
        });
        waitFor(() -> id[0] != null);

        // the product costs less now than when it was collected: the price-dropped list shows it
        FragmentActivity home = home(1);
        waitFor(() -> fragment(home.getSupportFragmentManager(), PriceDownProductFragment.class) != null);
        View page = fragment(home.getSupportFragmentManager(), PriceDownProductFragment.class).getView();
        RecyclerView products = list(page, R.id.user_recycler_view);
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);

        click(home.getWindow().getDecorView(), R.id.user_collection_edit);
        click(home.getWindow().getDecorView(), R.id.user_collection_all);
        click(home.getWindow().getDecorView(), R.id.user_collection_delete);
        waitFor(() -> products.getAdapter().getItemCount() == 0);
    }

    @Test
    public void browseHistoryListsOpenedProductsAndDeletesThem() throws Exception {
        ProductManager.getInstance().insertOrReplace(product("100002-3", "小米 米家智能电饭煲", "https://item.jd.com/100002.html", 299), 1);
        FragmentActivity home = home(3);
        RecyclerView menu = list(home.getWindow().getDecorView(), R.id.user_recycler_view);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 2000);
        menu.getChildAt(0).performClick();
        UserHistoryActivity history = next(home, UserHistoryActivity.class);
        RecyclerView products = history.findViewById(R.id.user_recycler_view);
        waitFor(() -> products.getAdapter().getItemCount() > 0);

        click(history.getWindow().getDecorView(), R.id.user_edit);
        click(history.getWindow().getDecorView(), R.id.user_selected_all);
        click(history.getWindow().getDecorView(), R.id.user_delete);
        waitFor(() -> ProductManager.getInstance().findAll().isEmpty());
    }

    @Test
    public void priceProtectionAddsAJdPurchaseAndRefusesOtherMarkets() throws Exception {
        login("wechat-code-worth");
        FragmentActivity home = home(2);
        WorthFragment worth = fragment(home.getSupportFragmentManager(), WorthFragment.class);
        click(worth.getView(), R.id.add);
        AddWorthActivity add = next(home, AddWorthActivity.class);

        ((EditText) add.findViewById(R.id.edittext)).setText("https://detail.tmall.com/item.htm?id=200001");
        click(add.getWindow().getDecorView(), R.id.submit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("非京东商品"));

        ((EditText) add.findViewById(R.id.edittext)).setText(JD_URL);
        click(add.getWindow().getDecorView(), R.id.submit);
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        AddWorthEditActivity edit = next(add, AddWorthEditActivity.class);
        click(edit.getWindow().getDecorView(), R.id.submit);
        waitFor(edit::isFinishing);

        FragmentActivity again = home(2);
        View page = fragment(again.getSupportFragmentManager(), WorthFragment.class).getView();
        RecyclerView records = list(page, R.id.recycler_view);
        waitFor(() -> records.getAdapter().getItemCount() > 0);
    }

    @Test
    public void settingsClearCachePersonalisationAgreementsAndLogout() throws Exception {
        login("wechat-code-settings");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();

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
}
