/*
 * Searches products by keyword through SearchApi.searchTaobao and publishes the results as
 * ProductDetail items through LiveData. refresh calls loadProducts, whose subscriber parses the
 * JSON on the main thread. A new result replaces the old list only when it is non-empty. Only one
 * request subscription is held at a time, and it is disposed when the view model is cleared.
 */
package com.telriro.search.viewmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.Keep;
import android.text.TextUtils;

import com.velladex.base.net.ApiClient;
import com.velladex.base.net.ApiSubscriber;
import com.velladex.base.model.ProductDetail;
import com.velladex.base.model.Site;
import com.telriro.search.api.SearchApi;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TBAndTMViewModel extends ProductViewModel {
    /**
     * Receives the same list object that the products field refers to.
     */
    private MutableLiveData<List<ProductDetail>> productsLiveData = new MutableLiveData<>();
    /**
     * Empty until the first non-empty response; after that it holds the latest non-empty result.
     */
    private List<ProductDetail> products = new ArrayList<>();
    /**
     * The only live request subscription; replaced in onSubscribe and disposed in onCleared.
     */
    private Disposable searchDisposable;

    public TBAndTMViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<ProductDetail>> getProductsLiveData() {
        return productsLiveData;
    }

    public List<ProductDetail> getProducts() {
        return products;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Each refresh starts a new search for the current keyword, with no paging.
        loadProducts();
    }

    @Override
    protected void onCleared() {
        // Disposing ends the pending request, so its subscriber no longer delivers a result after
        // the view model is cleared.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onCleared();
    }

    private void loadProducts() {

        // keyword is sent as "key". The subscription is kept, so a later refresh drops an earlier
        // request.
        HashMap<String, String> params = new HashMap<>(3);
        params.put("key", keyword);
        ApiClient.ApiClientHolder.getInstance()
                .create(SearchApi.class)
                .searchTaobao(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object result) {
                        parseResponse((String) result);
                    }

                    private void parseResponse(String json) {
                        try {
                            Gson gson = new Gson();
                            NetworkResult result = gson.fromJson(json, NetworkResult.class);
                            // A null parse result is dropped silently, with no call to onError.
                            if (result == null) {
                                return;
                            }
                            List<ProductDetail> products = result.toProducts();
                            // A null or empty result keeps the previous list and does not notify
                            // observers.
                            if (products != null && !products.isEmpty()) {
                                TBAndTMViewModel.this.products = products;
                                productsLiveData.setValue(TBAndTMViewModel.this.products);
                            }
                        } catch (JsonSyntaxException e) {
                            // Malformed JSON is only printed, and the previous list stays
                            // published.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {
                        // Disposing the earlier subscription here means only the newest request
                        // can deliver results.
                        if (searchDisposable != null) {
                            searchDisposable.dispose();
                        }
                        searchDisposable = subscription;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Keep
    private static class NetworkResult {
        public Taobao taobao;

        /**
         * Expects a body shaped like {"taobao":{"product":[...]}} and returns null when either
         * level is missing. Items without num_iid are skipped.
         */
        public List<ProductDetail> toProducts() {
            if (taobao == null || taobao.product == null) {
                return null;
            }
            List<ProductDetail> products = new ArrayList<>(taobao.product.size());
            for (ProductItem item : taobao.product) {
                ProductDetail product = item.toProduct();
                if (product != null) {
                    products.add(product);
                }
            }

            return products;
        }
    }

    @Keep
    private static class Taobao {
        public List<ProductItem> product;
    }

    @Keep
    private static class ProductItem {
        public String num_iid;
        public String title;
        public String pic_url;
        public String mall_icon;
        public String nick;
        public String price;

        public ProductDetail toProduct() {
            // num_iid is the only required field and becomes the ProductDetail id.
            if (TextUtils.isEmpty(num_iid)) {
                return null;
            }

            ProductDetail product = new ProductDetail(num_iid);
            product.setTitle(title);
            product.setImageUrl(pic_url);

            try {
                // price is stored exactly as parsed, with no cents conversion. A null price makes
                // parseDouble throw NullPointerException, which is caught together with
                // NumberFormatException and leaves the price unset.
                Double priceCent = Double.parseDouble(price);
                product.setPrice(priceCent);

            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }

            // Every item gets the fixed site id 123, named by nick and using mall_icon as its
            // icon.
            Site site = new Site(123);
            site.setName(nick);
            site.setIconUrl(mall_icon);
            product.setSite(site);

            return product;
        }
    }
}
