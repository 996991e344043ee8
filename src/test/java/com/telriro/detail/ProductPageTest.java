package com.telriro.detail;

import static com.velladex.base.BaseLayerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velladex.base.BaseLayerTest;

import com.telriro.detail.adapter.SameAdapter;
import com.telriro.detail.adapter.SameCopyUrlAdapter;
import com.telriro.detail.adapter.SortAdapter;
import com.telriro.detail.ui.SameImageDetailActivity;
import com.telriro.detail.ui.UrlProductActivity;
import com.velladex.base.model.FilterItem;
import com.velladex.base.model.Product;
import com.velladex.base.model.QWProduct;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.provider.IProductService;
import com.velladex.base.widget.StatePageView;
import com.velladex.buy.BuyUrlRouterManager;
import com.velberio.app.user.ui.LoginActivity;
import com.velberio.arouter.service.IUserService;
import com.velberio.share.ui.ShareWindowActivity;
import com.wyjson.router.GoRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The product page opened from a link and the buy routing, answered by stubs/server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseLayerTest.App.class)
public class ProductPageTest {

    @BeforeClass
    public static void server() {
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());
    }

    private static UrlProductActivity open(String url) {
        return open(url, false);
    }

    /** fromDefault: opened as the home's comparison example opens it, on the product's details. */
    private static UrlProductActivity open(String url, boolean fromDefault) {
        // the page's server calls go through the product service registered in the bjg_detail route table
        assertNotNull(GoRouter.getInstance().getService(IProductService.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrlProductActivity.class)
                .putExtra("_product_url", url).putExtra("_product_from_default", fromDefault);
        return Robolectric.buildActivity(UrlProductActivity.class, intent).setup().get();
    }

    @Test
    public void linkGivesProductCouponAndPriceHistory() throws Exception {
        UrlProductActivity activity = open("https://item.jd.com/100001.html", true);
        assertTrue(await(() -> activity.getProduct() != null && activity.getProduct().getTitle() != null));
        assertTrue(activity.getProduct().getTitle().startsWith("Apple iPhone 15"));
        assertEquals(activity.getProduct().getTitle(), activity.getViewBinding().tvProductTitle.getText().toString());
        // coupon and rebate, then the price history, come from their own calls
        assertTrue(await(() -> activity.getProduct().getCoupon() != null));
        assertTrue(await(() -> activity.getProduct().getPriceHistorys() != null
                && !activity.getProduct().getPriceHistorys().isEmpty()));
        // at its 180-day lowest the trend reads lowest; the SKU price is 5199 less 满5000减100 and the 100 coupon
        String lowest = activity.getString(com.velladex.base.R.string.price_lowest);
        assertTrue(await(() -> BaseLayerTest.texts(activity.getWindow().getDecorView()).contains(lowest)));
        assertTrue(await(() -> activity.getViewBinding().ptvSkuPrice.getText().toString().equals("¥4999")));
    }

    @Test
    public void priceChartLetsGoOfTheTouchWhenTheSystemCancelsADrag() throws Exception {
        UrlProductActivity activity = open("https://item.jd.com/100001.html", true);
        assertTrue(await(() -> activity.findViewById(R.id.detail_product_chart_line) != null));
        com.telriro.detail.widget.chart.ProductChartLine chartLine = activity.findViewById(R.id.detail_product_chart_line);
        List<Boolean> touches = new ArrayList<>();
        chartLine.setOnChartLineCallBack(new com.telriro.detail.widget.chart.ProductChartLine.OnChartLineCallBack() {
            @Override
            public void onChartGroupItemClick(com.velladex.base.model.PriceTrend trend) {
            }

            @Override
            public void onLineChartViewTouch(boolean isTouch) {
                touches.add(isTouch);
            }
        });
        View chart = chartLine.findViewById(R.id.detail_history_line_chart);
        // a sideways drag on the chart that the system cancels, then an upward swipe to scroll the page
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 160, 102, 0));
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_CANCEL, 160, 102, 0));
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(30, 30, android.view.MotionEvent.ACTION_DOWN, 100, 150, 0));
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(30, 40, android.view.MotionEvent.ACTION_MOVE, 102, 90, 0));
        assertEquals(false, touches.get(touches.size() - 1));
    }

    @Test
    public void collectAsksForLoginWhenLoggedOutAndShareOpensTheShareScreen() throws Exception {
        GoRouter.getInstance().getService(IUserService.class).logoutLocal();
        UrlProductActivity activity = open("https://item.jd.com/100001.html");
        assertTrue(await(() -> activity.getProduct() != null && activity.getProduct().getTitle() != null));

        activity.getViewBinding().ivFollow.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.getViewBinding().ivShare.performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareWindowActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(activity.getProduct().getTitle(), ((Product) share.getParcelableExtra("_product")).getTitle());
    }

    @Test
    public void linkKeepsTheFoundProductOverTheAnswerAskedBeforeIt() throws Exception {
        UrlProductActivity activity = open("https://item.jd.com/100003.html");
        // the page asks for the product's title before the product is known (no dp_id) and again once it is
        assertTrue(await(() -> activity.getProduct() != null
                && activity.getViewBinding().tvCopyUrlTitle.getText().toString().equals(activity.getProduct().getTitle())));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.getViewBinding().clSecond.getVisibility());
        assertEquals(View.GONE, activity.getViewBinding().clThird.getVisibility());
    }

    @Test
    public void platformSearchOpensAValidLinkForTheTitle() throws Exception {
        ConfigManager.shared().updateConfig(ConfigManager.Config.JDSITEURL, "https://so.m.jd.com/ware/search.action?keyword=%s");
        UrlProductActivity activity = open("https://item.jd.com/100003.html");
        RecyclerView platforms = activity.getViewBinding().rvPlatformSearch;
        assertTrue(await(() -> activity.getProduct() != null && platforms.getChildCount() > 0
                && activity.getViewBinding().tvCopyUrlTitle.getText().toString().equals(activity.getProduct().getTitle())));
        platforms.getChildAt(0).performClick();
        Intent[] web = new Intent[1];
        assertTrue(await(() -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && web[0].hasExtra("_web_url")));
        // the title has spaces: the link must still be one valid URI that carries the whole title
        String url = web[0].getStringExtra("_web_url");
        new java.net.URI(url);
        assertEquals(activity.getProduct().getTitle(), android.net.Uri.parse(url).getQueryParameter("keyword"));
    }

    @Test
    public void unknownLinkShowsTheErrorState() throws Exception {
        UrlProductActivity activity = open("https://unknown.example/item/1");
        // no market knows the link: the server's answer brings the empty state (a failed call would bring neterr)
        assertTrue(await(() -> activity.getViewBinding().statePageView1.getState() == StatePageView.State.empty));
        assertNull(activity.getProduct());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void skuListOpensThePickerAndAChoiceIsKept() throws Exception {
        UrlProductActivity activity = open("https://item.jd.com/100001.html");
        assertTrue(await(() -> activity.getProduct() != null && activity.getProduct().getSKUList() != null
                && activity.getViewBinding().skuLayout.getVisibility() == View.VISIBLE));
        activity.getViewBinding().skuLayout.performClick();
        RecyclerView groups = activity.findViewById(R.id.parent_recycler_view);
        assertTrue(await(() -> groups.getChildCount() == 2));
        // the first colour of the first group, then confirm
        ViewGroup colours = groups.getChildAt(0).findViewById(R.id.child_flow_layout);
        colours.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_button_submit).performClick();
        assertEquals(1, activity.getProduct().getSelectedSKUList().size());
        assertEquals("黑色", activity.getProduct().getSelectedSKUList().get(0).name);
        assertNull(activity.findViewById(R.id.parent_recycler_view));
    }

    @Test
    public void buyRoutesByTheConfigRules() throws Exception {
        ConfigManager.shared().updateConfig(ConfigManager.Config.UrlJumpTypeRules, "1");
        ConfigManager.shared().updateConfig(ConfigManager.Config.UrlJumpTypeRulesV2,
                "[{\"open_type\":\"jdsdk\",\"regex\":\"item\\\\.jd\\\\.com\",\"value_android\":\"%s\"}]");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object[]> results = new ArrayList<>();
        BuyUrlRouterManager router = new BuyUrlRouterManager();
        // a JD link goes to the Kepler stand-in, which answers as a phone without the JD app (status 3)
        router.openUrl(activity, "https://item.jd.com/100001.html", null, null, null, null, null,
                (routed, url, type, message) -> results.add(new Object[]{routed, url, type}));
        assertTrue(await(() -> results.size() == 1));
        assertEquals(false, results.get(0)[0]);
        assertEquals(3, results.get(0)[2]);
        // a link no rule matches is not routed: the caller falls back to the in-app web page
        router.openUrl(activity, "https://www.example.com/item", null, null, null, null, null,
                (routed, url, type, message) -> results.add(new Object[]{routed, url, type}));
        assertTrue(await(() -> results.size() == 2));
        assertEquals(false, results.get(1)[0]);
        assertEquals(-1, results.get(1)[2]);
    }

    @Test
    public void sameImageSearchListsTheSameItemsFromTheCatalogue() throws Exception {
        assertNotNull(GoRouter.getInstance().getService(IProductService.class));
        // as the product page's same-image entry opens /bjg_detail/same_image/product
        Product product = new Product("100001-3");
        product.setTitle("Apple iPhone 15 (A3092) 128GB");
        product.setImageUrl("https://img.pricecompare.example/p/100001.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SameImageDetailActivity.class)
                .putExtra("_product_item", product)
                .putExtra("_product_current_price", false);
        SameImageDetailActivity activity = Robolectric.buildActivity(SameImageDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SameAdapter adapter = (SameAdapter) list.getAdapter();
        assertTrue(await(() -> adapter.getList() != null && !adapter.getList().isEmpty()));
        List<String> titles = new ArrayList<>();
        for (QWProduct p : adapter.getList()) titles.add(p.getTitle());
        // the same phone on the other markets (group g1) comes first, then the rest of its category
        assertTrue(titles.toString(), titles.get(0).contains("iPhone 15"));
        assertTrue(titles.toString(), titles.stream().anyMatch(t -> t.contains("【百亿补贴】Apple iPhone 15")));
        assertTrue(titles.toString(), titles.stream().anyMatch(t -> t.contains("小米14")));
        assertFalse(titles.toString(), titles.stream().anyMatch(t -> t.contains("电饭煲")));
    }

    /** The adapter's rows in a list on the activity. */
    private static RecyclerView listOf(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        return laidOut(list);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void copyLinkListOfASearchThatFindsNothingShowsNoProduct() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SameCopyUrlAdapter adapter = new SameCopyUrlAdapter(activity);
        QWProduct found = new QWProduct("100001-3");
        found.setTitle("Apple iPhone 15");
        adapter.setList(new ArrayList<>(List.of(found)));
        RecyclerView list = listOf(activity, adapter);
        assertTrue(BaseLayerTest.texts(list).contains("Apple iPhone 15"));
        // the next search finds nothing
        adapter.setList(new ArrayList<>());
        assertEquals(List.of(), BaseLayerTest.texts(laidOut(list)));
    }

    @Test
    public void sortWithoutSubChoicesIsPickedOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SortAdapter adapter = new SortAdapter(activity);
        List<FilterItem> picked = new ArrayList<>();
        adapter.setCallback(picked::add);
        FilterItem sort = new FilterItem("sort", "排序");
        FilterItem sales = new FilterItem("sales", "销量");
        sales.subitems = new ArrayList<>();
        sort.subitems = new ArrayList<>(List.of(new FilterItem("", "综合"), sales));
        adapter.setSort(sort);
        listOf(activity, adapter).getChildAt(1).findViewById(R.id.tv_title).performClick();
        assertEquals(List.of(sales), picked);
        assertTrue(sort.isSelectedOfItem(sales));
    }
}
