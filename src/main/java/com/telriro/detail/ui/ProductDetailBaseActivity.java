/*
 * Deprecated base for product detail screens that handles buy and coupon taps. onBuy labels the
 * link request with a position taken from the "_product_from" extra and a source tag chosen by
 * ProductState. onProductLink is empty here. onCoupon opens the coupon by market id; for market 25
 * it resolves the coupon link through ProxyHelper, whose interceptor passes the final URL to
 * onSuning. It then logs a tracking event with position, market-name and source labels.
 */
package com.telriro.detail.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.velladex.base.common.PidManager;
import com.velladex.base.model.Coupon;
import com.velladex.base.model.Market;
import com.velladex.base.model.Product;
import com.velladex.base.model.ProductLinkProvider;
import com.velladex.base.mvp.CommonBaseMVPActivity;
import com.velladex.base.net.http.CommonNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.BuriedPointProvider;
import com.velladex.base.util.RouteUtils;
import com.telriro.detail.interfaces.IProductDetailManager;
import com.telriro.detail.util.LogDetail;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

import retrofit2.http.GET;
import retrofit2.http.Url;

@Deprecated
public abstract class ProductDetailBaseActivity extends CommonBaseMVPActivity implements IProductDetailManager, ProductLinkProvider.OnProductLinkListener {

    private Product selectedProduct;
    private ProductState state;

