/*
 * Builds a list in two steps: it reads a page of ten entries from ProductManager, joins their
 * non-empty dp_id values with commas and posts them with opt=search_history to fetch the matching
 * products. The reply is parsed with Gson into HistoryNetResponse, and the page then replaces or
 * extends products, sets hasMore and advances page before the listener is told. When the local
 * page is empty no request is made and the listener gets code 1005 at once.
 */
package com.velberio.main.model.sub;

import android.text.TextUtils;

import com.velberio.main.api.ClipHistoryApi;
import com.velberio.main.contract.IBaseContract;
import com.velladex.base.bean.ProductBean;
import com.velladex.base.db.ProductManager;
import com.velladex.base.model.QWProduct;
import com.velladex.base.net.BJGNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.List2String;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHistoryModel extends BaseProductModel {
    private static final String TAG = "HistoryModel";
    public static final int TYPE = 1;

    /**
     * Entries read from ProductManager per page; only the local read uses it, and the request
     * itself carries no page size.
     */
    private int pageSize = 10;

    @Override
    protected void requestProduct(final IBaseContract.DatasListener<QWProduct> listener) {
        List<ProductBean> productBeans = ProductManager.getInstance().findClipListByPage(page, pageSize);

        // An empty local page ends paging without a network call; page is not advanced, so the
        // listener sees the number the next page would have had, for example 1 on a first load
        // with no entries.
        if (productBeans.isEmpty()) {
            listener.onDatasFailed(1005, "\u6682\u65e0\u672c\u5730\u5386\u53f2\u8bb0\u5f55", page + 1);
            hasMore = false;
            return;
        }

        // Only reached when local entries exist, so an empty local page leaves any request already
        // in flight running.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        Map<String, String> params = new HashMap<>(2);
        params.put("opt", "search_history");
        params.put("dp_ids", getDpIds(productBeans));

        mDisposable = NetUtil.getInstance()
                .setNetHelper(new BJGNetHelper())
                .create(ClipHistoryApi.class)
                .requestHistoryList(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        Type typeToken = new TypeToken<HistoryNetResponse>() {
                        }.getType();
                        HistoryNetResponse response = GsonManager.getGson().fromJson(json, typeToken);

                        if (response == null) {
                            throw new ApiException(1003, "\u89e3\u6790\u9519\u8bef");
                        }

                        if (response.error != null && response.error.code == -1) {
                            throw new ApiException(1002, "\u7f51\u7edc\u9519\u8bef");
                        }

                        // An empty or missing list fails only on the first page; on later pages it
                        // becomes an empty success that clears hasMore.
                        if ((response.data == null || response.data.list == null || response.data.list.isEmpty()) && page == 0) {
                            throw new ApiException(1004, "\u6682\u65e0\u5386\u53f2\u8bb0\u5f55");
                        }

                        // A missing data block on a later page yields an empty list rather than
                        // null.
                        List<QWProduct> result = response.data == null
                                ? new ArrayList<QWProduct>() : response.data.toProducts(false);

                        // Results here are not passed through setPosi, so their posi stays as
                        // parsed.
                        if (page == 0) {
                            products = result;
                        } else {
                            products.addAll(result);
                        }
                        hasMore = (result != null && !result.isEmpty());
                        page++;

                        listener.onDatasSuccess(result, page);
                    }
                }, getErrConsumer(listener));
    }

    // 拼接非空的 dp_id，以逗号分隔
    private String getDpIds(List<ProductBean> productBeans) {
        return new List2String<ProductBean>(productBeans) {
            @Override
            protected boolean canAdd(ProductBean bean) {
                // TextUtils.isEmpty covers both null and empty ids, so beans with ids a, blank and
                // b give "a,b".
                return !TextUtils.isEmpty(bean.getDp_id());
            }

            @Override
            protected String addText(ProductBean bean) {
                return bean.getDp_id();
            }
        }.create(new List2String.Separator(","));
    }


    @Override
    public String getNetPosi() {
        return "search_history";
    }

    @Override
    public int getModelType() {
        return TYPE;
    }

}
