/*
 * Fetches a ranked product list twenty items at a time by posting opt=rank with the next 1-based
 * page to the same endpoint and response shape the search-history model uses. Each request
 * disposes the previous subscription and parses the JSON with Gson. It throws an ApiException on a
 * null body, an error code of -1 or an empty first page; otherwise it replaces or extends
 * products, tags the new items, updates hasMore and advances page before calling the listener.
 */
package com.velberio.main.model.sub;

import com.velberio.main.api.ClipHistoryApi;
import com.velberio.main.contract.IBaseContract;
import com.velladex.base.model.QWProduct;
import com.velladex.base.net.BJGNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortModel extends BaseProductModel {
    public static final int TYPE = 0;

    @Override
    protected void requestProduct(final IBaseContract.DatasListener<QWProduct> listener) {
        // Disposing before issuing keeps a late reply for an earlier page from landing after
        // loadData has reset page to 0.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        Map<String, String> params = new HashMap<>(3);
        params.put("opt", "rank");
        // A first load sends pg=1; each success raises page by one, so the third call sends pg=3.
        params.put("pg", String.valueOf(page + 1));
        params.put("ps", "20");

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

                        // Missing data fails only on the first page; later it counts as an empty
                        // page that clears hasMore.
                        if ((response.data == null || response.data.list == null || response.data.list.isEmpty()) && page == 0) {
                            throw new ApiException(1004, "\u6682\u65e0\u6570\u636e");
                        }

                        List<QWProduct> result = response.data == null
                                ? new ArrayList<QWProduct>() : response.data.toProducts(true);
                        if (page == 0) {
                            products = result;
                        } else {
                            products.addAll(result);
                        }
                        // The tag written is the literal "query_rank", not the "history_rank" that
                        // getNetPosi returns.
                        setPosi(result, "query_rank");
                        hasMore = (result != null && !result.isEmpty());
                        // The listener gets the incremented value, which is the same 1-based
                        // number that was sent as pg.
                        page++;
                        listener.onDatasSuccess(result, page);
                    }
                }, getErrConsumer(listener));
    }

    @Override
    public String getNetPosi() {
        return "history_rank";
    }

    @Override
    public int getModelType() {
        return TYPE;
    }
}
