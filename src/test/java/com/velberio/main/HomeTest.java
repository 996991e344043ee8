package com.velberio.main;

import com.velladex.base.BaseLayerTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.velberio.app.collection.interfaces.ICollectionDataListener;
import com.velberio.app.collection.model.CollectionModel;
import com.velberio.app.user.interfaces.ILoginAuthListener;
import com.velberio.app.user.interfaces.ILoginDataListener;
import com.velberio.app.user.model.LoginModel;
import com.velberio.app.user.util.LoginUtil;
import com.velberio.main.adapter.GuessUserAdapter;
import com.velberio.main.model.BannerModel;
import com.velberio.main.model.SettingProvider;
import com.velberio.main.ui.BJGHomeActivity;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.model.Product;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.widget.CommonViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen loads banner, markets and config from the server, its four tabs switch, the favourites badge asks the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void server() {
        MainTestSupport.startServer();
    }

    @Test
    public void homeLoadsServerDataAndSwitchesTabs() throws Exception {
        MainTestSupport.consent(true);
        BJGHomeActivity home = Robolectric.buildActivity(BJGHomeActivity.class).setup().get();

        TabLayout tabs = home.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getTabCount());
        assertTrue(com.velladex.base.BaseLayerTest.texts(tabs).containsAll(java.util.Arrays.asList(
                home.getString(R.string.main_home_tabbar_home_title_10), home.getString(R.string.main_home_tabbar_like_title),
                home.getString(R.string.main_home_tabbar_worth_title), home.getString(R.string.main_home_tabbar_mine_title))));

        // banner (service/setting), markets (app/market) and config (app/config) arrive from stubs/server
        assertTrue(BaseLayerTest.await(() ->
                !TextUtils.isEmpty(SharedPreferenceUtil.getInstance(home).getString("_market_list"))
                        && !TextUtils.isEmpty(BannerModel.getConfig(BannerModel.Config.BANNER))
                        && !TextUtils.isEmpty(ConfigManager.shared().configString(ConfigManager.Config.UrlQueryDefault))));
        assertEquals("https://item.jd.com/100001.html", ConfigManager.shared().configString(ConfigManager.Config.QueryDemo));

        CommonViewPager pager = home.findViewById(R.id.main_view_pager);
        assertEquals(0, pager.getCurrentItem());
        tabs.getTabAt(BJGHomeActivity.MINE).select();
        MainTestSupport.idle();
        assertEquals(BJGHomeActivity.MINE, pager.getCurrentItem());
        tabs.getTabAt(BJGHomeActivity.COLLECTION).select();
        MainTestSupport.idle();
        assertEquals(BJGHomeActivity.COLLECTION, pager.getCurrentItem());
        assertFalse(home.isFinishing());
    }

    @Test
    public void collectionBadgeShowsThePriceDropsTheServerCounts() throws Exception {
        MainTestSupport.consent(true);
        // signed in (the server's WeChat login, through the app's LoginModel) with one favourite saved above today's price
        LoginModel login = new LoginModel();
        String[] state = new String[1];
        login.requestAuth(new ILoginAuthListener() {
            @Override public void onGetAuth(String appId, String scope, String s) { state[0] = s; }
            @Override public void onAuthError(int code, String msg) { }
        });
        assertTrue(BaseLayerTest.await(() -> state[0] != null));
        login.requestLogin("wechat-code-home-badge", state[0], new ILoginDataListener() {
            @Override public void onStarted() { }
            @Override public void onLoginError(int code, String msg) { }
            @Override public void onLoginSuccess() { }
            @Override public void onFinished() { }
        });
        assertTrue(BaseLayerTest.await(() -> LoginUtil.getInstance().isLogin()));
        Product product = new Product("100001-3");
        product.setTitle("Apple iPhone 15");
        product.setUrl("https://item.jd.com/100001.html");
        product.setImageUrl("https://img.pricecompare.example/p/100001-3.jpg");
        product.setPrice(99999d);
        String[] id = new String[1];
        new CollectionModel().toCollection(product, new ICollectionDataListener() {
            @Override public void onToCollectionSuccess(String collectionId) { id[0] = collectionId; }
            @Override public void onStart() { }
            @Override public void onCompeleted() { }
            @Override public void onDataError(int code, String msg) { }
        });
        assertTrue(BaseLayerTest.await(() -> id[0] != null));

        // on start the home asks UserCollection/Tips and puts the count on the favourites tab
        BJGHomeActivity home = Robolectric.buildActivity(BJGHomeActivity.class).setup().get();
        TextView badge = ((TabLayout) home.findViewById(R.id.main_tabs)).getTabAt(BJGHomeActivity.COLLECTION).getCustomView().findViewById(R.id.main_count);
        assertTrue(BaseLayerTest.await(() -> badge.getVisibility() == View.VISIBLE && "+1".contentEquals(badge.getText())));
    }

    @Test
    public void aNextPageOfGuessedProductsIsInsertedAfterTheFirst() {
        GuessUserAdapter guesses = new GuessUserAdapter(org.robolectric.RuntimeEnvironment.getApplication());
        guesses.setProducts(products(0, 10));
        java.util.List<String> told = com.velladex.base.BaseLayerTest.notices(guesses);
        guesses.addProducts(products(10, 15));
        assertEquals(java.util.Arrays.asList("inserted 10+5", "changed 9+1"), told);
    }

    @Test
    public void aGuessedRowBindsWithoutAMarketAndDropsTheLastStruckPrice() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        GuessUserAdapter guesses = new GuessUserAdapter(app);
        // products with a promo price: one without a market, then one row rebound from a struck original price to none
        java.util.List<Product> rows = java.util.Arrays.asList(new com.velladex.base.model.QWProduct("3-3"),
                new com.velladex.base.model.TaoCouponProduct("1-3"), new com.velladex.base.model.TaoCouponProduct("2-3"));
        for (Product p : rows) { p.setPrice(89d); p.setPromoPrice(85d); }
        rows.get(0).setPrice(null);
        rows.get(1).setOriginalPrice(99d);
        guesses.setProducts(rows);
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = guesses.onCreateViewHolder(new android.widget.FrameLayout(app), 0);
        guesses.onBindViewHolder(row, 0);
        guesses.onBindViewHolder(row, 1);
        TextView orgPrice = row.itemView.findViewById(R.id.org_price);
        assertEquals("¥99.00", orgPrice.getText().toString());
        guesses.onBindViewHolder(row, 2);
        assertEquals("", orgPrice.getText().toString());
    }

    @Test
    public void settingsWithoutBannersOrSettingBlockStillAnswerAndSaveTheImageApps() throws Exception {
        // a server whose service/setting has an empty banner list, then no setting block at all
        String[] body = {"{\"setting\":{\"front_banner\":[],\"same_image_jump_apps\":[{\"site_id\":370,\"url_android\":\"pdd:%s\"}]}}"};
        com.sun.net.httpserver.HttpServer bare = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", x -> {
            byte[] b = body[0].getBytes("UTF-8");
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        bare.start();
        String server = System.getProperty(stubs.server.ApiServer.HOST_PROPERTY);
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, "http://127.0.0.1:" + bare.getAddress().getPort());
        try {
            MainTestSupport.consent(true);
            for (int i = 0; i < 2; i++) {
                java.util.List<Object> errors = new java.util.ArrayList<>();
                new SettingProvider().load((banner, e) -> errors.add(e), (navigations, e) -> errors.add(e));
                assertTrue(BaseLayerTest.await(() -> errors.size() == 2));
                assertEquals(java.util.Arrays.asList(null, null), errors);
                assertEquals("pdd:%s", SharedPreferenceUtil.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getString("_pdd_image"));
                body[0] = "{}";
            }
        } finally {
            System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, server);
            bare.stop(0);
        }
    }

    private static java.util.List<Product> products(int from, int to) {
        java.util.List<Product> products = new java.util.ArrayList<>();
        for (int i = from; i < to; i++) products.add(new Product("10000" + i + "-3"));
        return products;
    }

    @Test
    public void aBannerWithoutShowIntervalPassesItsCheck() {
        MainTestSupport.consent(true);
        // a front_banner of service/setting without show_interval, inside its time window
        BannerModel banner = BannerModel.build("{\"id\":\"b2\",\"photo_2x_url\":\"http://x/b.jpg\",\"photo_3x_url\":\"http://x/b.jpg\","
                + "\"start_time\":\"2000-01-01 00:00:00\",\"end_time\":\"2999-01-01 00:00:00\"}");
        assertTrue(banner.check());
    }

    @Test
    public void plainHomeComesBackWhenItsViewIsRebuilt() throws Exception {
        String server = System.getProperty(stubs.server.ApiServer.HOST_PROPERTY);
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, "http://127.0.0.1:1");
        try {
            MainTestSupport.consent(true);
            BJGHomeActivity home = Robolectric.buildActivity(BJGHomeActivity.class).setup().get();
            assertTrue(BaseLayerTest.await(() -> BaseLayerTest.word(home.getString(R.string.main_empty_photo)) != null));
            // the home page's view is destroyed and made again on the same fragment, as on return from the back stack
            androidx.fragment.app.Fragment container = home.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof com.velberio.main.ui.HomeContainerFragment).findFirst().get();
            home.getSupportFragmentManager().beginTransaction().detach(container).commitNow();
            home.getSupportFragmentManager().beginTransaction().attach(container).commitNow();
            assertTrue(BaseLayerTest.await(() -> BaseLayerTest.word(home.getString(R.string.main_empty_photo)) != null));
        } finally {
            System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, server);
        }
    }

    @Test
    public void plainHomeStaysWithoutTheServerAndOpensSearchAndDemo() throws Exception {
        String server = System.getProperty(stubs.server.ApiServer.HOST_PROPERTY);
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, "http://127.0.0.1:1");
        try {
            MainTestSupport.consent(true);
            BJGHomeActivity home = Robolectric.buildActivity(BJGHomeActivity.class).setup().get();
            // service/setting fails: the plain home stays, its photo card showing
            assertTrue(BaseLayerTest.await(() -> BaseLayerTest.word(home.getString(R.string.main_empty_photo)) != null));
            android.app.Application app = home.getApplication();

            BaseLayerTest.tap(home.getString(R.string.main_home_search_hint));
            assertEquals(com.telriro.search.ui.SearchHomeActivity.class.getName(),
                    org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            BaseLayerTest.tap(home.getString(R.string.main_home_compare_demo));
            assertEquals(com.telriro.detail.ui.UrlProductActivity.class.getName(),
                    org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, server);
        }
    }
}
