/*
 * Loads paged product suggestions and reports each page to a DatasListener. loadData restarts from
 * the first page, while loadMoreData continues from the page counter. Both call requestProducts,
 * which cancels any pending request and sends the ids of locally stored products with a 1-based
 * page number. On success, it adds the page to the list kept here. The fields page, hasMore and
 * products are shared between the request and its success and error callbacks.
 */
package com.velberio.main.model;

import com.velberio.app.user.model.HistoryModel;
import com.velberio.main.api.GuessApi;
import com.velberio.main.contract.IBaseContract;
import com.velberio.main.contract.IGuessUserContract;
import com.velladex.base.db.ProductManager;
import com.velladex.base.model.QWProduct;
import com.velladex.base.net.BJGNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.provider.BaseProvider;
import com.velladex.base.util.gson.GsonManager;
import com.velladex.core.model.AutoModel;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class GuessUserModel extends BaseProvider implements IGuessUserContract.Model {
    private static final String TAG = "GuessUserModel";

    /**
     * Pending request. It is replaced on every call, so only the newest page's reply reaches a
     * listener.
     */
    private Disposable mDisposable;

    /**
     * Number of pages loaded successfully since the last loadData. The request asks for page + 1.
     */
    private int page = 0;

    /**
     * True when the last successful page was non-empty. It stays false until the first success.
     */
    private boolean hasMore = false;

    /**
     * All pages gathered since the last reset. The listener receives only each new page, not this
     * list.
     */
    private List<QWProduct> products;

    @Override
    public void loadData(IBaseContract.DatasListener<QWProduct> listener) {
        // Resetting first makes the next reply replace the kept list rather than append to it.
        page = 0;

        requestProducts(listener);
    }

    @Override
    public void loadMoreData(IBaseContract.DatasListener<QWProduct> listener) {

        requestProducts(listener);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private void requestProducts(final IBaseContract.DatasListener<QWProduct> listener) {

        if (mDisposable != null) {
            mDisposable.dispose();
        }

        HashMap<String, String> mapQueries = new HashMap<>(5);
        // Ids of every product in ProductManager, joined with commas. For example, three stored
        // products give "a,b,c". dp_ids is left out when there are none.
        String productIds = new HistoryModel().listToString(ProductManager.getInstance().findAll(), new HistoryModel.Separator(","));
        if (productIds != null && !productIds.isEmpty()) {
            mapQueries.put("dp_ids", productIds);
        }

        // pg is 1-based: page 0 sends pg=1.
        mapQueries.put("pg", String.valueOf(page + 1));
        mapQueries.put("_aid", AutoModel.getInstance().getRandomCode());

        mDisposable = NetUtil.getInstance().setNetHelper(new BJGNetHelper()).create(GuessApi.class).getSuggest(mapQueries).compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String net) throws ApiException {

                        Type type = new TypeToken<LatestNetResponse>() {
                        }.getType();
                        LatestNetResponse response = GsonManager.getGson().fromJson(net, type);

                        // Gson returns null for an empty body, giving code 1004 with the no-data
                        // message. A server error code -1 gives 1002, and an empty first page also
                        // gives 1004. An empty later page is not an error.
                        if (response == null) {
                            throw new ApiException(1004, "暂无数据");

                        } else if (response.error != null && response.error.code == -1) {
                            throw new ApiException(1002, "");
                        } else if ((response.list == null || response.list.isEmpty()) && page == 0) {
                            throw new ApiException(1004, "暂无数据");
                        }

                        List<QWProduct> products = response.toProducts();

                        // The first page's list object is kept, and later pages are added to that
                        // same object. If it is somehow null, the new page simply becomes the
                        // list.
                        if (page == 0) {
                            GuessUserModel.this.products = products;
                        } else if (GuessUserModel.this.products == null) {
                            GuessUserModel.this.products = products;
                        } else {
                            GuessUserModel.this.products.addAll(products);
                        }

                        // An empty later page sets hasMore to false but still advances page. For
                        // example, after two pages an empty third reply leaves page at 3, and the
                        // listener gets an empty list with 3.
                        hasMore = products != null && !products.isEmpty();

                        page++;

                        // page was just incremented, so the listener receives the 1-based number
                        // of the page it requested.
                        listener.onDatasSuccess(products, page);
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException error) {


                        // A failed first page also empties the list kept from before the reset.
                        if (page == 0) {
                            if (products != null) {
                                products.clear();
                            }
                        }

                        // page is not advanced on failure, so the next loadMoreData asks for the
                        // same page again; the listener gets its 1-based number.
                        listener.onDatasFailed(error.getCode(), error.getDisplayMsg(), page + 1);
                    }
                });
    }
}
