package com.velberio.main.api;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ClipHistoryApi {

    /**
     * 获取历史记录
     */
    @POST("/service/footprint")
    Observable<String> requestHistoryList(@QueryMap HashMap<String, String> params);

}
