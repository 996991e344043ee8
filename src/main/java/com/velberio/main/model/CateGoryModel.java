/*
 * Fetches the full category list over the network and hands it to the caller's listener. Each call
 * disposes the previous subscription first, so an earlier request cannot report after a newer one
 * starts. The response JSON is parsed into a NetResponse, converted to a category list and passed
 * to onDataSuccess. A null response or list throws ApiException with code 1004. The error consumer
 * forwards an exception's code and display message to onDataFailed.
 */
package com.velberio.main.model;

import com.velberio.main.api.CateGoryApi;
import com.velberio.main.contract.IBaseContract;
import com.velberio.main.contract.ICateGoryContract;
import com.velladex.base.net.BJGNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.provider.CateGoryProvider;
import com.velladex.base.util.gson.GsonManager;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

public class CateGoryModel extends CateGoryProvider implements ICateGoryContract.CateGoryBaseModel {
    private Disposable getAllCateGoryDispose;

    @Override
    public void getAllCateGory(final IBaseContract.DataListener<CateGoryData> listener) {
        // Disposing the earlier request keeps a stale response from reaching the listener after
        // the newer call.
        if(getAllCateGoryDispose != null) {
            getAllCateGoryDispose.dispose();
        }
        getAllCateGoryDispose = NetUtil.getInstance().setNetHelper(new BJGNetHelper())
                .create(CateGoryApi.class)
                .getAllCateGory()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        // The anonymous TypeToken subclass captures the target type for Gson.
                        Type type = new TypeToken<NetResponse>(){}.getType();
                        NetResponse response = GsonManager.getGson().fromJson(json,type);
                        if(response == null) {
                            throw new ApiException(1004,"response is null");
                        }
                        if(response.list == null) {
                            throw new ApiException(1004,"response.list is null");
                        }
                        CateGoryData data = new CateGoryData();
                        // The raw list is converted here; the checks above make sure it is not
                        // null.
                        data.cateGoryList = response.toCateGoryList();
                        listener.onDataSuccess(data);
                    }
                },new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        listener.onDataFailed(e.getCode(),e.getDisplayMsg());
                    }
                });
    }
}
