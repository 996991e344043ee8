/*
 * Requests one product's details from the product API and converts the response into a Product
 * with its Site. loadProductInfo sends opt=product plus a single key named by the caller. It
 * parses the body into ProductNetResult and hands the result of ProductBeanResult.toProduct to the
 * callback, or null with the ApiException on failure. Each call starts its own request, and the
 * returned Disposable is not kept.
 */
package com.velladex.base.provider;

import android.annotation.SuppressLint;
import androidx.annotation.Keep;
import android.text.TextUtils;

import com.velladex.base.api.ProductApi;
import com.velladex.base.model.Product;
import com.velladex.base.model.Site;
import com.velladex.base.net.http.HttpManager;
import com.velladex.base.net.http.scheduler.SchedulerHolder;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ErrorCallback;
import com.velladex.base.net.http.response.StringResponseCallback;
import com.velladex.base.util.gson.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class ProductInfoProvider extends BaseProvider {

    /**
     * Returns a new instance on every call.
     */
    public static ProductInfoProvider create() {
        return new ProductInfoProvider();
    }

    /**
     * 商品信息请求
     */
    @SuppressLint("CheckResult")
    public void loadProductInfo(String cardId, String keyValue, String posi, final ProductInfoCallback doNetFetchResult) {
        HashMap<String, String> reqParams = new HashMap<>(2);
        reqParams.put("opt", "product");
        // cardId is used as the parameter name, not a value, so the caller chooses which
        // identifier key is sent and keyValue is its value.
        reqParams.put(cardId, keyValue);
        // posi is added only when it is non-null and non-empty.
        if (!TextUtils.isEmpty(posi)) {
            reqParams.put("posi", posi);
        }

        //发起网络请求
        HttpManager.getInstance()
                .config(new BaseProvider.ProviderRequestConfig())
                .create(ProductApi.class)
                .getData(reqParams)
                .compose(SchedulerHolder.getInstance().transformer())
                .subscribe(new StringResponseCallback() {
                    @Override
                    public void onSuccess(String res) throws ApiException {
                        //解析数据
                        new TypeToken<ProductNetResult>() {
                        }.getType();
                        // A missing body or missing product raises ApiException 1001 with an empty
                        // message.
                        ProductNetResult responseData = GsonUtil.getInstance().fromJson(res, ProductNetResult.class);
                        if (responseData == null) {
                            throw new ApiException(1001, "");
                        }
                        if (responseData.product == null) {
                            throw new ApiException(1001, "");
                        }
                        Product product = responseData.product.toProduct();
                        doNetFetchResult.onResult(product, null);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        doNetFetchResult.onResult(null, e);
                    }
                });
    }


    @Keep
    public static class ProductNetResult {
        public ProductBeanResult product;
    }
    @Keep
    protected class ProductBeanResult {
        public String dp_id;
        public String api;
        /**
         * The primitive fields price and site_id become 0 when the JSON lacks them, whereas
         * plus_price stays null.
         */
        public double price;
        public Double plus_price;
        public String title;
        public String img;
        public String promo_price;
        public String go_url;
        public String share_url;
        public String url;
        public String site_name;
        public int site_id;
        public String step;
        public Integer is_api;

        /**
         * Prices pass through unscaled, unlike the price-trend models. The Site icon URL is built
         * from site_id, so site 12 ends in /12.png.
         */
        public Product toProduct() {
            Product product = new Product(dp_id);
            product.setTitle(title);
            product.setPrice(price);
            product.setImage(img);
            product.setGoUrl(go_url);
            product.setUrl(url);
            product.setPlusPrice(plus_price);
            product.setShareUrl(share_url);
            product.setPromoPrice(promo_price);

            Site site = new Site(site_id);
            site.setName(site_name);
            site.setIcon("https://cdn.pricetracker.example/images/favicon/" + site_id + ".png");
            product.setSite(site);

            return product;
        }
    }

    /**
     * 商品信息回调
     */
    public interface ProductInfoCallback {
        void onResult(Product product, ApiException e);
    }

}
