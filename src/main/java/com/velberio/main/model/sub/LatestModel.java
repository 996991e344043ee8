/*
 * Fetches a product list twenty items at a time over HTTP and feeds it through the paging state
 * inherited from BaseProductModel. Each request cancels the previous subscription, sends the next
 * 1-based page number and parses the JSON with Gson into LatestNetResponse. It then either throws
 * an ApiException with a code or stores the page, tags it with "latest", updates hasMore and
 * reports it to the listener.
 */
package com.velberio.main.model.sub;

import com.velberio.main.api.LatestApi;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LatestModel extends BaseProductModel {
    public static final int TYPE = 2;

    @Override
    protected void requestProduct(final IBaseContract.DatasListener<QWProduct> listener) {
        // Disposing first keeps a slower reply to an older request from arriving after a reset and
        // writing into products.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        //组装请求参数
        Map<String, String> params = new HashMap<>(5);
        // page counts loaded pages, so a first load sends pg=1 and, after two successful pages,
        // the next call sends pg=3.
        params.put("pg", String.valueOf(page + 1));
        params.put("ps", "20");

        mDisposable = NetUtil.getInstance()
                .setNetHelper(new BJGNetHelper())
                .create(LatestApi.class)
                .requestProduct(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        Type typeToken = new TypeToken<LatestNetResponse>() {
                        }.getType();
                        LatestNetResponse response = GsonManager.getGson().fromJson(json, typeToken);

                        if (response == null) {
                            throw new ApiException(1003, "\u89e3\u6790\u9519\u8bef");
                        }

                        if (response.error != null && response.error.code == -1) {
                            throw new ApiException(1002, "\u7f51\u7edc\u9519\u8bef");
                        }

                        // An empty list fails only on the first page; on later pages it passes as
                        // a success with no items and clears hasMore.
                        if ((response.list == null || response.list.isEmpty()) && page == 0) {
                            throw new ApiException(1004, "\u6682\u65e0\u6570\u636e");
                        }

                        List<QWProduct> result = response.toProducts();
                        if (page == 0 || products == null) {
                            products = result;
                        } else {
                            products.addAll(result);
                        }
                        setPosi(result, getNetPosi());
                        // Paging stops only once a request comes back with no items.
                        hasMore = (result != null && !result.isEmpty());
                        // Advanced before the callback, so the listener receives the 1-based
                        // number of the page just loaded, for example 1 after the first success.
                        page++;
                        listener.onDatasSuccess(result, page);
                    }
                }, getErrConsumer(listener));
    }

    @Override
    public String getNetPosi() {
        return "latest";
    }

    @Override
    public int getModelType() {
        return TYPE;
    }

}
