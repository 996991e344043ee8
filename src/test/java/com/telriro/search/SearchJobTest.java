package com.telriro.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telriro.search.model.HistoryItem;
import com.telriro.search.model.HistoryProvider;
import com.telriro.search.ui.SearchByMarketHomeActivity;
import com.telriro.search.ui.SearchHomeActivity;
import com.telriro.search.ui.fragment.SearchMarketFragment;
import com.velladex.base.CommonBaseApplication;
import com.velladex.base.model.Product;
import com.velladex.base.model.QWProduct;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.widget.StatePageView;
import com.wyjson.router.GoRouter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Keyword search against stubs/server: the search box, its history, and the results tabbed by market.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    private Application app;

    @BeforeClass
    public static void startServer() {
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the user has agreed to the terms: the app then sets up its libraries, as SplashActivity does
        SharedPreferenceUtil.getInstance(app).saveBoolean("_read_secret", true);
        CommonBaseApplication.instance.initAllSDK();
        new HistoryProvider(app).clearHistories();
    }

    private ActivityController<SearchHomeActivity> controller;

    private SearchHomeActivity home() {
        controller = Robolectric.buildActivity(SearchHomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void submit(SearchHomeActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.act_search_ET_Search)).setText(keyword);
        activity.findViewById(R.id.act_search_TV_Submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the background network calls, running the main looper in between. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", com.velladex.base.BaseLayerTest.await(done));
    }

    private SearchByMarketHomeActivity results(String keyword) throws InterruptedException {
        Intent intent = new Intent(app, SearchByMarketHomeActivity.class).putExtra("_search_title", keyword);
        SearchByMarketHomeActivity activity = Robolectric.buildActivity(SearchByMarketHomeActivity.class, intent).setup().get();
        StatePageView state = activity.findViewById(R.id.state_page_view);
        await(() -> state.getVisibility() != View.VISIBLE || state.getState() != StatePageView.State.loading);
        return activity;
    }

    /** The first market page (the "all" page) of the results. */
    private static SearchMarketFragment firstPage(SearchByMarketHomeActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchMarketFragment) return (SearchMarketFragment) f;
        }
        throw new AssertionError("no market page");
    }

    private static RecyclerView productList(SearchByMarketHomeActivity activity) {
        return firstPage(activity).requireView().findViewById(R.id.search_recycler_view);
    }

    @Test
    public void keywordOpensResultsAndLandsInHistory() throws Exception {
        // the home screen's search bar opens this route
        GoRouter.getInstance().build("/bjg_search/search/home").go(app);
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchHomeActivity.class.getName(), route.getComponent().getClassName());
        SearchHomeActivity activity = Robolectric.buildActivity(SearchHomeActivity.class, route).setup().get();
        submit(activity, "iPhone");

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchByMarketHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("iPhone", next.getStringExtra("_search_title"));
        List<HistoryItem> history = new HistoryProvider(app).findAll();
        assertEquals("iPhone", history.get(0).getValue());

        SearchByMarketHomeActivity result = results("iPhone");
        assertEquals(View.VISIBLE, result.findViewById(R.id.search_view_pager).getVisibility());
        RecyclerView list = productList(result);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // only the catalogue's products that match the keyword come back
        for (Product product : ((com.telriro.search.adapter.MarketProductAdapter) list.getAdapter()).getProducts()) {
            assertTrue(product.getTitle(), product.getTitle().toLowerCase(java.util.Locale.ROOT).contains("iphone"));
        }
    }

    @Test
    public void hotWordOpensItsResults() throws Exception {
        SearchHomeActivity activity = home();
        android.view.ViewGroup hot = activity.findViewById(R.id.search_hot_flowlayout);
        await(() -> hot.getChildCount() > 2);
        // the server's hot words are words its catalogue answers
        View word = hot.getChildAt(2);
        String keyword = ((android.widget.TextView) word.findViewById(R.id.search_title)).getText().toString();
        word.performClick();
        assertEquals(keyword, shadowOf(app).getNextStartedActivity().getStringExtra("_search_title"));
        RecyclerView list = productList(results(keyword));
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void emptyKeywordIsRefusedAndHistoryCanBeCleared() {
        SearchHomeActivity activity = home();
        submit(activity, "   ");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(new HistoryProvider(app).findAll().isEmpty());

        submit(activity, "小米");
        shadowOf(app).getNextStartedActivity();
        controller.pause().stop().restart().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.act_search_Layout_History).getVisibility());
        activity.findViewById(R.id.act_main_TV_UseHelp_Detail).performClick();
        assertTrue(new HistoryProvider(app).findAll().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.act_search_Layout_History).getVisibility());
    }

    @Test
    public void testConfigKeywordOpensTheDebugScreen() {
        SearchHomeActivity activity = home();
        submit(activity, "#testconfig");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.velladex.base.ui.TestConfigActivity", next.getComponent().getClassName());
        assertTrue(new HistoryProvider(app).findAll().isEmpty());
    }

    @Test
    public void noMatchShowsTheEmptyState() throws Exception {
        SearchByMarketHomeActivity result = results("没有这种商品zzz");
        StatePageView state = result.findViewById(R.id.state_page_view);
        assertEquals(StatePageView.State.empty, state.getState());
        assertEquals(View.GONE, result.findViewById(R.id.search_view_pager).getVisibility());
    }

    @Test
    public void priceSortOrdersTheResults() throws Exception {
        SearchByMarketHomeActivity result = results("iPhone");
        SearchMarketFragment page = firstPage(result);
        RecyclerView list = page.requireView().findViewById(R.id.search_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);

        // the first answer is in the server's own order, so only the sorted answer passes the wait below
        assertFalse(byPrice(((com.telriro.search.adapter.MarketProductAdapter) list.getAdapter()).getProducts()));
        page.requireView().findViewById(R.id.tv_prices).performClick();
        await(() -> list.getVisibility() == View.VISIBLE
                && byPrice(((com.telriro.search.adapter.MarketProductAdapter) list.getAdapter()).getProducts()));
    }

    @Test
    public void categorySearchListsOnlyThatCategory() throws Exception {
        // as the category screen opens the results for a sub-category
        com.velladex.base.model.CateGory phones = new com.velladex.base.model.CateGory();
        phones.setCid("c1");
        phones.setShow("手机");
        Intent intent = new Intent(app, SearchByMarketHomeActivity.class).putExtra("_search_title", "小米")
                .putExtra("_from_category", true).putExtra("_category_item", phones);
        SearchByMarketHomeActivity result = Robolectric.buildActivity(SearchByMarketHomeActivity.class, intent).setup().get();
        await(() -> result.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SearchMarketFragment && f.getView() != null));
        RecyclerView list = productList(result);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (Product product : ((com.telriro.search.adapter.MarketProductAdapter) list.getAdapter()).getProducts()) {
            assertTrue(product.getTitle(), product.getTitle().startsWith("小米14"));
        }
    }

    @Test
    public void aNextPageIsAddedAsNewRows() throws Exception {
        SearchMarketFragment page = firstPage(results("小米"));
        RecyclerView list = page.requireView().findViewById(R.id.search_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        com.telriro.search.adapter.MarketProductAdapter adapter = (com.telriro.search.adapter.MarketProductAdapter) list.getAdapter();
        int before = adapter.getDataCount();
        // the stub's catalogue fits one page of the app's size, so its next page is given as the presenter hands it on
        List<QWProduct> next = new ArrayList<>();
        for (Product product : adapter.getProducts()) next.add((QWProduct) product);
        List<String> told = com.velladex.base.BaseLayerTest.notices(adapter);
        page.onMarketProduct(next, 2);
        assertEquals(List.of("inserted " + before + "+" + next.size()), told);
    }

    @Test
    public void aRecycledRowDropsThePromoLabelOfItsLastProduct() {
        com.telriro.search.adapter.MarketProductAdapter adapter = new com.telriro.search.adapter.MarketProductAdapter(app);
        QWProduct promo = new QWProduct("dp-promo");
        promo.setPrice(100.0);
        promo.setPromoPrice(80.0);
        QWProduct plain = new QWProduct("dp-plain");
        plain.setPrice(90.0);
        for (QWProduct product : List.of(promo, plain)) product.setMarket(new com.velladex.base.model.Market(1));
        adapter.setProducts(List.of(promo, plain));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(app), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_promo_label).getVisibility());
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.iv_promo_label).getVisibility());
    }

    private static boolean byPrice(List<Product> products) {
        if (products.size() < 2) return false;
        for (int i = 1; i < products.size(); i++) {
            if (products.get(i).getPrice() < products.get(i - 1).getPrice()) return false;
        }
        return true;
    }

    @Test
    public void resultOpensTheSearchProductPage() throws Exception {
        SearchByMarketHomeActivity result = results("iPhone");
        RecyclerView list = productList(result);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertNotNull(first);
        first.findViewById(R.id.product_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.telriro.detail.ui.SearchProductActivity", next.getComponent().getClassName());
    }

    @Test
    public void filterPanelNarrowsTheResults() throws Exception {
        SearchByMarketHomeActivity result = results("小米");
        SearchMarketFragment page = firstPage(result);
        View root = page.requireView();
        RecyclerView list = root.findViewById(R.id.search_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        int before = ((com.telriro.search.adapter.MarketProductAdapter) list.getAdapter()).getProducts().size();

        // the category chip opens its panel; pick the first category and confirm
        RecyclerView chips = root.findViewById(R.id.rv_filter);
        await(() -> chips.getAdapter() != null && chips.getAdapter().getItemCount() > 0);
        chips.measure(0, 0);
        chips.layout(0, 0, 1080, 200);
        View category = null;
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
            View chip = chips.getLayoutManager().findViewByPosition(i);
            if ("分类".contentEquals(((android.widget.TextView) chip.findViewById(R.id.tv_sort_filter)).getText())) category = chip;
        }
        assertNotNull(category);
        category.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = root.findViewById(R.id.cl_fragment);
        RecyclerView values = panel.findViewById(R.id.rv_filter);
        values.measure(0, 0);
        values.layout(0, 0, 1080, 600);
        values.getLayoutManager().findViewByPosition(0).performClick();
        panel.findViewById(R.id.tv_sort_filter_sure).performClick();
        await(() -> list.getVisibility() == View.VISIBLE
                && ((com.telriro.search.adapter.MarketProductAdapter) list.getAdapter()).getProducts().size() < before);
        assertEquals(View.GONE, root.findViewById(R.id.cl_overlay_view).getVisibility());
    }
}
