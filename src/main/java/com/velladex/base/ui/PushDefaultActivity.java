/*
 * Acts as a pass-through launch screen: it reads the starting intent, routes through GoRouter to
 * another screen, and finishes in onCreate. A shared plain-text intent is taken as a product URL
 * and opens product detail. Otherwise the intent's data URI is matched by prefix and sent to
 * product detail, to the home screen with a preselected tab, or to the plain home screen. Each
 * route has a separate zh-TW path chosen by ConfigManager and is opened with the new-task,
 * clear-top and single-top flags.
 */
package com.velladex.base.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.velladex.base.R;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.manager.PageTabManager;
import com.velladex.base.util.LogUtil;
import com.wyjson.router.GoRouter;
import com.wyjson.router.model.Card;

import java.util.regex.Pattern;

public class PushDefaultActivity extends AppCompatActivity {

    private static final String TAG = "PushDefaultActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_push_default);


        if (getIntent() != null) {
            String action = getIntent().getAction();
            String type = getIntent().getType();
            // Both action and MIME type must match; an ACTION_SEND of any other type falls through
            // to the data URI check below.
            if (Intent.ACTION_SEND.equals(action) && "text/plain".equals(type)) {
                String productUrl = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                // Empty or missing text routes nowhere, and the activity just finishes.
                if (!TextUtils.isEmpty(productUrl)) {
                    String imageUrl = getIntent().getStringExtra("imgUrl");
                    // 跳转到 商品详情
                    if (ConfigManager.shared().isZHTW()) {
                        GoRouter.getInstance()
                                .build("/bjg_detail/product/all/tw")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .withString("_product_url", productUrl)
                                .go();
                    } else {
                        GoRouter.getInstance()
                                .build("/bjg_detail/product/all")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .withString("_product_url", productUrl)
                                .go();
                    }

                }

            } else if (getIntent().getData() != null) {
                parseUri(getIntent().getData().toString());
            }
        }


        // Runs whether or not a route was started, so this activity closes right after creation in
        // every case.
        finish();
    }

    private void parseUri(String url) {
        // Every pattern is anchored with ^ and tested with find(), so each one is a prefix test on
        // the whole URI string. The root test comes first; deeper paths are then tried in the
        // order detail, collection, priceProtection, and a root URI with any other path opens
        // plain home.
        final String PATTERN_HOME_ROOT = "^velberio://app\\.velberio\\.com";
        final Pattern patternHomeRoot = Pattern.compile(PATTERN_HOME_ROOT);// 匹配的模式
        final String PATTERN_HOME = "^velberio://app\\.velberio\\.com/detail"; // 跳转到商品链接
        final Pattern patternHome = Pattern.compile(PATTERN_HOME);// 匹配的模式
        final String PATTERN_COLLECTION = "^velberio://app\\.velberio\\.com/collection"; // 跳转到收藏
        final Pattern patternCollection = Pattern.compile(PATTERN_COLLECTION);// 匹配的模式
        final String PATTERN_PRICE_PROTECTION = "^velberio://app\\.velberio\\.com/priceProtection"; // 跳转到降价
        final Pattern patternPriceProtection = Pattern.compile(PATTERN_PRICE_PROTECTION);// 匹配的模式
        // A URI outside the root, including any other scheme or host, goes to home with no tab.
        if (!patternHomeRoot.matcher(url).find()) { // 不是 根地址则 进入首页
            goHomeActivity(null, null);
        } else {
            if (patternHome.matcher(url).find()) { // 商品链接
                goProductUrlActivity(Uri.parse(url));
            } else if (patternCollection.matcher(url).find()) { // 收藏
                // Example: a root URI with path /collection and query down_count=3 gives pageType
                // 1, so home opens on tab 1, state 1, carrying down_count 3.
                goHomeActivity(1, Uri.parse(url));
            } else if (patternPriceProtection.matcher(url).find()) { // 降价
                goHomeActivity(2, Uri.parse(url));
            } else { // 首页
                goHomeActivity(null, null);
            }
        }
    }

    private void goHomeActivity(Integer pageType, Uri uri) {
        // The tab is computed before the locale branch but attached only on the non-zh-TW route;
        // the zh-TW home route opens without it.
        PageTabManager.HomeTab tab = getHomeTab(pageType, uri);
        if (ConfigManager.shared().isZHTW()) {
            GoRouter.getInstance()
                    .build("/bjg_main/home/new/tw/act")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .go();
        } else {
            Card card = GoRouter.getInstance()
                    .build("/bjg_main/home/new/act")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // A null tab, meaning plain home, adds no extra and leaves the home screen's own
            // default.
            if (tab != null) {
                card.withParcelable("_default_tab", tab);
            }
            card.go();
        }
    }

    private void goProductUrlActivity(Uri uri) {
        // getQueryParameter returns null for an absent key, so a missing url, dp_id or p is passed
        // on as a null extra.
        String productUrl = uri.getQueryParameter("url"); // 商品地址
        String productDpId = uri.getQueryParameter("dp_id"); // 商品dp_id
        String posi = uri.getQueryParameter("p"); // 来源
        LogUtil.d(TAG, "goProductUrlActivity: url:" + productUrl + ",dpId:" + productDpId + ",p:" + posi);
        // 跳转到 商品详情
        if (ConfigManager.shared().isZHTW()) {
            GoRouter.getInstance()
                    .build("/bjg_detail/product/all/tw")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .withString("_product_url", productUrl)
                    .withString("_prodcut_dpid", productDpId)
                    .withString("_posi", posi)
                    .go();
        } else {
            GoRouter.getInstance()
                    .build("/bjg_detail/product/all")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .withString("_product_url", productUrl)
                    .withString("_prodcut_dpid", productDpId)
                    .withString("_posi", posi)
                    .go();
        }

    }

    /**
     * @param pageType null 首页, 1：收藏  2：降价
     */
    private PageTabManager.HomeTab getHomeTab(Integer pageType, Uri uri) {
        // Either argument being null means plain home, so no tab is built.
        if (pageType == null || uri == null) { // 首页
            return null;
        } else {
            String downCount = uri.getQueryParameter("down_count"); // 降价数量
            Log.d("TAG_DOWN_COUNT_TEST", "getHomeTab: downCount:" + downCount);
            // A missing or empty down_count becomes 1, so the collection tab always carries a
            // count.
            if (downCount == null || downCount.isEmpty()) {
                downCount = "1"; // 默认值为1
            }
            // Only the collection tab gets state 1 and the down_count entry; the price-protection
            // tab carries just its tab index.
            if (pageType == 1) { // 收藏
                PageTabManager.HomeTab tab = new PageTabManager.HomeTab();
                tab.setTab(1);
                tab.setState(1);
                tab.put("down_count", downCount);
                return tab;
            } else if (pageType == 2) { // 降价
                PageTabManager.HomeTab tab = new PageTabManager.HomeTab();
                tab.setTab(2);
                return tab;
            } else { // 首页
                return null;
            }
        }
    }
}