    private ProductLinkProvider linkProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the provider already exists during the parent's setup.
        linkProvider = new ProductLinkProvider();
        linkProvider.setOnProductLinkListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBuy(ProductState state, Product product) {
        if (product != null) {
            this.selectedProduct = product;
            // Codes 0, 5, 1 and 6 set a position label. Any other code, such as 2 or 3, keeps
            // whatever label the provider already had.
            int from = getIntent().getIntExtra("_product_from", 0);
            switch (from) {
                case 0:
                    linkProvider.setPosi("default");
                    break;
                case 5:
                    linkProvider.setPosi("auto");
                    break;
                case 1:
                    linkProvider.setPosi("float");
                    break;
                case 6:
                    linkProvider.setPosi("search");
                    break;
            }
            this.state = state;
            // SELF and TB_SIMILAR use the three-argument request; SAME and SIMILAR pass false as a
            // fourth argument. Other states request nothing.
            switch (state) {
                case SELF:
                    linkProvider.requestLink(product.getId(), product.getUrl(), "current_url");
                    break;
                case SAME:
                    linkProvider.requestLink(product.getId(), product.getUrl(), "same_dp", false);
                    break;
                case SIMILAR:
                    linkProvider.requestLink(product.getId(), product.getUrl(), "similar_dp", false);
                    break;
                case TB_SIMILAR:
                    linkProvider.requestLink(product.getId(), product.getUrl(), "similar_dp");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCoupon(Product product) {
        onCoupon(product.getCoupon(), product.getMarket());
    }

    public void onCoupon(Coupon coupon, Market market) {
        onCoupon(ProductState.SELF, coupon, market);
    }

    public void onCoupon(ProductState state, Coupon coupon, Market market) {
        int from = getIntent().getIntExtra("_product_from", 0);
        // Both present: route by market. Coupon only: generic web view. No coupon: nothing opens,
        // but the tracking event below is still logged.
        if (market != null && coupon != null) {
            switch (market.getId()) {
                // Markets 83 and 123 open with a PID from PidManager; market 3 opens with none.
                // Market 370 has its own RouteUtils jump, and unknown ids get a web view tagged
                // with the market id.
                case 83:
                case 123:
                    RouteUtils.openUrl(this, coupon.url, coupon.url, PidManager.getCurrentProductPID(market, true, from));
                    break;
                // The subscriber ignores the body and only logs errors. onSuning fires from the
                // interceptor for every response, with no check that a redirect happened.
                case 25:
                    // resolve the coupon link through the proxy; the final URL is opened in onSuning
                    new NetUtil()
                            .setNetHelper(new ProxyHelper())
                            .create(NetApi.class)
                            .fromApi(coupon.url)
                            .compose(SchedulerProvider.getInstance()
                                    .applySchedulers())
                            .subscribe(url -> {
                            }, throwable -> LogDetail.d(TAG, "onCoupon: " + throwable));
                    break;
                case 3:
                    RouteUtils.openUrl(this, coupon.url, coupon.url, null);
                    break;
                case 370:
                    RouteUtils.jumpToPingDuoDuo(this, coupon.url);
                    break;
                default:
                    RouteUtils.webViewAct(this, coupon.url, market.getId());
                    break;
            }
        } else if (coupon != null) {
            RouteUtils.webViewAct(this, coupon.url);
        }

        // Capacity 3 covers the most keys ever added: position, MarketName and ProductFrom.
        HashMap<String, String> params = new HashMap<>(3);
        // Position labels: 0 in-app, 1 floating ball, 2 browsing history, 3 favorites, 5 fully
        // automatic comparison, 6 mall search. Other codes add no position.
        switch (from) {
            case 0:
                params.put("position", "应用内");
                break;
            case 1:
                params.put("position", "悬浮球");
                break;
            case 2:
                params.put("position", "来自浏览历史");
                break;
            case 3:
                params.put("position", "来自收藏夹");
                break;
            case 5:
                params.put("position", "来自全自动比价");
                break;
            case 6:
                params.put("position", "来自商城搜索");
                // The market name is added only for the mall-search source, and only when it is
                // non-empty.
                String market_name = getIntent().getStringExtra("_product_market_name");
                if (!TextUtils.isEmpty(market_name)) {
                    params.put("MarketName", market_name);
                }
                break;
        }
        // Example: SAME from 6 sends {position: mall search, MarketName if present, ProductFrom:
        // same item} as MARKETS_PRODUCTS. SELF adds no ProductFrom and uses BUY_COUPON when from
        // is 6. Other states log nothing.
        switch (state) {
            case TB_SIMILAR:
                params.put("ProductFrom", "淘宝天猫相似款");
                if (from == 6) {
                    BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SearchModel.Market.MARKETS_PRODUCTS, params);
                } else {
                    BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_COUPON, params);
                }
                break;
            case SIMILAR:
                params.put("ProductFrom", "相似款");
                if (from == 6) {
                    BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SearchModel.Market.MARKETS_PRODUCTS, params);
                } else {
                    BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_COUPON, params);
                }
                break;
            case SAME:
                params.put("ProductFrom", "同款");
                if (from == 6) {
                    BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SearchModel.Market.MARKETS_PRODUCTS, params);
                } else {
                    BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_COUPON, params);
                }
                break;
            case SELF:
                if (from == 6) {
                    BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.SearchModel.Market.BUY_COUPON, params);
                } else {
                    BuriedPointProvider.buriedPointByParams(this, BuriedPointProvider.BuiredPoints.History_Price.URL_PRODUCT_COUPON, params);
                }

                break;
        }
    }

    /**
     * Called from inside the OkHttp interceptor, so it runs on the thread executing that call
     * rather than in the Rx subscriber.
     */
    private void onSuning(String url) {
        LogDetail.d(TAG, "onSuning: " + url);
        RouteUtils.jumpToSuning(this, url);
    }

    interface NetApi {

        @GET
        Observable<String> fromApi(@Url String apiUrl);
    }

    /**
     * An inner class, so the interceptor can call back into the activity, which it references
     * while the request runs.
     */
    private class ProxyHelper extends CommonNetHelper {

        @Override
        public String getBaseUrl() {
            return "https://app.pricecompare-api.example/";
        }

        @Override
        public List<Interceptor> addInterceptors() {
            List<Interceptor> interceptors = super.addInterceptors();
            interceptors.add(new DownLoadInterceptor());
            return interceptors;
        }

        public class DownLoadInterceptor implements Interceptor {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                HttpUrl httpUrl = response.request().url();
                if (httpUrl != null) {
                    String url = httpUrl.url().toString();
                    // Each response is forwarded, including one whose URL was never redirected.
                    ProductDetailBaseActivity.this.onSuning(url);
                }
                return response;
            }
        }
    }

    /**
     * Links requested in onBuy arrive here and are dropped unless a subclass overrides this.
     */
    @Override
    public void onProductLink(String link) {
    }
}
